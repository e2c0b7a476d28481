/*
 * Declares the view handles and strings variable of the pro onboarding notification screen,
 * leaving setString and the binding work to a subclass. Callers get an instance from inflate,
 * which inflates R.layout.fragment_pro_onboarding_notification, or from bind, which wraps an
 * already inflated view. The overloads without a component pass DataBindingUtil's default
 * component to the deprecated overloads that take one.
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

import com.google.android.material.button.MaterialButton;

import io.velbetia.gamechanger.ProOnboardingStrings;
import io.velbetia.gamechanger.R;

public abstract class FragmentProOnboardingNotificationBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton continueButton;

  /**
   * Binding of the included preview layout rather than a plain view; the preview's own views and
   * variables are reached through it.
   */
  @NonNull
  public final ViewOnboardingNotificationsPreviewBinding notificationPreview;

  @NonNull
  public final MaterialButton skipButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Null until a setter assigns it; getString returns it as it is.
   */
  @Bindable
  protected ProOnboardingStrings mString;

  protected FragmentProOnboardingNotificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton continueButton,
      ViewOnboardingNotificationsPreviewBinding notificationPreview, MaterialButton skipButton,
      TextView subtitleText, TextView titleText) {
    // _localFieldCount tells the base class how many observed fields to track. The subclass passes
    // 1, for the included preview.
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
    this.notificationPreview = notificationPreview;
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
  public static FragmentProOnboardingNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Every inflate path ends in inflateInternal with this screen's layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProOnboardingNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProOnboardingNotificationBinding>inflateInternal(inflater, R.layout.fragment_pro_onboarding_notification, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProOnboardingNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProOnboardingNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return a detached tree, which the caller must add to a
    // parent itself.
    return ViewDataBinding.<FragmentProOnboardingNotificationBinding>inflateInternal(inflater, R.layout.fragment_pro_onboarding_notification, null, false, component);
  }

  public static FragmentProOnboardingNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProOnboardingNotificationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns the general binding type, so the cast narrows it to this screen's
    // class.
    return (FragmentProOnboardingNotificationBinding)bind(component, view, R.layout.fragment_pro_onboarding_notification);
  }
}
