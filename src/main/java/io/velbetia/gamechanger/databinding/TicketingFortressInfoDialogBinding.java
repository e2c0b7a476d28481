/*
 * Binds the ticketing_fortress_info_dialog layout, whose root is a MaterialCardView containing a
 * close button, a message text view and a Toolbar. inflate builds the tree, and bind looks up
 * those three children by id, failing with a NullPointerException that names the first one
 * missing. Once all three are found, the card root is cast and kept for getRoot.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import io.velbetia.gamechanger.R;

public final class TicketingFortressInfoDialogBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatButton ticketInfoDialogClose;

  @NonNull
  public final AppCompatTextView ticketInfoDialogMessage;

  /**
   * Found by R.id.toolbar, which the match and season ticket bindings also use. Each lookup
   * searches only under its own root, so the shared id does not clash.
   */
  @NonNull
  public final Toolbar toolbar;

  private TicketingFortressInfoDialogBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatButton ticketInfoDialogClose,
      @NonNull AppCompatTextView ticketInfoDialogMessage, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.ticketInfoDialogClose = ticketInfoDialogClose;
    this.ticketInfoDialogMessage = ticketInfoDialogMessage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketingFortressInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketingFortressInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches afterwards only on request, so the inflater never
    // returns the parent in place of the dialog's own root.
    View root = inflater.inflate(R.layout.ticketing_fortress_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketingFortressInfoDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block
    // and ends in an exception naming its id.
    int id;
    missingId: {
      id = R.id.ticket_info_dialog_close;
      AppCompatButton ticketInfoDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ticketInfoDialogClose == null) {
        break missingId;
      }

      id = R.id.ticket_info_dialog_message;
      AppCompatTextView ticketInfoDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (ticketInfoDialogMessage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView throws ClassCastException here, and only after all
      // three lookups have succeeded.
      return new TicketingFortressInfoDialogBinding((MaterialCardView) rootView,
          ticketInfoDialogClose, ticketInfoDialogMessage, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id was last set just before the lookup that failed. If both the message and the toolbar are
    // absent, only ticket_info_dialog_message is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
