/*
 * Holds direct references to the shop screen's views, found once by id when the layout is
 * inflated, and tracks whether the toolbar's back button is shown. inflate builds the view tree
 * without a parent and hands its root to the private constructor, which looks up every child. The
 * caller then attaches getRoot() itself and may call setShowBackButton.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.velbetia.gamechanger.R;

/**
 * Binding of the fragment_shop layout (ShopFragment): toolbar, background, shop logo and the grid
 * of shop categories. showBackButton shows or hides the toolbar's back button.
 */
public final class FragmentShopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView backgroundImage;

  @NonNull
  public final AppCompatImageView shopLogo;

  @NonNull
  public final RecyclerView shopRecycler;

  @NonNull
  public final AppCompatImageButton toolbarBack;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  @NonNull
  public final RelativeLayout toolbarViews;

  /**
   * Each field is filled once here by findViewById on the root, so later accesses need no search.
   */
  private FragmentShopBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
    this.backgroundImage = rootView.findViewById(R.id.background_image);
    this.shopLogo = rootView.findViewById(R.id.shop_logo);
    this.shopRecycler = rootView.findViewById(R.id.shop_recycler);
    this.toolbarBack = rootView.findViewById(R.id.toolbar_back);
    this.toolbarTitle = rootView.findViewById(R.id.toolbar_title);
    this.toolbarViews = rootView.findViewById(R.id.toolbar_views);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Only setShowBackButton writes this. It starts false, and the getter returns the last value set
   * rather than reading the button's visibility.
   */
  private boolean showBackButton;

  public boolean getShowBackButton() {
    return showBackButton;
  }

  public void setShowBackButton(boolean showBackButton) {
    this.showBackButton = showBackButton;
    // GONE rather than INVISIBLE, so a hidden back button also gives up its space in the toolbar.
    toolbarBack.setVisibility(showBackButton ? View.VISIBLE : View.GONE);
  }

  @NonNull
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the root is not attached, so the caller must add getRoot() to a
    // container.
    return new FragmentShopBinding((RelativeLayout) inflater.inflate(R.layout.fragment_shop, null, false));
  }
}
