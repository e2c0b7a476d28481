/*
 * Wraps an inflated video card whose root is a CardView and exposes no child fields. bind only
 * checks the view for null and casts it. inflate also goes through bind, so every instance passes
 * that check.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import io.velbetia.gamechanger.R;

/**
 * Holds the root of a streamed video card of the home feed; its children are found by id by the holder. Instances come only from bind.
 */
public final class AggregatedStreamlineItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private AggregatedStreamlineItemBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AggregatedStreamlineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AggregatedStreamlineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aggregated_streamline_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AggregatedStreamlineItemBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else touches rootView before the cast, and casting null
    // succeeds. Without this check, a binding could hold a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other view type throws ClassCastException here.
    return new AggregatedStreamlineItemBinding((CardView) rootView);
  }
}
