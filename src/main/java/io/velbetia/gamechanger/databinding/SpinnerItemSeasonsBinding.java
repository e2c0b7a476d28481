/*
 * Binds spinner_item_seasons, whose whole layout is one TextView; bind makes no lookups and
 * exposes that view both as the root and as season.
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

public final class SpinnerItemSeasonsBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView season;

  private SpinnerItemSeasonsBinding(@NonNull TextView rootView, @NonNull TextView season) {
    this.rootView = rootView;
    this.season = season;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerItemSeasonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerItemSeasonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only resolves the TextView's layout attributes; with attachToParent true it must be
    // non-null.
    View root = inflater.inflate(R.layout.spinner_item_seasons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerItemSeasonsBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null root is rejected here with a clear message
    // before the casts below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // season and rootView are the same object, so text set through season shows on the root; a
    // root that is not a TextView fails this cast.
    TextView season = (TextView) rootView;

    return new SpinnerItemSeasonsBinding((TextView) rootView, season);
  }
}
