/*
 * Declares the bindable view holder for the welcome onboarding layout. It keeps final references
 * to five views and a bindable ProOnboardingStrings field, and leaves setString to a subclass. The
 * static inflate methods create R.layout.fragment_pro_onboarding_welcome through
 * ViewDataBinding.inflateInternal, and the bind methods attach to a view that is already inflated.
 * The overloads without a component argument pass DataBindingUtil's default component.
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

public abstract class FragmentProOnboardingWelcomeBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final MaterialButton skipButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Set by the subclass's setString and read back by getString; it stays null until a value is
   * set.
   */
  @Bindable
  protected ProOnboardingStrings mString;

  /**
   * Only stores the given views; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected FragmentProOnboardingWelcomeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton continueButton, ImageView logoImage,
      MaterialButton skipButton, TextView subtitleText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
    this.logoImage = logoImage;
    this.skipButton = skipButton;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  public abstract void setString(@Nullable ProOnboardingStrings string);

  @Nullable
  public ProOnboardingStrings getString() {
    return mString;
  }

  @NonNull
  public static FragmentProOnboardingWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component; root and attachToRoot are passed through
    // as given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProOnboardingWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProOnboardingWelcomeBinding>inflateInternal(inflater, R.layout.fragment_pro_onboarding_welcome, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProOnboardingWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProOnboardingWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<FragmentProOnboardingWelcomeBinding>inflateInternal(inflater, R.layout.fragment_pro_onboarding_welcome, null, false, component);
  }

  public static FragmentProOnboardingWelcomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProOnboardingWelcomeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes this layout's id and casts the result to this type.
    return (FragmentProOnboardingWelcomeBinding)bind(component, view, R.layout.fragment_pro_onboarding_welcome);
  }
}
