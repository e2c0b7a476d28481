/*
 * Gives typed access to the views of the product carousel item layout: a buy button, a product
 * image, a product name and the card that forms the root. Both inflate methods end in bind, and
 * bind can also be called on a view that is already inflated. bind looks up each required child by
 * ID in a fixed order and throws a NullPointerException naming the first one it cannot find. The
 * card field is not looked up; it is the root view itself.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import io.velbetia.gamechanger.R;

public final class ContentWidgetProductCarouselItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton buyButton;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final AppCompatTextView productName;

  /**
   * Same object that getRoot() returns, because bind casts the root into this field instead of
   * searching for a child.
   */
  @NonNull
  public final MaterialCardView productParentCard;

  private ContentWidgetProductCarouselItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton buyButton, @NonNull ImageView productImage,
      @NonNull AppCompatTextView productName, @NonNull MaterialCardView productParentCard) {
    this.rootView = rootView;
    this.buyButton = buyButton;
    this.productImage = productImage;
    this.productName = productName;
    this.productParentCard = productParentCard;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentWidgetProductCarouselItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the view is not attached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentWidgetProductCarouselItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching so the inflater can create layout parameters
    // that suit it; attaching is done by hand below. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.content_widget_product_carousel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentWidgetProductCarouselItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that was
    // not found, so the message after the block names that view. Reaching the return means every
    // lookup succeeded.
    missingId: {
      id = R.id.buy_button;
      MaterialButton buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.product_image;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.product_name;
      AppCompatTextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      // The root must itself be a MaterialCardView; any other root type makes this cast and the
      // one below throw ClassCastException.
      MaterialCardView productParentCard = (MaterialCardView) rootView;

      return new ContentWidgetProductCarouselItemBinding((MaterialCardView) rootView, buyButton,
          productImage, productName, productParentCard);
    }
    // getResourceName returns the full resource name, so if only the image is absent the message
    // ends in id/product_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
