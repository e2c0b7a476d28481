/*
 * Binds the onboarding_dialog_custom_title layout through the data binding library, exposing its
 * TextView and a bindable ProOnboardingStrings variable. The class is abstract: setString has no
 * body here, and getString only reads the protected mString field, which stays null until
 * something assigns it. Every inflate and bind overload delegates to ViewDataBinding, and the
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.velbetia.gamechanger.ProOnboardingStrings;
import io.velbetia.gamechanger.R;

public abstract class OnboardingDialogCustomTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView trackingConsentDialogText;

  @Bindable
  protected ProOnboardingStrings mString;

  /**
   * Protected, so only subclasses create instances; the first three arguments go straight to the
   * ViewDataBinding constructor.
   */
  protected OnboardingDialogCustomTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView trackingConsentDialogText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.trackingConsentDialogText = trackingConsentDialogText;
  }

  public abstract void setString(@Nullable ProOnboardingStrings string);

  @Nullable
  public ProOnboardingStrings getString() {
    return mString;
  }

  @NonNull
  public static OnboardingDialogCustomTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The layout ID is fixed; root and attachToRoot reach inflateInternal unchanged, so with
    // attachToRoot true the new view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardingDialogCustomTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OnboardingDialogCustomTitleBinding>inflateInternal(inflater, R.layout.onboarding_dialog_custom_title, root, attachToRoot, component);
  }

  @NonNull
  public static OnboardingDialogCustomTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardingDialogCustomTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false attachToRoot, so the view is inflated detached and without layout
    // parameters from a parent.
    return ViewDataBinding.<OnboardingDialogCustomTitleBinding>inflateInternal(inflater, R.layout.onboarding_dialog_custom_title, null, false, component);
  }

  public static OnboardingDialogCustomTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnboardingDialogCustomTitleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns a general ViewDataBinding for the given layout ID, so the
    // result is cast back to this class.
    return (OnboardingDialogCustomTitleBinding)bind(component, view, R.layout.onboarding_dialog_custom_title);
  }
}
