/*
 * Binds the image-button row layout, whose root is a LinearLayoutCompat that doubles as the
 * container field. bind does no child lookups, so it fails only on a null or wrongly typed root,
 * and both inflate methods end in it.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import io.velbetia.gamechanger.R;

public final class ContentWidgetMenuImageButtonRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Same object as rootView; callers add their own child views to it.
   */
  @NonNull
  public final LinearLayoutCompat container;

  private ContentWidgetMenuImageButtonRowBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentWidgetMenuImageButtonRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentWidgetMenuImageButtonRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; the view is attached by addView just below, and
    // only when requested.
    View root = inflater.inflate(R.layout.content_widget_menu_image_button_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentWidgetMenuImageButtonRowBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException whose message is the parameter name, before
    // the cast can run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails with ClassCastException; there are no child IDs that could be
    // missing.
    LinearLayoutCompat container = (LinearLayoutCompat) rootView;

    return new ContentWidgetMenuImageButtonRowBinding((LinearLayoutCompat) rootView, container);
  }
}
