/*
 * Binds a LinearLayout-rooted layout to a button, a text, a logo image, a plain shine view and two
 * crest images. Both inflate overloads inflate the layout and pass its root to bind. bind resolves
 * the six child views in a fixed order and throws on the first one it cannot find. The root is
 * exposed both through getRoot and as the container field, so a binding exists only when all seven
 * views are in place.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

public final class StreamPlayLatestLiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatButton latestLiveStreamButton;

  @NonNull
  public final AppCompatTextView latestLiveStreamText;

  @NonNull
  public final AppCompatImageView latestLiveStreamTvLogo;

  @NonNull
  public final View shine;

  @NonNull
  public final AppCompatImageView streamPlayAwayCrest;

  @NonNull
  public final AppCompatImageView streamPlayHomeCrest;

  private StreamPlayLatestLiveBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull AppCompatButton latestLiveStreamButton,
      @NonNull AppCompatTextView latestLiveStreamText,
      @NonNull AppCompatImageView latestLiveStreamTvLogo, @NonNull View shine,
      @NonNull AppCompatImageView streamPlayAwayCrest,
      @NonNull AppCompatImageView streamPlayHomeCrest) {
    this.rootView = rootView;
    this.container = container;
    this.latestLiveStreamButton = latestLiveStreamButton;
    this.latestLiveStreamText = latestLiveStreamText;
    this.latestLiveStreamTvLogo = latestLiveStreamTvLogo;
    this.shine = shine;
    this.streamPlayAwayCrest = streamPlayAwayCrest;
    this.streamPlayHomeCrest = streamPlayHomeCrest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreamPlayLatestLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StreamPlayLatestLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only; addView below does the attaching, and a true
    // attachToParent with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.stream_play_latest_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamPlayLatestLiveBinding bind(@NonNull View rootView) {
    // The root layout doubles as the container view.
    LinearLayout container = (LinearLayout) rootView;

    // On the first missing view, break out with its id for the error below.
    int id;
    // Because the root is cast before this block, a root that is not a LinearLayout throws
    // ClassCastException before any child is looked up.
    missingId: {
      id = R.id.latest_live_stream_button;
      AppCompatButton latestLiveStreamButton = ViewBindings.findChildViewById(rootView, id);
      if (latestLiveStreamButton == null) {
        break missingId;
      }

      id = R.id.latest_live_stream_text;
      AppCompatTextView latestLiveStreamText = ViewBindings.findChildViewById(rootView, id);
      if (latestLiveStreamText == null) {
        break missingId;
      }

      id = R.id.latest_live_stream_tv_logo;
      AppCompatImageView latestLiveStreamTvLogo = ViewBindings.findChildViewById(rootView, id);
      if (latestLiveStreamTvLogo == null) {
        break missingId;
      }

      id = R.id.shine;
      // shine is typed as a plain View, so a view of any type carrying this id satisfies the
      // lookup.
      View shine = ViewBindings.findChildViewById(rootView, id);
      if (shine == null) {
        break missingId;
      }

      id = R.id.stream_play_away_crest;
      // Both crest lookups expect AppCompatImageView; a view of another type under either id
      // throws ClassCastException at the assignment.
      AppCompatImageView streamPlayAwayCrest = ViewBindings.findChildViewById(rootView, id);
      if (streamPlayAwayCrest == null) {
        break missingId;
      }

      id = R.id.stream_play_home_crest;
      AppCompatImageView streamPlayHomeCrest = ViewBindings.findChildViewById(rootView, id);
      if (streamPlayHomeCrest == null) {
        break missingId;
      }

      // rootView and container are the same object, passed in twice, so changes made through one
      // field show through the other.
      return new StreamPlayLatestLiveBinding((LinearLayout) rootView, container,
          latestLiveStreamButton, latestLiveStreamText, latestLiveStreamTvLogo, shine,
          streamPlayAwayCrest, streamPlayHomeCrest);
    }
    // If, for example, the button is found but the text is not, id is latest_live_stream_text and
    // the message names that id in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
