/*
 * Wraps one lineup dialog row, made of a name text, a number text and a picture under a
 * LinearLayout root. Both inflate paths end in bind, which looks up each child by id in a fixed
 * order. It throws a NullPointerException naming the first absent view, so callers can use the
 * three public fields without null checks.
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

public final class LineupDialogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView lineupPredictorItemName;

  @NonNull
  public final AppCompatTextView lineupPredictorItemNumber;

  @NonNull
  public final AppCompatImageView lineupPredictorItemPic;

  private LineupDialogItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView lineupPredictorItemName,
      @NonNull AppCompatTextView lineupPredictorItemNumber,
      @NonNull AppCompatImageView lineupPredictorItemPic) {
    this.rootView = rootView;
    this.lineupPredictorItemName = lineupPredictorItemName;
    this.lineupPredictorItemNumber = lineupPredictorItemNumber;
    this.lineupPredictorItemPic = lineupPredictorItemPic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LineupDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. With a null parent, LayoutInflater builds no
    // layout parameters for the row's root from its layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineupDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the row's own root rather than the
    // parent. Attaching afterwards with addView keeps that root for bind.
    View root = inflater.inflate(R.layout.lineup_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineupDialogItemBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // The order of checks decides which id is reported: if both the number and picture views were
    // absent, the message would name lineup_predictor_item_number, the first of them searched.
    missingId: {
      id = R.id.lineup_predictor_item_name;
      AppCompatTextView lineupPredictorItemName = ViewBindings.findChildViewById(rootView, id);
      if (lineupPredictorItemName == null) {
        break missingId;
      }

      id = R.id.lineup_predictor_item_number;
      AppCompatTextView lineupPredictorItemNumber = ViewBindings.findChildViewById(rootView, id);
      if (lineupPredictorItemNumber == null) {
        break missingId;
      }

      id = R.id.lineup_predictor_item_pic;
      AppCompatImageView lineupPredictorItemPic = ViewBindings.findChildViewById(rootView, id);
      if (lineupPredictorItemPic == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is handed a view that is not a
      // LinearLayout.
      return new LineupDialogItemBinding((LinearLayout) rootView, lineupPredictorItemName,
          lineupPredictorItemNumber, lineupPredictorItemPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
