/*
 * Declares the abstract data-binding class for the stats layout. It exposes a container, a
 * RecyclerView for match stats and the binding of an included empty-state layout. It declares no
 * bindable variables. Every static inflate and bind overload resolves through ViewDataBinding with
 * this layout's resource ID, and those without a component argument pass DataBindingUtil's default
 * component.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.velbetia.gamechanger.R;

@SuppressWarnings("unused")
public abstract class ProMatchCentreStatsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat container;

  /**
   * This is a nested binding for the included layout, not a plain view. The subclass links it so
   * its pending work runs together with this binding's.
   */
  @NonNull
  public final ProMatchCentreEmptyBinding empty;

  @NonNull
  public final RecyclerView matchStatsRecycler;

  /**
   * The subclass supplies views and the included binding, already found in the inflated hierarchy.
   */
  protected ProMatchCentreStatsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayoutCompat container, ProMatchCentreEmptyBinding empty,
      RecyclerView matchStatsRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.empty = empty;
    this.matchStatsRecycler = matchStatsRecycler;
  }

  @NonNull
  public static ProMatchCentreStatsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so all inflation goes through one call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProMatchCentreStatsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is forwarded unchanged, so root must be non-null when it is true.
    return ViewDataBinding.<ProMatchCentreStatsFragmentBinding>inflateInternal(inflater, R.layout.pro_match_centre_stats_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ProMatchCentreStatsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProMatchCentreStatsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false attach flag, so the caller adds the returned root itself.
    return ViewDataBinding.<ProMatchCentreStatsFragmentBinding>inflateInternal(inflater, R.layout.pro_match_centre_stats_fragment, null, false, component);
  }

  @NonNull
  public static ProMatchCentreStatsFragmentBinding bind(@NonNull View view) {
    // Delegates with the default component, so bind has a single implementation.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProMatchCentreStatsFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout ID is passed so the binding created for the view belongs to this layout, which
    // the cast relies on.
    return (ProMatchCentreStatsFragmentBinding)bind(component, view, R.layout.pro_match_centre_stats_fragment);
  }
}
