/*
 * Binds a layout whose root is itself an AppCompatImageView, so no child lookup is done: bind
 * casts the root and uses it as both rootView and headerPattern. The binding is used on its own
 * through inflate, and also nested inside other bindings that pass in a view they have already
 * found.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import io.velbetia.gamechanger.R;

public final class HeaderPatternBackgroundBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  @NonNull
  public final AppCompatImageView headerPattern;

  private HeaderPatternBackgroundBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView headerPattern) {
    this.rootView = rootView;
    this.headerPattern = headerPattern;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderPatternBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderPatternBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_pattern_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderPatternBackgroundBinding bind(@NonNull View rootView) {
    // Despite the NonNull annotation, a null root is rejected here with a NullPointerException
    // whose message is just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not an AppCompatImageView throws ClassCastException at this cast.
    AppCompatImageView headerPattern = (AppCompatImageView) rootView;

    return new HeaderPatternBackgroundBinding((AppCompatImageView) rootView, headerPattern);
  }
}
