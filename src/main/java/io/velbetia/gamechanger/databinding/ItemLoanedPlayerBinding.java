/*
 * Holds typed references to the views of the loaned-player card layout, so callers can fill them
 * without looking up ids again. Callers get an instance from inflate, which builds the view tree
 * from R.layout.item_loaned_player and hands its root to bind, or from bind directly when such a
 * tree already exists. bind looks up each required child by id in a fixed order. If a child is
 * absent it throws an exception naming the first one, so a returned binding has every field set.
 * The root must be a MaterialCardView, and getRoot returns it for the caller to place.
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

import com.google.android.material.card.MaterialCardView;
import com.mikhaellopez.circularimageview.CircularImageView;

import io.velbetia.gamechanger.R;

public final class ItemLoanedPlayerBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView clubCrest;

  @NonNull
  public final AppCompatTextView firstName;

  @NonNull
  public final AppCompatTextView lastName;

  @NonNull
  public final AppCompatTextView loanEndDate;

  @NonNull
  public final AppCompatTextView loanedUntilLabel;

  @NonNull
  public final AppCompatTextView playerLoanClub;

  @NonNull
  public final AppCompatTextView playerLoanPosition;

  @NonNull
  public final CircularImageView playerLoanProfile;

  @NonNull
  public final ConstraintLayout upperSection;

  /**
   * Private so that instances come only from bind, which passes a view here only after finding it.
   */
  private ItemLoanedPlayerBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView clubCrest, @NonNull AppCompatTextView firstName,
      @NonNull AppCompatTextView lastName, @NonNull AppCompatTextView loanEndDate,
      @NonNull AppCompatTextView loanedUntilLabel, @NonNull AppCompatTextView playerLoanClub,
      @NonNull AppCompatTextView playerLoanPosition, @NonNull CircularImageView playerLoanProfile,
      @NonNull ConstraintLayout upperSection) {
    this.rootView = rootView;
    this.clubCrest = clubCrest;
    this.firstName = firstName;
    this.lastName = lastName;
    this.loanEndDate = loanEndDate;
    this.loanedUntilLabel = loanedUntilLabel;
    this.playerLoanClub = playerLoanClub;
    this.playerLoanPosition = playerLoanPosition;
    this.playerLoanProfile = playerLoanProfile;
    this.upperSection = upperSection;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoanedPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the layout's root get no parent to take effect in,
    // and nothing is attached; the caller adds getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoanedPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent only supplies layout params and the returned view is
    // the card itself rather than parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.item_loaned_player, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoanedPlayerBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps in id the first child that was not found.
    int id;
    // Lookups run in this order. With clubCrest found but firstName and lastName both absent, id
    // ends as R.id.firstName and the message names only that one.
    missingId: {
      id = R.id.clubCrest;
      AppCompatImageView clubCrest = ViewBindings.findChildViewById(rootView, id);
      if (clubCrest == null) {
        break missingId;
      }

      id = R.id.firstName;
      AppCompatTextView firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.lastName;
      AppCompatTextView lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.loanEndDate;
      AppCompatTextView loanEndDate = ViewBindings.findChildViewById(rootView, id);
      if (loanEndDate == null) {
        break missingId;
      }

      id = R.id.loanedUntilLabel;
      AppCompatTextView loanedUntilLabel = ViewBindings.findChildViewById(rootView, id);
      if (loanedUntilLabel == null) {
        break missingId;
      }

      id = R.id.playerLoanClub;
      AppCompatTextView playerLoanClub = ViewBindings.findChildViewById(rootView, id);
      if (playerLoanClub == null) {
        break missingId;
      }

      id = R.id.playerLoanPosition;
      AppCompatTextView playerLoanPosition = ViewBindings.findChildViewById(rootView, id);
      if (playerLoanPosition == null) {
        break missingId;
      }

      id = R.id.playerLoanProfile;
      CircularImageView playerLoanProfile = ViewBindings.findChildViewById(rootView, id);
      if (playerLoanProfile == null) {
        break missingId;
      }

      id = R.id.upperSection;
      ConstraintLayout upperSection = ViewBindings.findChildViewById(rootView, id);
      if (upperSection == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a MaterialCardView; it is reached
      // only after every child was found.
      return new ItemLoanedPlayerBinding((MaterialCardView) rootView, clubCrest, firstName,
          lastName, loanEndDate, loanedUntilLabel, playerLoanClub, playerLoanPosition,
          playerLoanProfile, upperSection);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message shows a
    // readable name instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on this path, so callers never receive a partly filled instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
