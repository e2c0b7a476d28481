/*
 * Binds a RelativeLayout-rooted layout to a locked container, its text and a title. It uses three
 * of the ids that StreamPlayLiveFixtureBinding also looks up, each to a field of the same name and
 * type. Both inflate overloads end in bind, which resolves the three children in order and throws
 * at the first one missing. A constructed binding always has all fields set.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

public final class StreamPlayLoginBoxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout streamPlayLockedContainer;

  @NonNull
  public final AppCompatTextView streamPlayLockedText;

  @NonNull
  public final AppCompatTextView streamPlayTitle;

  private StreamPlayLoginBoxBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout streamPlayLockedContainer,
      @NonNull AppCompatTextView streamPlayLockedText, @NonNull AppCompatTextView streamPlayTitle) {
    this.rootView = rootView;
    this.streamPlayLockedContainer = streamPlayLockedContainer;
    this.streamPlayLockedText = streamPlayLockedText;
    this.streamPlayTitle = streamPlayTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreamPlayLoginBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StreamPlayLoginBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout parameters only. addView below attaches the view and
    // fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.stream_play_login_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamPlayLoginBoxBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.stream_play_locked_container;
      // If the view with this id is not a RelativeLayout, the assignment throws ClassCastException
      // instead of taking the missing-view path.
      RelativeLayout streamPlayLockedContainer = ViewBindings.findChildViewById(rootView, id);
      if (streamPlayLockedContainer == null) {
        break missingId;
      }

      id = R.id.stream_play_locked_text;
      AppCompatTextView streamPlayLockedText = ViewBindings.findChildViewById(rootView, id);
      if (streamPlayLockedText == null) {
        break missingId;
      }

      // The title is checked last, so when the locked text is also absent the error names the
      // locked text instead.
      id = R.id.stream_play_title;
      AppCompatTextView streamPlayTitle = ViewBindings.findChildViewById(rootView, id);
      if (streamPlayTitle == null) {
        break missingId;
      }

      // Throws ClassCastException when the bound root is not a RelativeLayout.
      return new StreamPlayLoginBoxBinding((RelativeLayout) rootView, streamPlayLockedContainer,
          streamPlayLockedText, streamPlayTitle);
    }
    // id is the id whose lookup failed. getResourceName turns it into package:id/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
