/*
 * Gives callers typed references to the views of the fragment_aggregated_latest layout. Both
 * inflate overloads build the view tree and pass its root to bind. bind resolves each required
 * child by id and wraps the three included headers in their own binding classes. It then hands
 * everything to the private constructor. If a required child is absent, bind throws instead of
 * returning a partial object, so every public field of a returned instance is non-null.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import io.velbetia.gamechanger.R;

public final class FragmentAggregatedLatestBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. getRoot overrides the interface method with the
   * narrower LinearLayout return type, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final RecyclerView latestRecycler;

  @NonNull
  public final SwipeRefreshLayout latestSwipeRefresh;

  /**
   * Holds the nested binding for the included header, not a bare View, so that header's own
   * children are reachable through this field. liveEventsHeaderCollapsed and toolbarContainer
   * follow the same pattern.
   */
  @NonNull
  public final Videos2AggregatedLiveNowBinding liveEventsHeader;

  @NonNull
  public final Videos2LiveCalendarEventsHeaderBinding liveEventsHeaderCollapsed;

  @NonNull
  public final Toolbar liveEventsToolbar;

  @NonNull
  public final LatestHeaderBinding toolbarContainer;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private FragmentAggregatedLatestBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull CoordinatorLayout coordinator,
      @NonNull RecyclerView latestRecycler, @NonNull SwipeRefreshLayout latestSwipeRefresh,
      @NonNull Videos2AggregatedLiveNowBinding liveEventsHeader,
      @NonNull Videos2LiveCalendarEventsHeaderBinding liveEventsHeaderCollapsed,
      @NonNull Toolbar liveEventsToolbar, @NonNull LatestHeaderBinding toolbarContainer) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinator = coordinator;
    this.latestRecycler = latestRecycler;
    this.latestSwipeRefresh = latestSwipeRefresh;
    this.liveEventsHeader = liveEventsHeader;
    this.liveEventsHeaderCollapsed = liveEventsHeaderCollapsed;
    this.liveEventsToolbar = liveEventsToolbar;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAggregatedLatestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAggregatedLatestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets LayoutInflater build layout params from the parent
    // without attaching the root. Attaching happens below, and only on request. With
    // attachToParent true the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_aggregated_latest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAggregatedLatestBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which names it in the exception below.
    int id;
    // Views are checked in field order, so when several are missing only the first is reported.
    // For example, appbar is reported before latest_recycler.
    missingId: {
      id = R.id.appbar;
      // findChildViewById searches the subtrees under the root's children and returns the first
      // match in child order. It returns null if the root is not a ViewGroup or no descendant has
      // the id.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.latest_recycler;
      RecyclerView latestRecycler = ViewBindings.findChildViewById(rootView, id);
      if (latestRecycler == null) {
        break missingId;
      }

      id = R.id.latest_swipe_refresh;
      SwipeRefreshLayout latestSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (latestSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.live_events_header;
      View liveEventsHeader = ViewBindings.findChildViewById(rootView, id);
      if (liveEventsHeader == null) {
        break missingId;
      }
      // The nested bind resolves the included layout's own children, and any exception it throws
      // propagates out of this bind.
      Videos2AggregatedLiveNowBinding binding_liveEventsHeader = Videos2AggregatedLiveNowBinding.bind(liveEventsHeader);

      id = R.id.live_events_header_collapsed;
      View liveEventsHeaderCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (liveEventsHeaderCollapsed == null) {
        break missingId;
      }
      Videos2LiveCalendarEventsHeaderBinding binding_liveEventsHeaderCollapsed = Videos2LiveCalendarEventsHeaderBinding.bind(liveEventsHeaderCollapsed);

      id = R.id.live_events_toolbar;
      Toolbar liveEventsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (liveEventsToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      LatestHeaderBinding binding_toolbarContainer = LatestHeaderBinding.bind(toolbarContainer);

      // Throws ClassCastException if the bound root is not a LinearLayout.
      return new FragmentAggregatedLatestBinding((LinearLayout) rootView, appbar, collapsingToolbar,
          coordinator, latestRecycler, latestSwipeRefresh, binding_liveEventsHeader,
          binding_liveEventsHeaderCollapsed, liveEventsToolbar, binding_toolbarContainer);
    }
    // getResourceName yields the package-qualified name, such as <package>:id/appbar when the
    // first check fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
