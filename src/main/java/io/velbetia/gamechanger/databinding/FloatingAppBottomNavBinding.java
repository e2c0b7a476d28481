/*
 * Binds the floating_app_bottom_nav layout, whose root is a MaterialCardView holding one required
 * BottomNavigationView, and exposes both as typed views. inflate inflates the layout and
 * optionally attaches it, then bind looks up the nav bar and throws if it is absent.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.card.MaterialCardView;

import io.velbetia.gamechanger.R;

public final class FloatingAppBottomNavBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final BottomNavigationView bottomNavBar;

  private FloatingAppBottomNavBinding(@NonNull MaterialCardView rootView,
      @NonNull BottomNavigationView bottomNavBar) {
    this.rootView = rootView;
    this.bottomNavBar = bottomNavBar;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingAppBottomNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingAppBottomNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches manually, so root stays the inflated card. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.floating_app_bottom_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingAppBottomNavBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_nav_bar;
      BottomNavigationView bottomNavBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavBar == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView without a prior check, so a different root type
      // throws ClassCastException.
      return new FloatingAppBottomNavBinding((MaterialCardView) rootView, bottomNavBar);
    }
    // Reached only when bottom_nav_bar is not found; the message gives that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
