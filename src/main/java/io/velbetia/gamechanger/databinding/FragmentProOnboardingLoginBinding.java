/*
 * Gives typed access to fragment_pro_onboarding_login: a logo, primary, secondary and skip
 * buttons, a subtitle and a title. It also holds two bindable variables: string, a
 * ProOnboardingStrings, and hasRegistration, a nullable Boolean. Instances come from the inflate
 * and bind methods, all routed through ViewDataBinding with this layout id. Callers then supply
 * both variables through the abstract setters, which a concrete subclass implements. The getters
 * return what was stored last, and both are null until set.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import io.velbetia.gamechanger.ProOnboardingStrings;
import io.velbetia.gamechanger.R;

public abstract class FragmentProOnboardingLoginBinding extends ViewDataBinding {
  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final MaterialButton skipButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected ProOnboardingStrings mString;

  @Bindable
  protected Boolean mHasRegistration;

  /**
   * Stores the six views in parameter order; they are final and fixed for the binding's lifetime.
   */
  protected FragmentProOnboardingLoginBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView logoImage, MaterialButton primaryButton,
      MaterialButton secondaryButton, MaterialButton skipButton, TextView subtitleText,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoImage = logoImage;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.skipButton = skipButton;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  /**
   * Implementations are expected to store the value and schedule a rebind.
   */
  public abstract void setString(@Nullable ProOnboardingStrings string);

  @Nullable
  public ProOnboardingStrings getString() {
    return mString;
  }

  /**
   * Takes a Boolean and accepts null, so an implementation has to handle null separately from
   * false.
   */
  public abstract void setHasRegistration(@Nullable Boolean hasRegistration);

  @Nullable
  public Boolean getHasRegistration() {
    // Returns the stored Boolean as is, which may be null.
    return mHasRegistration;
  }

  @NonNull
  public static FragmentProOnboardingLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component overload; attachToRoot decides whether the view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_pro_onboarding_login, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentProOnboardingLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_pro_onboarding_login and returns the binding for it.
    return ViewDataBinding.<FragmentProOnboardingLoginBinding>inflateInternal(inflater, R.layout.fragment_pro_onboarding_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProOnboardingLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_pro_onboarding_login, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentProOnboardingLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<FragmentProOnboardingLoginBinding>inflateInternal(inflater, R.layout.fragment_pro_onboarding_login, null, false, component);
  }

  public static FragmentProOnboardingLoginBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentProOnboardingLoginBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects the view to come from fragment_pro_onboarding_login.
    return (FragmentProOnboardingLoginBinding)bind(component, view, R.layout.fragment_pro_onboarding_login);
  }
}
