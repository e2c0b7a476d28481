/*
 * Binds sports_alliance_form_dropdown_item, a layout made of one CheckedTextView; bind exposes
 * that view as both the root and text1 without any id lookup.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.velbetia.gamechanger.R;

public final class SportsAllianceFormDropdownItemBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  /**
   * Same object as rootView, so checking it or setting its text changes the root view itself.
   */
  @NonNull
  public final CheckedTextView text1;

  private SportsAllianceFormDropdownItemBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SportsAllianceFormDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportsAllianceFormDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated CheckedTextView is returned, not parent; parent only supplies the layout
    // attributes.
    View root = inflater.inflate(R.layout.sports_alliance_form_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportsAllianceFormDropdownItemBinding bind(@NonNull View rootView) {
    // The annotation is not checked at runtime, so null is rejected explicitly before the cast
    // dereferences anything.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException; no child lookup happens.
    CheckedTextView text1 = (CheckedTextView) rootView;

    return new SportsAllianceFormDropdownItemBinding((CheckedTextView) rootView, text1);
  }
}
