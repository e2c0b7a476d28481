/*
 * Wraps one shop_item layout: inflate creates it, and bind fetches the gradient, image, name text
 * and an inner container from under the RelativeLayout root. bind returns a binding only when all
 * four are found; otherwise it throws with the first missing id.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

public final class ShopItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView shopCategoryGradient;

  @NonNull
  public final AppCompatImageView shopCategoryImage;

  @NonNull
  public final AppCompatTextView shopCategoryName;

  /**
   * Found by its own id under the root, so it is a separate field from rootView, even though both
   * are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout shopItemContainer;

  /**
   * Private, so a binding exists only after bind has found every view.
   */
  private ShopItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView shopCategoryGradient,
      @NonNull AppCompatImageView shopCategoryImage, @NonNull AppCompatTextView shopCategoryName,
      @NonNull RelativeLayout shopItemContainer) {
    this.rootView = rootView;
    this.shopCategoryGradient = shopCategoryGradient;
    this.shopCategoryImage = shopCategoryImage;
    this.shopCategoryName = shopCategoryName;
    this.shopItemContainer = shopItemContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false gives the root the parent's layout params;
    // adding it is left to the check below.
    View root = inflater.inflate(R.layout.shop_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each lookup sets id first, so the value kept at the break is the first missing view in
      // this order. For example, if only shop_item_container is absent, the three earlier lookups
      // pass and the error names shop_item_container.
      id = R.id.shop_category_gradient;
      AppCompatImageView shopCategoryGradient = ViewBindings.findChildViewById(rootView, id);
      if (shopCategoryGradient == null) {
        break missingId;
      }

      id = R.id.shop_category_image;
      AppCompatImageView shopCategoryImage = ViewBindings.findChildViewById(rootView, id);
      if (shopCategoryImage == null) {
        break missingId;
      }

      id = R.id.shop_category_name;
      AppCompatTextView shopCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (shopCategoryName == null) {
        break missingId;
      }

      id = R.id.shop_item_container;
      RelativeLayout shopItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (shopItemContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the inflated root is not a RelativeLayout.
      return new ShopItemBinding((RelativeLayout) rootView, shopCategoryGradient, shopCategoryImage,
          shopCategoryName, shopItemContainer);
    }
    // Builds the message from the full resource name of the id kept at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
