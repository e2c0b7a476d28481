/*
 * Wraps a layout with a ConstraintLayout root and exposes no child views, so the binding holds
 * only the root. inflate inflates the layout and passes the root to bind, which checks for null
 * and casts.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.velbetia.gamechanger.R;

public final class StadiumMapFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private StadiumMapFragmentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StadiumMapFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StadiumMapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters; addView below does the attaching and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.stadium_map_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StadiumMapFragmentBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast below without error and give a binding
    // whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new StadiumMapFragmentBinding((ConstraintLayout) rootView);
  }
}
