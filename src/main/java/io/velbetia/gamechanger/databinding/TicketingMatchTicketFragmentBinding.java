/*
 * Wraps the ticketing_match_ticket_fragment layout, rooted at a RelativeLayout, with typed
 * references to a MaterialCardView, one image view and ten text views. Both inflate overloads
 * create the tree and pass it to bind. bind checks each required id in turn and throws a
 * NullPointerException for the first one that is absent. This class only holds the views; it sets
 * no text or images itself.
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

import com.google.android.material.card.MaterialCardView;

import io.velbetia.gamechanger.R;

public final class TicketingMatchTicketFragmentBinding implements ViewBinding {
  /**
   * getRoot returns this typed as RelativeLayout, which matches the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView matchTicket;

  @NonNull
  public final AppCompatTextView matchTicketBlock;

  @NonNull
  public final AppCompatTextView matchTicketCustomerNumber;

  @NonNull
  public final AppCompatTextView matchTicketKickoff;

  @NonNull
  public final AppCompatTextView matchTicketName;

  @NonNull
  public final AppCompatTextView matchTicketOpponent;

  @NonNull
  public final AppCompatTextView matchTicketPriceBand;

  @NonNull
  public final AppCompatTextView matchTicketProductCode;

  /**
   * This is the only image view among the match ticket fields; apart from the card, the others are
   * AppCompatTextView. If the layout gives this id to a text view, bind fails with
   * ClassCastException.
   */
  @NonNull
  public final AppCompatImageView matchTicketQrCode;

  @NonNull
  public final AppCompatTextView matchTicketRow;

  @NonNull
  public final AppCompatTextView matchTicketSeat;

  @NonNull
  public final AppCompatTextView matchTicketTurnstiles;

  /**
   * Private, reached only from bind, with every argument already checked for null.
   */
  private TicketingMatchTicketFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView matchTicket, @NonNull AppCompatTextView matchTicketBlock,
      @NonNull AppCompatTextView matchTicketCustomerNumber,
      @NonNull AppCompatTextView matchTicketKickoff, @NonNull AppCompatTextView matchTicketName,
      @NonNull AppCompatTextView matchTicketOpponent,
      @NonNull AppCompatTextView matchTicketPriceBand,
      @NonNull AppCompatTextView matchTicketProductCode,
      @NonNull AppCompatImageView matchTicketQrCode, @NonNull AppCompatTextView matchTicketRow,
      @NonNull AppCompatTextView matchTicketSeat,
      @NonNull AppCompatTextView matchTicketTurnstiles) {
    this.rootView = rootView;
    this.matchTicket = matchTicket;
    this.matchTicketBlock = matchTicketBlock;
    this.matchTicketCustomerNumber = matchTicketCustomerNumber;
    this.matchTicketKickoff = matchTicketKickoff;
    this.matchTicketName = matchTicketName;
    this.matchTicketOpponent = matchTicketOpponent;
    this.matchTicketPriceBand = matchTicketPriceBand;
    this.matchTicketProductCode = matchTicketProductCode;
    this.matchTicketQrCode = matchTicketQrCode;
    this.matchTicketRow = matchTicketRow;
    this.matchTicketSeat = matchTicketSeat;
    this.matchTicketTurnstiles = matchTicketTurnstiles;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): there is no parent for layout parameters, and
   * nothing is attached.
   */
  @NonNull
  public static TicketingMatchTicketFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketingMatchTicketFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; when attachToParent is true, the root is added once
    // with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ticketing_match_ticket_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketingMatchTicketFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup leaves this block by break with id set to that view's id. For instance, if
    // match_ticket_qr_code is absent, the card and the seven text views before it have passed, and
    // the message names match_ticket_qr_code. Row, seat and turnstiles are then never looked up.
    missingId: {
      id = R.id.match_ticket;
      MaterialCardView matchTicket = ViewBindings.findChildViewById(rootView, id);
      if (matchTicket == null) {
        break missingId;
      }

      id = R.id.match_ticket_block;
      AppCompatTextView matchTicketBlock = ViewBindings.findChildViewById(rootView, id);
      if (matchTicketBlock == null) {
        break missingId;
      }

      id = R.id.match_ticket_customer_number;
      AppCompatTextView matchTicketCustomerNumber = ViewBindings.findChildViewById(rootView, id);
      if (matchTicketCustomerNumber == null) {
        break missingId;
      }

      id = R.id.match_ticket_kickoff;
      AppCompatTextView matchTicketKickoff = ViewBindings.findChildViewById(rootView, id);
      if (matchTicketKickoff == null) {
        break missingId;
      }

      id = R.id.match_ticket_name;
      AppCompatTextView matchTicketName = ViewBindings.findChildViewById(rootView, id);
      if (matchTicketName == null) {
        break missingId;
      }

      id = R.id.match_ticket_opponent;
      AppCompatTextView matchTicketOpponent = ViewBindings.findChildViewById(rootView, id);
      if (matchTicketOpponent == null) {
        break missingId;
      }

      id = R.id.match_ticket_price_band;
      AppCompatTextView matchTicketPriceBand = ViewBindings.findChildViewById(rootView, id);
      if (matchTicketPriceBand == null) {
        break missingId;
      }

      id = R.id.match_ticket_product_code;
      AppCompatTextView matchTicketProductCode = ViewBindings.findChildViewById(rootView, id);
      if (matchTicketProductCode == null) {
        break missingId;
      }

      id = R.id.match_ticket_qr_code;
      AppCompatImageView matchTicketQrCode = ViewBindings.findChildViewById(rootView, id);
      if (matchTicketQrCode == null) {
        break missingId;
      }

      id = R.id.match_ticket_row;
      AppCompatTextView matchTicketRow = ViewBindings.findChildViewById(rootView, id);
      if (matchTicketRow == null) {
        break missingId;
      }

      id = R.id.match_ticket_seat;
      AppCompatTextView matchTicketSeat = ViewBindings.findChildViewById(rootView, id);
      if (matchTicketSeat == null) {
        break missingId;
      }

      id = R.id.match_ticket_turnstiles;
      AppCompatTextView matchTicketTurnstiles = ViewBindings.findChildViewById(rootView, id);
      if (matchTicketTurnstiles == null) {
        break missingId;
      }

      // All twelve lookups succeeded; the RelativeLayout cast is the final check and fails with
      // ClassCastException for a root of another class.
      return new TicketingMatchTicketFragmentBinding((RelativeLayout) rootView, matchTicket,
          matchTicketBlock, matchTicketCustomerNumber, matchTicketKickoff, matchTicketName,
          matchTicketOpponent, matchTicketPriceBand, matchTicketProductCode, matchTicketQrCode,
          matchTicketRow, matchTicketSeat, matchTicketTurnstiles);
    }
    // The id left by the break is turned into a full package:id/entry resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
