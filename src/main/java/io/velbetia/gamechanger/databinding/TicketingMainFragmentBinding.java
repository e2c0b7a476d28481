/*
 * Wraps the ticketing_main_fragment layout, rooted at a LinearLayout, and exposes typed references
 * to twenty-four of its descendant views plus a nested HeaderPatternBackgroundBinding for the
 * header pattern container. The inflate overloads build the view tree and hand it to bind, which
 * is the single place where views are resolved. bind checks every id in a fixed order and stops at
 * the first one that is absent, throwing a NullPointerException that names it. So any binding it
 * returns has all fields non-null, and callers show the tree through getRoot.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import io.velbetia.gamechanger.R;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class TicketingMainFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; typed as LinearLayout because bind casts the passed
   * view to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Unlike the other fields this holds a binding rather than a view; bind builds it from the view
   * with id header_pattern_container, so that container's own children are reached through it.
   */
  @NonNull
  public final HeaderPatternBackgroundBinding headerPatternContainer;

  @NonNull
  public final LinearLayout inAppTicketingBuyButton;

  @NonNull
  public final LinearLayout inAppTicketingContainer;

  @NonNull
  public final AppCompatButton inAppTicketingManageButton;

  @NonNull
  public final AppCompatButton inAppTicketingSwapButton;

  @NonNull
  public final ScrollingPagerIndicator indicator;

  @NonNull
  public final AppCompatImageButton latestBurgerButton;

  @NonNull
  public final AppCompatImageButton latestToolbarAccount;

  @NonNull
  public final AppCompatImageButton myTicketInfoButton;

  @NonNull
  public final RecyclerView myTicketRecycler;

  @NonNull
  public final LinearLayout myTicketsArea;

  @NonNull
  public final LinearLayout navigationContainer;

  @NonNull
  public final RecyclerView navigationDrawer;

  @NonNull
  public final LinearLayout seasonTicketContainer;

  @NonNull
  public final RecyclerView seasonTicketScroller;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AppCompatButton ticketingLoginButton;

  @NonNull
  public final LinearLayout ticketingNoTicketsAvailableContainer;

  @NonNull
  public final LinearLayout ticketsLoggedInContainer;

  @NonNull
  public final LinearLayout ticketsLoggedOutContainer;

  @NonNull
  public final RelativeLayout toolbarViews;

  @NonNull
  public final ConstraintLayout topBar;

  /**
   * Private: the only caller is bind, which passes views already checked for null, in the same
   * order as these parameters.
   */
  private TicketingMainFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull AppCompatImageView backButton,
      @NonNull DrawerLayout drawerLayout,
      @NonNull HeaderPatternBackgroundBinding headerPatternContainer,
      @NonNull LinearLayout inAppTicketingBuyButton, @NonNull LinearLayout inAppTicketingContainer,
      @NonNull AppCompatButton inAppTicketingManageButton,
      @NonNull AppCompatButton inAppTicketingSwapButton,
      @NonNull ScrollingPagerIndicator indicator,
      @NonNull AppCompatImageButton latestBurgerButton,
      @NonNull AppCompatImageButton latestToolbarAccount,
      @NonNull AppCompatImageButton myTicketInfoButton,
      @NonNull RecyclerView myTicketRecycler, @NonNull LinearLayout myTicketsArea,
      @NonNull LinearLayout navigationContainer, @NonNull RecyclerView navigationDrawer,
      @NonNull LinearLayout seasonTicketContainer, @NonNull RecyclerView seasonTicketScroller,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull AppCompatButton ticketingLoginButton,
      @NonNull LinearLayout ticketingNoTicketsAvailableContainer,
      @NonNull LinearLayout ticketsLoggedInContainer,
      @NonNull LinearLayout ticketsLoggedOutContainer, @NonNull RelativeLayout toolbarViews,
      @NonNull ConstraintLayout topBar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.backButton = backButton;
    this.drawerLayout = drawerLayout;
    this.headerPatternContainer = headerPatternContainer;
    this.inAppTicketingBuyButton = inAppTicketingBuyButton;
    this.inAppTicketingContainer = inAppTicketingContainer;
    this.inAppTicketingManageButton = inAppTicketingManageButton;
    this.inAppTicketingSwapButton = inAppTicketingSwapButton;
    this.indicator = indicator;
    this.latestBurgerButton = latestBurgerButton;
    this.latestToolbarAccount = latestToolbarAccount;
    this.myTicketInfoButton = myTicketInfoButton;
    this.myTicketRecycler = myTicketRecycler;
    this.myTicketsArea = myTicketsArea;
    this.navigationContainer = navigationContainer;
    this.navigationDrawer = navigationDrawer;
    this.seasonTicketContainer = seasonTicketContainer;
    this.seasonTicketScroller = seasonTicketScroller;
    this.swipeRefresh = swipeRefresh;
    this.ticketingLoginButton = ticketingLoginButton;
    this.ticketingNoTicketsAvailableContainer = ticketingNoTicketsAvailableContainer;
    this.ticketsLoggedInContainer = ticketsLoggedInContainer;
    this.ticketsLoggedOutContainer = ticketsLoggedOutContainer;
    this.toolbarViews = toolbarViews;
    this.topBar = topBar;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers can use layout methods
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root gets no layout parameters
   * from a container and stays detached.
   */
  @NonNull
  public static TicketingMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketingMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root; a non-null parent only supplies
    // layout parameters here, and attachment happens at most once, through addView below.
    View root = inflater.inflate(R.layout.ticketing_main_fragment, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so inflated and externally supplied views go through the
    // same required-view checks.
    return bind(root);
  }

  @NonNull
  public static TicketingMainFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in alphabetical order of id name, and id is updated before each one, so when
    // several views are absent only the earliest in that order is reported; for example, a layout
    // lacking both back_button and top_bar throws naming back_button.
    missingId: {
      id = R.id.app_bar;
      // Each lookup is assigned to a typed local, so a view that exists under this id but is of
      // another class fails with ClassCastException rather than taking the missing-id path.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.back_button;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      // The container has to be found before its nested binding can be made; a null here takes the
      // same missing-id path as any plain view.
      id = R.id.header_pattern_container;
      View headerPatternContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerPatternContainer == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so anything it throws surfaces ahead of
      // a missing id further down the list.
      HeaderPatternBackgroundBinding binding_headerPatternContainer = HeaderPatternBackgroundBinding.bind(headerPatternContainer);

      id = R.id.in_app_ticketing_buy_button;
      LinearLayout inAppTicketingBuyButton = ViewBindings.findChildViewById(rootView, id);
      if (inAppTicketingBuyButton == null) {
        break missingId;
      }

      id = R.id.in_app_ticketing_container;
      LinearLayout inAppTicketingContainer = ViewBindings.findChildViewById(rootView, id);
      if (inAppTicketingContainer == null) {
        break missingId;
      }

      id = R.id.in_app_ticketing_manage_button;
      AppCompatButton inAppTicketingManageButton = ViewBindings.findChildViewById(rootView, id);
      if (inAppTicketingManageButton == null) {
        break missingId;
      }

      id = R.id.in_app_ticketing_swap_button;
      AppCompatButton inAppTicketingSwapButton = ViewBindings.findChildViewById(rootView, id);
      if (inAppTicketingSwapButton == null) {
        break missingId;
      }

      id = R.id.indicator;
      ScrollingPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.latest_burger_button;
      AppCompatImageButton latestBurgerButton = ViewBindings.findChildViewById(rootView, id);
      if (latestBurgerButton == null) {
        break missingId;
      }

      id = R.id.latest_toolbar_account;
      AppCompatImageButton latestToolbarAccount = ViewBindings.findChildViewById(rootView, id);
      if (latestToolbarAccount == null) {
        break missingId;
      }

      id = R.id.my_ticket_info_button;
      AppCompatImageButton myTicketInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (myTicketInfoButton == null) {
        break missingId;
      }

      id = R.id.my_ticket_recycler;
      RecyclerView myTicketRecycler = ViewBindings.findChildViewById(rootView, id);
      if (myTicketRecycler == null) {
        break missingId;
      }

      id = R.id.my_tickets_area;
      LinearLayout myTicketsArea = ViewBindings.findChildViewById(rootView, id);
      if (myTicketsArea == null) {
        break missingId;
      }

      id = R.id.navigation_container;
      LinearLayout navigationContainer = ViewBindings.findChildViewById(rootView, id);
      if (navigationContainer == null) {
        break missingId;
      }

      // This lookup expects a RecyclerView even though drawerLayout above is the DrawerLayout;
      // changing either view's class in the layout means changing its type here as well.
      id = R.id.navigation_drawer;
      RecyclerView navigationDrawer = ViewBindings.findChildViewById(rootView, id);
      if (navigationDrawer == null) {
        break missingId;
      }

      id = R.id.season_ticket_container;
      LinearLayout seasonTicketContainer = ViewBindings.findChildViewById(rootView, id);
      if (seasonTicketContainer == null) {
        break missingId;
      }

      id = R.id.season_ticket_scroller;
      RecyclerView seasonTicketScroller = ViewBindings.findChildViewById(rootView, id);
      if (seasonTicketScroller == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.ticketing_login_button;
      AppCompatButton ticketingLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (ticketingLoginButton == null) {
        break missingId;
      }

      id = R.id.ticketing_no_tickets_available_container;
      LinearLayout ticketingNoTicketsAvailableContainer = ViewBindings.findChildViewById(rootView, id);
      if (ticketingNoTicketsAvailableContainer == null) {
        break missingId;
      }

      id = R.id.tickets_logged_in_container;
      LinearLayout ticketsLoggedInContainer = ViewBindings.findChildViewById(rootView, id);
      if (ticketsLoggedInContainer == null) {
        break missingId;
      }

      id = R.id.tickets_logged_out_container;
      LinearLayout ticketsLoggedOutContainer = ViewBindings.findChildViewById(rootView, id);
      if (ticketsLoggedOutContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_views;
      RelativeLayout toolbarViews = ViewBindings.findChildViewById(rootView, id);
      if (toolbarViews == null) {
        break missingId;
      }

      id = R.id.top_bar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the cast of rootView to LinearLayout is the
      // last check and throws ClassCastException for a root of another class.
      return new TicketingMainFragmentBinding((LinearLayout) rootView, appBar, backButton,
          drawerLayout, binding_headerPatternContainer, inAppTicketingBuyButton,
          inAppTicketingContainer, inAppTicketingManageButton, inAppTicketingSwapButton, indicator,
          latestBurgerButton, latestToolbarAccount, myTicketInfoButton, myTicketRecycler,
          myTicketsArea, navigationContainer, navigationDrawer, seasonTicketContainer,
          seasonTicketScroller, swipeRefresh, ticketingLoginButton,
          ticketingNoTicketsAvailableContainer, ticketsLoggedInContainer, ticketsLoggedOutContainer,
          toolbarViews, topBar);
    }
    // Runs only after a break, with id holding the lookup that returned null; getResourceName
    // turns it into a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
