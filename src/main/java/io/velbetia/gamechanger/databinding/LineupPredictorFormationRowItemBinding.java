/*
 * Wraps one place in a formation line: the container, the photo, the number, the name with its
 * container, and the remove mark. inflate builds the layout detached, optionally adds it to a
 * parent, and passes the root to bind. bind finds the six views in a fixed order and builds the
 * binding only when all are present. Otherwise it throws, naming the first view it missed.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

/**
 * View binding for lineup_predictor_formation_row_item: one formation place with the picked player
 * (photo, number, name) and a remove mark.
 */
public final class LineupPredictorFormationRowItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final LinearLayoutCompat nameContainer;

  @NonNull
  public final AppCompatTextView number;

  @NonNull
  public final AppCompatImageView remove;

  private LineupPredictorFormationRowItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat container,
      @NonNull AppCompatImageView image,
      @NonNull AppCompatTextView name,
      @NonNull LinearLayoutCompat nameContainer,
      @NonNull AppCompatTextView number,
      @NonNull AppCompatImageView remove) {
    this.rootView = rootView;
    this.container = container;
    this.image = image;
    this.name = name;
    this.nameContainer = nameContainer;
    this.number = number;
    this.remove = remove;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LineupPredictorFormationRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineupPredictorFormationRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root, not the parent. The
    // manual addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.lineup_predictor_formation_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineupPredictorFormationRowItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss. Example: if the layout has
      // container and image but no name view, the block is left with id equal to R.id.name. In
      // that case name_container, number and remove are never looked up, and the message names
      // name.
      id = R.id.container;
      LinearLayoutCompat container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_container;
      // The name's container is required separately from the name text, so a layout with one but
      // not the other still fails.
      LinearLayoutCompat nameContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameContainer == null) {
        break missingId;
      }

      id = R.id.number;
      AppCompatTextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.remove;
      // The last lookup: once remove is found, every required view is present.
      AppCompatImageView remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      // Reached only with all six views found. The root must be a LinearLayoutCompat for this
      // cast.
      return new LineupPredictorFormationRowItemBinding((LinearLayoutCompat) rootView,
          container, image, name, nameContainer, number, remove);
    }
    // The message carries the full resource name of the id the lookup stopped on.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
