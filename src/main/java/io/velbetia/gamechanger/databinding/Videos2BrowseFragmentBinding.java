/*
 * Holds direct references to the five views of the videos2_browse_fragment layout under a
 * RelativeLayout root: a filter button, a search view inside its container, and a recycler wrapped
 * by a swipe-to-refresh layout. Both inflate overloads end in bind, which looks up each view by id
 * under the root and either builds the binding or throws, naming the first id it cannot find. The
 * object only stores references; it attaches no listeners and keeps no other state.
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
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

public final class Videos2BrowseFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageButton filterIcon;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private Videos2BrowseFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageButton filterIcon, @NonNull RecyclerView recycler,
      @NonNull LinearLayout searchContainer, @NonNull SearchView searchView,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.filterIcon = filterIcon;
    this.recycler = recycler;
    this.searchContainer = searchContainer;
    this.searchView = searchView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Videos2BrowseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Videos2BrowseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached, using parent only for layout params, and is added by
    // hand below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.videos2_browse_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Videos2BrowseFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before testing the result, so a break out of this block leaves id
    // naming the missing view; lookups run in this fixed order and stop at the first miss.
    missingId: {
      id = R.id.filter_icon;
      AppCompatImageButton filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.search_container;
      LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type fails this cast with
      // ClassCastException.
      return new Videos2BrowseFragmentBinding((RelativeLayout) rootView, filterIcon, recycler,
          searchContainer, searchView, swipeRefresh);
    }
    // Turns the numeric id into its resource name, in the package:id/entry form, so the exception
    // message names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
