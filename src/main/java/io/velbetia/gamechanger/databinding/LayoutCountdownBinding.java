/*
 * Abstract base for the layout_countdown data binding. It holds the four timer text views and
 * their container, plus two bindable flags, darkText and largeText, whose setters a subclass must
 * supply. Every inflate and bind overload calls ViewDataBinding with the layout_countdown ID.
 * Overloads that take no component use DataBindingUtil's default component.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.velbetia.gamechanger.R;

/**
 * Data binding for the layout_countdown layout.
 */
@SuppressWarnings("unused")
public abstract class LayoutCountdownBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout countdownContainer;

  @NonNull
  public final AppCompatTextView countdownTimerDays;

  @NonNull
  public final AppCompatTextView countdownTimerHours;

  @NonNull
  public final AppCompatTextView countdownTimerMinutes;

  @NonNull
  public final AppCompatTextView countdownTimerSeconds;

  /**
   * Returned by getDarkText. The field is protected, so subclasses write it.
   */
  @Bindable
  protected boolean mDarkText;

  @Bindable
  protected boolean mLargeText;

  /**
   * Subclasses pass in the views they mapped from the layout. _localFieldCount is the number of
   * observable fields the subclass tracks.
   */
  protected LayoutCountdownBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout countdownContainer, AppCompatTextView countdownTimerDays,
      AppCompatTextView countdownTimerHours, AppCompatTextView countdownTimerMinutes,
      AppCompatTextView countdownTimerSeconds) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countdownContainer = countdownContainer;
    this.countdownTimerDays = countdownTimerDays;
    this.countdownTimerHours = countdownTimerHours;
    this.countdownTimerMinutes = countdownTimerMinutes;
    this.countdownTimerSeconds = countdownTimerSeconds;
  }

  public abstract void setDarkText(boolean darkText);

  public boolean getDarkText() {
    return mDarkText;
  }

  public abstract void setLargeText(boolean largeText);

  public boolean getLargeText() {
    return mLargeText;
  }

  @NonNull
  public static LayoutCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates layout_countdown and returns its binding cast to this type. The
    // component is passed through unchanged.
    return ViewDataBinding.<LayoutCountdownBinding>inflateInternal(inflater, R.layout.layout_countdown, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above but with no parent and no attachment, so the root's layout
    // parameters are not resolved against any parent.
    return ViewDataBinding.<LayoutCountdownBinding>inflateInternal(inflater, R.layout.layout_countdown, null, false, component);
  }

  public static LayoutCountdownBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCountdownBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets or creates the binding for this view against layout_countdown and casts it to this
    // type.
    return (LayoutCountdownBinding)bind(component, view, R.layout.layout_countdown);
  }
}
