/*
 * Wraps the shop_hero layout: inflate creates it, and bind collects the two images, the name text
 * and the logo under a RelativeLayout root. bind either returns a binding with all four views
 * present or throws, naming the first view it could not find.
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

public final class ShopHeroBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView shopCategoryGradient;

  @NonNull
  public final AppCompatImageView shopCategoryImage;

  @NonNull
  public final AppCompatTextView shopCategoryName;

  @NonNull
  public final AppCompatImageView shopHeroLogo;

  /**
   * Private, so instances are built only by bind, once all four lookups have succeeded.
   */
  private ShopHeroBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView shopCategoryGradient,
      @NonNull AppCompatImageView shopCategoryImage, @NonNull AppCompatTextView shopCategoryName,
      @NonNull AppCompatImageView shopHeroLogo) {
    this.rootView = rootView;
    this.shopCategoryGradient = shopCategoryGradient;
    this.shopCategoryImage = shopCategoryImage;
    this.shopCategoryName = shopCategoryName;
    this.shopHeroLogo = shopHeroLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopHeroBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopHeroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with false lets it supply layout params, while attaching stays under this
    // method's control through addView.
    View root = inflater.inflate(R.layout.shop_hero, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopHeroBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this order, and id is updated before each one. If both shop_category_image
      // and shop_hero_logo are absent, the error names shop_category_image.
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

      id = R.id.shop_hero_logo;
      AppCompatImageView shopHeroLogo = ViewBindings.findChildViewById(rootView, id);
      if (shopHeroLogo == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout root is not a RelativeLayout.
      return new ShopHeroBinding((RelativeLayout) rootView, shopCategoryGradient, shopCategoryImage,
          shopCategoryName, shopHeroLogo);
    }
    // The full resource name of the id held at the break goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
