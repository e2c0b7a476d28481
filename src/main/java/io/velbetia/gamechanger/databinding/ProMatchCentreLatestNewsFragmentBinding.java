/*
 * Gives typed access to the latest-news layout: an included empty-state binding, the news recycler
 * and the swipe-refresh container around it. It declares no data variables, so callers inflate or
 * bind it and then work with these views directly. Every inflate and bind overload resolves to
 * R.layout.pro_match_centre_latest_news_fragment through the ViewDataBinding helpers.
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

public abstract class ProMatchCentreLatestNewsFragmentBinding extends ViewDataBinding {
  /**
   * A nested binding for the included empty-state layout rather than a plain view; its views and
   * setters are reached through it.
   */
  @NonNull
  public final ProMatchCentreEmptyBinding empty;

  @NonNull
  public final RecyclerView matchCentreLatestRecycler;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Views arrive from the subclass already located, in the order empty, recycler, swipeRefresh.
   */
  protected ProMatchCentreLatestNewsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProMatchCentreEmptyBinding empty,
      RecyclerView matchCentreLatestRecycler, SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.empty = empty;
    this.matchCentreLatestRecycler = matchCentreLatestRecycler;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public static ProMatchCentreLatestNewsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProMatchCentreLatestNewsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; the layout is added to root only when attachToRoot is true.
    return ViewDataBinding.<ProMatchCentreLatestNewsFragmentBinding>inflateInternal(inflater, R.layout.pro_match_centre_latest_news_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ProMatchCentreLatestNewsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProMatchCentreLatestNewsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, so the caller must add the root view to a hierarchy itself.
    return ViewDataBinding.<ProMatchCentreLatestNewsFragmentBinding>inflateInternal(inflater, R.layout.pro_match_centre_latest_news_fragment, null, false, component);
  }

  public static ProMatchCentreLatestNewsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProMatchCentreLatestNewsFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return (ProMatchCentreLatestNewsFragmentBinding)bind(component, view, R.layout.pro_match_centre_latest_news_fragment);
  }
}
