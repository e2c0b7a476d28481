/*
 * Declares the binding for the watch screen. It exposes an included empty-state binding, a
 * RecyclerView and a SwipeRefreshLayout, with no bindable variables. Every inflate and bind method
 * resolves to the pro_match_centre_watch_fragment layout, and the overloads without a component
 * take DataBindingUtil's default.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.velbetia.gamechanger.R;

public abstract class ProMatchCentreWatchFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ProMatchCentreEmptyBinding empty;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * The views are located by the subclass before reaching this constructor. _localFieldCount is
   * the number of observed fields the base class tracks.
   */
  protected ProMatchCentreWatchFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProMatchCentreEmptyBinding empty, RecyclerView recycler,
      SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.empty = empty;
    this.recycler = recycler;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public static ProMatchCentreWatchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed straight through. With attachToRoot true, the inflated view is added
   * to root, and with false, root only supplies layout parameters.
   */
  @NonNull
  @Deprecated
  public static ProMatchCentreWatchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProMatchCentreWatchFragmentBinding>inflateInternal(inflater, R.layout.pro_match_centre_watch_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ProMatchCentreWatchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProMatchCentreWatchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProMatchCentreWatchFragmentBinding>inflateInternal(inflater, R.layout.pro_match_centre_watch_fragment, null, false, component);
  }

  /**
   * Uses the view as it stands and inflates nothing. The cast assumes it was inflated from this
   * layout.
   */
  public static ProMatchCentreWatchFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProMatchCentreWatchFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ProMatchCentreWatchFragmentBinding)bind(component, view, R.layout.pro_match_centre_watch_fragment);
  }
}
