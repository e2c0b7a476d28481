/*
 * Binds item_player_stats, a LinearLayout root with one required RecyclerView. inflate builds the
 * tree and passes the root to bind. With only one lookup, bind checks it inline instead of using a
 * labeled block.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

public final class ItemPlayerStatsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView statsRecyclerView;

  private ItemPlayerStatsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView statsRecyclerView) {
    this.rootView = rootView;
    this.statsRecyclerView = statsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayerStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayerStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so bind gets the inflated LinearLayout; a true attachToParent
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_player_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayerStatsBinding bind(@NonNull View rootView) {
    // If this lookup returns null, the message carries the resource name of statsRecyclerView,
    // resolved through rootView's resources.
    int id = R.id.statsRecyclerView;
    RecyclerView statsRecyclerView = ViewBindings.findChildViewById(rootView, id);
    if (statsRecyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast runs only after the child is found, so a root that is not a LinearLayout throws
    // ClassCastException here.
    return new ItemPlayerStatsBinding((LinearLayout) rootView, statsRecyclerView);
  }
}
