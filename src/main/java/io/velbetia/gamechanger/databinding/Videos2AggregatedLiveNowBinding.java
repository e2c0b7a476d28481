/*
 * Binds the aggregated live-now block for videos: a LinearLayout root with a logo image, a title
 * text and an events RecyclerView. The inflate overloads build the tree and call bind. bind looks
 * up the three children by id in order and passes them to the private constructor. If one is
 * missing, it throws a NullPointerException naming the first missing id. The recycler is only
 * found here; no adapter or layout manager is set on it.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

/**
 * Binding for videos2_aggregated_live_now.
 */
public final class Videos2AggregatedLiveNowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Found but not configured; its adapter and layout manager must be set before it can show any
   * rows.
   */
  @NonNull
  public final RecyclerView events;

  /**
   * Private so that instances come only from bind, after all three views have been found.
   */
  private Videos2AggregatedLiveNowBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView logo, @NonNull AppCompatTextView title, @NonNull RecyclerView events) {
    this.rootView = rootView;
    this.logo = logo;
    this.title = title;
    this.events = events;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Videos2AggregatedLiveNowBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the block's root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Videos2AggregatedLiveNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the block's root is returned. A true attachToParent then calls addView
    // on parent, which must be non-null.
    View root = inflater.inflate(R.layout.videos2_aggregated_live_now, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Videos2AggregatedLiveNowBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break carries out the id of the view that was not found.
    missingId: {
      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.events;
      RecyclerView events = ViewBindings.findChildViewById(rootView, id);
      if (events == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new Videos2AggregatedLiveNowBinding((LinearLayout) rootView, logo, title, events);
    }
    // Example: if the logo and title are found but events is absent, id is R.id.events, and the
    // message names its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
