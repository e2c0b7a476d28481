/*
 * Wraps the registration screen's layout, which exposes no child views, so the holder keeps only
 * its ConstraintLayout root. inflate loads the layout detached, optionally adds it to the parent,
 * and returns bind's result.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.velbetia.gamechanger.R;

public final class AuthCognitoRegisterActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private AuthCognitoRegisterActivityBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthCognitoRegisterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthCognitoRegisterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.auth_cognito_register_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthCognitoRegisterActivityBinding bind(@NonNull View rootView) {
    // bind does no child lookups, so this check is its only guard against a null root. Casting
    // null below would succeed silently and produce a holder with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AuthCognitoRegisterActivityBinding((ConstraintLayout) rootView);
  }
}
