/*
 * Gives typed references to every view of the lineup predictor screen that code needs, so callers
 * use fields instead of repeated ID lookups. The inflate methods build the view tree from the
 * layout resource and pass its root to bind. bind looks up each required view by ID in a fixed
 * order, stops at the first one absent and throws with that ID's resource name. On success, the
 * private constructor stores every reference once in a final field, so a binding never changes
 * which views it points at. The root view must be a LinearLayout.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import io.velbetia.gamechanger.R;

/**
 * Instances come only from bind, since the constructor is private, and every public field is
 * non-null because bind refuses to build a binding while any lookup fails.
 */
public final class ActivityLineupPredictorBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view that was passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final NestedScrollView lineupPredictorContainer;

  /**
   * Defenders, forwards, goalkeepers and midfielders each get the same five views: a container, a
   * count, an instruction, a recycler and a title, all looked up under the one root rather than
   * under their container.
   */
  @NonNull
  public final LinearLayout lineupPredictorDefendersContainer;

  @NonNull
  public final AppCompatTextView lineupPredictorDefendersCount;

  @NonNull
  public final AppCompatTextView lineupPredictorDefendersInstruction;

  @NonNull
  public final RecyclerView lineupPredictorDefendersRecycler;

  @NonNull
  public final AppCompatTextView lineupPredictorDefendersTitle;

  @NonNull
  public final LinearLayout lineupPredictorForwardsContainer;

  @NonNull
  public final AppCompatTextView lineupPredictorForwardsCount;

  @NonNull
  public final AppCompatTextView lineupPredictorForwardsInstruction;

  @NonNull
  public final RecyclerView lineupPredictorForwardsRecycler;

  @NonNull
  public final AppCompatTextView lineupPredictorForwardsTitle;

  @NonNull
  public final LinearLayout lineupPredictorGoalkeepersContainer;

  @NonNull
  public final AppCompatTextView lineupPredictorGoalkeepersCount;

  @NonNull
  public final AppCompatTextView lineupPredictorGoalkeepersInstruction;

  @NonNull
  public final RecyclerView lineupPredictorGoalkeepersRecycler;

  @NonNull
  public final AppCompatTextView lineupPredictorGoalkeepersTitle;

  @NonNull
  public final LinearLayout lineupPredictorMidfieldersContainer;

  @NonNull
  public final AppCompatTextView lineupPredictorMidfieldersCount;

  @NonNull
  public final AppCompatTextView lineupPredictorMidfieldersInstruction;

  @NonNull
  public final RecyclerView lineupPredictorMidfieldersRecycler;

  @NonNull
  public final AppCompatTextView lineupPredictorMidfieldersTitle;

  @NonNull
  public final ProgressBar lineupPredictorProgress;

  @NonNull
  public final AppCompatButton lineupPredictorSubmitButton;

  /**
   * toolbarBack and toolbarTitle are found by searching from the root, not from this toolbar, so
   * they only need to be somewhere below the root.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatImageButton toolbarBack;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  /**
   * Only stores references and does no lookups or checks, so the non-null guarantee comes entirely
   * from bind. Arguments must follow the field order, since many share a type and a swapped pair
   * would still compile.
   */
  private ActivityLineupPredictorBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull NestedScrollView lineupPredictorContainer,
      @NonNull LinearLayout lineupPredictorDefendersContainer,
      @NonNull AppCompatTextView lineupPredictorDefendersCount,
      @NonNull AppCompatTextView lineupPredictorDefendersInstruction,
      @NonNull RecyclerView lineupPredictorDefendersRecycler,
      @NonNull AppCompatTextView lineupPredictorDefendersTitle,
      @NonNull LinearLayout lineupPredictorForwardsContainer,
      @NonNull AppCompatTextView lineupPredictorForwardsCount,
      @NonNull AppCompatTextView lineupPredictorForwardsInstruction,
      @NonNull RecyclerView lineupPredictorForwardsRecycler,
      @NonNull AppCompatTextView lineupPredictorForwardsTitle,
      @NonNull LinearLayout lineupPredictorGoalkeepersContainer,
      @NonNull AppCompatTextView lineupPredictorGoalkeepersCount,
      @NonNull AppCompatTextView lineupPredictorGoalkeepersInstruction,
      @NonNull RecyclerView lineupPredictorGoalkeepersRecycler,
      @NonNull AppCompatTextView lineupPredictorGoalkeepersTitle,
      @NonNull LinearLayout lineupPredictorMidfieldersContainer,
      @NonNull AppCompatTextView lineupPredictorMidfieldersCount,
      @NonNull AppCompatTextView lineupPredictorMidfieldersInstruction,
      @NonNull RecyclerView lineupPredictorMidfieldersRecycler,
      @NonNull AppCompatTextView lineupPredictorMidfieldersTitle,
      @NonNull ProgressBar lineupPredictorProgress,
      @NonNull AppCompatButton lineupPredictorSubmitButton, @NonNull Toolbar toolbar,
      @NonNull AppCompatImageButton toolbarBack, @NonNull AppCompatTextView toolbarTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.lineupPredictorContainer = lineupPredictorContainer;
    this.lineupPredictorDefendersContainer = lineupPredictorDefendersContainer;
    this.lineupPredictorDefendersCount = lineupPredictorDefendersCount;
    this.lineupPredictorDefendersInstruction = lineupPredictorDefendersInstruction;
    this.lineupPredictorDefendersRecycler = lineupPredictorDefendersRecycler;
    this.lineupPredictorDefendersTitle = lineupPredictorDefendersTitle;
    this.lineupPredictorForwardsContainer = lineupPredictorForwardsContainer;
    this.lineupPredictorForwardsCount = lineupPredictorForwardsCount;
    this.lineupPredictorForwardsInstruction = lineupPredictorForwardsInstruction;
    this.lineupPredictorForwardsRecycler = lineupPredictorForwardsRecycler;
    this.lineupPredictorForwardsTitle = lineupPredictorForwardsTitle;
    this.lineupPredictorGoalkeepersContainer = lineupPredictorGoalkeepersContainer;
    this.lineupPredictorGoalkeepersCount = lineupPredictorGoalkeepersCount;
    this.lineupPredictorGoalkeepersInstruction = lineupPredictorGoalkeepersInstruction;
    this.lineupPredictorGoalkeepersRecycler = lineupPredictorGoalkeepersRecycler;
    this.lineupPredictorGoalkeepersTitle = lineupPredictorGoalkeepersTitle;
    this.lineupPredictorMidfieldersContainer = lineupPredictorMidfieldersContainer;
    this.lineupPredictorMidfieldersCount = lineupPredictorMidfieldersCount;
    this.lineupPredictorMidfieldersInstruction = lineupPredictorMidfieldersInstruction;
    this.lineupPredictorMidfieldersRecycler = lineupPredictorMidfieldersRecycler;
    this.lineupPredictorMidfieldersTitle = lineupPredictorMidfieldersTitle;
    this.lineupPredictorProgress = lineupPredictorProgress;
    this.lineupPredictorSubmitButton = lineupPredictorSubmitButton;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows the interface's View return type to LinearLayout, so callers can use layout methods
    // without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityLineupPredictorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the layout file are not resolved against
    // any parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLineupPredictorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout parameters
    // from the parent while leaving attachment to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_lineup_predictor, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so the resulting binding is the same whether or not the root was
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityLineupPredictorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its ID in id and then breaks out on null; the break skips the
    // constructor call and lands on the throw. Because id is declared outside the block, its last
    // value names the view that was not found.
    missingId: {
      id = R.id.appbar;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no descendant has the ID.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // Lookups run in this fixed order and stop at the first miss. If both
      // lineup_predictor_container and toolbar were absent, id would still hold
      // R.id.lineup_predictor_container at the break, so only that ID is reported.
      id = R.id.lineup_predictor_container;
      NestedScrollView lineupPredictorContainer = ViewBindings.findChildViewById(rootView, id);
      if (lineupPredictorContainer == null) {
        break missingId;
      }

      id = R.id.lineup_predictor_defenders_container;
      LinearLayout lineupPredictorDefendersContainer = ViewBindings.findChildViewById(rootView, id);
      if (lineupPredictorDefendersContainer == null) {
        break missingId;
      }

      id = R.id.lineup_predictor_defenders_count;
      // The target type comes from the variable, so a view with this ID but of another class
      // causes a ClassCastException rather than a null and a break.
      AppCompatTextView lineupPredictorDefendersCount = ViewBindings.findChildViewById(rootView, id);
      if (lineupPredictorDefendersCount == null) {
        break missingId;
      }

      id = R.id.lineup_predictor_defenders_instruction;
      AppCompatTextView lineupPredictorDefendersInstruction = ViewBindings.findChildViewById(rootView, id);
      if (lineupPredictorDefendersInstruction == null) {
        break missingId;
      }

      id = R.id.lineup_predictor_defenders_recycler;
      RecyclerView lineupPredictorDefendersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (lineupPredictorDefendersRecycler == null) {
        break missingId;
      }

      id = R.id.lineup_predictor_defenders_title;
      AppCompatTextView lineupPredictorDefendersTitle = ViewBindings.findChildViewById(rootView, id);
      if (lineupPredictorDefendersTitle == null) {
        break missingId;
      }

      id = R.id.lineup_predictor_forwards_container;
      LinearLayout lineupPredictorForwardsContainer = ViewBindings.findChildViewById(rootView, id);
      if (lineupPredictorForwardsContainer == null) {
        break missingId;
      }

      id = R.id.lineup_predictor_forwards_count;
      AppCompatTextView lineupPredictorForwardsCount = ViewBindings.findChildViewById(rootView, id);
      if (lineupPredictorForwardsCount == null) {
        break missingId;
      }

      id = R.id.lineup_predictor_forwards_instruction;
      AppCompatTextView lineupPredictorForwardsInstruction = ViewBindings.findChildViewById(rootView, id);
      if (lineupPredictorForwardsInstruction == null) {
        break missingId;
      }

      id = R.id.lineup_predictor_forwards_recycler;
      RecyclerView lineupPredictorForwardsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (lineupPredictorForwardsRecycler == null) {
        break missingId;
      }

      id = R.id.lineup_predictor_forwards_title;
      AppCompatTextView lineupPredictorForwardsTitle = ViewBindings.findChildViewById(rootView, id);
      if (lineupPredictorForwardsTitle == null) {
        break missingId;
      }

      id = R.id.lineup_predictor_goalkeepers_container;
      LinearLayout lineupPredictorGoalkeepersContainer = ViewBindings.findChildViewById(rootView, id);
      if (lineupPredictorGoalkeepersContainer == null) {
        break missingId;
      }

      id = R.id.lineup_predictor_goalkeepers_count;
      AppCompatTextView lineupPredictorGoalkeepersCount = ViewBindings.findChildViewById(rootView, id);
      if (lineupPredictorGoalkeepersCount == null) {
        break missingId;
      }

      id = R.id.lineup_predictor_goalkeepers_instruction;
      AppCompatTextView lineupPredictorGoalkeepersInstruction = ViewBindings.findChildViewById(rootView, id);
      if (lineupPredictorGoalkeepersInstruction == null) {
        break missingId;
      }

      id = R.id.lineup_predictor_goalkeepers_recycler;
      RecyclerView lineupPredictorGoalkeepersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (lineupPredictorGoalkeepersRecycler == null) {
        break missingId;
      }

      id = R.id.lineup_predictor_goalkeepers_title;
      AppCompatTextView lineupPredictorGoalkeepersTitle = ViewBindings.findChildViewById(rootView, id);
      if (lineupPredictorGoalkeepersTitle == null) {
        break missingId;
      }

      id = R.id.lineup_predictor_midfielders_container;
      LinearLayout lineupPredictorMidfieldersContainer = ViewBindings.findChildViewById(rootView, id);
      if (lineupPredictorMidfieldersContainer == null) {
        break missingId;
      }

      id = R.id.lineup_predictor_midfielders_count;
      AppCompatTextView lineupPredictorMidfieldersCount = ViewBindings.findChildViewById(rootView, id);
      if (lineupPredictorMidfieldersCount == null) {
        break missingId;
      }

      id = R.id.lineup_predictor_midfielders_instruction;
      AppCompatTextView lineupPredictorMidfieldersInstruction = ViewBindings.findChildViewById(rootView, id);
      if (lineupPredictorMidfieldersInstruction == null) {
        break missingId;
      }

      id = R.id.lineup_predictor_midfielders_recycler;
      RecyclerView lineupPredictorMidfieldersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (lineupPredictorMidfieldersRecycler == null) {
        break missingId;
      }

      id = R.id.lineup_predictor_midfielders_title;
      AppCompatTextView lineupPredictorMidfieldersTitle = ViewBindings.findChildViewById(rootView, id);
      if (lineupPredictorMidfieldersTitle == null) {
        break missingId;
      }

      // The progress and submit views sit outside the position groups and are checked after them;
      // a missing one stops the build like any other.
      id = R.id.lineup_predictor_progress;
      ProgressBar lineupPredictorProgress = ViewBindings.findChildViewById(rootView, id);
      if (lineupPredictorProgress == null) {
        break missingId;
      }

      id = R.id.lineup_predictor_submit_button;
      AppCompatButton lineupPredictorSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (lineupPredictorSubmitButton == null) {
        break missingId;
      }

      // toolbar_back and toolbar_title are also searched from rootView, so they are found wherever
      // they sit under the root, inside the toolbar or not.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all 27 lookups succeeded. The LinearLayout cast of rootView happens
      // here, after all the lookups, so a wrong root type is reported only once every ID has been
      // found.
      return new ActivityLineupPredictorBinding((LinearLayout) rootView, appbar,
          lineupPredictorContainer, lineupPredictorDefendersContainer, lineupPredictorDefendersCount,
          lineupPredictorDefendersInstruction, lineupPredictorDefendersRecycler,
          lineupPredictorDefendersTitle, lineupPredictorForwardsContainer,
          lineupPredictorForwardsCount, lineupPredictorForwardsInstruction,
          lineupPredictorForwardsRecycler, lineupPredictorForwardsTitle,
          lineupPredictorGoalkeepersContainer, lineupPredictorGoalkeepersCount,
          lineupPredictorGoalkeepersInstruction, lineupPredictorGoalkeepersRecycler,
          lineupPredictorGoalkeepersTitle, lineupPredictorMidfieldersContainer,
          lineupPredictorMidfieldersCount, lineupPredictorMidfieldersInstruction,
          lineupPredictorMidfieldersRecycler, lineupPredictorMidfieldersTitle,
          lineupPredictorProgress, lineupPredictorSubmitButton, toolbar, toolbarBack, toolbarTitle);
    }
    // getResourceName gives the full package:type/entry form. For example, a missing toolbar
    // yields io.velbetia.gamechanger:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with an absent view
    // and need no null checks on its fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
