/*
 * Binds the latest-player card layout, whose ConstraintLayout root contains an explore tag button,
 * first-name and surname text, an image, a main card and two plain views named stack back and
 * stack middle. Callers either inflate R.layout.videos2_latest_player_item or pass an existing
 * root to bind. Both paths end in the same seven lookups, run in a fixed order. A holder is
 * returned only when every lookup succeeds; otherwise a NullPointerException names the first id
 * missing.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.velbetia.gamechanger.R;

public final class Videos2LatestPlayerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton exploreTag;

  @NonNull
  public final AppCompatTextView firstName;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final CardView mainCard;

  /**
   * Declared as a plain View, so any view type carrying this id satisfies the lookup; the same
   * holds for stackMiddle.
   */
  @NonNull
  public final View stackBack;

  @NonNull
  public final View stackMiddle;

  @NonNull
  public final AppCompatTextView surname;

  private Videos2LatestPlayerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton exploreTag, @NonNull AppCompatTextView firstName,
      @NonNull AppCompatImageView image, @NonNull CardView mainCard, @NonNull View stackBack,
      @NonNull View stackMiddle, @NonNull AppCompatTextView surname) {
    this.rootView = rootView;
    this.exploreTag = exploreTag;
    this.firstName = firstName;
    this.image = image;
    this.mainCard = mainCard;
    this.stackBack = stackBack;
    this.stackMiddle = stackMiddle;
    this.surname = surname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Videos2LatestPlayerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes get no container to produce layout params,
    // and the card is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Videos2LatestPlayerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root instead of the parent; the explicit
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.videos2_latest_player_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Videos2LatestPlayerItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Lookups run in field order. If both image and surname were absent, id would still hold
    // R.id.image when the block is left, so only the image is reported.
    missingId: {
      id = R.id.explore_tag;
      MaterialButton exploreTag = ViewBindings.findChildViewById(rootView, id);
      if (exploreTag == null) {
        break missingId;
      }

      id = R.id.first_name;
      AppCompatTextView firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.main_card;
      CardView mainCard = ViewBindings.findChildViewById(rootView, id);
      if (mainCard == null) {
        break missingId;
      }

      id = R.id.stack_back;
      View stackBack = ViewBindings.findChildViewById(rootView, id);
      if (stackBack == null) {
        break missingId;
      }

      id = R.id.stack_middle;
      View stackMiddle = ViewBindings.findChildViewById(rootView, id);
      if (stackMiddle == null) {
        break missingId;
      }

      id = R.id.surname;
      AppCompatTextView surname = ViewBindings.findChildViewById(rootView, id);
      if (surname == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast fails with ClassCastException.
      return new Videos2LatestPlayerItemBinding((ConstraintLayout) rootView, exploreTag, firstName,
          image, mainCard, stackBack, stackMiddle, surname);
    }
    // Converts the failing id into its resource name so the message names the view rather than a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
