/*
 * Binds the tables_landscape_activity layout, whose root is itself a FragmentContainerView, so no
 * child lookup is needed. bind checks for null, casts the root once, and exposes it both through
 * getRoot and as fragmentContainer. inflate builds the tree and passes its root straight to bind.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import io.velbetia.gamechanger.R;

public final class TablesLandscapeActivityBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  /**
   * Same object as rootView; the layout has no separate child container.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  private TablesLandscapeActivityBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static TablesLandscapeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TablesLandscapeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tables_landscape_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TablesLandscapeActivityBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at run time, and casting null would succeed, so without this
    // check a binding would wrap nothing.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FragmentContainerView fragmentContainer = (FragmentContainerView) rootView;

    return new TablesLandscapeActivityBinding((FragmentContainerView) rootView, fragmentContainer);
  }
}
