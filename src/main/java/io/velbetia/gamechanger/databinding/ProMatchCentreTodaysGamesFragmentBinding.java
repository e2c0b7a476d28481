/*
 * Declares the binding for the today's games screen. It exposes an included empty-state binding, a
 * RecyclerView, a SwipeRefreshLayout and a bindable fixture that subclasses set. Every static
 * inflate and bind method resolves to the pro_match_centre_todays_games_fragment layout. The
 * overloads without a component pass DataBindingUtil's default component.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.match_centre.Fixture;

public abstract class ProMatchCentreTodaysGamesFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ProMatchCentreEmptyBinding empty;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Read through getFixture; only a subclass writes it, in its setFixture.
   */
  @Bindable
  protected Fixture mFixture;

  /**
   * The views arrive already located by the subclass, and _localFieldCount tells the base class
   * how many observed fields to track.
   */
  protected ProMatchCentreTodaysGamesFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProMatchCentreEmptyBinding empty, RecyclerView recycler,
      SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.empty = empty;
    this.recycler = recycler;
    this.swipeRefresh = swipeRefresh;
  }

  public abstract void setFixture(@Nullable Fixture fixture);

  @Nullable
  public Fixture getFixture() {
    return mFixture;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller adds the
   * returned root view itself.
   */
  @NonNull
  public static ProMatchCentreTodaysGamesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProMatchCentreTodaysGamesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ProMatchCentreTodaysGamesFragmentBinding>inflateInternal(inflater, R.layout.pro_match_centre_todays_games_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ProMatchCentreTodaysGamesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProMatchCentreTodaysGamesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProMatchCentreTodaysGamesFragmentBinding>inflateInternal(inflater, R.layout.pro_match_centre_todays_games_fragment, null, false, component);
  }

  /**
   * Binds to a view already inflated from this layout instead of inflating a new one. The cast
   * assumes the view came from that layout.
   */
  public static ProMatchCentreTodaysGamesFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProMatchCentreTodaysGamesFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ProMatchCentreTodaysGamesFragmentBinding)bind(component, view, R.layout.pro_match_centre_todays_games_fragment);
  }
}
