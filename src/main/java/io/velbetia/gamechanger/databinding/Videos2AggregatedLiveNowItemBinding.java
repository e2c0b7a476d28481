/*
 * Wraps one inflated live-now list item so callers reach its views without their own lookups: a
 * LinearLayout root and the text view with id event_name. Both inflate overloads build the view
 * tree and pass its root to bind, which checks for the child and then either builds the holder or
 * throws.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

/**
 * Binding for videos2_aggregated_live_now_item.
 */
public final class Videos2AggregatedLiveNowItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView eventName;

  private Videos2AggregatedLiveNowItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView eventName) {
    this.rootView = rootView;
    this.eventName = eventName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Videos2AggregatedLiveNowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Videos2AggregatedLiveNowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are resolved against it. Attaching
    // waits for the flag below, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.videos2_aggregated_live_now_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Videos2AggregatedLiveNowItemBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks straight to the throw while id still holds the id that failed.
    // getResourceName then turns that number into the resource name shown in the message.
    missingId: {
      id = R.id.event_name;
      AppCompatTextView eventName = ViewBindings.findChildViewById(rootView, id);
      if (eventName == null) {
        break missingId;
      }

      return new Videos2AggregatedLiveNowItemBinding((LinearLayout) rootView, eventName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
