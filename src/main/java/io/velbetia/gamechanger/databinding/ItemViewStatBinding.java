/*
 * Exposes the title and value text views of the item_view_stat layout as fields of a data-binding
 * class. Callers get an instance only through the static inflate and bind overloads. These resolve
 * the default binding component when none is given and let the ViewDataBinding machinery create
 * the concrete subclass for this abstract type.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.velbetia.gamechanger.R;

public abstract class ItemViewStatBinding extends ViewDataBinding {
  @NonNull
  public final TextView statTitle;

  @NonNull
  public final TextView statValue;

  protected ItemViewStatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView statTitle, TextView statValue) {
    // Both text views arrive already resolved from the layout; the constructor only stores them
    // after the superclass records the root and component.
    super(_bindingComponent, _root, _localFieldCount);
    this.statTitle = statTitle;
    this.statValue = statValue;
  }

  @NonNull
  public static ItemViewStatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemViewStatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is true, the inflated layout is added to root at
    // once.
    return ViewDataBinding.<ItemViewStatBinding>inflateInternal(inflater, R.layout.item_view_stat, root, attachToRoot, component);
  }

  @NonNull
  public static ItemViewStatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemViewStatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemViewStatBinding>inflateInternal(inflater, R.layout.item_view_stat, null, false, component);
  }

  public static ItemViewStatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemViewStatBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemViewStatBinding)bind(component, view, R.layout.item_view_stat);
  }
}
