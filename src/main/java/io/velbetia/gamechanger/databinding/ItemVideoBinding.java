/*
 * Binds a video section: a LinearLayout root with a title text view and a RecyclerView. inflate
 * builds R.layout.item_video and passes the root to bind. bind finds videoRecycler, then
 * videosTitle, and throws, naming the first one absent, instead of returning a binding with a null
 * field. Setting up the RecyclerView's adapter is not done here.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

public final class ItemVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView videoRecycler;

  @NonNull
  public final AppCompatTextView videosTitle;

  private ItemVideoBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView videoRecycler,
      @NonNull AppCompatTextView videosTitle) {
    this.rootView = rootView;
    this.videoRecycler = videoRecycler;
    this.videosTitle = videosTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes get no parent to take effect in, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the LinearLayout root as the returned view; parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.item_video, parent, false);
    // parent must be non-null in this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps in id the first child that was not found.
    int id;
    // When both children are absent, the message names videoRecycler, since it is looked up first.
    missingId: {
      id = R.id.videoRecycler;
      RecyclerView videoRecycler = ViewBindings.findChildViewById(rootView, id);
      if (videoRecycler == null) {
        break missingId;
      }

      id = R.id.videosTitle;
      AppCompatTextView videosTitle = ViewBindings.findChildViewById(rootView, id);
      if (videosTitle == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new ItemVideoBinding((LinearLayout) rootView, videoRecycler, videosTitle);
    }
    // Renders the id as its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
