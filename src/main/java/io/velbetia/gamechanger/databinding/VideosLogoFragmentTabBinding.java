/*
 * Binds the videos logo tab layout, whose root view is itself the title text, so rootView and
 * tabTitle refer to one AppCompatTextView. Both inflate overloads end in bind, and bind can also
 * be called on an already inflated view.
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

public final class VideosLogoFragmentTabBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tabTitle;

  private VideosLogoFragmentTabBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tabTitle) {
    this.rootView = rootView;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static VideosLogoFragmentTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideosLogoFragmentTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added by hand, so the parent still supplies layout
    // params while bind receives the inflated view rather than the parent; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.videos_logo_fragment_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideosLogoFragmentTabBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatTextView tabTitle = (AppCompatTextView) rootView;

    return new VideosLogoFragmentTabBinding((AppCompatTextView) rootView, tabTitle);
  }
}
