/*
 * Wraps the squad screen layout, whose root is a RelativeLayout, and holds direct references to
 * its players list, an empty-state container and a swipe-to-refresh view. Both inflate overloads
 * end in bind, and callers may also pass an already inflated root to bind directly. bind looks up
 * each required child once and throws if any is absent, so every public field is non-null once an
 * instance exists.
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

public final class FragmentSquadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView playersRecycler;

  @NonNull
  public final LinearLayout squadEmptyContainer;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentSquadBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView playersRecycler, @NonNull LinearLayout squadEmptyContainer,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.playersRecycler = playersRecycler;
    this.squadEmptyContainer = squadEmptyContainer;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSquadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSquadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root take layout params suited to that parent,
    // while inflate still returns the layout root itself. Attaching here would make inflate return
    // the parent, and bind would then search the wrong tree. When attachToParent is true, parent
    // must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_squad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSquadBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.players_recycler;
      RecyclerView playersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (playersRecycler == null) {
        break missingId;
      }

      id = R.id.squad_empty_container;
      LinearLayout squadEmptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (squadEmptyContainer == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // rootView must actually be a RelativeLayout; any other root type fails this cast even after
      // all three children were found.
      return new FragmentSquadBinding((RelativeLayout) rootView, playersRecycler,
          squadEmptyContainer, swipeRefresh);
    }
    // If players_recycler is found but squad_empty_container is not, id still holds
    // R.id.squad_empty_container here, and the message carries its full resource name in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
