/*
 * View binding for a layout whose root is itself the list of one formation line, so nothing is
 * looked up by id. Both inflate overloads inflate the layout detached and end in bind, which wraps
 * the root.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

/**
 * View binding for lineup_predictor_formation_row: one line of the formation, a grid of its
 * places.
 */
public final class LineupPredictorFormationRowBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recycler;

  private LineupPredictorFormationRowBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LineupPredictorFormationRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the list is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineupPredictorFormationRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation makes the returned view the list itself. attachToParent true adds it
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.lineup_predictor_formation_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineupPredictorFormationRowBinding bind(@NonNull View rootView) {
    // recycler and rootView are the same object. A root of another type fails this cast with
    // ClassCastException, and no missing-view exception can occur.
    RecyclerView recycler = (RecyclerView) rootView;

    return new LineupPredictorFormationRowBinding((RecyclerView) rootView, recycler);
  }
}
