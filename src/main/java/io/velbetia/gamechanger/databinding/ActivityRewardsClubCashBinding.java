/*
 * Gives typed, final references to the views in the activity_rewards_club_cash layout, so calling
 * code does not have to look them up itself. Both inflate overloads build the view tree from that
 * layout and pass it to bind, which is the only place instances are created. bind walks a fixed
 * list of IDs in order and wraps the header pattern view in its own binding. It then either
 * returns a fully populated object or throws, naming the first ID it could not find.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import io.velbetia.gamechanger.R;

public final class ActivityRewardsClubCashBinding implements ViewBinding {
  /**
   * The top-level view of the layout, returned by getRoot. It must be a LinearLayout because bind
   * casts the view it receives to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatImageView backgroundImage;

  @NonNull
  public final LinearLayout headerContainer;

  /**
   * This is the nested binding for the header pattern view, not a view itself, so that view's own
   * children are reached through this object.
   */
  @NonNull
  public final HeaderPatternBackgroundBinding headerPatternContainer;

  @NonNull
  public final NestedScrollView newsScrollView;

  @NonNull
  public final AppCompatImageView qrButton;

  @NonNull
  public final CardView qrContainer;

  @NonNull
  public final MaterialButton rewardsAccountAccountButton;

  @NonNull
  public final LinearLayout rewardsAccountLinkedContainer;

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
  public final CoordinatorLayout rewardsContainer;

  @NonNull
  public final RelativeLayout rewardsHeader;

  @NonNull
  public final MaterialButton rewardsNotLinkedButton;

  @NonNull
  public final LinearLayout rewardsNotLinkedContainer;

  @NonNull
  public final AppCompatTextView rewardsNotLinkedMessage;

  @NonNull
  public final RecyclerView rewardsPageRecycler;

  @NonNull
  public final RelativeLayout rewardsProgressContainer;

  @NonNull
  public final AppCompatTextView scanQrLabel;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  @NonNull
  public final RelativeLayout toolbarViews;

  /**
   * Private so that bind is the single entry point. It only stores references that bind has
   * already checked for null.
   */
  private ActivityRewardsClubCashBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull AppCompatImageView backgroundImage,
      @NonNull LinearLayout headerContainer,
      @NonNull HeaderPatternBackgroundBinding headerPatternContainer,
      @NonNull NestedScrollView newsScrollView, @NonNull AppCompatImageView qrButton,
      @NonNull CardView qrContainer, @NonNull MaterialButton rewardsAccountAccountButton,
      @NonNull LinearLayout rewardsAccountLinkedContainer,
      @NonNull AppCompatTextView rewardsAccountPending,
      @NonNull LinearLayout rewardsAccountPendingContainer,
      @NonNull AppCompatTextView rewardsAccountPendingLabel,
      @NonNull AppCompatTextView rewardsAccountPoints,
      @NonNull LinearLayout rewardsAccountPointsContainer,
      @NonNull AppCompatTextView rewardsAccountPointsLabel,
      @NonNull CoordinatorLayout rewardsContainer, @NonNull RelativeLayout rewardsHeader,
      @NonNull MaterialButton rewardsNotLinkedButton,
      @NonNull LinearLayout rewardsNotLinkedContainer,
      @NonNull AppCompatTextView rewardsNotLinkedMessage, @NonNull RecyclerView rewardsPageRecycler,
      @NonNull RelativeLayout rewardsProgressContainer, @NonNull AppCompatTextView scanQrLabel,
      @NonNull ConstraintLayout toolbar, @NonNull AppCompatTextView toolbarTitle,
      @NonNull RelativeLayout toolbarViews) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.backgroundImage = backgroundImage;
    this.headerContainer = headerContainer;
    this.headerPatternContainer = headerPatternContainer;
    this.newsScrollView = newsScrollView;
    this.qrButton = qrButton;
    this.qrContainer = qrContainer;
    this.rewardsAccountAccountButton = rewardsAccountAccountButton;
    this.rewardsAccountLinkedContainer = rewardsAccountLinkedContainer;
    this.rewardsAccountPending = rewardsAccountPending;
    this.rewardsAccountPendingContainer = rewardsAccountPendingContainer;
    this.rewardsAccountPendingLabel = rewardsAccountPendingLabel;
    this.rewardsAccountPoints = rewardsAccountPoints;
    this.rewardsAccountPointsContainer = rewardsAccountPointsContainer;
    this.rewardsAccountPointsLabel = rewardsAccountPointsLabel;
    this.rewardsContainer = rewardsContainer;
    this.rewardsHeader = rewardsHeader;
    this.rewardsNotLinkedButton = rewardsNotLinkedButton;
    this.rewardsNotLinkedContainer = rewardsNotLinkedContainer;
    this.rewardsNotLinkedMessage = rewardsNotLinkedMessage;
    this.rewardsPageRecycler = rewardsPageRecycler;
    this.rewardsProgressContainer = rewardsProgressContainer;
    this.scanQrLabel = scanQrLabel;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.toolbarViews = toolbarViews;
  }

  /**
   * Returns the LinearLayout that was given to bind, the same instance on every call, as the
   * ViewBinding contract requires.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment. The root's layout parameters are not
   * resolved against any container, and the caller must add the root to a parent itself.
   */
  @NonNull
  public static ActivityRewardsClubCashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is then called on it
   * directly. If attachToParent is false, parent may be null and is only used during inflation.
   */
  @NonNull
  public static ActivityRewardsClubCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. Here the parent only supplies
    // layout parameters, and attaching is done separately below. This way the inflated root, not
    // the parent, is what gets returned and bound.
    View root = inflater.inflate(R.layout.activity_rewards_club_cash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds every listed ID, whether it came from inflate or from a
   * layout the caller already built. The root itself must be a LinearLayout, or the final cast
   * fails with ClassCastException.
   */
  @NonNull
  public static ActivityRewardsClubCashBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block, which skips the constructor call and
    // leaves id set to the missing view. The order of lookups therefore decides which ID is named
    // when several are absent. For example, if app_bar is found but background_image is not, id
    // still holds R.id.background_image when control reaches the error code.
    missingId: {
      id = R.id.app_bar;
      // findChildViewById searches each child of rootView and that child's descendants, returning
      // the first match. An ID placed on rootView itself would therefore not be matched.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.background_image;
      AppCompatImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.header_container;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.header_pattern_container;
      // Looked up as a plain View because its children are described by
      // HeaderPatternBackgroundBinding rather than by this class. The null check runs before
      // wrapping, so a missing view is reported under this ID.
      View headerPatternContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerPatternContainer == null) {
        break missingId;
      }
      // The nested binding is built here, in the middle of the lookups. Any exception it raises
      // therefore surfaces before the later IDs are checked.
      HeaderPatternBackgroundBinding binding_headerPatternContainer = HeaderPatternBackgroundBinding.bind(headerPatternContainer);

      id = R.id.news_scroll_view;
      NestedScrollView newsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (newsScrollView == null) {
        break missingId;
      }

      id = R.id.qr_button;
      AppCompatImageView qrButton = ViewBindings.findChildViewById(rootView, id);
      if (qrButton == null) {
        break missingId;
      }

      id = R.id.qr_container;
      CardView qrContainer = ViewBindings.findChildViewById(rootView, id);
      if (qrContainer == null) {
        break missingId;
      }

      id = R.id.rewards_account_account_button;
      MaterialButton rewardsAccountAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (rewardsAccountAccountButton == null) {
        break missingId;
      }

      id = R.id.rewards_account_linked_container;
      LinearLayout rewardsAccountLinkedContainer = ViewBindings.findChildViewById(rootView, id);
      if (rewardsAccountLinkedContainer == null) {
        break missingId;
      }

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

      id = R.id.rewards_container;
      CoordinatorLayout rewardsContainer = ViewBindings.findChildViewById(rootView, id);
      if (rewardsContainer == null) {
        break missingId;
      }

      id = R.id.rewards_header;
      RelativeLayout rewardsHeader = ViewBindings.findChildViewById(rootView, id);
      if (rewardsHeader == null) {
        break missingId;
      }

      id = R.id.rewards_not_linked_button;
      MaterialButton rewardsNotLinkedButton = ViewBindings.findChildViewById(rootView, id);
      if (rewardsNotLinkedButton == null) {
        break missingId;
      }

      id = R.id.rewards_not_linked_container;
      LinearLayout rewardsNotLinkedContainer = ViewBindings.findChildViewById(rootView, id);
      if (rewardsNotLinkedContainer == null) {
        break missingId;
      }

      id = R.id.rewards_not_linked_message;
      AppCompatTextView rewardsNotLinkedMessage = ViewBindings.findChildViewById(rootView, id);
      if (rewardsNotLinkedMessage == null) {
        break missingId;
      }

      id = R.id.rewards_page_recycler;
      RecyclerView rewardsPageRecycler = ViewBindings.findChildViewById(rootView, id);
      if (rewardsPageRecycler == null) {
        break missingId;
      }

      id = R.id.rewards_progress_container;
      RelativeLayout rewardsProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (rewardsProgressContainer == null) {
        break missingId;
      }

      id = R.id.scan_qr_label;
      AppCompatTextView scanQrLabel = ViewBindings.findChildViewById(rootView, id);
      if (scanQrLabel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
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

      // Reached only when every lookup above returned a view. The cast assumes the top-level
      // element of the layout is a LinearLayout.
      return new ActivityRewardsClubCashBinding((LinearLayout) rootView, appBar, backgroundImage,
          headerContainer, binding_headerPatternContainer, newsScrollView, qrButton, qrContainer,
          rewardsAccountAccountButton, rewardsAccountLinkedContainer, rewardsAccountPending,
          rewardsAccountPendingContainer, rewardsAccountPendingLabel, rewardsAccountPoints,
          rewardsAccountPointsContainer, rewardsAccountPointsLabel, rewardsContainer,
          rewardsHeader, rewardsNotLinkedButton, rewardsNotLinkedContainer, rewardsNotLinkedMessage,
          rewardsPageRecycler, rewardsProgressContainer, scanQrLabel, toolbar, toolbarTitle,
          toolbarViews);
    }
    // Turns the numeric ID left in id into its full resource name, in the package:type/entry form.
    // This lets the message say which view the layout lacks; for example, a missing QR button
    // produces a name ending in id/qr_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
