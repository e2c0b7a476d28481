/*
 * Wraps the chat_view_snap_to_live layout, whose only required view is its CardView root, exposed
 * both as the root and as snapLive. Unlike the other holders, bind does no child lookups, so the
 * only failures are a null root or a root that is not a CardView.
 */
package com.melmetix.engagementsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.melmetix.engagementsdk.R;

public final class ChatViewSnapToLiveBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView snapLive;

  private ChatViewSnapToLiveBinding(@NonNull CardView rootView, @NonNull CardView snapLive) {
    this.rootView = rootView;
    this.snapLive = snapLive;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatViewSnapToLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatViewSnapToLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_view_snap_to_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatViewSnapToLiveBinding bind(@NonNull View rootView) {
    // The check is explicit because the NonNull annotation is not enforced at runtime; a null root
    // fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CardView snapLive = (CardView) rootView;

    return new ChatViewSnapToLiveBinding((CardView) rootView, snapLive);
  }
}
