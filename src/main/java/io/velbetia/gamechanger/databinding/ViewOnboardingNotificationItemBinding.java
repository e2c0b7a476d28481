/*
 * Declares the binding surface for a notification item layout: an icon, title, time and body
 * views, plus three observable strings. The setters are abstract, so the concrete subclass stores
 * each value and schedules the text update, while the getters here just read the stored fields.
 * Every static inflate and bind overload forwards to ViewDataBinding with this layout id, filling
 * in the default binding component when the caller gives none.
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

import io.velbetia.gamechanger.R;

public abstract class ViewOnboardingNotificationItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView notificationBody;

  @NonNull
  public final TextView notificationTime;

  @NonNull
  public final TextView notificationTitle;

  /**
   * All three strings start null, and the getters return null until the matching setter has run.
   */
  @Bindable
  protected String mTitle;

  @Bindable
  protected String mTime;

  @Bindable
  protected String mBody;

  /**
   * _localFieldCount tells the superclass how many observable fields to track; the concrete item
   * binding passes 0.
   */
  protected ViewOnboardingNotificationItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView appIcon, TextView notificationBody, TextView notificationTime,
      TextView notificationTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appIcon = appIcon;
    this.notificationBody = notificationBody;
    this.notificationTime = notificationTime;
    this.notificationTitle = notificationTitle;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setTime(@Nullable String time);

  @Nullable
  public String getTime() {
    return mTime;
  }

  public abstract void setBody(@Nullable String body);

  @Nullable
  public String getBody() {
    return mBody;
  }

  @NonNull
  public static ViewOnboardingNotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload supplies DataBindingUtil's default component to the deprecated four-argument
    // form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewOnboardingNotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and creates the binding. When attachToRoot is true, the
    // new view is added to root.
    return ViewDataBinding.<ViewOnboardingNotificationItemBinding>inflateInternal(inflater, R.layout.view_onboarding_notification_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewOnboardingNotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewOnboardingNotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewOnboardingNotificationItemBinding>inflateInternal(inflater, R.layout.view_onboarding_notification_item, null, false, component);
  }

  @NonNull
  public static ViewOnboardingNotificationItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewOnboardingNotificationItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the binding mapper returning this layout's binding type for the given
    // layout id.
    return (ViewOnboardingNotificationItemBinding)bind(component, view, R.layout.view_onboarding_notification_item);
  }
}
