/*
 * Binds a layout that consists of one TextView, which serves both as the root and as the
 * selectedMethod view. inflate ends in bind, which needs no child lookup because nothing beneath
 * the root is exposed.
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

public final class StadiumTitleRecyclerItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView selectedMethod;

  private StadiumTitleRecyclerItemBinding(@NonNull TextView rootView,
      @NonNull TextView selectedMethod) {
    this.rootView = rootView;
    this.selectedMethod = selectedMethod;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static StadiumTitleRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StadiumTitleRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.stadium_title_recycler_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StadiumTitleRecyclerItemBinding bind(@NonNull View rootView) {
    // A null root would otherwise pass both casts and yield a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // selectedMethod is the root itself, not a child, so both fields refer to the same TextView. A
    // root of another type throws ClassCastException here.
    TextView selectedMethod = (TextView) rootView;

    return new StadiumTitleRecyclerItemBinding((TextView) rootView, selectedMethod);
  }
}
