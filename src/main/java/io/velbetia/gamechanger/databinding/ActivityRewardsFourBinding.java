/*
 * Binds the views of the activity_rewards_four layout to typed fields, so callers reach each child
 * without doing their own lookups. A caller can inflate the layout through either inflate method,
 * both of which end in bind. A caller can also hand an already inflated root straight to bind.
 * bind looks up 38 child views by ID, checks that each one is present, and passes them with the
 * root to the private constructor, which stores them in final fields. An instance therefore exists
 * only when every required view was found; otherwise bind throws before any object is built.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;

import io.velbetia.gamechanger.R;

/**
 * Instances do not change after construction: every field is final, is set once in the
 * constructor, and is written nowhere else.
 */
public final class ActivityRewardsFourBinding implements ViewBinding {
  /**
   * The root must be a RelativeLayout, because bind casts the view it is given to this type;
   * getRoot hands the same object back.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the child with ID app_bar. Each public field below likewise holds the child whose ID is
   * its name in snake case; for example, rewardsAccountSpendPointsButton comes from
   * rewards_account_spend_points_button.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatImageView clubCrest;

  @NonNull
  public final AppCompatTextView fifthBulletPoint;

  @NonNull
  public final AppCompatTextView firstBulletPoint;

  @NonNull
  public final MaterialDivider firstBulletPointDivider;

  @NonNull
  public final AppCompatImageView firstInstruction;

  @NonNull
  public final AppCompatTextView firstInstructionLabel;

  @NonNull
  public final AppCompatTextView firstPoint;

  @NonNull
  public final AppCompatTextView fourthBulletPoint;

  @NonNull
  public final MaterialDivider fourthBulletPointDivider;

  /**
   * Typed ConstraintLayout, as are rewardsAccountLinkedContainer, rewardsAccountPointsContainer
   * and toolbar, while the other containers are LinearLayouts. If the tag in the layout changes,
   * the field type here must change with it, or bind fails its cast.
   */
  @NonNull
  public final ConstraintLayout points;

  @NonNull
  public final MaterialButton rewardsAccountAccountButton;

  @NonNull
  public final AppCompatTextView rewardsAccountBalance;

  @NonNull
  public final LinearLayout rewardsAccountBalanceContainer;

  @NonNull
  public final AppCompatTextView rewardsAccountBalanceLabel;

  @NonNull
  public final ConstraintLayout rewardsAccountLinkedContainer;

  @NonNull
  public final AppCompatTextView rewardsAccountPoints;

  @NonNull
  public final ConstraintLayout rewardsAccountPointsContainer;

  @NonNull
  public final AppCompatTextView rewardsAccountPointsLabel;

  @NonNull
  public final MaterialButton rewardsAccountSpendPointsButton;

  @NonNull
  public final LinearLayout rewardsCollectPointsContainer;

  @NonNull
  public final LinearLayout rewardsFeaturedContainer;

  @NonNull
  public final LinearLayout rewardsHeader;

  @NonNull
  public final LinearLayout rewardsHowItWorksContainer;

  @NonNull
  public final MaterialButton rewardsNotLinkedButton;

  @NonNull
  public final LinearLayout rewardsNotLinkedContainer;

  @NonNull
  public final AppCompatTextView rewardsNotLinkedMessage;

  @NonNull
  public final AppCompatTextView secondBulletPoint;

  @NonNull
  public final MaterialDivider secondBulletPointDivider;

  @NonNull
  public final AppCompatImageView secondInstruction;

  @NonNull
  public final AppCompatTextView secondPoint;

  @NonNull
  public final AppCompatTextView thirdBulletPoint;

  @NonNull
  public final MaterialDivider thirdBulletPointDivider;

  @NonNull
  public final AppCompatImageView thirdInstruction;

  @NonNull
  public final AppCompatTextView thirdPoint;

