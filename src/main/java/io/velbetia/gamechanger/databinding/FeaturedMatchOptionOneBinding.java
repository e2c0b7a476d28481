/*
 * Exposes the featured_match_option_one layout as a binding that holds one fixture, with static
 * factories that inflate the layout or wrap a view already inflated from it. The overloads without
 * a component forward the library's default component. The overloads with one ask ViewDataBinding
 * to inflate or bind this layout's resource id, and the result is cast to this type.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.match_centre.Fixture;

/**
 * Abstract binding for R.layout.featured_match_option_one. The subclass turns the one Fixture
 * variable into view content.
 */
public abstract class FeaturedMatchOptionOneBinding extends ViewDataBinding {
  /**
   * Null until the subclass's setFixture runs; getFixture returns it unchanged.
   */
  @Bindable
  protected Fixture mFixture;

  /**
   * Declares no view fields, so the subclass keeps its own references to the views it fills.
   */
  protected FeaturedMatchOptionOneBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setFixture(@Nullable Fixture fixture);

  @Nullable
  public Fixture getFixture() {
    return mFixture;
  }

  @NonNull
  public static FeaturedMatchOptionOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeaturedMatchOptionOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters, and the caller adds the
    // returned view.
    return ViewDataBinding.<FeaturedMatchOptionOneBinding>inflateInternal(inflater, R.layout.featured_match_option_one, root, attachToRoot, component);
  }

  @NonNull
  public static FeaturedMatchOptionOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeaturedMatchOptionOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is neither attached nor given layout parameters from one.
    return ViewDataBinding.<FeaturedMatchOptionOneBinding>inflateInternal(inflater, R.layout.featured_match_option_one, null, false, component);
  }

  public static FeaturedMatchOptionOneBinding bind(@NonNull View view) {
    // Wraps an existing view with the default component instead of inflating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeaturedMatchOptionOneBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view that is already inflated from featured_match_option_one.
    return (FeaturedMatchOptionOneBinding)bind(component, view, R.layout.featured_match_option_one);
  }
}
