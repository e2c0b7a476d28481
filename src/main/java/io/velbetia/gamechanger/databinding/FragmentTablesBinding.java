/*
 * Wraps the tables screen layout, rooted in a RelativeLayout, with a swipe-to-refresh view, an
 * empty-state container and a recycler for tables. inflate builds the tree and hands the root to
 * bind. bind checks each child in order and either constructs the binding or throws with the first
 * missing id, so callers never see a partly filled instance.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

public final class FragmentTablesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final LinearLayout tableEmptyContainer;

  @NonNull
  public final RecyclerView tablesRecycler;

  private FragmentTablesBinding(@NonNull RelativeLayout rootView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull LinearLayout tableEmptyContainer,
      @NonNull RecyclerView tablesRecycler) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.tableEmptyContainer = tableEmptyContainer;
    this.tablesRecycler = tablesRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTablesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is returned without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTablesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout root, not the parent, comes back for bind. A true
    // attachToParent requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_tables, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTablesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The three checks run in this order; if both swipe_refresh and tables_recycler were
      // missing, only swipe_refresh would be named.
      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.table_empty_container;
      LinearLayout tableEmptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (tableEmptyContainer == null) {
        break missingId;
      }

      id = R.id.tables_recycler;
      RecyclerView tablesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (tablesRecycler == null) {
        break missingId;
      }

      // Requires the layout root to be a RelativeLayout; arguments follow the constructor's
      // parameter order.
      return new FragmentTablesBinding((RelativeLayout) rootView, swipeRefresh, tableEmptyContainer,
          tablesRecycler);
    }
    // Reached only via break, with id left at the view that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
