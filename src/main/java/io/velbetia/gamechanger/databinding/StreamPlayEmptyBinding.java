/*
 * Wraps a layout whose root is a RelativeLayout and which exposes no child views. inflate hands
 * the inflated root to bind, which checks it for null and casts it, so the binding holds only the
 * root.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.velbetia.gamechanger.R;

public final class StreamPlayEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private StreamPlayEmptyBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreamPlayEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StreamPlayEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build fitting layout parameters; addView below attaches
    // the view and fails on a null parent.
    View root = inflater.inflate(R.layout.stream_play_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamPlayEmptyBinding bind(@NonNull View rootView) {
    // Without this check a null root would cast without error and leave getRoot returning null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a RelativeLayout throws ClassCastException here.
    return new StreamPlayEmptyBinding((RelativeLayout) rootView);
  }
}
