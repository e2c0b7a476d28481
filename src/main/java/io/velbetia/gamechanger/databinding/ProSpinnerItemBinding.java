/*
 * Wraps the pro_spinner_item layout, whose root is itself the TextView. No child lookup is needed,
 * and rootView and text1 are the same object.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.velbetia.gamechanger.R;

public final class ProSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private ProSpinnerItemBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pro_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProSpinnerItemBinding bind(@NonNull View rootView) {
    // Rejects a null view up front, since the casts below would let null pass into the
    // constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The whole view is the text view, so a root of any other type fails here with
    // ClassCastException.
    TextView textView = (TextView) rootView;

    return new ProSpinnerItemBinding((TextView) rootView, textView);
  }
}
