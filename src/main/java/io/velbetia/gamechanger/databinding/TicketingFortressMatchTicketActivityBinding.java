/*
 * Binds the ticketing_fortress_match_ticket_activity layout. Its RelativeLayout root also serves
 * as container, and under it sit a Toolbar, a back button, a RelativeLayout of toolbar views, a
 * KKViewPager, a ScrollingPagerIndicator, a LinearLayout and an included button layout. bind looks
 * each view up by id in a fixed order and wraps the included button in its own binding, so callers
 * reach that button's root through matchTicketSaveToGpay.getRoot(). A missing id ends in a
 * NullPointerException that names it.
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

public final class TicketingFortressMatchTicketActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, cast at the start of bind.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ScrollingPagerIndicator indicator;

  /**
   * A nested binding for the included layout, not a plain view; its root is the view found under
   * match_ticket_save_to_gpay.
   */
  @NonNull
  public final TicketingAddToGoogleWalletButtonBinding matchTicketSaveToGpay;

  @NonNull
  public final KKViewPager matchTicketViewPager;

  @NonNull
  public final LinearLayout ticketingAddToWalletContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatImageButton toolbarBack;

  @NonNull
  public final RelativeLayout toolbarViews;

  private TicketingFortressMatchTicketActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull ScrollingPagerIndicator indicator,
      @NonNull TicketingAddToGoogleWalletButtonBinding matchTicketSaveToGpay,
      @NonNull KKViewPager matchTicketViewPager,
      @NonNull LinearLayout ticketingAddToWalletContainer, @NonNull Toolbar toolbar,
      @NonNull AppCompatImageButton toolbarBack, @NonNull RelativeLayout toolbarViews) {
    this.rootView = rootView;
    this.container = container;
    this.indicator = indicator;
    this.matchTicketSaveToGpay = matchTicketSaveToGpay;
    this.matchTicketViewPager = matchTicketViewPager;
    this.ticketingAddToWalletContainer = ticketingAddToWalletContainer;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarViews = toolbarViews;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketingFortressMatchTicketActivityBinding inflate(@NonNull LayoutInflater inflater
      ) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketingFortressMatchTicketActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches only when asked, so bind always receives this layout's own
    // RelativeLayout root and not the parent.
    View root = inflater.inflate(R.layout.ticketing_fortress_match_ticket_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketingFortressMatchTicketActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block
    // and ends in an exception naming its id.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of the wrong type throws ClassCastException
      // before any missing child can be reported.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.indicator;
      ScrollingPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.match_ticket_save_to_gpay;
      // Fetched as a plain View because it is the root of an included layout; that layout's bind
      // does the cast to RelativeLayout.
      View matchTicketSaveToGpay = ViewBindings.findChildViewById(rootView, id);
      if (matchTicketSaveToGpay == null) {
        break missingId;
      }
      // Runs after the null check, so a missing include is reported by its id and not by the
      // nested bind's own null error. An include root that is not a RelativeLayout throws
      // ClassCastException.
      TicketingAddToGoogleWalletButtonBinding binding_matchTicketSaveToGpay = TicketingAddToGoogleWalletButtonBinding.bind(matchTicketSaveToGpay);

      id = R.id.match_ticket_view_pager;
      KKViewPager matchTicketViewPager = ViewBindings.findChildViewById(rootView, id);
      if (matchTicketViewPager == null) {
        break missingId;
      }

      id = R.id.ticketing_add_to_wallet_container;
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

      return new TicketingFortressMatchTicketActivityBinding((RelativeLayout) rootView, container,
          indicator, binding_matchTicketSaveToGpay, matchTicketViewPager,
          ticketingAddToWalletContainer, toolbar, toolbarBack, toolbarViews);
    }
    // Example: if the view pager is absent, id holds match_ticket_view_pager at the break, and the
    // message ends with that resource name. Later views such as the toolbar are not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
