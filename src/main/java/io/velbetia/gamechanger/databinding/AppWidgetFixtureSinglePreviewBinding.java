/*
 * Binds the app_widget_fixture_single_preview layout, exposing only its LinearLayout root. bind
 * has no children to look up, so it checks the root for null and casts it, and both inflate
 * overloads route through it.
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

public final class AppWidgetFixtureSinglePreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AppWidgetFixtureSinglePreviewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppWidgetFixtureSinglePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidgetFixtureSinglePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_widget_fixture_single_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWidgetFixtureSinglePreviewBinding bind(@NonNull View rootView) {
    // No child lookup follows, so a null root is the only case reported with a named
    // NullPointerException. A non-LinearLayout root fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AppWidgetFixtureSinglePreviewBinding((LinearLayout) rootView);
  }
}
