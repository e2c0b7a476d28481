/*
 * Binds the table_item layout. inflate builds the tree and passes its root to bind, which looks up
 * nine child views by id under the root and keeps them in final fields: five text views, one image
 * view and three LinearLayouts. bind alone also serves a tree that is already inflated. Callers
 * fill these views through the fields with no repeated lookups, and getRoot returns the root
 * LinearLayout that holds them all.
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

public final class TableItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; every public field is a descendant of this view, found by id in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout tableFormContainer;

  @NonNull
  public final LinearLayout tableItemContainer;

  @NonNull
  public final AppCompatImageView tableItemCrest;

  @NonNull
  public final AppCompatTextView tableItemGamesPlayed;

  @NonNull
  public final AppCompatTextView tableItemGoalDifference;

  @NonNull
  public final AppCompatTextView tableItemPoints;

  @NonNull
  public final AppCompatTextView tableItemPosition;

  @NonNull
  public final AppCompatTextView tableItemTeam;

  @NonNull
  public final LinearLayout tablePointsContainer;

  /**
   * Private, so a binding exists only once bind has found all nine views, which is why each field
   * can be marked non-null.
   */
  private TableItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout tableFormContainer,
      @NonNull LinearLayout tableItemContainer, @NonNull AppCompatImageView tableItemCrest,
      @NonNull AppCompatTextView tableItemGamesPlayed,
      @NonNull AppCompatTextView tableItemGoalDifference,
      @NonNull AppCompatTextView tableItemPoints, @NonNull AppCompatTextView tableItemPosition,
      @NonNull AppCompatTextView tableItemTeam, @NonNull LinearLayout tablePointsContainer) {
    this.rootView = rootView;
    this.tableFormContainer = tableFormContainer;
    this.tableItemContainer = tableItemContainer;
    this.tableItemCrest = tableItemCrest;
    this.tableItemGamesPlayed = tableItemGamesPlayed;
    this.tableItemGoalDifference = tableItemGoalDifference;
    this.tableItemPoints = tableItemPoints;
    this.tableItemPosition = tableItemPosition;
    this.tableItemTeam = tableItemTeam;
    this.tablePointsContainer = tablePointsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the row's own root. Attaching is
    // done separately and only on request, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.table_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block
    // and ends in an exception naming its id.
    int id;
    missingId: {
      // Lookups run in field order, and the first missing id stops the search, so ids later in the
      // list are never checked in that call.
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

      id = R.id.table_points_container;
      LinearLayout tablePointsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tablePointsContainer == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups succeed; a root of another type throws
      // ClassCastException here rather than a missing-id error.
      return new TableItemBinding((LinearLayout) rootView, tableFormContainer, tableItemContainer,
          tableItemCrest, tableItemGamesPlayed, tableItemGoalDifference, tableItemPoints,
          tableItemPosition, tableItemTeam, tablePointsContainer);
    }
    // Example: if position and team are both absent, id was last set to table_item_position before
    // the break, so only that resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
