/*
 * Declares the binding for a preview layout that includes two notification items, each exposed as
 * a full item binding. The inflate and bind overloads forward to ViewDataBinding with this layout
 * id, using the default component when the caller gives none. The concrete subclass fills both
 * items with text.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.velbetia.gamechanger.R;

public abstract class ViewOnboardingNotificationsPreviewBinding extends ViewDataBinding {
  /**
   * Each field is a complete item binding, so callers can set its title, time and body or reach
   * its views directly.
   */
  @NonNull
  public final ViewOnboardingNotificationItemBinding notification1;

  @NonNull
  public final ViewOnboardingNotificationItemBinding notification2;

  /**
   * The concrete subclass passes 2 here, one tracked field for each included item binding.
   */
  protected ViewOnboardingNotificationsPreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewOnboardingNotificationItemBinding notification1,
      ViewOnboardingNotificationItemBinding notification2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notification1 = notification1;
    this.notification2 = notification2;
  }

  @NonNull
  public static ViewOnboardingNotificationsPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload fills in DataBindingUtil's default component before calling the deprecated
    // form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewOnboardingNotificationsPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewOnboardingNotificationsPreviewBinding>inflateInternal(inflater, R.layout.view_onboarding_notifications_preview, root, attachToRoot, component);
  }

  @NonNull
  public static ViewOnboardingNotificationsPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewOnboardingNotificationsPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the inflated tree stays detached, and the caller must add
    // getRoot() to a hierarchy.
    return ViewDataBinding.<ViewOnboardingNotificationsPreviewBinding>inflateInternal(inflater, R.layout.view_onboarding_notifications_preview, null, false, component);
  }

  @NonNull
  public static ViewOnboardingNotificationsPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewOnboardingNotificationsPreviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the mapper returning this layout's binding for the layout id.
    return (ViewOnboardingNotificationsPreviewBinding)bind(component, view, R.layout.view_onboarding_notifications_preview);
  }
}
