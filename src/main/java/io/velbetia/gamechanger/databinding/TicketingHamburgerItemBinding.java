/*
 * Wraps the ticketing_hamburger_item layout, whose root is a LinearLayout, and holds typed
 * references to three child views. Both inflate overloads build the view tree and pass it to bind.
 * bind looks up each child by id and throws a NullPointerException naming the first id it cannot
 * find, so a returned binding never has a null field.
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

public final class TicketingHamburgerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView ticketCategoryDot;

  @NonNull
  public final AppCompatImageView ticketCategoryImage;

  @NonNull
  public final AppCompatTextView ticketCategoryName;

  /**
   * Private, so bind is the only way to get an instance, and every field is set once here from
   * views that bind has already checked for null.
   */
  private TicketingHamburgerItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView ticketCategoryDot,
      @NonNull AppCompatImageView ticketCategoryImage,
      @NonNull AppCompatTextView ticketCategoryName) {
    this.rootView = rootView;
    this.ticketCategoryDot = ticketCategoryDot;
    this.ticketCategoryImage = ticketCategoryImage;
    this.ticketCategoryName = ticketCategoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketingHamburgerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketingHamburgerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ticketing_hamburger_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly; the inflater itself never attaches the root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketingHamburgerItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out of this block while id still holds the id just tried, so the code
    // after the block reports that view; for example, a missing ticket_category_image is reported
    // with a resource name ending in id/ticket_category_image, even though ticket_category_dot was
    // already found.
    missingId: {
      id = R.id.ticket_category_dot;
      AppCompatTextView ticketCategoryDot = ViewBindings.findChildViewById(rootView, id);
      if (ticketCategoryDot == null) {
        break missingId;
      }

      id = R.id.ticket_category_image;
      AppCompatImageView ticketCategoryImage = ViewBindings.findChildViewById(rootView, id);
      if (ticketCategoryImage == null) {
        break missingId;
      }

      id = R.id.ticket_category_name;
      AppCompatTextView ticketCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (ticketCategoryName == null) {
        break missingId;
      }

      // The cast assumes the passed view is a LinearLayout; a root of another class raises
      // ClassCastException here even when all three children were found.
      return new TicketingHamburgerItemBinding((LinearLayout) rootView, ticketCategoryDot,
          ticketCategoryImage, ticketCategoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
