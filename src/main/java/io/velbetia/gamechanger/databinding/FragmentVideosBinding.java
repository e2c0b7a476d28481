/*
 * Wraps a layout that holds a swipe-refresh container and a recycler list, in the same shape as
 * the single-section binding. inflate builds the tree detached and may attach it, then bind looks
 * up both children by ID and either builds the binding or throws, naming the first child it did
 * not find.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

public final class FragmentVideosBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView videoTabRecycler;

  private FragmentVideosBinding(@NonNull RelativeLayout rootView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView videoTabRecycler) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.videoTabRecycler = videoTabRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideosBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are left unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so a null parent together with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideosBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break exits with id set to the child that was missing, which skips the return.
    missingId: {
      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.video_tab_recycler;
      RecyclerView videoTabRecycler = ViewBindings.findChildViewById(rootView, id);
      if (videoTabRecycler == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout, or the cast throws ClassCastException.
      return new FragmentVideosBinding((RelativeLayout) rootView, swipeRefresh, videoTabRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only a break reaches this line, and the resource name it looks up identifies the missing
    // child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
