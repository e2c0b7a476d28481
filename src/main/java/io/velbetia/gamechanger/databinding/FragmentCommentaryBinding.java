/*
 * Wraps the commentary layout, a LinearLayout root with a RecyclerView and a SwipeRefreshLayout
 * below it, in typed fields. bind looks up the recycler first and then the refresh layout. It
 * builds the instance when both are found, and otherwise throws an exception naming the id not
 * found. Unlike the other bindings, the root is not stored in any public field and is reached only
 * through getRoot.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

public final class FragmentCommentaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView commentaryRecycler;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentCommentaryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView commentaryRecycler, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.commentaryRecycler = commentaryRecycler;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the view is neither attached nor given container layout params.
   */
  @NonNull
  public static FragmentCommentaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout's own root as the return value, and addView attaches it only
    // when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_commentary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentaryBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // No cast comes before these lookups, so the root's type is checked only when the
      // constructor is called.
      id = R.id.commentary_recycler;
      RecyclerView commentaryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (commentaryRecycler == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, and only when both
      // children have already been found.
      return new FragmentCommentaryBinding((LinearLayout) rootView, commentaryRecycler,
          swipeRefresh);
    }
    // id is the commentary_recycler or swipe_refresh id, whichever lookup failed first, and is
    // turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
