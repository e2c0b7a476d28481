/*
 * Wraps the table_empty_header layout and exposes only its root LinearLayout; there are no child
 * views to find, so bind just rejects null and casts the root.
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

public final class TableEmptyHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private TableEmptyHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableEmptyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableEmptyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand; a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.table_empty_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableEmptyHeaderBinding bind(@NonNull View rootView) {
    // This check is what keeps getRoot non-null, since a cast of null would pass silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TableEmptyHeaderBinding((LinearLayout) rootView);
  }
}
