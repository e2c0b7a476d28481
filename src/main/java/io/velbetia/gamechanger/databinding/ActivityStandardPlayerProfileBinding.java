/*
 * Binds the player profile layout, including two included sub-layouts, into final typed fields.
 * The inflate overloads build the tree from R.layout.activity_standard_player_profile, optionally
 * attach it to a parent, and pass the root to bind. bind resolves thirteen ids in a fixed order.
 * For each of the two includes, it finds the included root and hands it to that sub-layout's own
 * bind, storing the resulting binding rather than the raw view. Construction happens only after
 * every lookup succeeds; otherwise the first missing id is reported in a NullPointerException.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import io.velbetia.gamechanger.R;

/**
 * The root is a ConstraintLayout, while playerProfileRoot is a separate CoordinatorLayout found
 * beneath it, so the two are different views.
 */
public final class ActivityStandardPlayerProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  /**
   * Holds the include's own binding, so the included views are reached through this object rather
   * than through fields of this class.
   */
  @NonNull
  public final HeaderPatternBackgroundBinding headerPatternContainer;

  @NonNull
  public final FrameLayout loadingOverlay;

  @NonNull
  public final CoordinatorLayout playerProfileRoot;

  /**
   * Only located here; nothing in this binding gives this view any content.
   */
  @NonNull
  public final ComposeView playerProfileStorytellerStoryRow;

  @NonNull
  public final ItemPlayerHeaderBinding standardHeader;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatImageButton toolbarBack;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  @NonNull
  public final LinearLayout toolbarViews;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private; instances come only from bind, with every reference already checked non-null.
   */
  private ActivityStandardPlayerProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull HeaderPatternBackgroundBinding headerPatternContainer,
      @NonNull FrameLayout loadingOverlay, @NonNull CoordinatorLayout playerProfileRoot,
      @NonNull ComposeView playerProfileStorytellerStoryRow,
      @NonNull ItemPlayerHeaderBinding standardHeader, @NonNull TabLayout tabLayout,
      @NonNull AppCompatImageButton toolbarBack, @NonNull AppCompatTextView toolbarTitle,
      @NonNull LinearLayout toolbarViews, @NonNull ConstraintLayout topBar,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.headerPatternContainer = headerPatternContainer;
    this.loadingOverlay = loadingOverlay;
    this.playerProfileRoot = playerProfileRoot;
    this.playerProfileStorytellerStoryRow = playerProfileStorytellerStoryRow;
    this.standardHeader = standardHeader;
    this.tabLayout = tabLayout;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
    this.toolbarViews = toolbarViews;
    this.topBar = topBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStandardPlayerProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStandardPlayerProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that bind receives this layout's root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_standard_player_profile, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStandardPlayerProfileBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break it still names the view that was absent.
    int id;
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

      id = R.id.header_pattern_container;
      // Looked up as a plain View because typing the include's root is left to the included
      // binding's bind.
      View headerPatternContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerPatternContainer == null) {
        break missingId;
      }
      // Delegates to the included binding's bind with the include root. Whatever that call raises
      // propagates at once, before any later id in this method is checked.
      HeaderPatternBackgroundBinding binding_headerPatternContainer = HeaderPatternBackgroundBinding.bind(headerPatternContainer);

      id = R.id.loading_overlay;
      FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.playerProfileRoot;
      CoordinatorLayout playerProfileRoot = ViewBindings.findChildViewById(rootView, id);
      if (playerProfileRoot == null) {
        break missingId;
      }

      id = R.id.player_profile_storyteller_story_row;
      ComposeView playerProfileStorytellerStoryRow = ViewBindings.findChildViewById(rootView, id);
      if (playerProfileStorytellerStoryRow == null) {
        break missingId;
      }

      id = R.id.standardHeader;
      // Same pattern as the header pattern include: the view is found as a plain View, then
      // wrapped.
      View standardHeader = ViewBindings.findChildViewById(rootView, id);
      if (standardHeader == null) {
        break missingId;
      }
      // Wrapped immediately, so a problem inside the included layout surfaces before tabLayout and
      // the remaining lookups run.
      ItemPlayerHeaderBinding binding_standardHeader = ItemPlayerHeaderBinding.bind(standardHeader);

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      AppCompatImageButton toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_views;
      LinearLayout toolbarViews = ViewBindings.findChildViewById(rootView, id);
      if (toolbarViews == null) {
        break missingId;
      }

      id = R.id.top_bar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups and both included binds have completed. The cast
      // requires the layout root to be a ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityStandardPlayerProfileBinding((ConstraintLayout) rootView, appBarLayout,
          collapsingToolbarLayout, binding_headerPatternContainer, loadingOverlay, playerProfileRoot,
          playerProfileStorytellerStoryRow, binding_standardHeader, tabLayout, toolbarBack,
          toolbarTitle, toolbarViews, topBar, viewPager);
    }
    // Example: with viewPager absent, every earlier lookup passes, id is left at R.id.viewPager,
    // and its package:id/viewPager name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
