/*
 * Gives typed access to the stream strip's horizontal list and its page indicator after inflation.
 * inflate builds the strip from the aggregated_stream_play layout and hands its root to bind. bind
 * looks up the indicator first and then the list, so a layout lacking both reports only the
 * indicator's id.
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
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

import io.velbetia.gamechanger.R;

/**
 * Holds the stream strip of the home feed: its horizontal list and page indicator. Instances come only from bind.
 */
public final class AggregatedStreamPlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollingPagerIndicator indicator;

  @NonNull
  public final RecyclerView streamPlayRecycler;

  private AggregatedStreamPlayBinding(@NonNull LinearLayout rootView, @NonNull ScrollingPagerIndicator indicator, @NonNull RecyclerView streamPlayRecycler) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.streamPlayRecycler = streamPlayRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AggregatedStreamPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AggregatedStreamPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done separately below, so bind
    // receives the strip root rather than the parent.
    View root = inflater.inflate(R.layout.aggregated_stream_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AggregatedStreamPlayBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out with id still naming it, and skips construction.
    missingId: {
      id = R.id.indicator;
      ScrollingPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.stream_play_recycler;
      RecyclerView streamPlayRecycler = ViewBindings.findChildViewById(rootView, id);
      if (streamPlayRecycler == null) {
        break missingId;
      }

      // The strip's root must be a LinearLayout, or this cast throws ClassCastException.
      return new AggregatedStreamPlayBinding((LinearLayout) rootView, indicator, streamPlayRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the full resource name of the first id not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
