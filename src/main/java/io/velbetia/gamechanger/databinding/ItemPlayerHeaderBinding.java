/*
 * Holds typed references to the player header layout, whose root is a ConstraintLayout holding a
 * nested flag card with an SVG flag view, a gradient image, a player image and text views for
 * name, position and shirt number. inflate builds R.layout.item_player_header and forwards the
 * root to bind. bind looks up the eight children by id in a fixed order and throws a
 * NullPointerException naming the first absent one. A returned binding therefore has every field
 * filled, and getRoot gives the caller the ConstraintLayout to place.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caverock.androidsvg.SVGImageView;
import com.google.android.material.card.MaterialCardView;

import io.velbetia.gamechanger.R;

public final class ItemPlayerHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A MaterialCardView found below the root.
   */
  @NonNull
  public final MaterialCardView flagContainer;

  /**
   * An SVGImageView from the androidsvg library, which renders SVG content.
   */
  @NonNull
  public final SVGImageView flagSvg;

  /**
   * An image view separate from playerImage, found by its own id.
   */
  @NonNull
  public final AppCompatImageView gradient;

  @NonNull
  public final AppCompatTextView playerFirstName;

  @NonNull
  public final AppCompatImageView playerImage;

  @NonNull
  public final AppCompatTextView playerLastName;

  @NonNull
  public final AppCompatTextView playerPosition;

  @NonNull
  public final AppCompatTextView shirtNumber;

  /**
   * Called only from bind, once every child was found.
   */
  private ItemPlayerHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView flagContainer, @NonNull SVGImageView flagSvg,
      @NonNull AppCompatImageView gradient, @NonNull AppCompatTextView playerFirstName,
      @NonNull AppCompatImageView playerImage, @NonNull AppCompatTextView playerLastName,
      @NonNull AppCompatTextView playerPosition, @NonNull AppCompatTextView shirtNumber) {
    this.rootView = rootView;
    this.flagContainer = flagContainer;
    this.flagSvg = flagSvg;
    this.gradient = gradient;
    this.playerFirstName = playerFirstName;
    this.playerImage = playerImage;
    this.playerLastName = playerLastName;
    this.playerPosition = playerPosition;
    this.shirtNumber = shirtNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes get no parent to take effect in, and
    // the header stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the ConstraintLayout root is returned rather than parent;
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_player_header, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayerHeaderBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps in id the first child that was not found.
    int id;
    // Example: if flag_container, flag_svg and gradient are found but playerFirstName is absent,
    // id stops at R.id.playerFirstName and the later ids are never checked.
    missingId: {
      id = R.id.flag_container;
      MaterialCardView flagContainer = ViewBindings.findChildViewById(rootView, id);
      if (flagContainer == null) {
        break missingId;
      }

      id = R.id.flag_svg;
      SVGImageView flagSvg = ViewBindings.findChildViewById(rootView, id);
      if (flagSvg == null) {
        break missingId;
      }

      id = R.id.gradient;
      AppCompatImageView gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      id = R.id.playerFirstName;
      AppCompatTextView playerFirstName = ViewBindings.findChildViewById(rootView, id);
      if (playerFirstName == null) {
        break missingId;
      }

      id = R.id.playerImage;
      AppCompatImageView playerImage = ViewBindings.findChildViewById(rootView, id);
      if (playerImage == null) {
        break missingId;
      }

      id = R.id.playerLastName;
      AppCompatTextView playerLastName = ViewBindings.findChildViewById(rootView, id);
      if (playerLastName == null) {
        break missingId;
      }

      id = R.id.playerPosition;
      AppCompatTextView playerPosition = ViewBindings.findChildViewById(rootView, id);
      if (playerPosition == null) {
        break missingId;
      }

      id = R.id.shirtNumber;
      AppCompatTextView shirtNumber = ViewBindings.findChildViewById(rootView, id);
      if (shirtNumber == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, after all
      // lookups succeeded.
      return new ItemPlayerHeaderBinding((ConstraintLayout) rootView, flagContainer, flagSvg,
          gradient, playerFirstName, playerImage, playerLastName, playerPosition, shirtNumber);
    }
    // getResourceName gives the id's package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
