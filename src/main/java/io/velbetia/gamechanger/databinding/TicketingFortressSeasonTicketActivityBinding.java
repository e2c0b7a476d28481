/*
 * Binds the ticketing_fortress_season_ticket_activity layout. Its LinearLayout root also serves as
 * container, and under it sit a Toolbar, a back button, a RelativeLayout of toolbar views, a
 * KKViewPager, a ScrollingPagerIndicator, a LinearLayout and an included button layout. bind finds
 * each view by id in a fixed order and wraps the included button in its own binding, reachable
 * through seasonPassSaveToGpay. The first missing id ends the search with a NullPointerException
 * that names it.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.widgets.KKViewPager;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class TicketingFortressSeasonTicketActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; the root is cast once at the start of bind.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ScrollingPagerIndicator indicator;

  /**
   * A nested binding for the included layout; call getRoot on it to reach the view found under
   * season_pass_save_to_gpay.
   */
  @NonNull
  public final TicketingAddToGoogleWalletButtonBinding seasonPassSaveToGpay;

  @NonNull
  public final KKViewPager seasonTicketViewPager;

  @NonNull
  public final LinearLayout ticketingAddToWalletContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatImageButton toolbarBack;

  @NonNull
  public final RelativeLayout toolbarViews;

  private TicketingFortressSeasonTicketActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull ScrollingPagerIndicator indicator,
      @NonNull TicketingAddToGoogleWalletButtonBinding seasonPassSaveToGpay,
      @NonNull KKViewPager seasonTicketViewPager,
      @NonNull LinearLayout ticketingAddToWalletContainer, @NonNull Toolbar toolbar,
      @NonNull AppCompatImageButton toolbarBack, @NonNull RelativeLayout toolbarViews) {
    this.rootView = rootView;
    this.container = container;
    this.indicator = indicator;
    this.seasonPassSaveToGpay = seasonPassSaveToGpay;
    this.seasonTicketViewPager = seasonTicketViewPager;
    this.ticketingAddToWalletContainer = ticketingAddToWalletContainer;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarViews = toolbarViews;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketingFortressSeasonTicketActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketingFortressSeasonTicketActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so bind receives this layout's LinearLayout root even when a
    // parent is given. Attaching happens afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.ticketing_fortress_season_ticket_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketingFortressSeasonTicketActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block
    // and ends in an exception naming its id.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a LinearLayout throws ClassCastException
      // before any missing child could be reported.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.indicator;
      ScrollingPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.season_pass_save_to_gpay;
      // A plain View, since it is an included layout's root; the nested bind below casts it.
      View seasonPassSaveToGpay = ViewBindings.findChildViewById(rootView, id);
      if (seasonPassSaveToGpay == null) {
        break missingId;
      }
      // Called only after the null check, so a missing include yields the named-id error and not
      // the nested bind's own null error. An include root that is not a RelativeLayout throws
      // ClassCastException.
      TicketingAddToGoogleWalletButtonBinding binding_seasonPassSaveToGpay = TicketingAddToGoogleWalletButtonBinding.bind(seasonPassSaveToGpay);

      id = R.id.season_ticket_view_pager;
      KKViewPager seasonTicketViewPager = ViewBindings.findChildViewById(rootView, id);
      if (seasonTicketViewPager == null) {
        break missingId;
      }

      id = R.id.ticketing_add_to_wallet_container;
      // Uses the same id as in the match ticket layout; the lookup searches only under this root,
      // so the two layouts do not clash.
      LinearLayout ticketingAddToWalletContainer = ViewBindings.findChildViewById(rootView, id);
      if (ticketingAddToWalletContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      AppCompatImageButton toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_views;
      RelativeLayout toolbarViews = ViewBindings.findChildViewById(rootView, id);
      if (toolbarViews == null) {
        break missingId;
      }

      return new TicketingFortressSeasonTicketActivityBinding((LinearLayout) rootView, container,
          indicator, binding_seasonPassSaveToGpay, seasonTicketViewPager,
          ticketingAddToWalletContainer, toolbar, toolbarBack, toolbarViews);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with the toolbar absent, id holds R.id.toolbar at the break, and the message names
    // that resource. The back button and toolbar views are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
