/*
 * Gives typed access to the pro_match_centre_title layout: one title text view and a bindable
 * darkMode flag whose setter a subclass supplies. Each static inflate or bind entry point ends in
 * a ViewDataBinding call carrying this layout resource, using the default binding component unless
 * one is passed.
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

public abstract class ProMatchCentreTitleBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView title;

  @Bindable
  protected boolean mDarkMode;

  protected ProMatchCentreTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  public abstract void setDarkMode(boolean darkMode);

  public boolean getDarkMode() {
    return mDarkMode;
  }

  @NonNull
  public static ProMatchCentreTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; the four-argument overload performs the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProMatchCentreTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProMatchCentreTitleBinding>inflateInternal(inflater, R.layout.pro_match_centre_title, root, attachToRoot, component);
  }

  @NonNull
  public static ProMatchCentreTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProMatchCentreTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the view comes back detached and the caller must add it.
    return ViewDataBinding.<ProMatchCentreTitleBinding>inflateInternal(inflater, R.layout.pro_match_centre_title, null, false, component);
  }

  public static ProMatchCentreTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProMatchCentreTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind call is keyed by this layout id and its result is cast to this type, so the
    // view should come from pro_match_centre_title.
    return (ProMatchCentreTitleBinding)bind(component, view, R.layout.pro_match_centre_title);
  }
}
