/*
 * Gives typed access to four child views of the pro_matches_fragment layout: an empty-state text,
 * a list, its swipe-to-refresh container and a card. Both inflate overloads end in bind. bind
 * looks up each child once by ID and passes them to the private constructor, so an instance exists
 * only when every view is found. getRoot returns the layout's RelativeLayout root, and no field
 * changes after construction.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import io.velbetia.gamechanger.R;

public final class ProMatchesFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView empty;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final MaterialCardView tableFab;

  private ProMatchesFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView empty, @NonNull RecyclerView recycler,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull MaterialCardView tableFab) {
    this.rootView = rootView;
    this.empty = empty;
    this.recycler = recycler;
    this.swipeRefresh = swipeRefresh;
    this.tableFab = tableFab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProMatchesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProMatchesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Passing false
    // makes the call return the inflated root rather than the parent, and attaching is then done
    // by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.pro_matches_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProMatchesFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error message.
    int id;
    // Lookups run in order and stop at the first miss, so if recycler and table_fab are both
    // absent the message names only recycler.
    missingId: {
      id = R.id.empty;
      AppCompatTextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.table_fab;
      MaterialCardView tableFab = ViewBindings.findChildViewById(rootView, id);
      if (tableFab == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ProMatchesFragmentBinding((RelativeLayout) rootView, empty, recycler, swipeRefresh,
          tableFab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
