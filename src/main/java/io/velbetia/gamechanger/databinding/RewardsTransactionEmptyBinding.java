/*
 * Wraps the rewards_transaction_empty layout, which exposes only its LinearLayout root, so bind
 * needs no child lookups.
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

public final class RewardsTransactionEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RewardsTransactionEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardsTransactionEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardsTransactionEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout parameters only. Attaching happens afterwards and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.rewards_transaction_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardsTransactionEmptyBinding bind(@NonNull View rootView) {
    // A null root gives a NullPointerException with the message rootView, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new RewardsTransactionEmptyBinding((LinearLayout) rootView);
  }
}
