/*
 * Declares the data-binding contract for the pro_matches_separator layout: an arrow image, a title
 * text and one bindable Boolean, directionUp. The class is abstract: setDirectionUp is left to a
 * subclass, while the getter reads the protected field that subclass fills. All static factories
 * go through ViewDataBinding with the layout ID, either inflating it or binding an existing view.
 * The overloads without a component use DataBindingUtil's default one.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.velbetia.gamechanger.R;

@SuppressWarnings("unchecked")
public abstract class ProMatchesSeparatorBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final AppCompatTextView title;

  /**
   * A nullable Boolean, so it holds three states: true, false and not yet set.
   */
  @Bindable
  protected Boolean mDirectionUp;

  protected ProMatchesSeparatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView arrow, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.title = title;
  }

  public abstract void setDirectionUp(@Nullable Boolean directionUp);

  @Nullable
  public Boolean getDirectionUp() {
    return mDirectionUp;
  }

  @NonNull
  public static ProMatchesSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProMatchesSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding cast to this type, attached to
    // root only if the caller asks.
    return ViewDataBinding.<ProMatchesSeparatorBinding>inflateInternal(inflater, R.layout.pro_matches_separator, root, attachToRoot, component);
  }

  @NonNull
  public static ProMatchesSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProMatchesSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProMatchesSeparatorBinding>inflateInternal(inflater, R.layout.pro_matches_separator, null, false, component);
  }

  @NonNull
  public static ProMatchesSeparatorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProMatchesSeparatorBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID lets ViewDataBinding build the matching binding; the cast assumes the view
    // came from pro_matches_separator.
    return (ProMatchesSeparatorBinding)bind(component, view, R.layout.pro_matches_separator);
  }
}
