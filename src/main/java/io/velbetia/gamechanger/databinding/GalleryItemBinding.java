/*
 * Binds a gallery item, a RelativeLayout root holding a TouchImageView for the picture and an
 * AppCompatTextView for its title. inflate builds the item and hands it to bind. bind checks the
 * image first and the title second, and throws a NullPointerException naming the first one absent;
 * only then does the private constructor run.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.widgets.TouchImageView;

public final class GalleryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Custom widget from the app's widgets package; the view with this id must be this class or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final TouchImageView galleryActivityImage;

  @NonNull
  public final AppCompatTextView galleryActivityTitle;

  private GalleryItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TouchImageView galleryActivityImage,
      @NonNull AppCompatTextView galleryActivityTitle) {
    this.rootView = rootView;
    this.galleryActivityImage = galleryActivityImage;
    this.galleryActivityTitle = galleryActivityTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gallery_item, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.gallery_activity_image;
      TouchImageView galleryActivityImage = ViewBindings.findChildViewById(rootView, id);
      if (galleryActivityImage == null) {
        break missingId;
      }

      id = R.id.gallery_activity_title;
      AppCompatTextView galleryActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (galleryActivityTitle == null) {
        break missingId;
      }

      // A root of any other layout type fails this cast.
      return new GalleryItemBinding((RelativeLayout) rootView, galleryActivityImage,
          galleryActivityTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
