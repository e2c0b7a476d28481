/*
 * Wraps the playlist tab recycler item layout, whose ConstraintLayout root holds a gradient image,
 * a playlist image and a title. inflate builds the tree and bind checks the children in order,
 * constructing the holder only when all lookups succeed and otherwise throwing with the first
 * absent id. The player frame container field is the root itself, so it matches getRoot.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

public final class PlaylistTabRecyclerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView gradient;

  @NonNull
  public final ConstraintLayout playerFrameContainer;

  @NonNull
  public final AppCompatImageView playlistImage;

  @NonNull
  public final AppCompatTextView playlistTitle;

  /**
   * Called only from bind, with every view already resolved.
   */
  private PlaylistTabRecyclerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView gradient, @NonNull ConstraintLayout playerFrameContainer,
      @NonNull AppCompatImageView playlistImage, @NonNull AppCompatTextView playlistTitle) {
    this.rootView = rootView;
    this.gradient = gradient;
    this.playerFrameContainer = playerFrameContainer;
    this.playlistImage = playlistImage;
    this.playlistTitle = playlistTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaylistTabRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistTabRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; adding to it happens below, once, when attachToParent
    // is true and parent is non-null.
    View root = inflater.inflate(R.layout.playlist_tab_recycler_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistTabRecyclerItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The gradient is checked before anything else, so if it and the title are both absent, the
      // gradient is reported.
      id = R.id.gradient;
      AppCompatImageView gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      // A cast of the root, not a lookup, so it cannot break out; it throws ClassCastException if
      // the root is not a ConstraintLayout.
      ConstraintLayout playerFrameContainer = (ConstraintLayout) rootView;

      id = R.id.playlist_image;
      AppCompatImageView playlistImage = ViewBindings.findChildViewById(rootView, id);
      if (playlistImage == null) {
        break missingId;
      }

      id = R.id.playlist_title;
      AppCompatTextView playlistTitle = ViewBindings.findChildViewById(rootView, id);
      if (playlistTitle == null) {
        break missingId;
      }

      return new PlaylistTabRecyclerItemBinding((ConstraintLayout) rootView, gradient,
          playerFrameContainer, playlistImage, playlistTitle);
    }
    // Example: the gradient and playlist image are found but the title is absent, so the message
    // names playlist_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
