/*
 * Wraps the table_full_item layout: a LinearLayout root with fourteen required children, namely
 * ten text views, one crest image and three LinearLayout containers, two of which use the same IDs
 * as in TableColumnsBinding and TableFullColumnsBinding. inflate builds the tree and passes it to
 * bind, which looks up each child by ID in a fixed order and builds the binding only when all
 * fourteen are found. The first absent child ends bind with a NullPointerException naming its ID,
 * so every public field of a returned instance is non-null.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

public final class TableFullItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by R.id.table_form_container, the same ID the two column bindings use for their
   * field of this name.
   */
  @NonNull
  public final LinearLayout tableFormContainer;

  @NonNull
  public final LinearLayout tableItemContainer;

  @NonNull
  public final AppCompatImageView tableItemCrest;

  @NonNull
  public final AppCompatTextView tableItemDraws;

  @NonNull
  public final AppCompatTextView tableItemGamesPlayed;

  @NonNull
  public final AppCompatTextView tableItemGoalDifference;

  @NonNull
  public final AppCompatTextView tableItemGoalsAgainst;

  @NonNull
  public final AppCompatTextView tableItemGoalsFor;

  @NonNull
  public final AppCompatTextView tableItemLosses;

  @NonNull
  public final AppCompatTextView tableItemPoints;

  @NonNull
  public final AppCompatTextView tableItemPosition;

  @NonNull
  public final AppCompatTextView tableItemTeam;

  @NonNull
  public final AppCompatTextView tableItemWins;

  @NonNull
  public final LinearLayout tablePointsContainer;

  /**
   * Ten parameters are AppCompatTextView and three are LinearLayout; the compiler cannot catch two
   * same-typed arguments swapped in bind's call, which would point a field at the wrong view.
   */
  private TableFullItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout tableFormContainer, @NonNull LinearLayout tableItemContainer,
      @NonNull AppCompatImageView tableItemCrest, @NonNull AppCompatTextView tableItemDraws,
      @NonNull AppCompatTextView tableItemGamesPlayed,
      @NonNull AppCompatTextView tableItemGoalDifference,
      @NonNull AppCompatTextView tableItemGoalsAgainst,
      @NonNull AppCompatTextView tableItemGoalsFor, @NonNull AppCompatTextView tableItemLosses,
      @NonNull AppCompatTextView tableItemPoints, @NonNull AppCompatTextView tableItemPosition,
      @NonNull AppCompatTextView tableItemTeam, @NonNull AppCompatTextView tableItemWins,
      @NonNull LinearLayout tablePointsContainer) {
    this.rootView = rootView;
    this.tableFormContainer = tableFormContainer;
    this.tableItemContainer = tableItemContainer;
    this.tableItemCrest = tableItemCrest;
    this.tableItemDraws = tableItemDraws;
    this.tableItemGamesPlayed = tableItemGamesPlayed;
    this.tableItemGoalDifference = tableItemGoalDifference;
    this.tableItemGoalsAgainst = tableItemGoalsAgainst;
    this.tableItemGoalsFor = tableItemGoalsFor;
    this.tableItemLosses = tableItemLosses;
    this.tableItemPoints = tableItemPoints;
    this.tableItemPosition = tableItemPosition;
    this.tableItemTeam = tableItemTeam;
    this.tableItemWins = tableItemWins;
    this.tablePointsContainer = tablePointsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableFullItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent layout params and stays detached until
    // added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableFullItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches only when asked; a true attachToParent needs a non-null
    // parent or addView throws.
    View root = inflater.inflate(R.layout.table_full_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableFullItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Example: if the first four children are found and table_item_games_played is missing, id
    // holds that ID, the later nine lookups never run and the message names
    // table_item_games_played.
    missingId: {
      id = R.id.table_form_container;
      LinearLayout tableFormContainer = ViewBindings.findChildViewById(rootView, id);
      if (tableFormContainer == null) {
        break missingId;
      }

      id = R.id.table_item_container;
      LinearLayout tableItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (tableItemContainer == null) {
        break missingId;
      }

      id = R.id.table_item_crest;
      AppCompatImageView tableItemCrest = ViewBindings.findChildViewById(rootView, id);
      if (tableItemCrest == null) {
        break missingId;
      }

      id = R.id.table_item_draws;
      AppCompatTextView tableItemDraws = ViewBindings.findChildViewById(rootView, id);
      if (tableItemDraws == null) {
        break missingId;
      }

      id = R.id.table_item_games_played;
      AppCompatTextView tableItemGamesPlayed = ViewBindings.findChildViewById(rootView, id);
      if (tableItemGamesPlayed == null) {
        break missingId;
      }

      id = R.id.table_item_goal_difference;
      AppCompatTextView tableItemGoalDifference = ViewBindings.findChildViewById(rootView, id);
      if (tableItemGoalDifference == null) {
        break missingId;
      }

      id = R.id.table_item_goals_against;
      AppCompatTextView tableItemGoalsAgainst = ViewBindings.findChildViewById(rootView, id);
      if (tableItemGoalsAgainst == null) {
        break missingId;
      }

      id = R.id.table_item_goals_for;
      AppCompatTextView tableItemGoalsFor = ViewBindings.findChildViewById(rootView, id);
      if (tableItemGoalsFor == null) {
        break missingId;
      }

      id = R.id.table_item_losses;
      AppCompatTextView tableItemLosses = ViewBindings.findChildViewById(rootView, id);
      if (tableItemLosses == null) {
        break missingId;
      }

      id = R.id.table_item_points;
      AppCompatTextView tableItemPoints = ViewBindings.findChildViewById(rootView, id);
      if (tableItemPoints == null) {
        break missingId;
      }

      id = R.id.table_item_position;
      AppCompatTextView tableItemPosition = ViewBindings.findChildViewById(rootView, id);
      if (tableItemPosition == null) {
        break missingId;
      }

      id = R.id.table_item_team;
      AppCompatTextView tableItemTeam = ViewBindings.findChildViewById(rootView, id);
      if (tableItemTeam == null) {
        break missingId;
      }

      id = R.id.table_item_wins;
      AppCompatTextView tableItemWins = ViewBindings.findChildViewById(rootView, id);
      if (tableItemWins == null) {
        break missingId;
      }

      // Checked last, so when this container is the one reported missing, every other child was
      // already found.
      id = R.id.table_points_container;
      LinearLayout tablePointsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tablePointsContainer == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout; otherwise this cast throws ClassCastException.
      return new TableFullItemBinding((LinearLayout) rootView, tableFormContainer,
          tableItemContainer, tableItemCrest, tableItemDraws, tableItemGamesPlayed,
          tableItemGoalDifference, tableItemGoalsAgainst, tableItemGoalsFor, tableItemLosses,
          tableItemPoints, tableItemPosition, tableItemTeam, tableItemWins, tablePointsContainer);
    }
    // getResourceName converts the failing id to its package:id/name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
