/*
 * Wraps a layout whose root is a single AppCompatImageView used as the advert image. The inflate
 * methods build content_widget_ad and pass it to bind. bind checks the root for null and then uses
 * that one view both as the root and as advertImage, so no child lookup is needed.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import io.velbetia.gamechanger.R;

public final class ContentWidgetAdBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  @NonNull
  public final AppCompatImageView advertImage;

  private ContentWidgetAdBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView advertImage) {
    this.rootView = rootView;
    this.advertImage = advertImage;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentWidgetAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the image unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentWidgetAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the image is added to it only when
    // attachToParent is true, and a null parent then throws.
    View root = inflater.inflate(R.layout.content_widget_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentWidgetAdBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the advert image, so advertImage and getRoot() return the same view
    // object; a root that is not an AppCompatImageView throws ClassCastException.
    AppCompatImageView advertImage = (AppCompatImageView) rootView;

    return new ContentWidgetAdBinding((AppCompatImageView) rootView, advertImage);
  }
}
