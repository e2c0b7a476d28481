/*
 * Wraps the home feed loading row's root view without looking up any children. inflate builds the
 * layout unattached, adds it to the parent if asked, and passes it to bind, which checks it for
 * null and casts it.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.velbetia.gamechanger.R;

/**
 * Holds the root of the home feed's loading row; it binds no children. Instances come only from bind.
 */
public final class AggregatedShimmerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AggregatedShimmerItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AggregatedShimmerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AggregatedShimmerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.aggregated_shimmer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AggregatedShimmerItemBinding bind(@NonNull View rootView) {
    // Rejects null explicitly, because the cast below would let a null root through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new AggregatedShimmerItemBinding((LinearLayout) rootView);
  }
}
