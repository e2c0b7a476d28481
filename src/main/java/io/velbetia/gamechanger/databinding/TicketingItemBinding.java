/*
 * Wraps one ticketing_item layout: inflate creates it, and bind gathers the gradient, image, name
 * text and an inner container beneath a RelativeLayout root. bind returns only when all four views
 * are present; the first one missing, in lookup order, is named in the exception it throws.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

public final class TicketingItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ticketCategoryGradient;

  @NonNull
  public final AppCompatImageView ticketCategoryImage;

  @NonNull
  public final AppCompatTextView ticketCategoryName;

  /**
   * Looked up by its own id beneath the root, so it is kept as a field separate from rootView.
   */
  @NonNull
  public final RelativeLayout ticketItemContainer;

  /**
   * Private, so only bind, after a complete set of lookups, can create an instance.
   */
  private TicketingItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ticketCategoryGradient,
      @NonNull AppCompatImageView ticketCategoryImage, @NonNull AppCompatTextView ticketCategoryName,
      @NonNull RelativeLayout ticketItemContainer) {
    this.rootView = rootView;
    this.ticketCategoryGradient = ticketCategoryGradient;
    this.ticketCategoryImage = ticketCategoryImage;
    this.ticketCategoryName = ticketCategoryName;
    this.ticketItemContainer = ticketItemContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only shapes the layout params; the explicit addView
    // below attaches when asked.
    View root = inflater.inflate(R.layout.ticketing_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketingItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // id is assigned before each lookup, so after a break it names the first view missing in
      // this order. If ticket_category_name and ticket_item_container are both absent, the error
      // names ticket_category_name.
      id = R.id.ticket_category_gradient;
      AppCompatImageView ticketCategoryGradient = ViewBindings.findChildViewById(rootView, id);
      if (ticketCategoryGradient == null) {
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

      id = R.id.ticket_item_container;
      RelativeLayout ticketItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (ticketItemContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout root is not a RelativeLayout.
      return new TicketingItemBinding((RelativeLayout) rootView, ticketCategoryGradient,
          ticketCategoryImage, ticketCategoryName, ticketItemContainer);
    }
    // Turns the id kept at the break into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
