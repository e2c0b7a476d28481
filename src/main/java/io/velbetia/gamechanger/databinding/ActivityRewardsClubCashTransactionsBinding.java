/*
 * Binds the activity_rewards_club_cash_transactions layout to typed final fields, following the
 * same inflate-then-bind path as ActivityRewardsClubCashBinding. inflate creates the tree from the
 * layout and hands it to bind. bind resolves each required ID in a fixed order and nests the
 * header pattern view in its own binding. It then returns a complete object or throws with the
 * name of the first missing view. The points, pending, header and toolbar IDs match those of the
 * cash screen, and this layout adds a collapsing toolbar, a back button and a transaction list.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import io.velbetia.gamechanger.R;

public final class ActivityRewardsClubCashTransactionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to R.id.app_bar, while the next field is bound to the separate R.id.appbar. Both are
   * required, so the layout must hold two AppBarLayout views with these two IDs.
   */
  @NonNull
  public final AppBarLayout appBar;

  /**
   * Distinct from appBar above despite the similar name; it is resolved from R.id.appbar.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Holds the nested binding for the header pattern view rather than the view itself.
   */
  @NonNull
  public final HeaderPatternBackgroundBinding headerPatternContainer;

  @NonNull
  public final AppCompatTextView rewardsAccountPending;

  @NonNull
  public final LinearLayout rewardsAccountPendingContainer;

  @NonNull
  public final AppCompatTextView rewardsAccountPendingLabel;

  @NonNull
  public final AppCompatTextView rewardsAccountPoints;

  @NonNull
  public final LinearLayout rewardsAccountPointsContainer;

  @NonNull
  public final AppCompatTextView rewardsAccountPointsLabel;

  @NonNull
  public final RecyclerView rewardsTransactionRecycler;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final AppCompatImageButton toolbarBack;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  @NonNull
  public final RelativeLayout toolbarViews;

  /**
   * Only reachable through bind, which passes references it has already checked for null.
   */
  private ActivityRewardsClubCashTransactionsBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull AppBarLayout appbar,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull HeaderPatternBackgroundBinding headerPatternContainer,
      @NonNull AppCompatTextView rewardsAccountPending,
      @NonNull LinearLayout rewardsAccountPendingContainer,
      @NonNull AppCompatTextView rewardsAccountPendingLabel,
      @NonNull AppCompatTextView rewardsAccountPoints,
      @NonNull LinearLayout rewardsAccountPointsContainer,
      @NonNull AppCompatTextView rewardsAccountPointsLabel,
      @NonNull RecyclerView rewardsTransactionRecycler, @NonNull ConstraintLayout toolbar,
      @NonNull AppCompatImageButton toolbarBack, @NonNull AppCompatTextView toolbarTitle,
      @NonNull RelativeLayout toolbarViews) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.headerPatternContainer = headerPatternContainer;
    this.rewardsAccountPending = rewardsAccountPending;
    this.rewardsAccountPendingContainer = rewardsAccountPendingContainer;
    this.rewardsAccountPendingLabel = rewardsAccountPendingLabel;
    this.rewardsAccountPoints = rewardsAccountPoints;
    this.rewardsAccountPointsContainer = rewardsAccountPointsContainer;
    this.rewardsAccountPointsLabel = rewardsAccountPointsLabel;
    this.rewardsTransactionRecycler = rewardsTransactionRecycler;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
    this.toolbarViews = toolbarViews;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRewardsClubCashTransactionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout parameters are left unresolved and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRewardsClubCashTransactionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns this layout's root rather than parent. When
    // attachToParent is true, the root is added by hand next, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_rewards_club_cash_transactions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view passed in must be a LinearLayout holding every listed ID. The child lookups search
   * only the views beneath it.
   */
  @NonNull
  public static ActivityRewardsClubCashTransactionsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A null from any lookup exits this block with id still naming that view, so the first absent
    // ID in this order is the one reported.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // This lookup still runs after app_bar succeeds, because the two are different IDs. If only
      // one of them exists, bind fails on the other.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.header_pattern_container;
      View headerPatternContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerPatternContainer == null) {
        break missingId;
      }
      // The header pattern view is wrapped as soon as it is found, before the remaining lookups
      // run.
      HeaderPatternBackgroundBinding binding_headerPatternContainer = HeaderPatternBackgroundBinding.bind(headerPatternContainer);

      id = R.id.rewards_account_pending;
      AppCompatTextView rewardsAccountPending = ViewBindings.findChildViewById(rootView, id);
      if (rewardsAccountPending == null) {
        break missingId;
      }

      id = R.id.rewards_account_pending_container;
      LinearLayout rewardsAccountPendingContainer = ViewBindings.findChildViewById(rootView, id);
      if (rewardsAccountPendingContainer == null) {
        break missingId;
      }

      id = R.id.rewards_account_pending_label;
      AppCompatTextView rewardsAccountPendingLabel = ViewBindings.findChildViewById(rootView, id);
      if (rewardsAccountPendingLabel == null) {
        break missingId;
      }

      id = R.id.rewards_account_points;
      AppCompatTextView rewardsAccountPoints = ViewBindings.findChildViewById(rootView, id);
      if (rewardsAccountPoints == null) {
        break missingId;
      }

      id = R.id.rewards_account_points_container;
      LinearLayout rewardsAccountPointsContainer = ViewBindings.findChildViewById(rootView, id);
      if (rewardsAccountPointsContainer == null) {
        break missingId;
      }

      id = R.id.rewards_account_points_label;
      AppCompatTextView rewardsAccountPointsLabel = ViewBindings.findChildViewById(rootView, id);
      if (rewardsAccountPointsLabel == null) {
        break missingId;
      }

      id = R.id.rewards_transaction_recycler;
      RecyclerView rewardsTransactionRecycler = ViewBindings.findChildViewById(rootView, id);
      if (rewardsTransactionRecycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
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
      RelativeLayout toolbarViews = ViewBindings.findChildViewById(rootView, id);
      if (toolbarViews == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups have returned views. The cast requires the root to
      // be a LinearLayout.
      return new ActivityRewardsClubCashTransactionsBinding((LinearLayout) rootView, appBar, appbar,
          collapsingToolbar, binding_headerPatternContainer, rewardsAccountPending,
          rewardsAccountPendingContainer, rewardsAccountPendingLabel, rewardsAccountPoints,
          rewardsAccountPointsContainer, rewardsAccountPointsLabel, rewardsTransactionRecycler,
          toolbar, toolbarBack, toolbarTitle, toolbarViews);
    }
    // Converts the leftover ID into its resource name for the message. For example, a layout
    // without the back button yields a message ending in id/toolbar_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
