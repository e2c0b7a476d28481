/*
 * Holds the TV streaming screen's RelativeLayout root together with its RecyclerView and
 * SwipeRefreshLayout. The inflate overloads create the tree and pass it to bind. bind finds the
 * list first and the refresh layout second, throwing a NullPointerException that names the first
 * id it cannot find.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

public final class FragmentTvStreamingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView streamPlayRecycler;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentTvStreamingBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView streamPlayRecycler, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.streamPlayRecycler = streamPlayRecycler;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvStreamingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent supplies layout parameters and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvStreamingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tv_streaming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvStreamingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.stream_play_recycler;
      // The generic lookup returns whatever view carries the id; if that view is not a
      // RecyclerView, the assignment throws ClassCastException rather than breaking out.
      RecyclerView streamPlayRecycler = ViewBindings.findChildViewById(rootView, id);
      if (streamPlayRecycler == null) {
        break missingId;
      }

      // Reaching this lookup means the list was found; if the refresh layout is missing, id now
      // holds the swipe_refresh id and that name is reported.
      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      return new FragmentTvStreamingBinding((RelativeLayout) rootView, streamPlayRecycler,
          swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
