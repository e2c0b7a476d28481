/*
 * Wraps the audio control bar layout, a LinearLayout root and four child views, in typed public
 * fields. inflate builds the tree and passes its root to bind, which looks up the close button,
 * the play/pause button, the status text and the title text, in that order. It builds the instance
 * only when all four are found, and otherwise throws an exception naming the first id not found.
 * getRoot returns the view given to bind, which is the same object as audioControlBar.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

public final class FragmentAudioControlsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This aliases the root instead of being a looked-up child, so no missing-id check applies to
   * it.
   */
  @NonNull
  public final LinearLayout audioControlBar;

  @NonNull
  public final AppCompatImageButton audioControlBarClose;

  @NonNull
  public final AppCompatImageButton audioControlBarPlayPause;

  @NonNull
  public final AppCompatTextView audioControlBarStatus;

  @NonNull
  public final AppCompatTextView audioControlBarTitle;

  /**
   * The constructor is private, so every instance comes from bind after all four child lookups
   * have succeeded.
   */
  private FragmentAudioControlsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout audioControlBar, @NonNull AppCompatImageButton audioControlBarClose,
      @NonNull AppCompatImageButton audioControlBarPlayPause,
      @NonNull AppCompatTextView audioControlBarStatus,
      @NonNull AppCompatTextView audioControlBarTitle) {
    this.rootView = rootView;
    this.audioControlBar = audioControlBar;
    this.audioControlBarClose = audioControlBarClose;
    this.audioControlBarPlayPause = audioControlBarPlayPause;
    this.audioControlBarStatus = audioControlBarStatus;
    this.audioControlBarTitle = audioControlBarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the bar gets no container layout params and is not attached.
   */
  @NonNull
  public static FragmentAudioControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the bar itself, and attaching happens only
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_audio_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioControlsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // The cast throws ClassCastException for a root that is not a LinearLayout, before any child
      // is looked up.
      LinearLayout audioControlBar = (LinearLayout) rootView;

      // The close button is checked first, so if it and the title are both missing the message
      // names the close button.
      id = R.id.audio_control_bar_close;
      AppCompatImageButton audioControlBarClose = ViewBindings.findChildViewById(rootView, id);
      if (audioControlBarClose == null) {
        break missingId;
      }

      id = R.id.audio_control_bar_play_pause;
      AppCompatImageButton audioControlBarPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (audioControlBarPlayPause == null) {
        break missingId;
      }

      id = R.id.audio_control_bar_status;
      AppCompatTextView audioControlBarStatus = ViewBindings.findChildViewById(rootView, id);
      if (audioControlBarStatus == null) {
        break missingId;
      }

      id = R.id.audio_control_bar_title;
      AppCompatTextView audioControlBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (audioControlBarTitle == null) {
        break missingId;
      }

      return new FragmentAudioControlsBinding((LinearLayout) rootView, audioControlBar,
          audioControlBarClose, audioControlBarPlayPause, audioControlBarStatus,
          audioControlBarTitle);
    }
    // id holds the id of the lookup that returned null, and getResourceName formats it for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