  /**
   * A ConstraintLayout here, whereas the field of the same name in
   * ActivityRewardsFourTermsPopupBinding is an androidx Toolbar, so code written against one does
   * not fit the other.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final AppCompatImageButton toolbarBack;

  @NonNull
  public final LinearLayout toolbarViews;

  /**
   * Private, so the only way to get an instance is through bind. bind calls this only after all 38
   * lookups succeeded, and that path is what keeps the NonNull annotations true; nothing is
   * checked here.
   */
  private ActivityRewardsFourBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull AppCompatImageView clubCrest, @NonNull AppCompatTextView fifthBulletPoint,
      @NonNull AppCompatTextView firstBulletPoint,
      @NonNull MaterialDivider firstBulletPointDivider,
      @NonNull AppCompatImageView firstInstruction,
      @NonNull AppCompatTextView firstInstructionLabel, @NonNull AppCompatTextView firstPoint,
      @NonNull AppCompatTextView fourthBulletPoint,
      @NonNull MaterialDivider fourthBulletPointDivider, @NonNull ConstraintLayout points,
      @NonNull MaterialButton rewardsAccountAccountButton,
      @NonNull AppCompatTextView rewardsAccountBalance,
      @NonNull LinearLayout rewardsAccountBalanceContainer,
      @NonNull AppCompatTextView rewardsAccountBalanceLabel,
      @NonNull ConstraintLayout rewardsAccountLinkedContainer,
      @NonNull AppCompatTextView rewardsAccountPoints,
      @NonNull ConstraintLayout rewardsAccountPointsContainer,
      @NonNull AppCompatTextView rewardsAccountPointsLabel,
      @NonNull MaterialButton rewardsAccountSpendPointsButton,
      @NonNull LinearLayout rewardsCollectPointsContainer,
      @NonNull LinearLayout rewardsFeaturedContainer, @NonNull LinearLayout rewardsHeader,
      @NonNull LinearLayout rewardsHowItWorksContainer,
      @NonNull MaterialButton rewardsNotLinkedButton,
      @NonNull LinearLayout rewardsNotLinkedContainer,
      @NonNull AppCompatTextView rewardsNotLinkedMessage,
      @NonNull AppCompatTextView secondBulletPoint,
      @NonNull MaterialDivider secondBulletPointDivider,
      @NonNull AppCompatImageView secondInstruction, @NonNull AppCompatTextView secondPoint,
      @NonNull AppCompatTextView thirdBulletPoint,
      @NonNull MaterialDivider thirdBulletPointDivider,
      @NonNull AppCompatImageView thirdInstruction, @NonNull AppCompatTextView thirdPoint,
      @NonNull ConstraintLayout toolbar, @NonNull AppCompatImageButton toolbarBack,
      @NonNull LinearLayout toolbarViews) {
    // Plain assignments in parameter order. Many parameters share a type (AppCompatTextView alone
    // covers fourteen), so a swap in bind's argument list would still compile and would quietly
    // store the wrong view in a field.
    this.rootView = rootView;
    this.appBar = appBar;
    this.clubCrest = clubCrest;
    this.fifthBulletPoint = fifthBulletPoint;
    this.firstBulletPoint = firstBulletPoint;
    this.firstBulletPointDivider = firstBulletPointDivider;
    this.firstInstruction = firstInstruction;
    this.firstInstructionLabel = firstInstructionLabel;
    this.firstPoint = firstPoint;
    this.fourthBulletPoint = fourthBulletPoint;
    this.fourthBulletPointDivider = fourthBulletPointDivider;
    this.points = points;
    this.rewardsAccountAccountButton = rewardsAccountAccountButton;
    this.rewardsAccountBalance = rewardsAccountBalance;
    this.rewardsAccountBalanceContainer = rewardsAccountBalanceContainer;
    this.rewardsAccountBalanceLabel = rewardsAccountBalanceLabel;
    this.rewardsAccountLinkedContainer = rewardsAccountLinkedContainer;
    this.rewardsAccountPoints = rewardsAccountPoints;
    this.rewardsAccountPointsContainer = rewardsAccountPointsContainer;
    this.rewardsAccountPointsLabel = rewardsAccountPointsLabel;
    this.rewardsAccountSpendPointsButton = rewardsAccountSpendPointsButton;
    this.rewardsCollectPointsContainer = rewardsCollectPointsContainer;
    this.rewardsFeaturedContainer = rewardsFeaturedContainer;
    this.rewardsHeader = rewardsHeader;
    this.rewardsHowItWorksContainer = rewardsHowItWorksContainer;
    this.rewardsNotLinkedButton = rewardsNotLinkedButton;
    this.rewardsNotLinkedContainer = rewardsNotLinkedContainer;
    this.rewardsNotLinkedMessage = rewardsNotLinkedMessage;
    this.secondBulletPoint = secondBulletPoint;
    this.secondBulletPointDivider = secondBulletPointDivider;
    this.secondInstruction = secondInstruction;
    this.secondPoint = secondPoint;
    this.thirdBulletPoint = thirdBulletPoint;
    this.thirdBulletPointDivider = thirdBulletPointDivider;
    this.thirdInstruction = thirdInstruction;
    this.thirdPoint = thirdPoint;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarViews = toolbarViews;
  }

  /**
   * Returns the exact view that was passed to bind: the layout's top element, not any parent it
   * was attached to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. Without a parent, LayoutInflater builds no layout
   * params from the root element's layout_ attributes, so whoever adds the view somewhere must
   * supply them.
   */
  @NonNull
  public static ActivityRewardsFourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRewardsFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching is wanted. With true, LayoutInflater
    // would return the parent instead of the layout's root, and bind would then search and cast
    // the wrong view. Passing parent still gives the root layout params suited to that parent.
    View root = inflater.inflate(R.layout.activity_rewards_four, parent, false);
    // Attaching is done by hand after inflation. A true flag needs a non-null parent, because
    // addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind may throw if the inflated layout lacks a required child. When attachToParent is true,
    // the root has already been added to parent by that point.
    return bind(root);
  }

  /**
   * Accepts any view but succeeds only if it is a RelativeLayout holding all 38 IDs with the
   * expected classes. Lookups run in alphabetical order of the ID names, so when several are
   * missing the first in that order is reported. For example, with club_crest and toolbar both
   * absent, the message names club_crest.
   */
  @NonNull
  public static ActivityRewardsFourBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out and is reported.
    int id;
    // The labeled block is left by break only on a failed lookup. On success the return inside it
    // runs, so the code after the block runs only on failure.
    missingId: {
      // id is set before each lookup so that, at a break, it still holds the ID that was not
      // found; the message after the block reads it.
      id = R.id.app_bar;
      // findChildViewById returns null when no view with this ID is found under rootView. Its
      // generic result is cast to the declared type on assignment, so a view of another class
      // throws ClassCastException here instead of giving null.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.club_crest;
      AppCompatImageView clubCrest = ViewBindings.findChildViewById(rootView, id);
      if (clubCrest == null) {
        break missingId;
      }

      id = R.id.fifth_bullet_point;
      AppCompatTextView fifthBulletPoint = ViewBindings.findChildViewById(rootView, id);
      if (fifthBulletPoint == null) {
        break missingId;
      }

      id = R.id.first_bullet_point;
      AppCompatTextView firstBulletPoint = ViewBindings.findChildViewById(rootView, id);
      if (firstBulletPoint == null) {
        break missingId;
      }

      id = R.id.first_bullet_point_divider;
      MaterialDivider firstBulletPointDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstBulletPointDivider == null) {
        break missingId;
      }

      id = R.id.first_instruction;
      AppCompatImageView firstInstruction = ViewBindings.findChildViewById(rootView, id);
      if (firstInstruction == null) {
        break missingId;
      }

      id = R.id.first_instruction_label;
      AppCompatTextView firstInstructionLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstInstructionLabel == null) {
        break missingId;
      }

      id = R.id.first_point;
      AppCompatTextView firstPoint = ViewBindings.findChildViewById(rootView, id);
      if (firstPoint == null) {
        break missingId;
      }

      id = R.id.fourth_bullet_point;
      AppCompatTextView fourthBulletPoint = ViewBindings.findChildViewById(rootView, id);
      if (fourthBulletPoint == null) {
        break missingId;
      }

      id = R.id.fourth_bullet_point_divider;
      MaterialDivider fourthBulletPointDivider = ViewBindings.findChildViewById(rootView, id);
      if (fourthBulletPointDivider == null) {
        break missingId;
      }

      // Expected as a ConstraintLayout; a view with this ID but a different class ends bind with a
      // ClassCastException rather than the missing-view message.
      id = R.id.points;
      ConstraintLayout points = ViewBindings.findChildViewById(rootView, id);
      if (points == null) {
        break missingId;
      }

      id = R.id.rewards_account_account_button;
      MaterialButton rewardsAccountAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (rewardsAccountAccountButton == null) {
        break missingId;
      }

      id = R.id.rewards_account_balance;
      AppCompatTextView rewardsAccountBalance = ViewBindings.findChildViewById(rootView, id);
      if (rewardsAccountBalance == null) {
        break missingId;
      }

      id = R.id.rewards_account_balance_container;
      LinearLayout rewardsAccountBalanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (rewardsAccountBalanceContainer == null) {
        break missingId;
      }

      id = R.id.rewards_account_balance_label;
      AppCompatTextView rewardsAccountBalanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (rewardsAccountBalanceLabel == null) {
        break missingId;
      }

      id = R.id.rewards_account_linked_container;
      ConstraintLayout rewardsAccountLinkedContainer = ViewBindings.findChildViewById(rootView, id);
      if (rewardsAccountLinkedContainer == null) {
        break missingId;
      }

      id = R.id.rewards_account_points;
      AppCompatTextView rewardsAccountPoints = ViewBindings.findChildViewById(rootView, id);
      if (rewardsAccountPoints == null) {
        break missingId;
      }

      id = R.id.rewards_account_points_container;
      ConstraintLayout rewardsAccountPointsContainer = ViewBindings.findChildViewById(rootView, id);
      if (rewardsAccountPointsContainer == null) {
        break missingId;
      }

      id = R.id.rewards_account_points_label;
      AppCompatTextView rewardsAccountPointsLabel = ViewBindings.findChildViewById(rootView, id);
      if (rewardsAccountPointsLabel == null) {
        break missingId;
      }

      id = R.id.rewards_account_spend_points_button;
      MaterialButton rewardsAccountSpendPointsButton = ViewBindings.findChildViewById(rootView, id);
      if (rewardsAccountSpendPointsButton == null) {
        break missingId;
      }

      id = R.id.rewards_collect_points_container;
      LinearLayout rewardsCollectPointsContainer = ViewBindings.findChildViewById(rootView, id);
      if (rewardsCollectPointsContainer == null) {
        break missingId;
      }

      id = R.id.rewards_featured_container;
      LinearLayout rewardsFeaturedContainer = ViewBindings.findChildViewById(rootView, id);
      if (rewardsFeaturedContainer == null) {
        break missingId;
      }

      id = R.id.rewards_header;
      LinearLayout rewardsHeader = ViewBindings.findChildViewById(rootView, id);
      if (rewardsHeader == null) {
        break missingId;
      }

      id = R.id.rewards_how_it_works_container;
      LinearLayout rewardsHowItWorksContainer = ViewBindings.findChildViewById(rootView, id);
      if (rewardsHowItWorksContainer == null) {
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

      id = R.id.second_bullet_point;
      AppCompatTextView secondBulletPoint = ViewBindings.findChildViewById(rootView, id);
      if (secondBulletPoint == null) {
        break missingId;
      }

      id = R.id.second_bullet_point_divider;
      MaterialDivider secondBulletPointDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondBulletPointDivider == null) {
        break missingId;
      }

      id = R.id.second_instruction;
      AppCompatImageView secondInstruction = ViewBindings.findChildViewById(rootView, id);
      if (secondInstruction == null) {
        break missingId;
      }

      id = R.id.second_point;
      AppCompatTextView secondPoint = ViewBindings.findChildViewById(rootView, id);
      if (secondPoint == null) {
        break missingId;
      }

      id = R.id.third_bullet_point;
      AppCompatTextView thirdBulletPoint = ViewBindings.findChildViewById(rootView, id);
      if (thirdBulletPoint == null) {
        break missingId;
      }

      id = R.id.third_bullet_point_divider;
      MaterialDivider thirdBulletPointDivider = ViewBindings.findChildViewById(rootView, id);
      if (thirdBulletPointDivider == null) {
        break missingId;
      }

      id = R.id.third_instruction;
      AppCompatImageView thirdInstruction = ViewBindings.findChildViewById(rootView, id);
      if (thirdInstruction == null) {
        break missingId;
      }

      id = R.id.third_point;
      AppCompatTextView thirdPoint = ViewBindings.findChildViewById(rootView, id);
      if (thirdPoint == null) {
        break missingId;
      }

      // R.id.toolbar is the same constant used by the popup binding. Each binding searches only
      // under its own root, so the shared ID does not make them collide.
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

      // The last of the 38 lookups; getting past it means every local above is non-null.
      id = R.id.toolbar_views;
      LinearLayout toolbarViews = ViewBindings.findChildViewById(rootView, id);
      if (toolbarViews == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. The root cast throws
      // ClassCastException if the layout's top element is not a RelativeLayout, even when every
      // child was found.
      return new ActivityRewardsFourBinding((RelativeLayout) rootView, appBar, clubCrest,
          fifthBulletPoint, firstBulletPoint, firstBulletPointDivider, firstInstruction,
          firstInstructionLabel, firstPoint, fourthBulletPoint, fourthBulletPointDivider, points,
          rewardsAccountAccountButton, rewardsAccountBalance, rewardsAccountBalanceContainer,
          rewardsAccountBalanceLabel, rewardsAccountLinkedContainer, rewardsAccountPoints,
          rewardsAccountPointsContainer, rewardsAccountPointsLabel, rewardsAccountSpendPointsButton,
          rewardsCollectPointsContainer, rewardsFeaturedContainer, rewardsHeader,
          rewardsHowItWorksContainer, rewardsNotLinkedButton, rewardsNotLinkedContainer,
          rewardsNotLinkedMessage, secondBulletPoint, secondBulletPointDivider, secondInstruction,
          secondPoint, thirdBulletPoint, thirdBulletPointDivider, thirdInstruction, thirdPoint,
          toolbar, toolbarBack, toolbarViews);
    }
    // getResourceName turns the failed ID into its full resource name, for example one ending in
    // id/toolbar_back for R.id.toolbar_back, so the message shows a name rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever gets a binding with absent views.
    // Code that calls bind directly on its own root must be ready for this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
