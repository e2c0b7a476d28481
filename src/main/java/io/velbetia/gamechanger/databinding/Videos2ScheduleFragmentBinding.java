/*
 * Binds the schedule screen layout, whose SwipeRefreshLayout root contains an app bar, a title, a
 * featured recycler, an indicator container, a live events container, a second recycler and an
 * empty-state container. inflate inflates the layout detached and passes it to bind, which
 * resolves these seven children in a fixed order and fails on the first one that is missing. The
 * root is also exposed as swipeRefresh, so refresh handling and getRoot act on the same view.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import io.velbetia.gamechanger.R;

public final class Videos2ScheduleFragmentBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayoutCompat emptyStateContainer;

  /**
   * This is separate from recycler; the two lists have different ids and each needs its own
   * adapter wiring.
   */
  @NonNull
  public final RecyclerView featuredRecycler;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final LinearLayoutCompat liveEventsContainer;

  @NonNull
  public final RecyclerView recycler;

  /**
   * This is the same view as rootView, assigned from the cast root rather than found by a lookup.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AppCompatTextView title;

  private Videos2ScheduleFragmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull LinearLayoutCompat emptyStateContainer,
      @NonNull RecyclerView featuredRecycler, @NonNull LinearLayout indicatorContainer,
      @NonNull LinearLayoutCompat liveEventsContainer, @NonNull RecyclerView recycler,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.emptyStateContainer = emptyStateContainer;
    this.featuredRecycler = featuredRecycler;
    this.indicatorContainer = indicatorContainer;
    this.liveEventsContainer = liveEventsContainer;
    this.recycler = recycler;
    this.swipeRefresh = swipeRefresh;
    this.title = title;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Videos2ScheduleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Videos2ScheduleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here, so the returned view is the SwipeRefreshLayout itself;
    // passing attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.videos2_schedule_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Videos2ScheduleFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in this order and each one updates id first, so when several views are
      // missing the exception names the earliest in the sequence, for example app_bar before
      // title.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.empty_state_container;
      LinearLayoutCompat emptyStateContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateContainer == null) {
        break missingId;
      }

      id = R.id.featured_recycler;
      RecyclerView featuredRecycler = ViewBindings.findChildViewById(rootView, id);
      if (featuredRecycler == null) {
        break missingId;
      }

      id = R.id.indicator_container;
      LinearLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.live_events_container;
      LinearLayoutCompat liveEventsContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveEventsContainer == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The root is taken between lookups, so a wrong root type throws ClassCastException here,
      // after six children were found but before title is checked.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new Videos2ScheduleFragmentBinding((SwipeRefreshLayout) rootView, appBar,
          emptyStateContainer, featuredRecycler, indicatorContainer, liveEventsContainer, recycler,
          swipeRefresh, title);
    }
    // getResourceName turns the stored id into its full resource name for the message; the
    // exception thrown is a NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
