/*
 * Wraps the table_full_columns layout: a LinearLayout root with ten required children, eight text
 * views and two LinearLayout containers that carry the same IDs as the ones TableColumnsBinding
 * exposes. inflate builds the tree and passes it to bind, which finds all ten children by ID in a
 * fixed order and calls the private constructor only if every lookup succeeds. The first absent
 * child stops the lookups and is named in a NullPointerException, so a constructed instance never
 * has a null field.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

public final class TableFullColumnsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView drawnText;

  @NonNull
  public final AppCompatTextView goalDifferenceText;

  @NonNull
  public final AppCompatTextView lostText;

  @NonNull
  public final AppCompatTextView playedText;

  @NonNull
  public final AppCompatTextView pointsAgainstText;

  @NonNull
  public final AppCompatTextView pointsForText;

  @NonNull
  public final AppCompatTextView pointsText;

  /**
   * Found through R.id.table_form_container, the same ID TableColumnsBinding and
   * TableFullItemBinding use for their form container field.
   */
  @NonNull
  public final LinearLayout tableFormContainer;

  @NonNull
  public final LinearLayout tablePointsContainer;

  @NonNull
  public final AppCompatTextView wonText;

  /**
   * Eight of these parameters are AppCompatTextView, so two of them swapped in the call from bind
   * would still compile but point fields at the wrong views; the argument order in bind must match
   * this list.
   */
  private TableFullColumnsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView drawnText, @NonNull AppCompatTextView goalDifferenceText,
      @NonNull AppCompatTextView lostText, @NonNull AppCompatTextView playedText,
      @NonNull AppCompatTextView pointsAgainstText, @NonNull AppCompatTextView pointsForText,
      @NonNull AppCompatTextView pointsText, @NonNull LinearLayout tableFormContainer,
      @NonNull LinearLayout tablePointsContainer, @NonNull AppCompatTextView wonText) {
    this.rootView = rootView;
    this.drawnText = drawnText;
    this.goalDifferenceText = goalDifferenceText;
    this.lostText = lostText;
    this.playedText = playedText;
    this.pointsAgainstText = pointsAgainstText;
    this.pointsForText = pointsForText;
    this.pointsText = pointsText;
    this.tableFormContainer = tableFormContainer;
    this.tablePointsContainer = tablePointsContainer;
    this.wonText = wonText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableFullColumnsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableFullColumnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; parent gives layout params only and must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.table_full_columns, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableFullColumnsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Example: if drawn_text is found but goal_difference_text is not, id is left at
    // R.id.goal_difference_text and the remaining eight lookups are skipped.
    missingId: {
      id = R.id.drawn_text;
      AppCompatTextView drawnText = ViewBindings.findChildViewById(rootView, id);
      if (drawnText == null) {
        break missingId;
      }

      id = R.id.goal_difference_text;
      AppCompatTextView goalDifferenceText = ViewBindings.findChildViewById(rootView, id);
      if (goalDifferenceText == null) {
        break missingId;
      }

      id = R.id.lost_text;
      AppCompatTextView lostText = ViewBindings.findChildViewById(rootView, id);
      if (lostText == null) {
        break missingId;
      }

      id = R.id.played_text;
      AppCompatTextView playedText = ViewBindings.findChildViewById(rootView, id);
      if (playedText == null) {
        break missingId;
      }

      id = R.id.points_against_text;
      AppCompatTextView pointsAgainstText = ViewBindings.findChildViewById(rootView, id);
      if (pointsAgainstText == null) {
        break missingId;
      }

      id = R.id.points_for_text;
      AppCompatTextView pointsForText = ViewBindings.findChildViewById(rootView, id);
      if (pointsForText == null) {
        break missingId;
      }

      id = R.id.points_text;
      AppCompatTextView pointsText = ViewBindings.findChildViewById(rootView, id);
      if (pointsText == null) {
        break missingId;
      }

      id = R.id.table_form_container;
      LinearLayout tableFormContainer = ViewBindings.findChildViewById(rootView, id);
      if (tableFormContainer == null) {
        break missingId;
      }

      id = R.id.table_points_container;
      LinearLayout tablePointsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tablePointsContainer == null) {
        break missingId;
      }

      id = R.id.won_text;
      AppCompatTextView wonText = ViewBindings.findChildViewById(rootView, id);
      if (wonText == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other type throws ClassCastException here.
      return new TableFullColumnsBinding((LinearLayout) rootView, drawnText, goalDifferenceText,
          lostText, playedText, pointsAgainstText, pointsForText, pointsText, tableFormContainer,
          tablePointsContainer, wonText);
    }
    // getResourceName turns the numeric id back into its package:id/name form, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
