/*
 * Wraps the view tree of the onboarding_login_fragment layout: a RelativeLayout root with an
 * anchor View, two AppCompatImageView images, one AppCompatButton and two MaterialButton
 * instances. The static inflate overloads all end in bind, which looks up the six children by ID
 * in a fixed order and calls the private constructor only once every one is found. The fields are
 * public and final, so callers read the views directly and the references cannot change after
 * construction.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.velbetia.gamechanger.R;

public final class OnboardingLoginFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain View, so a widget of any View subclass under this ID is accepted.
   */
  @NonNull
  public final View anchor;

  @NonNull
  public final AppCompatImageView backgroundImage;

  @NonNull
  public final AppCompatButton obLoginSkip;

  @NonNull
  public final MaterialButton onboardingLoginButton;

  @NonNull
  public final MaterialButton onboardingRegisterButton;

  @NonNull
  public final AppCompatImageView splashLogo;

  /**
   * Private, so bind is the only way to get an instance and every argument has already passed its
   * null check.
   */
  private OnboardingLoginFragmentBinding(@NonNull RelativeLayout rootView, @NonNull View anchor,
      @NonNull AppCompatImageView backgroundImage, @NonNull AppCompatButton obLoginSkip,
      @NonNull MaterialButton onboardingLoginButton,
      @NonNull MaterialButton onboardingRegisterButton, @NonNull AppCompatImageView splashLogo) {
    this.rootView = rootView;
    this.anchor = anchor;
    this.backgroundImage = backgroundImage;
    this.obLoginSkip = obLoginSkip;
    this.onboardingLoginButton = onboardingLoginButton;
    this.onboardingRegisterButton = onboardingRegisterButton;
    this.splashLogo = splashLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingLoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes give no layout parameters and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingLoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the return value is the layout's root; attachToParent
    // true with a null parent throws NullPointerException in addView.
    View root = inflater.inflate(R.layout.onboarding_login_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingLoginFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // The lookups stop at the first break: with both ob_login_skip and splash_logo absent, the
      // exception names ob_login_skip.
      id = R.id.anchor;
      View anchor = ViewBindings.findChildViewById(rootView, id);
      if (anchor == null) {
        break missingId;
      }

      id = R.id.background_image;
      AppCompatImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.ob_login_skip;
      AppCompatButton obLoginSkip = ViewBindings.findChildViewById(rootView, id);
      if (obLoginSkip == null) {
        break missingId;
      }

      id = R.id.onboarding_login_button;
      // The result is assigned to MaterialButton without a type check, so a view of another type
      // under this ID throws ClassCastException here rather than reaching the null check.
      MaterialButton onboardingLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (onboardingLoginButton == null) {
        break missingId;
      }

      id = R.id.onboarding_register_button;
      MaterialButton onboardingRegisterButton = ViewBindings.findChildViewById(rootView, id);
      if (onboardingRegisterButton == null) {
        break missingId;
      }

      id = R.id.splash_logo;
      AppCompatImageView splashLogo = ViewBindings.findChildViewById(rootView, id);
      if (splashLogo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout.
      return new OnboardingLoginFragmentBinding((RelativeLayout) rootView, anchor, backgroundImage,
          obLoginSkip, onboardingLoginButton, onboardingRegisterButton, splashLogo);
    }
    // id still holds the ID that failed; getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
