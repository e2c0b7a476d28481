/*
 * Binds a filter option row, a LinearLayout holding the option's name and an image used as its
 * tick mark, to typed fields. inflate builds the layout and hands its root to bind. bind finds
 * both children or throws a NullPointerException naming the missing ID.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

public final class Videos2FilterOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView filterName;

  @NonNull
  public final AppCompatImageView tick;

  private Videos2FilterOptionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView filterName, @NonNull AppCompatImageView tick) {
    this.rootView = rootView;
    this.filterName = filterName;
    this.tick = tick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Videos2FilterOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Videos2FilterOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the row itself; attaching, when asked for, is done
    // by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.videos2_filter_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Videos2FilterOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.filter_name;
      AppCompatTextView filterName = ViewBindings.findChildViewById(rootView, R.id.filter_name);
      if (filterName == null) {
        break missingId;
      }

      // If filter_name was found but tick is absent, id now holds R.id.tick and the error names
      // the tick.
      id = R.id.tick;
      AppCompatImageView tick = ViewBindings.findChildViewById(rootView, R.id.tick);
      if (tick == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new Videos2FilterOptionBinding((LinearLayout) rootView, filterName, tick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
