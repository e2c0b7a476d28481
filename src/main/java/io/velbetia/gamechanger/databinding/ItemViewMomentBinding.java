/*
 * Binds the item_view_moment layout to typed fields for its image and title views using Android
 * data binding. Inflation and binding go through static overloads. Those without a component fetch
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones, which call into
 * ViewDataBinding and return a concrete subclass, since this class is abstract.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.velbetia.gamechanger.R;

public abstract class ItemViewMomentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView momentImage;

  @NonNull
  public final TextView momentTitle;

  protected ItemViewMomentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView momentImage, TextView momentTitle) {
    // Observed-field tracking, the component and the root stay in ViewDataBinding; only the image
    // and title references are kept here.
    super(_bindingComponent, _root, _localFieldCount);
    this.momentImage = momentImage;
    this.momentTitle = momentTitle;
  }

  @NonNull
  public static ItemViewMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemViewMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemViewMomentBinding>inflateInternal(inflater, R.layout.item_view_moment, root, attachToRoot, component);
  }

  @NonNull
  public static ItemViewMomentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemViewMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is detached and the caller must
    // add it to a parent.
    return ViewDataBinding.<ItemViewMomentBinding>inflateInternal(inflater, R.layout.item_view_moment, null, false, component);
  }

  public static ItemViewMomentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemViewMomentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in should be the root of an item_view_moment layout, since this ID selects
    // the binding that the cast expects.
    return (ItemViewMomentBinding)bind(component, view, R.layout.item_view_moment);
  }
}
