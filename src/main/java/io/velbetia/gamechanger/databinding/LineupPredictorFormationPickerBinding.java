/*
 * Binds the formation choice sheet, made of a close button, a title and a list, all of them
 * required. bind looks each one up under the given root, then either builds the binding from all
 * three or throws, naming the first one it could not find. Both inflate overloads inflate the
 * layout detached and end in bind.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

/**
 * View binding for lineup_predictor_formation_picker: the list of formations to choose from.
 */
public final class LineupPredictorFormationPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageButton close;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final AppCompatTextView title;

  private LineupPredictorFormationPickerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageButton close,
      @NonNull RecyclerView recycler,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.close = close;
    this.recycler = recycler;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LineupPredictorFormationPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineupPredictorFormationPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because inflate would otherwise return the
    // parent instead of the layout root. The view is added by hand below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.lineup_predictor_formation_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineupPredictorFormationPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so that when the block is left early it still holds the id
      // of the view that was not found.
      id = R.id.close;
      AppCompatImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.recycler;
      // Each miss breaks out at once, so later views are not looked up.
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all three views were found. The cast needs the layout root to be a
      // LinearLayoutCompat.
      return new LineupPredictorFormationPickerBinding((LinearLayoutCompat) rootView, close,
          recycler, title);
    }
    // getResourceName gives the full package:id/entry name, so the message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
