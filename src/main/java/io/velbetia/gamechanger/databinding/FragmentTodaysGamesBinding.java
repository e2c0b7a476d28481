/*
 * Wraps the today's games layout, whose LinearLayout root holds a SwipeRefreshLayout, a header
 * logo image and a RecyclerView, and exposes these as final fields. Inflation always goes through
 * bind. bind resolves the three children in order (refresh layout, logo, list) and builds the
 * binding only when every lookup succeeds. getRoot hands back the same root view that bind
 * received.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

public final class FragmentTodaysGamesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AppCompatImageView todaysGamesHeaderLogo;

  @NonNull
  public final RecyclerView todaysGamesRecycler;

  private FragmentTodaysGamesBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull AppCompatImageView todaysGamesHeaderLogo,
      @NonNull RecyclerView todaysGamesRecycler) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.todaysGamesHeaderLogo = todaysGamesHeaderLogo;
    this.todaysGamesRecycler = todaysGamesRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTodaysGamesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false yields a root that has no parent and takes no layout
    // parameters from one, so the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTodaysGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_todays_games, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTodaysGamesBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Lookups run in the order listed, so when several children are absent the exception names
    // only the first one checked; for example, with the logo and the list both missing, id still
    // holds the logo's id when the block is left.
    missingId: {
      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.todays_games_header_logo;
      AppCompatImageView todaysGamesHeaderLogo = ViewBindings.findChildViewById(rootView, id);
      if (todaysGamesHeaderLogo == null) {
        break missingId;
      }

      id = R.id.todays_games_recycler;
      RecyclerView todaysGamesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (todaysGamesRecycler == null) {
        break missingId;
      }

      return new FragmentTodaysGamesBinding((LinearLayout) rootView, swipeRefresh,
          todaysGamesHeaderLogo, todaysGamesRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
