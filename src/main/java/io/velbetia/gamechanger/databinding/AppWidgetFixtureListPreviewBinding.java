/*
 * Binds the app_widget_fixture_list_preview layout, whose only exposed view is its LinearLayout
 * root. With no child IDs to resolve, bind performs a null check and a cast, and both inflate
 * overloads simply route through it.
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

public final class AppWidgetFixtureListPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AppWidgetFixtureListPreviewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppWidgetFixtureListPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidgetFixtureListPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_widget_fixture_list_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWidgetFixtureListPreviewBinding bind(@NonNull View rootView) {
    // This null check is the only validation performed. The cast below still requires the root to
    // be a LinearLayout and throws ClassCastException otherwise.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AppWidgetFixtureListPreviewBinding((LinearLayout) rootView);
  }
}
