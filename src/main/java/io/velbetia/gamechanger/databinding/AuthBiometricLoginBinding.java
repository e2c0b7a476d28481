/*
 * Binds the auth_biometric_login layout, whose LinearLayoutCompat root holds a biometric login
 * button and a prompt text. The inflate overloads inflate the layout and hand it to bind. bind
 * looks up the button and the prompt by ID and reuses the root as biometricLoginContainer. It
 * throws naming the first missing child, so fields are non-null on any returned instance.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

public final class AuthBiometricLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageButton biometricLoginButton;

  @NonNull
  public final LinearLayoutCompat biometricLoginContainer;

  @NonNull
  public final AppCompatTextView prompt;

  private AuthBiometricLoginBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageButton biometricLoginButton,
      @NonNull LinearLayoutCompat biometricLoginContainer, @NonNull AppCompatTextView prompt) {
    this.rootView = rootView;
    this.biometricLoginButton = biometricLoginButton;
    this.biometricLoginContainer = biometricLoginContainer;
    this.prompt = prompt;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthBiometricLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthBiometricLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies only layout parameters here. addView runs only when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.auth_biometric_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthBiometricLoginBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.biometric_login_button;
      AppCompatImageButton biometricLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (biometricLoginButton == null) {
        break missingId;
      }

      // The container is the root itself, cast rather than looked up, so it and getRoot refer to
      // the same LinearLayoutCompat. Only the button and the prompt can make bind throw.
      LinearLayoutCompat biometricLoginContainer = (LinearLayoutCompat) rootView;

      id = R.id.prompt;
      AppCompatTextView prompt = ViewBindings.findChildViewById(rootView, id);
      if (prompt == null) {
        break missingId;
      }

      return new AuthBiometricLoginBinding((LinearLayoutCompat) rootView, biometricLoginButton,
          biometricLoginContainer, prompt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id holds whichever of biometric_login_button or prompt failed its lookup. The button is
    // checked first, so it is named when both are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
