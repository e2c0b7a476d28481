/*
 * Typed handle for the videos2_latest_fragment screen, rooted at a CoordinatorLayout with an app
 * bar, toolbar, collapsing toolbar, swipe refresh and list. Two of its children are included
 * layouts. bind finds each of these as a plain View and wraps it in that layout's own binding, so
 * those fields hold nested bindings rather than views. bind resolves every child in a fixed order
 * and throws naming the first absent id. Each nested bind runs right after its view is found,
 * before the later lookups. The static inflate methods only create the tree and delegate to bind.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import io.velbetia.gamechanger.R;

/**
 * Binding for videos2_latest_fragment.
 */
public final class Videos2LatestFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatImageView tvLogo;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Holds the nested binding built from the view found under live_events_header, not the view
   * itself.
   */
  @NonNull
  public final Videos2AggregatedLiveNowBinding liveEventsHeader;

  @NonNull
  public final LinearLayout liveEventsToolbar;

  /**
   * Nested binding for the collapsed header, built from the view with id
   * live_events_header_collapsed.
   */
  @NonNull
  public final Videos2LiveCalendarEventsHeaderBinding liveEventsHeaderCollapsed;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView recycler;

  private Videos2LatestFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar, @NonNull Toolbar toolbar, @NonNull AppCompatImageView tvLogo, @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull Videos2AggregatedLiveNowBinding liveEventsHeader, @NonNull LinearLayout liveEventsToolbar, @NonNull Videos2LiveCalendarEventsHeaderBinding liveEventsHeaderCollapsed, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.toolbar = toolbar;
    this.tvLogo = tvLogo;
    this.collapsingToolbar = collapsingToolbar;
    this.liveEventsHeader = liveEventsHeader;
    this.liveEventsToolbar = liveEventsToolbar;
    this.liveEventsHeaderCollapsed = liveEventsHeaderCollapsed;
    this.swipeRefresh = swipeRefresh;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Videos2LatestFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller must attach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Videos2LatestFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the CoordinatorLayout root, which bind casts;
    // any attaching is done separately below.
    View root = inflater.inflate(R.layout.videos2_latest_fragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Videos2LatestFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and the first null one jumps past the return with id
    // naming it.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_logo;
      AppCompatImageView tvLogo = ViewBindings.findChildViewById(rootView, id);
      if (tvLogo == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.live_events_header;
      // Found as a plain View, since the included layout decides its type; only its presence is
      // checked here.
      View liveEventsHeader = ViewBindings.findChildViewById(rootView, id);
      if (liveEventsHeader == null) {
        break missingId;
      }
      // Wraps the included view in its own binding right away, before the remaining lookups below
      // run.
      Videos2AggregatedLiveNowBinding binding_liveEventsHeader = Videos2AggregatedLiveNowBinding.bind(liveEventsHeader);

      id = R.id.live_events_toolbar;
      LinearLayout liveEventsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (liveEventsToolbar == null) {
        break missingId;
      }

      id = R.id.live_events_header_collapsed;
      View liveEventsHeaderCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (liveEventsHeaderCollapsed == null) {
        break missingId;
      }
      // Same pattern for the collapsed header: check that the view is present, then bind it as its
      // own layout.
      Videos2LiveCalendarEventsHeaderBinding binding_liveEventsHeaderCollapsed = Videos2LiveCalendarEventsHeaderBinding.bind(liveEventsHeaderCollapsed);

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The constructor receives nested bindings for the two includes and views for everything
      // else; the root cast requires a CoordinatorLayout.
      return new Videos2LatestFragmentBinding((CoordinatorLayout) rootView, appbar, toolbar, tvLogo, collapsingToolbar, binding_liveEventsHeader, liveEventsToolbar, binding_liveEventsHeaderCollapsed, swipeRefresh, recycler);
    }
    // getResourceName turns the failed id into a name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
