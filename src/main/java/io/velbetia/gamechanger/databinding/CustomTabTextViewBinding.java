/*
 * Binds the custom_tab_text_view layout, whose root is itself an AppCompatTextView with no child
 * fields. inflate creates the view and passes it to bind, which makes no id lookups. It checks the
 * root for null and casts it.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import io.velbetia.gamechanger.R;

public final class CustomTabTextViewBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  /**
   * Holds only the root; getRoot returns it already typed as AppCompatTextView.
   */
  private CustomTabTextViewBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTabTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTabTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the text view itself rather than the parent.
    View root = inflater.inflate(R.layout.custom_tab_text_view, parent, false);
    if (attachToParent) {
      // Attaching requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTabTextViewBinding bind(@NonNull View rootView) {
    // There is no child lookup here that would fail first, so a null root is rejected by name
    // instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast needs the layout root to be an AppCompatTextView; any other view type throws
    // ClassCastException.
    return new CustomTabTextViewBinding((AppCompatTextView) rootView);
  }
}
