/*
 * Wraps a layout that exposes only its LinearLayout root and no child views. inflate builds the
 * tree and hands it to bind, which performs no lookups and cannot fail for a missing id. The only
 * requirement is that the root is a LinearLayout.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

/**
 * Binding for videos2_live_calendar_events_header.
 */
public final class Videos2LiveCalendarEventsHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Private, so instances come only from bind, which stores just the root.
   */
  private Videos2LiveCalendarEventsHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Videos2LiveCalendarEventsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Videos2LiveCalendarEventsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached by the inflater; it is added only when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.videos2_live_calendar_events_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Videos2LiveCalendarEventsHeaderBinding bind(@NonNull View rootView) {
    // No child ids are checked, so bind throws only a ClassCastException when the root is not a
    // LinearLayout.
    return new Videos2LiveCalendarEventsHeaderBinding((LinearLayout) rootView);
  }
}
