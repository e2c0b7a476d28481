/*
 * Gives typed access to the views of the fixture_result_option_three layout and to its single
 * bindable Fixture. Through inflate a caller gets a new view tree and its binding at once, and
 * through bind a binding over a tree inflated before; both give the layout id to ViewDataBinding,
 * which makes the concrete binding for it. The subclass sets mFixture in setFixture and builds the
 * view content from it, and getFixture returns that field.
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
 * Abstract binding for R.layout.fixture_result_option_three. The subclass turns the one Fixture
 * variable into view content.
 */
public abstract class FixtureResultOptionThreeBinding extends ViewDataBinding {
  @Bindable
  protected Fixture mFixture;

  /**
   * _localFieldCount, the count of observable fields the subclass watches, is handed on unchanged.
   */
  protected FixtureResultOptionThreeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setFixture(@Nullable Fixture fixture);

  @Nullable
  public Fixture getFixture() {
    return mFixture;
  }

  @NonNull
  public static FixtureResultOptionThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Relies on DataBindingUtil's default component, null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FixtureResultOptionThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FixtureResultOptionThreeBinding>inflateInternal(inflater, R.layout.fixture_result_option_three, root, attachToRoot, component);
  }

  @NonNull
  public static FixtureResultOptionThreeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and attachToRoot false, so the caller puts the returned view into a parent itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FixtureResultOptionThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FixtureResultOptionThreeBinding>inflateInternal(inflater, R.layout.fixture_result_option_three, null, false, component);
  }

  /**
   * Uses the default component, in the same way as the inflate methods.
   */
  public static FixtureResultOptionThreeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FixtureResultOptionThreeBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view that is already inflated from fixture_result_option_three.
    return (FixtureResultOptionThreeBinding)bind(component, view, R.layout.fixture_result_option_three);
  }
}
