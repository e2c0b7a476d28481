/*
 * Binds the latest_header_custom layout, whose RelativeLayout root is the only view it exposes.
 * inflate always inflates detached, adds the root to the parent only when asked, and then wraps it
 * through bind.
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

/**
 * View binding for the latest_header_custom layout.
 */
@SuppressWarnings("unused")
public final class LatestHeaderCustomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private LatestHeaderCustomBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LatestHeaderCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LatestHeaderCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and calling addView separately means inflation is the same either way.
    // A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.latest_header_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LatestHeaderCustomBinding bind(@NonNull View rootView) {
    // Catches callers that ignore @NonNull. A root that is not a RelativeLayout fails at the cast
    // instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LatestHeaderCustomBinding((RelativeLayout) rootView);
  }
}
