/*
 * Declares the view handles and strings variable of the pro onboarding notification settings
 * screen, leaving setStrings and the binding work to a subclass. Instances come from the inflate
 * overloads, which inflate R.layout.fragment_pro_onboarding_notification_settings, or from bind on
 * an existing view. The overloads without a component fill in DataBindingUtil's default component.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import io.velbetia.gamechanger.ProOnboardingStrings;
import io.velbetia.gamechanger.R;

public abstract class FragmentProOnboardingNotificationSettingsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton continueButton;

  /**
   * No expression in the subclass binding writes to this recycler, so its adapter and items must
   * be set by whoever holds the binding.
   */
  @NonNull
  public final RecyclerView notificationTopicCategoriesRecycler;

  @NonNull
  public final MaterialButton skipButton;

  /**
   * Named mStrings rather than mString as on the other onboarding screens, so its setter, getter
   * and variable id differ as well.
   */
  @Bindable
  protected ProOnboardingStrings mStrings;

  protected FragmentProOnboardingNotificationSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton continueButton,
      RecyclerView notificationTopicCategoriesRecycler, MaterialButton skipButton) {
    // The base class uses _localFieldCount to size its observed-field tracking; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
    this.notificationTopicCategoriesRecycler = notificationTopicCategoriesRecycler;
    this.skipButton = skipButton;
  }

  public abstract void setStrings(@Nullable ProOnboardingStrings strings);

  @Nullable
  public ProOnboardingStrings getStrings() {
    return mStrings;
  }

  @NonNull
  public static FragmentProOnboardingNotificationSettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the deprecated overload, so all inflation goes
    // through inflateInternal with this layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProOnboardingNotificationSettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentProOnboardingNotificationSettingsBinding>inflateInternal(inflater, R.layout.fragment_pro_onboarding_notification_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProOnboardingNotificationSettingsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProOnboardingNotificationSettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false give a detached tree, which the caller must add to a
    // parent.
    return ViewDataBinding.<FragmentProOnboardingNotificationSettingsBinding>inflateInternal(inflater, R.layout.fragment_pro_onboarding_notification_settings, null, false, component);
  }

  public static FragmentProOnboardingNotificationSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProOnboardingNotificationSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns the general binding type, so the cast narrows it to this screen's
    // class.
    return (FragmentProOnboardingNotificationSettingsBinding)bind(component, view, R.layout.fragment_pro_onboarding_notification_settings);
  }
}
