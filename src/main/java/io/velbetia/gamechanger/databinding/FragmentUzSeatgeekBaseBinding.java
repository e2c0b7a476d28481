/*
 * Wraps the fragment_uz_seatgeek_base layout and exposes only its root ConstraintLayout.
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

public final class FragmentUzSeatgeekBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mainLayout;

  private FragmentUzSeatgeekBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mainLayout) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUzSeatgeekBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUzSeatgeekBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching it, so the parent's layout params still apply;
    // the root is added only when attachToParent is set.
    View root = inflater.inflate(R.layout.fragment_uz_seatgeek_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUzSeatgeekBaseBinding bind(@NonNull View rootView) {
    // Fails early with the parameter name, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself serves as mainLayout, so both fields hold the same object. The cast throws
    // ClassCastException if the root is not a ConstraintLayout.
    ConstraintLayout mainLayout = (ConstraintLayout) rootView;

    return new FragmentUzSeatgeekBaseBinding((ConstraintLayout) rootView, mainLayout);
  }
}
