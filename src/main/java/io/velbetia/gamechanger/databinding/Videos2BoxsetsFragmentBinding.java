/*
 * Wraps R.layout.videos2_boxsets_fragment, whose root is a SwipeRefreshLayout holding a
 * RecyclerView, and exposes the list and the refresh layout as fields. inflate builds the tree and
 * passes the root to bind, which looks up the RecyclerView and reuses the root as the refresh
 * layout.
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

public final class Videos2BoxsetsFragmentBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Same object as rootView, exposed under its own name.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private Videos2BoxsetsFragmentBinding(@NonNull SwipeRefreshLayout rootView,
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
  public static Videos2BoxsetsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Videos2BoxsetsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent for the addView below; the inflater is always
    // told not to attach.
    View root = inflater.inflate(R.layout.videos2_boxsets_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Videos2BoxsetsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The RecyclerView is the only child looked up, so a failure names R.id.recycler.
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, and the refresh layout is the root, so it
      // is cast instead of looked up; the cast throws ClassCastException for any other root type.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      return new Videos2BoxsetsFragmentBinding((SwipeRefreshLayout) rootView, recycler,
          swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
