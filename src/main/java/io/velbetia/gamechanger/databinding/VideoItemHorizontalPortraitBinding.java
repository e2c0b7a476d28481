/*
 * Wraps the view tree of R.layout.video_item_horizontal_portrait, a RelativeLayout holding an
 * image container, two image views, a details LinearLayout and four text views, and exposes each
 * as a final field. inflate builds the tree and passes its root to bind, which resolves the
 * children in a fixed order and either returns a full instance or throws naming the first missing
 * id. The root is exposed twice, through getRoot and through videoItemHorizontalContainer, both
 * pointing at the same RelativeLayout.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

public final class VideoItemHorizontalPortraitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout videoImageContainer;

  @NonNull
  public final AppCompatTextView videoItemCategory;

  @NonNull
  public final AppCompatTextView videoItemDate;

  @NonNull
  public final LinearLayout videoItemDetailsContainer;

  @NonNull
  public final AppCompatTextView videoItemDuration;

  /**
   * Refers to the root itself rather than to a child, so changes made through it apply to the
   * whole item.
   */
  @NonNull
  public final RelativeLayout videoItemHorizontalContainer;

  @NonNull
  public final AppCompatImageView videoItemIcon;

  @NonNull
  public final AppCompatImageView videoItemImage;

  @NonNull
  public final AppCompatTextView videoItemTitle;

  /**
   * Private; instances come only from bind once every lookup has returned a view.
   */
  private VideoItemHorizontalPortraitBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout videoImageContainer, @NonNull AppCompatTextView videoItemCategory,
      @NonNull AppCompatTextView videoItemDate,
      @NonNull LinearLayout videoItemDetailsContainer, @NonNull AppCompatTextView videoItemDuration,
      @NonNull RelativeLayout videoItemHorizontalContainer, @NonNull AppCompatImageView videoItemIcon,
      @NonNull AppCompatImageView videoItemImage, @NonNull AppCompatTextView videoItemTitle) {
    this.rootView = rootView;
    this.videoImageContainer = videoImageContainer;
    this.videoItemCategory = videoItemCategory;
    this.videoItemDate = videoItemDate;
    this.videoItemDetailsContainer = videoItemDetailsContainer;
    this.videoItemDuration = videoItemDuration;
    this.videoItemHorizontalContainer = videoItemHorizontalContainer;
    this.videoItemIcon = videoItemIcon;
    this.videoItemImage = videoItemImage;
    this.videoItemTitle = videoItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoItemHorizontalPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoItemHorizontalPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater derive layout params for the root while it stays detached;
    // attaching happens only through addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.video_item_horizontal_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Eight children are looked up and the root is cast once for the container field; a missing
   * child breaks out at the first gap.
   */
  @NonNull
  public static VideoItemHorizontalPortraitBinding bind(@NonNull View rootView) {
    // Falls through to the error below with the id of the first missing view.
    int id;
    missingId: {
      // Example: with video_image_container absent, the very first break leaves id at
      // R.id.video_image_container, and no later lookup runs.
      id = R.id.video_image_container;
      RelativeLayout videoImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoImageContainer == null) {
        break missingId;
      }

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

      id = R.id.video_item_details_container;
      LinearLayout videoItemDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoItemDetailsContainer == null) {
        break missingId;
      }

      id = R.id.video_item_duration;
      AppCompatTextView videoItemDuration = ViewBindings.findChildViewById(rootView, id);
      if (videoItemDuration == null) {
        break missingId;
      }

      // findChildViewById only searches beneath the root, and this container is the root, so it is
      // obtained by a cast and can never be reported missing; the cast fails with
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout videoItemHorizontalContainer = (RelativeLayout) rootView;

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

      return new VideoItemHorizontalPortraitBinding((RelativeLayout) rootView, videoImageContainer,
          videoItemCategory, videoItemDate, videoItemDetailsContainer, videoItemDuration,
          videoItemHorizontalContainer, videoItemIcon, videoItemImage, videoItemTitle);
    }
    // Reached only after a break, with id set to the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
