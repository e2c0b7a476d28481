/*
 * Binds one player entry in the player picker: a card root holding the photo, the number and the
 * name. inflate creates the card detached, adds it to the parent when asked, and passes it to
 * bind. bind searches for the three children in order and builds the binding, or throws naming the
 * first absent one.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import io.velbetia.gamechanger.R;

/**
 * View binding for lineup_predictor_player_picker_item: one player (photo, number, name).
 */
public final class LineupPredictorPlayerPickerItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView number;

  private LineupPredictorPlayerPickerItemBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView image,
      @NonNull AppCompatTextView name,
      @NonNull AppCompatTextView number) {
    this.rootView = rootView;
    this.image = image;
    this.name = name;
    this.number = number;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LineupPredictorPlayerPickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the card is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineupPredictorPlayerPickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the card rather than the parent. attachToParent true
    // then adds it and needs a non-null parent.
    View root = inflater.inflate(R.layout.lineup_predictor_player_picker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineupPredictorPlayerPickerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order of lookups is image, name, number. Example: with image present but name missing, id
      // holds R.id.name when the block is left, so the message names name and number is not
      // searched.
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

      id = R.id.number;
      AppCompatTextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      // All three views were found, so the binding can be built. The root must be a
      // MaterialCardView or this cast throws.
      return new LineupPredictorPlayerPickerItemBinding((MaterialCardView) rootView, image,
          name, number);
    }
    // Reports the resource name of the view the search stopped on.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
