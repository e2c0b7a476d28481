/*
 * Binds the player profile layout, exposing its app bar pieces, a header ViewFlipper, a
 * NestedScrollView, a TabLayout and a ViewPager2 as typed fields. The inflate overloads build
 * R.layout.fragment_player_profile and call bind, which finds each child by id. The two header
 * entries are not stored as raw views: bind hands each found view to
 * ItemPlayerHeaderProBinding.bind or ItemPlayerHeaderBinding.bind and keeps the resulting binding.
 * A missing id ends bind with an exception naming that id.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import io.velbetia.gamechanger.R;

public final class FragmentPlayerProfileBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final Toolbar dummyToolbar;

  @NonNull
  public final ViewFlipper headerFlipper;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * The same object as rootView, so this field and getRoot return the same CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout playerProfileRoot;

  /**
   * A nested binding; callers reach the pro header's views through the fields of this object.
   */
  @NonNull
  public final ItemPlayerHeaderProBinding proHeader;

  @NonNull
  public final ItemPlayerHeaderBinding standardHeader;

  /**
   * Tab menu
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentPlayerProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull Toolbar dummyToolbar,
      @NonNull ViewFlipper headerFlipper, @NonNull NestedScrollView nestedScrollView,
      @NonNull CoordinatorLayout playerProfileRoot, @NonNull ItemPlayerHeaderProBinding proHeader,
      @NonNull ItemPlayerHeaderBinding standardHeader, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.dummyToolbar = dummyToolbar;
    this.headerFlipper = headerFlipper;
    this.nestedScrollView = nestedScrollView;
    this.playerProfileRoot = playerProfileRoot;
    this.proHeader = proHeader;
    this.standardHeader = standardHeader;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching, when requested, is done by the addView
    // call below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_player_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so on break it names the child that was missing.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.dummyToolbar;
      Toolbar dummyToolbar = ViewBindings.findChildViewById(rootView, id);
      if (dummyToolbar == null) {
        break missingId;
      }

      id = R.id.headerFlipper;
      ViewFlipper headerFlipper = ViewBindings.findChildViewById(rootView, id);
      if (headerFlipper == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // No lookup is made here because findChildViewById searches only below rootView. The root is
      // cast instead, id keeps its previous value, and a root of another type throws
      // ClassCastException.
      CoordinatorLayout playerProfileRoot = (CoordinatorLayout) rootView;

      id = R.id.proHeader;
      // Found as a plain View because its typed fields come from the nested binding's own bind,
      // not from this class.
      View proHeader = ViewBindings.findChildViewById(rootView, id);
      if (proHeader == null) {
        break missingId;
      }
      // The nested bind runs before tabLayout and viewPager are looked up, so if it throws, those
      // later lookups never happen.
      ItemPlayerHeaderProBinding binding_proHeader = ItemPlayerHeaderProBinding.bind(proHeader);

      id = R.id.standardHeader;
      View standardHeader = ViewBindings.findChildViewById(rootView, id);
      if (standardHeader == null) {
        break missingId;
      }
      // Same pattern as the pro header: the found view becomes the root of an
      // ItemPlayerHeaderBinding.
      ItemPlayerHeaderBinding binding_standardHeader = ItemPlayerHeaderBinding.bind(standardHeader);

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentPlayerProfileBinding((CoordinatorLayout) rootView, appBarLayout,
          collapsingToolbarLayout, dummyToolbar, headerFlipper, nestedScrollView, playerProfileRoot,
          binding_proHeader, binding_standardHeader, tabLayout, viewPager);
    }
    // Builds the message from the last id written before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
