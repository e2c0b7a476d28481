/*
 * Lets R.layout.videos2_brivolix_playback_fragment be inflated and wrapped through the same
 * inflate and bind calls as the other bindings; inflate builds the tree and bind checks and casts
 * its root.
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

/**
 * Exposes only the ConstraintLayout root of R.layout.videos2_brivolix_playback_fragment. No child
 * has a field, so binding never fails on a missing id.
 */
public final class Videos2BrivolixPlaybackFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private Videos2BrivolixPlaybackFragmentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Videos2BrivolixPlaybackFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Videos2BrivolixPlaybackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true calls addView on parent, so parent must then be non-null.
    View root = inflater.inflate(R.layout.videos2_brivolix_playback_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Videos2BrivolixPlaybackFragmentBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime and casting null succeeds, so without
    // this check a null root would be stored and surface only when getRoot's result is used.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new Videos2BrivolixPlaybackFragmentBinding((ConstraintLayout) rootView);
  }
}
