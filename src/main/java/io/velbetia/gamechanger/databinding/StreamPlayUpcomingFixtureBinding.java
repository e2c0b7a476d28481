/*
 * Wraps the stream_play_upcoming_fixture layout so callers reach its root RelativeLayout, five
 * text views, one image view and a tags container through typed fields instead of repeated
 * lookups. Both inflate overloads end in bind, which finds each required child by ID in a fixed
 * order and calls the private constructor only once all seven are found, so every public field of
 * an instance is non-null. A child missing from the inflated tree ends bind with a
 * NullPointerException naming that child's resource ID.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

public final class StreamPlayUpcomingFixtureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView streamPlayAudioTag;

  @NonNull
  public final AppCompatTextView streamPlayAvailability;

  @NonNull
  public final AppCompatTextView streamPlayDate;

  @NonNull
  public final AppCompatImageView streamPlayImage;

  @NonNull
  public final LinearLayoutCompat streamPlayTagsContainer;

  @NonNull
  public final AppCompatTextView streamPlayTitle;

  @NonNull
  public final AppCompatTextView streamPlayVideoTag;

  /**
   * Private, so bind is the only way to build an instance, and bind passes only views it has
   * already found.
   */
  private StreamPlayUpcomingFixtureBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView streamPlayAudioTag,
      @NonNull AppCompatTextView streamPlayAvailability, @NonNull AppCompatTextView streamPlayDate,
      @NonNull AppCompatImageView streamPlayImage,
      @NonNull LinearLayoutCompat streamPlayTagsContainer,
      @NonNull AppCompatTextView streamPlayTitle, @NonNull AppCompatTextView streamPlayVideoTag) {
    this.rootView = rootView;
    this.streamPlayAudioTag = streamPlayAudioTag;
    this.streamPlayAvailability = streamPlayAvailability;
    this.streamPlayDate = streamPlayDate;
    this.streamPlayImage = streamPlayImage;
    this.streamPlayTagsContainer = streamPlayTagsContainer;
    this.streamPlayTitle = streamPlayTitle;
    this.streamPlayVideoTag = streamPlayVideoTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Narrows ViewBinding's return type to RelativeLayout, matching the cast done in bind.
    return rootView;
  }

  @NonNull
  public static StreamPlayUpcomingFixtureBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the inflated root gets no parent layout params and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StreamPlayUpcomingFixtureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view afterwards, so parent only
    // supplies layout params here; when attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.stream_play_upcoming_fixture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamPlayUpcomingFixtureBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Any break leaves this block, skips the return and falls to the error path, where id still
    // holds the ID of the lookup that failed.
    missingId: {
      id = R.id.stream_play_audio_tag;
      AppCompatTextView streamPlayAudioTag = ViewBindings.findChildViewById(rootView, id);
      if (streamPlayAudioTag == null) {
        break missingId;
      }

      id = R.id.stream_play_availability;
      AppCompatTextView streamPlayAvailability = ViewBindings.findChildViewById(rootView, id);
      if (streamPlayAvailability == null) {
        break missingId;
      }

      id = R.id.stream_play_date;
      AppCompatTextView streamPlayDate = ViewBindings.findChildViewById(rootView, id);
      if (streamPlayDate == null) {
        break missingId;
      }

      id = R.id.stream_play_image;
      AppCompatImageView streamPlayImage = ViewBindings.findChildViewById(rootView, id);
      if (streamPlayImage == null) {
        break missingId;
      }

      id = R.id.stream_play_tags_container;
      LinearLayoutCompat streamPlayTagsContainer = ViewBindings.findChildViewById(rootView, id);
      if (streamPlayTagsContainer == null) {
        break missingId;
      }

      id = R.id.stream_play_title;
      AppCompatTextView streamPlayTitle = ViewBindings.findChildViewById(rootView, id);
      if (streamPlayTitle == null) {
        break missingId;
      }

      id = R.id.stream_play_video_tag;
      AppCompatTextView streamPlayVideoTag = ViewBindings.findChildViewById(rootView, id);
      if (streamPlayVideoTag == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; any other root type makes this cast throw
      // ClassCastException.
      return new StreamPlayUpcomingFixtureBinding((RelativeLayout) rootView, streamPlayAudioTag,
          streamPlayAvailability, streamPlayDate, streamPlayImage, streamPlayTagsContainer,
          streamPlayTitle, streamPlayVideoTag);
    }
    // Example: if the audio tag and availability views are found but stream_play_date is not, id
    // holds R.id.stream_play_date and the message ends with the resource name in Android's
    // package:id/stream_play_date form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
