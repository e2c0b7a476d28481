/*
 * Wraps the rewards_page_carousel_item layout, a CardView holding a gradient image, a main image
 * and a title, in typed fields. inflate builds the view and delegates to bind, which finds the
 * three children in order and throws a NullPointerException naming the first missing id.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

public final class RewardsPageCarouselItemBinding implements ViewBinding {
  /**
   * bind casts the given root to CardView only after all three children are found, so a wrong root
   * type surfaces as a ClassCastException at the end.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView carouselItemGradient;

  @NonNull
  public final AppCompatImageView carouselItemImage;

  @NonNull
  public final AppCompatTextView carouselItemTitle;

  /**
   * Reached only from bind, once all three views are non-null.
   */
  private RewardsPageCarouselItemBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView carouselItemGradient,
      @NonNull AppCompatImageView carouselItemImage,
      @NonNull AppCompatTextView carouselItemTitle) {
    this.rootView = rootView;
    this.carouselItemGradient = carouselItemGradient;
    this.carouselItemImage = carouselItemImage;
    this.carouselItemTitle = carouselItemTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardsPageCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the card is returned detached and without layout parameters supplied
    // by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardsPageCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation; when it is true, parent must be non-null.
    View root = inflater.inflate(R.layout.rewards_page_carousel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardsPageCarouselItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order is gradient, image, title. If both images are missing, the message names
    // carousel_item_gradient.
    missingId: {
      id = R.id.carousel_item_gradient;
      AppCompatImageView carouselItemGradient = ViewBindings.findChildViewById(rootView, id);
      if (carouselItemGradient == null) {
        break missingId;
      }

      id = R.id.carousel_item_image;
      AppCompatImageView carouselItemImage = ViewBindings.findChildViewById(rootView, id);
      if (carouselItemImage == null) {
        break missingId;
      }

      id = R.id.carousel_item_title;
      AppCompatTextView carouselItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (carouselItemTitle == null) {
        break missingId;
      }

      return new RewardsPageCarouselItemBinding((CardView) rootView, carouselItemGradient,
          carouselItemImage, carouselItemTitle);
    }
    // getResourceName turns the failed id into a name of the form package:id/carousel_item_title
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
