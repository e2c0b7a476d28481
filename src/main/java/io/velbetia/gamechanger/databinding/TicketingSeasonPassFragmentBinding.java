/*
 * Binds one season pass page: a ConstraintLayout root with two LinearLayout containers, seven text
 * views (card number, customer number, name, product code, row, seat, section) and two images (QR
 * code and ticket artwork). inflate builds the tree and hands the root to bind. bind looks up all
 * eleven children by id in a fixed order. If every lookup succeeds, it passes them to the private
 * constructor. Otherwise it throws a NullPointerException naming the first id not found. No
 * content is set on any view here; the binding only holds the references.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

/**
 * Holds typed references to the views of R.layout.ticketing_season_pass_fragment (one season pass page).
 */
public final class TicketingSeasonPassFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as the LinearLayout around the card number rather than the text alone, so a visibility
   * change on it affects the whole group.
   */
  @NonNull
  public final LinearLayout cardNumberContainer;

  /**
   * Same for the product code group: changing this container's visibility hides or shows
   * everything inside it.
   */
  @NonNull
  public final LinearLayout productCodeContainer;

  @NonNull
  public final AppCompatTextView seasonPassCardNumber;

  @NonNull
  public final AppCompatTextView seasonPassCustomerNumber;

  @NonNull
  public final AppCompatTextView seasonPassName;

  @NonNull
  public final AppCompatTextView seasonPassProductCode;

  /**
   * The QR code is an image view with nothing set on it here; whatever fills it must set its image
   * separately.
   */
  @NonNull
  public final AppCompatImageView seasonPassQrCode;

  @NonNull
  public final AppCompatTextView seasonPassRow;

  @NonNull
  public final AppCompatTextView seasonPassSeat;

  @NonNull
  public final AppCompatTextView seasonPassSection;

  /**
   * The ticket artwork, like the QR code, is only looked up, never filled.
   */
  @NonNull
  public final AppCompatImageView seasonTicketArtwork;

  /**
   * Stores the eleven views and the root as given. It is private so that only bind, after every
   * lookup has returned non-null, can build an instance.
   */
  private TicketingSeasonPassFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout cardNumberContainer,
      @NonNull LinearLayout productCodeContainer,
      @NonNull AppCompatTextView seasonPassCardNumber,
      @NonNull AppCompatTextView seasonPassCustomerNumber,
      @NonNull AppCompatTextView seasonPassName,
      @NonNull AppCompatTextView seasonPassProductCode,
      @NonNull AppCompatImageView seasonPassQrCode,
      @NonNull AppCompatTextView seasonPassRow,
      @NonNull AppCompatTextView seasonPassSeat,
      @NonNull AppCompatTextView seasonPassSection,
      @NonNull AppCompatImageView seasonTicketArtwork) {
    this.rootView = rootView;
    this.cardNumberContainer = cardNumberContainer;
    this.productCodeContainer = productCodeContainer;
    this.seasonPassCardNumber = seasonPassCardNumber;
    this.seasonPassCustomerNumber = seasonPassCustomerNumber;
    this.seasonPassName = seasonPassName;
    this.seasonPassProductCode = seasonPassProductCode;
    this.seasonPassQrCode = seasonPassQrCode;
    this.seasonPassRow = seasonPassRow;
    this.seasonPassSeat = seasonPassSeat;
    this.seasonPassSection = seasonPassSection;
    this.seasonTicketArtwork = seasonTicketArtwork;
  }

  /**
   * Returns the page root as a ConstraintLayout instead of a plain View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketingSeasonPassFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the page root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketingSeasonPassFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false keeps the returned view as the page root. When
    // attachToParent is true, addView runs on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.ticketing_season_pass_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketingSeasonPassFragmentBinding bind(@NonNull View rootView) {
    int id;
    // All eleven lookups sit inside this labeled block. Any null result jumps past the constructor
    // call to the error path, with id still set to the failed lookup.
    missingId: {
      id = R.id.card_number_container;
      // findChildViewById searches only among the root's children, so the root cannot match any of
      // these ids.
      LinearLayout cardNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberContainer == null) {
        break missingId;
      }

      id = R.id.product_code_container;
      LinearLayout productCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (productCodeContainer == null) {
        break missingId;
      }

      id = R.id.season_pass_card_number;
      AppCompatTextView seasonPassCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (seasonPassCardNumber == null) {
        break missingId;
      }

      id = R.id.season_pass_customer_number;
      AppCompatTextView seasonPassCustomerNumber = ViewBindings.findChildViewById(rootView, id);
      if (seasonPassCustomerNumber == null) {
        break missingId;
      }

      id = R.id.season_pass_name;
      AppCompatTextView seasonPassName = ViewBindings.findChildViewById(rootView, id);
      if (seasonPassName == null) {
        break missingId;
      }

      id = R.id.season_pass_product_code;
      AppCompatTextView seasonPassProductCode = ViewBindings.findChildViewById(rootView, id);
      if (seasonPassProductCode == null) {
        break missingId;
      }

      // The QR code is the seventh lookup; a page missing it gets no further than this.
      id = R.id.season_pass_qr_code;
      AppCompatImageView seasonPassQrCode = ViewBindings.findChildViewById(rootView, id);
      if (seasonPassQrCode == null) {
        break missingId;
      }

      id = R.id.season_pass_row;
      AppCompatTextView seasonPassRow = ViewBindings.findChildViewById(rootView, id);
      if (seasonPassRow == null) {
        break missingId;
      }

      id = R.id.season_pass_seat;
      AppCompatTextView seasonPassSeat = ViewBindings.findChildViewById(rootView, id);
      if (seasonPassSeat == null) {
        break missingId;
      }

      id = R.id.season_pass_section;
      AppCompatTextView seasonPassSection = ViewBindings.findChildViewById(rootView, id);
      if (seasonPassSection == null) {
        break missingId;
      }

      id = R.id.season_ticket_artwork;
      AppCompatImageView seasonTicketArtwork = ViewBindings.findChildViewById(rootView, id);
      if (seasonTicketArtwork == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order; the root must be a
      // ConstraintLayout, or the cast throws ClassCastException.
      return new TicketingSeasonPassFragmentBinding((ConstraintLayout) rootView, cardNumberContainer, productCodeContainer, seasonPassCardNumber, seasonPassCustomerNumber, seasonPassName, seasonPassProductCode, seasonPassQrCode, seasonPassRow, seasonPassSeat, seasonPassSection, seasonTicketArtwork);
    }
    // Example: if everything up to season_pass_row is found but season_pass_seat is absent, id is
    // R.id.season_pass_seat. The section and artwork lookups never run, and only the seat id
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
