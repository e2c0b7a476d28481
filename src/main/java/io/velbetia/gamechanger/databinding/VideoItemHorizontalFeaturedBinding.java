/*
 * Wraps the view tree of R.layout.video_item_horizontal_featured and holds a typed reference to
 * each of its ten required children, so a caller reads the card, image views and text views from
 * fields instead of searching for them. Both inflate overloads build the tree from the layout and
 * hand its root to bind, which can also be called directly on a tree inflated elsewhere. bind
 * resolves the children one by one and either returns a complete instance or throws, so a returned
 * binding has no null fields. The fields are final and set once in the private constructor.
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

import com.google.android.material.card.MaterialCardView;

import io.velbetia.gamechanger.R;

public final class VideoItemHorizontalFeaturedBinding implements ViewBinding {
  /**
   * Root of the inflated layout, handed out by getRoot; every child field refers to a view beneath
   * it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView card;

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

  @NonNull
  public final AppCompatImageView videoItemGradient;

  @NonNull
  public final AppCompatImageView videoItemIcon;

  @NonNull
  public final AppCompatImageView videoItemImage;

  @NonNull
  public final AppCompatTextView videoItemTitle;

  /**
   * Private, so the only way to obtain an instance is through bind after all ten lookups have
   * succeeded.
   */
  private VideoItemHorizontalFeaturedBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView card, @NonNull RelativeLayout videoImageContainer,
      @NonNull AppCompatTextView videoItemCategory, @NonNull AppCompatTextView videoItemDate,
      @NonNull LinearLayout videoItemDetailsContainer, @NonNull AppCompatTextView videoItemDuration,
      @NonNull AppCompatImageView videoItemGradient, @NonNull AppCompatImageView videoItemIcon,
      @NonNull AppCompatImageView videoItemImage, @NonNull AppCompatTextView videoItemTitle) {
    this.rootView = rootView;
    this.card = card;
    this.videoImageContainer = videoImageContainer;
    this.videoItemCategory = videoItemCategory;
    this.videoItemDate = videoItemDate;
    this.videoItemDetailsContainer = videoItemDetailsContainer;
    this.videoItemDuration = videoItemDuration;
    this.videoItemGradient = videoItemGradient;
    this.videoItemIcon = videoItemIcon;
    this.videoItemImage = videoItemImage;
    this.videoItemTitle = videoItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from XML have no container to be
   * resolved against and the view comes back detached.
   */
  @NonNull
  public static VideoItemHorizontalFeaturedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoItemHorizontalFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params
    // matching the parent's type, while attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.video_item_horizontal_featured, parent, false);
    // A true attachToParent needs a non-null parent, since parent.addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order and stops at the first one that is absent, so only that
   * id is reported even if later ones are also missing.
   */
  @NonNull
  public static VideoItemHorizontalFeaturedBinding bind(@NonNull View rootView) {
    // Falls through to the error below with the id of the first missing view.
    int id;
    missingId: {
      // Example: if card and video_image_container are found but video_item_category is not, id
      // still holds R.id.video_item_category when the break runs, and the message names that
      // resource.
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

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

      id = R.id.video_item_gradient;
      AppCompatImageView videoItemGradient = ViewBindings.findChildViewById(rootView, id);
      if (videoItemGradient == null) {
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

      // The cast throws ClassCastException if the root passed in is not a RelativeLayout, even
      // after every child was found.
      return new VideoItemHorizontalFeaturedBinding((RelativeLayout) rootView, card,
          videoImageContainer, videoItemCategory, videoItemDate, videoItemDetailsContainer,
          videoItemDuration, videoItemGradient, videoItemIcon, videoItemImage, videoItemTitle);
    }
    // Only reachable through a break; getResourceName turns the numeric id into its
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
