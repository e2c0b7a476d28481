/*
 * Binds the membership card page: a ConstraintLayout root with a logo image and two text views for
 * the name and the number. The inflate overloads create the tree and pass its root to bind. bind
 * finds the logo, name and number by id in that order and stores them through the private
 * constructor. If an id is not found, it throws a NullPointerException naming the first missing
 * one. Every field is final and non-null once an instance exists.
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

import io.velbetia.gamechanger.R;

/**
 * Holds typed references to the views of R.layout.ticketing_membership_fragment (the membership card page).
 */
public final class TicketingMembershipFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView membershipCardLogo;

  @NonNull
  public final AppCompatTextView membershipFragmentName;

  @NonNull
  public final AppCompatTextView membershipFragmentNumber;

  /**
   * Private so that instances come only from bind, after all three views have been found.
   */
  private TicketingMembershipFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView membershipCardLogo,
      @NonNull AppCompatTextView membershipFragmentName,
      @NonNull AppCompatTextView membershipFragmentNumber) {
    this.rootView = rootView;
    this.membershipCardLogo = membershipCardLogo;
    this.membershipFragmentName = membershipFragmentName;
    this.membershipFragmentNumber = membershipFragmentNumber;
  }

  /**
   * Returns the root typed as ConstraintLayout, so no cast is needed to use its constraint
   * features.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketingMembershipFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the page root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketingMembershipFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is kept false so inflate returns the page root itself. A true attachToParent then
    // calls addView on parent, so parent must be non-null.
    View root = inflater.inflate(R.layout.ticketing_membership_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketingMembershipFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the view that was just missed.
    missingId: {
      id = R.id.membership_card_logo;
      // The search covers only the root's children, so the root itself never counts as the logo.
      AppCompatImageView membershipCardLogo = ViewBindings.findChildViewById(rootView, id);
      if (membershipCardLogo == null) {
        break missingId;
      }

      id = R.id.membership_fragment_name;
      AppCompatTextView membershipFragmentName = ViewBindings.findChildViewById(rootView, id);
      if (membershipFragmentName == null) {
        break missingId;
      }

      id = R.id.membership_fragment_number;
      AppCompatTextView membershipFragmentNumber = ViewBindings.findChildViewById(rootView, id);
      if (membershipFragmentNumber == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new TicketingMembershipFragmentBinding((ConstraintLayout) rootView, membershipCardLogo, membershipFragmentName, membershipFragmentNumber);
    }
    // Example: with the logo and name present but membership_fragment_number absent, id is
    // R.id.membership_fragment_number, and the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
