/*
 * Binds the latest-stream layout: a LinearLayout root holding a RecyclerView and a
 * ScrollingPagerIndicator. inflate loads the layout detached, optionally attaches it, then hands
 * the root to bind. bind finds the indicator and then the recycler by ID, throwing a
 * NullPointerException that names the first missing one. The root is exposed twice, through
 * getRoot and as videoHorizontalContainer.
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

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class EfcLatestStreamPlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollingPagerIndicator indicator;

  @NonNull
  public final RecyclerView streamPlayRecycler;

  /**
   * Same object as rootView; bind assigns it from the root rather than by lookup.
   */
  @NonNull
  public final LinearLayout videoHorizontalContainer;

  private EfcLatestStreamPlayBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollingPagerIndicator indicator, @NonNull RecyclerView streamPlayRecycler,
      @NonNull LinearLayout videoHorizontalContainer) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.streamPlayRecycler = streamPlayRecycler;
    this.videoHorizontalContainer = videoHorizontalContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EfcLatestStreamPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EfcLatestStreamPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.efc_latest_stream_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EfcLatestStreamPlayBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      // Setting id before each lookup lets the message after a break name the view. For example,
      // if stream_play_recycler is missing, the indicator check passes, id holds
      // R.id.stream_play_recycler, and that name is reported.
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

      // No lookup or null check is needed because the container is the root itself. The cast fails
      // with ClassCastException only if the root is not a LinearLayout.
      LinearLayout videoHorizontalContainer = (LinearLayout) rootView;

      return new EfcLatestStreamPlayBinding((LinearLayout) rootView, indicator, streamPlayRecycler,
          videoHorizontalContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
