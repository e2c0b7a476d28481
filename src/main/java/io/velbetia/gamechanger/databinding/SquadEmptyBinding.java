/*
 * Binds squad_empty, a LinearLayout whose children are not reached from code; the binding holds
 * only its root, so inflating it and calling getRoot is its whole use.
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

public final class SquadEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SquadEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SquadEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SquadEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the LinearLayout itself; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.squad_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SquadEmptyBinding bind(@NonNull View rootView) {
    // Runtime guard, since @NonNull alone does not stop a null argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The only check on the layout is this cast; a root of another type throws ClassCastException.
    return new SquadEmptyBinding((LinearLayout) rootView);
  }
}
