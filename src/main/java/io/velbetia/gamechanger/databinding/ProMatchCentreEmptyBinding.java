/*
 * Declares the empty-state layout's typed handle, its title text view, along with two bindable
 * string fields, title and message. The setters are left to the concrete binding, and the getters
 * return the stored values. The static inflate and bind methods create or attach the concrete
 * binding for the pro_match_centre_empty layout, using the default component when none is passed.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.velbetia.gamechanger.R;

public abstract class ProMatchCentreEmptyBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView title;

  @Bindable
  protected String mTitle;

  @Bindable
  protected String mMessage;

  protected ProMatchCentreEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  /**
   * Implemented by the concrete binding, which also schedules the view update; a null title leaves
   * the text view with null text.
   */
  public abstract void setTitle(@Nullable String title);

  /**
   * Returns the last value set, or null before any call.
   */
  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setMessage(@Nullable String message);

  @Nullable
  public String getMessage() {
    return mMessage;
  }

  @NonNull
  public static ProMatchCentreEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProMatchCentreEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProMatchCentreEmptyBinding>inflateInternal(inflater, R.layout.pro_match_centre_empty, root, attachToRoot, component);
  }

  @NonNull
  public static ProMatchCentreEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProMatchCentreEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view is inflated detached.
    return ViewDataBinding.<ProMatchCentreEmptyBinding>inflateInternal(inflater, R.layout.pro_match_centre_empty, null, false, component);
  }

  public static ProMatchCentreEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProMatchCentreEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view already inflated from the empty-state layout and casts the result to this
    // type.
    return (ProMatchCentreEmptyBinding)bind(component, view, R.layout.pro_match_centre_empty);
  }
}
