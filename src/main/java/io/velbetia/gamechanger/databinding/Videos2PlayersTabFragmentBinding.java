/*
 * Binds the players tab layout, a SwipeRefreshLayout root wrapping a RecyclerView, to typed
 * fields. inflate inflates the layout detached, optionally adds it to the parent and passes it to
 * bind, which requires the recycler child and reuses the root as the swipeRefresh field.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

public final class Videos2PlayersTabFragmentBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Refers to the same view as rootView, because the layout's root is also the swipe-to-refresh
   * container.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private Videos2PlayersTabFragmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView recycler, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Videos2PlayersTabFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Videos2PlayersTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.videos2_players_tab_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Videos2PlayersTabFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Only the recycler is looked up, so id can only name R.id.recycler when the block is left
    // early and the exception is thrown.
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // No lookup is needed here because the root itself is the SwipeRefreshLayout; the cast
      // throws ClassCastException if bind is given any other view type.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      return new Videos2PlayersTabFragmentBinding((SwipeRefreshLayout) rootView, recycler,
          swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
