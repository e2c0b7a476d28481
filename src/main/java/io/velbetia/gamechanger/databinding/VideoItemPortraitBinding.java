/*
 * Wraps the view tree of R.layout.video_item_portrait, whose LinearLayout root holds two image
 * views and four text views, and exposes each as a final field. The inflate overloads build the
 * tree and delegate to bind, which checks the six children in order and either returns a complete
 * instance or throws for the first one absent. There is no container field; all six views are
 * looked up beneath the root.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

/**
 * Every public field is non-null once an instance exists, since the constructor is reached only
 * after all six lookups succeed.
 */
public final class VideoItemPortraitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView videoItemCategory;

  @NonNull
  public final AppCompatTextView videoItemDate;

  @NonNull
  public final AppCompatTextView videoItemDuration;

  @NonNull
  public final AppCompatImageView videoItemIcon;

  @NonNull
  public final AppCompatImageView videoItemImage;

  @NonNull
  public final AppCompatTextView videoItemTitle;

  private VideoItemPortraitBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView videoItemCategory, @NonNull AppCompatTextView videoItemDate,
      @NonNull AppCompatTextView videoItemDuration, @NonNull AppCompatImageView videoItemIcon,
      @NonNull AppCompatImageView videoItemImage, @NonNull AppCompatTextView videoItemTitle) {
    this.rootView = rootView;
    this.videoItemCategory = videoItemCategory;
    this.videoItemDate = videoItemDate;
    this.videoItemDuration = videoItemDuration;
    this.videoItemIcon = videoItemIcon;
    this.videoItemImage = videoItemImage;
    this.videoItemTitle = videoItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the returned root is detached and its XML layout_ attributes are not
   * turned into layout params.
   */
  @NonNull
  public static VideoItemPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoItemPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent because addView is called on it; the inflater
    // itself is always told not to attach.
    View root = inflater.inflate(R.layout.video_item_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of the checks decides which name the exception carries when more than one child is
   * missing.
   */
  @NonNull
  public static VideoItemPortraitBinding bind(@NonNull View rootView) {
    // Falls through to the error below with the id of the first missing view.
    int id;
    missingId: {
      // Example: if both video_item_category and video_item_title are missing, the first check
      // breaks out, so the message names video_item_category.
      id = R.id.video_item_category;
      AppCompatTextView videoItemCategory = ViewBindings.findChildViewById(rootView, id);
      if (videoItemCategory == null) {
        break missingId;
      }

      id = R.id.video_item_date;
      AppCompatTextView videoItemDate = ViewBindings.findChildViewById(rootView, id);
      if (videoItemDate == null) {
        break missingId;
      }

      id = R.id.video_item_duration;
      AppCompatTextView videoItemDuration = ViewBindings.findChildViewById(rootView, id);
      if (videoItemDuration == null) {
        break missingId;
      }

      id = R.id.video_item_icon;
      AppCompatImageView videoItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoItemIcon == null) {
        break missingId;
      }

      id = R.id.video_item_image;
      AppCompatImageView videoItemImage = ViewBindings.findChildViewById(rootView, id);
      if (videoItemImage == null) {
        break missingId;
      }

      id = R.id.video_item_title;
      AppCompatTextView videoItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoItemTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException after all
      // lookups passed.
      return new VideoItemPortraitBinding((LinearLayout) rootView, videoItemCategory, videoItemDate,
          videoItemDuration, videoItemIcon, videoItemImage, videoItemTitle);
    }
    // getResourceName maps the failing id to its package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
