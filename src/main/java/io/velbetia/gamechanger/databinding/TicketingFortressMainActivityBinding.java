/*
 * Binds the ticketing_fortress_main_activity layout, whose root is a FrameLayout that also serves
 * as fragmentFrame, so bind only checks for null and casts the root. inflate creates the tree and
 * hands its root to bind. getRoot and fragmentFrame return the same view.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.velbetia.gamechanger.R;

public final class TicketingFortressMainActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentFrame;

  private TicketingFortressMainActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentFrame) {
    this.rootView = rootView;
    this.fragmentFrame = fragmentFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketingFortressMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketingFortressMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ticketing_fortress_main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketingFortressMainActivityBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at run time, and casting null would succeed and give a
    // binding with null fields, so null is rejected here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a FrameLayout.
    FrameLayout fragmentFrame = (FrameLayout) rootView;

    return new TicketingFortressMainActivityBinding((FrameLayout) rootView, fragmentFrame);
  }
}
