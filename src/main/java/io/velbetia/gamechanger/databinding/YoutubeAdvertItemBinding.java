/*
 * Gives typed access to an advert item layout: a ConstraintLayout root holding one
 * AppCompatImageView. Either inflate overload builds the tree and passes it to bind, which finds
 * the image by id and wraps it with the root, or throws naming the id when the image is absent.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

public final class YoutubeAdvertItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView advertImage;

  private YoutubeAdvertItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView advertImage) {
    this.rootView = rootView;
    this.advertImage = advertImage;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YoutubeAdvertItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YoutubeAdvertItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only, and the view is added explicitly below. attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.youtube_advert_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YoutubeAdvertItemBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the exception can only name advertImage.
    missingId: {
      id = R.id.advertImage;
      AppCompatImageView advertImage = ViewBindings.findChildViewById(rootView, id);
      if (advertImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new YoutubeAdvertItemBinding((ConstraintLayout) rootView, advertImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
