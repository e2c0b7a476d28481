/*
 * Binds the player card layout: a MaterialCardView root holding a nested flag card with an SVG
 * flag view, a player image and several text views. inflate builds R.layout.item_player_card and
 * hands the root to bind. bind looks up the eight children by id in the order of the fields. The
 * first absent child stops the lookup and is reported by resource name in a NullPointerException.
 * Otherwise the constructor receives every view, so no public field is null.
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

import com.caverock.androidsvg.SVGImageView;
import com.google.android.material.card.MaterialCardView;

import io.velbetia.gamechanger.R;

public final class ItemPlayerCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * A second MaterialCardView found below the root; a distinct object from rootView.
   */
  @NonNull
  public final MaterialCardView flagContainer;

  /**
   * An SVGImageView from the androidsvg library, which draws SVG content rather than a bitmap.
   */
  @NonNull
  public final SVGImageView flagSvg;

  @NonNull
  public final AppCompatTextView playerItemFirstname;

  @NonNull
  public final AppCompatImageView playerItemImage;

  @NonNull
  public final AppCompatTextView playerItemNumber;

  @NonNull
  public final AppCompatTextView playerItemPosition;

  @NonNull
  public final AppCompatTextView playerItemSurname;

  @NonNull
  public final AppCompatTextView playerKnownName;

  /**
   * Reached only from bind, after all eight children were found.
   */
  private ItemPlayerCardBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView flagContainer, @NonNull SVGImageView flagSvg,
      @NonNull AppCompatTextView playerItemFirstname, @NonNull AppCompatImageView playerItemImage,
      @NonNull AppCompatTextView playerItemNumber, @NonNull AppCompatTextView playerItemPosition,
      @NonNull AppCompatTextView playerItemSurname, @NonNull AppCompatTextView playerKnownName) {
    this.rootView = rootView;
    this.flagContainer = flagContainer;
    this.flagSvg = flagSvg;
    this.playerItemFirstname = playerItemFirstname;
    this.playerItemImage = playerItemImage;
    this.playerItemNumber = playerItemNumber;
    this.playerItemPosition = playerItemPosition;
    this.playerItemSurname = playerItemSurname;
    this.playerKnownName = playerKnownName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayerCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes get no parent to take effect in, and
    // the card is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the card; parent, if any, only supplies layout
    // params.
    View root = inflater.inflate(R.layout.item_player_card, parent, false);
    // parent must be non-null when attachToParent is true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayerCardBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps in id the first child that was not found.
    int id;
    // Example: if flag_container is present but flag_svg and player_item_image are both absent,
    // the lookup stops at flag_svg, and only that name appears in the message.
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

      id = R.id.player_item_firstname;
      AppCompatTextView playerItemFirstname = ViewBindings.findChildViewById(rootView, id);
      if (playerItemFirstname == null) {
        break missingId;
      }

      id = R.id.player_item_image;
      AppCompatImageView playerItemImage = ViewBindings.findChildViewById(rootView, id);
      if (playerItemImage == null) {
        break missingId;
      }

      id = R.id.player_item_number;
      AppCompatTextView playerItemNumber = ViewBindings.findChildViewById(rootView, id);
      if (playerItemNumber == null) {
        break missingId;
      }

      id = R.id.player_item_position;
      AppCompatTextView playerItemPosition = ViewBindings.findChildViewById(rootView, id);
      if (playerItemPosition == null) {
        break missingId;
      }

      id = R.id.player_item_surname;
      AppCompatTextView playerItemSurname = ViewBindings.findChildViewById(rootView, id);
      if (playerItemSurname == null) {
        break missingId;
      }

      id = R.id.player_known_name;
      AppCompatTextView playerKnownName = ViewBindings.findChildViewById(rootView, id);
      if (playerKnownName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a MaterialCardView; this check comes after
      // all children are found.
      return new ItemPlayerCardBinding((MaterialCardView) rootView, flagContainer, flagSvg,
          playerItemFirstname, playerItemImage, playerItemNumber, playerItemPosition,
          playerItemSurname, playerKnownName);
    }
    // getResourceName gives the package:type/entry form of the id, which makes the failure
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no partly filled binding can escape.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
