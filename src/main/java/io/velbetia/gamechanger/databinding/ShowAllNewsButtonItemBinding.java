/*
 * Abstract base for the show_all_news_button_item data binding. Every static inflate and bind
 * overload goes into ViewDataBinding with that one layout id. Where no component is given,
 * DataBindingUtil's default component is filled in. Each overload returns whatever binding the
 * library builds for that layout, cast to this type.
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

/**
 * A single "show all news" button; the root is the button.
 */
public abstract class ShowAllNewsButtonItemBinding extends ViewDataBinding {
  /**
   * Passes the local field count through unchanged; the subclass in this package passes 0.
   */
  protected ShowAllNewsButtonItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ShowAllNewsButtonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies DataBindingUtil's default component in place of an explicit one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShowAllNewsButtonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so this overload always inflates show_all_news_button_item.
    return ViewDataBinding.<ShowAllNewsButtonItemBinding>inflateInternal(inflater, R.layout.show_all_news_button_item, root, attachToRoot, component);
  }

  @NonNull
  public static ShowAllNewsButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShowAllNewsButtonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the four-argument inflate with a null parent and attaching off, so the root comes
    // back detached.
    return ViewDataBinding.<ShowAllNewsButtonItemBinding>inflateInternal(inflater, R.layout.show_all_news_button_item, null, false, component);
  }

  public static ShowAllNewsButtonItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShowAllNewsButtonItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the library maps this layout id to a subclass of this type.
    return (ShowAllNewsButtonItemBinding)bind(component, view, R.layout.show_all_news_button_item);
  }
}
