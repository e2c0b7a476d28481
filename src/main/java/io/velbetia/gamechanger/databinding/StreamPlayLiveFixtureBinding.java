/*
 * Binds a RelativeLayout-rooted layout to nine child views: an image, a title, a spacer view, and
 * three RelativeLayout containers each paired with a text view. Both inflate overloads inflate the
 * layout and pass the root to bind. bind looks the children up in a fixed order and throws at the
 * first one missing. Only when all nine are found does it build a binding with every field set.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

public final class StreamPlayLiveFixtureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View streamPlayButtonSpace;

  @NonNull
  public final AppCompatImageView streamPlayImage;

  @NonNull
  public final RelativeLayout streamPlayListenContainer;

  @NonNull
  public final AppCompatTextView streamPlayListenText;

  @NonNull
  public final RelativeLayout streamPlayLockedContainer;

  @NonNull
  public final AppCompatTextView streamPlayLockedText;

  @NonNull
  public final AppCompatTextView streamPlayTitle;

  @NonNull
  public final RelativeLayout streamPlayWatchContainer;

  @NonNull
  public final AppCompatTextView streamPlayWatchText;

  private StreamPlayLiveFixtureBinding(@NonNull RelativeLayout rootView,
      @NonNull View streamPlayButtonSpace, @NonNull AppCompatImageView streamPlayImage,
      @NonNull RelativeLayout streamPlayListenContainer,
      @NonNull AppCompatTextView streamPlayListenText,
      @NonNull RelativeLayout streamPlayLockedContainer,
      @NonNull AppCompatTextView streamPlayLockedText, @NonNull AppCompatTextView streamPlayTitle,
      @NonNull RelativeLayout streamPlayWatchContainer,
      @NonNull AppCompatTextView streamPlayWatchText) {
    this.rootView = rootView;
    this.streamPlayButtonSpace = streamPlayButtonSpace;
    this.streamPlayImage = streamPlayImage;
    this.streamPlayListenContainer = streamPlayListenContainer;
    this.streamPlayListenText = streamPlayListenText;
    this.streamPlayLockedContainer = streamPlayLockedContainer;
    this.streamPlayLockedText = streamPlayLockedText;
    this.streamPlayTitle = streamPlayTitle;
    this.streamPlayWatchContainer = streamPlayWatchContainer;
    this.streamPlayWatchText = streamPlayWatchText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreamPlayLiveFixtureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StreamPlayLiveFixtureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; addView below attaches the view and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.stream_play_live_fixture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamPlayLiveFixtureBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      // Lookups follow the field order, starting with the spacer. If several views are absent,
      // only the earliest in this order appears in the error.
      id = R.id.stream_play_button_space;
      // Typed as a plain View, so any view type under this id satisfies the lookup.
      View streamPlayButtonSpace = ViewBindings.findChildViewById(rootView, id);
      if (streamPlayButtonSpace == null) {
        break missingId;
      }

      id = R.id.stream_play_image;
      AppCompatImageView streamPlayImage = ViewBindings.findChildViewById(rootView, id);
      if (streamPlayImage == null) {
        break missingId;
      }

      id = R.id.stream_play_listen_container;
      // Each container lookup is assigned to a RelativeLayout; a view of another type under the
      // container ids throws ClassCastException at the assignment rather than returning null.
      RelativeLayout streamPlayListenContainer = ViewBindings.findChildViewById(rootView, id);
      if (streamPlayListenContainer == null) {
        break missingId;
      }

      id = R.id.stream_play_listen_text;
      AppCompatTextView streamPlayListenText = ViewBindings.findChildViewById(rootView, id);
      if (streamPlayListenText == null) {
        break missingId;
      }

      id = R.id.stream_play_locked_container;
      RelativeLayout streamPlayLockedContainer = ViewBindings.findChildViewById(rootView, id);
      if (streamPlayLockedContainer == null) {
        break missingId;
      }

      id = R.id.stream_play_locked_text;
      AppCompatTextView streamPlayLockedText = ViewBindings.findChildViewById(rootView, id);
      if (streamPlayLockedText == null) {
        break missingId;
      }

      id = R.id.stream_play_title;
      AppCompatTextView streamPlayTitle = ViewBindings.findChildViewById(rootView, id);
      if (streamPlayTitle == null) {
        break missingId;
      }

      id = R.id.stream_play_watch_container;
      RelativeLayout streamPlayWatchContainer = ViewBindings.findChildViewById(rootView, id);
      if (streamPlayWatchContainer == null) {
        break missingId;
      }

      id = R.id.stream_play_watch_text;
      AppCompatTextView streamPlayWatchText = ViewBindings.findChildViewById(rootView, id);
      if (streamPlayWatchText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a RelativeLayout, even after every
      // child was found.
      return new StreamPlayLiveFixtureBinding((RelativeLayout) rootView, streamPlayButtonSpace,
          streamPlayImage, streamPlayListenContainer, streamPlayListenText,
          streamPlayLockedContainer, streamPlayLockedText, streamPlayTitle,
          streamPlayWatchContainer, streamPlayWatchText);
    }
    // id holds the id of the failed lookup. When only the watch text is absent, for example, the
    // message ends with the stream_play_watch_text name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
