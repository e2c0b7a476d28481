/*
 * Declares the typed view fields and the bindable Fixture variable for the aggregated_match_item
 * data-binding layout. setFixture is left to the concrete AggregatedMatchItemBindingImpl. The
 * static inflate and bind methods do no view lookup themselves. They pass the layout id to
 * ViewDataBinding, which returns the binding instance for that layout with its fields filled
 * through the protected constructor. The overloads without a component argument supply
 * DataBindingUtil's default component, and the overloads that take a component are deprecated.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.match_centre.Fixture;

public abstract class AggregatedMatchItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView aggMatchAwayCrest;

  @NonNull
  public final AppCompatTextView aggMatchAwayScore;

  @NonNull
  public final AppCompatButton aggMatchButton;

  @NonNull
  public final AppCompatImageView aggMatchHomeCrest;

  @NonNull
  public final AppCompatTextView aggMatchHomeScore;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatTextView matchInfo;

  @NonNull
  public final AppCompatTextView matchVsText;

  /**
   * Holds the last Fixture passed to setFixture. It is null until one is set, and getFixture
   * returns it as is.
   */
  @Bindable
  protected Fixture mFixture;

  /**
   * The localFieldCount value is handed straight to ViewDataBinding. The view arguments arrive
   * already looked up and are stored unchanged, without null checks.
   */
  protected AggregatedMatchItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView aggMatchAwayCrest, AppCompatTextView aggMatchAwayScore,
      AppCompatButton aggMatchButton, AppCompatImageView aggMatchHomeCrest,
      AppCompatTextView aggMatchHomeScore, LinearLayout container, AppCompatTextView matchInfo,
      AppCompatTextView matchVsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aggMatchAwayCrest = aggMatchAwayCrest;
    this.aggMatchAwayScore = aggMatchAwayScore;
    this.aggMatchButton = aggMatchButton;
    this.aggMatchHomeCrest = aggMatchHomeCrest;
    this.aggMatchHomeScore = aggMatchHomeScore;
    this.container = container;
    this.matchInfo = matchInfo;
    this.matchVsText = matchVsText;
  }

  public abstract void setFixture(@Nullable Fixture fixture);

  @Nullable
  public Fixture getFixture() {
    return mFixture;
  }

  @NonNull
  public static AggregatedMatchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated four-argument overload with the default component, so the actual
    // inflation happens in one place.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AggregatedMatchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument only fixes the static return type. The object produced must be a binding
    // for aggregated_match_item, or the implicit cast fails.
    return ViewDataBinding.<AggregatedMatchItemBinding>inflateInternal(inflater, R.layout.aggregated_match_item, root, attachToRoot, component);
  }

  @NonNull
  public static AggregatedMatchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AggregatedMatchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root is returned unattached and gets no layout params from a
    // container.
    return ViewDataBinding.<AggregatedMatchItemBinding>inflateInternal(inflater, R.layout.aggregated_match_item, null, false, component);
  }

  public static AggregatedMatchItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AggregatedMatchItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The explicit cast succeeds only if view is the root of an aggregated_match_item layout. A
    // view from another layout yields a binding of another type and a ClassCastException.
    return (AggregatedMatchItemBinding)bind(component, view, R.layout.aggregated_match_item);
  }
}
