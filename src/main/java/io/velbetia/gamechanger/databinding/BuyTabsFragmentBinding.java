/*
 * Declares the typed data binding for the buy tabs screen: two app bars, a toolbar title, a tab
 * strip and a ViewPager2. It is abstract, so the concrete object comes from
 * ViewDataBinding.inflateInternal or from the static bind on ViewDataBinding. Both are keyed by
 * the buy_tabs_fragment layout id and a binding component. Each overload without a component
 * argument forwards to its component-taking counterpart, passing
 * DataBindingUtil.getDefaultComponent().
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import io.velbetia.gamechanger.R;

public abstract class BuyTabsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout buyTabsView;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  @NonNull
  public final RelativeLayout toolbarViews;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which uses it to size its tracking of
   * observable variables. The view fields are assigned after super returns.
   */
  protected BuyTabsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, AppBarLayout appBarLayout, LinearLayout buyTabsView, TabLayout tabs,
      AppCompatTextView toolbarTitle, RelativeLayout toolbarViews, ViewPager2 viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.appBarLayout = appBarLayout;
    this.buyTabsView = buyTabsView;
    this.tabs = tabs;
    this.toolbarTitle = toolbarTitle;
    this.toolbarViews = toolbarViews;
    this.viewpager = viewpager;
  }

  /**
   * Unlike the view-binding classes, attaching when requested is left to inflateInternal rather
   * than done by hand here.
   */
  @NonNull
  public static BuyTabsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as a plain Object.
   */
  @Deprecated
  @NonNull
  public static BuyTabsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil and returns the binding it maps
    // to that layout id; the type argument fixes the return type.
    return ViewDataBinding.<BuyTabsFragmentBinding>inflateInternal(inflater, R.layout.buy_tabs_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static BuyTabsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as a plain Object.
   */
  @Deprecated
  @NonNull
  public static BuyTabsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root is not attached and gets no layout params from a
    // container.
    return ViewDataBinding.<BuyTabsFragmentBinding>inflateInternal(inflater, R.layout.buy_tabs_fragment, null, false, component);
  }

  @NonNull
  public static BuyTabsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as a plain Object.
   */
  @Deprecated
  @NonNull
  public static BuyTabsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind returns a plain ViewDataBinding, hence the cast. The view
    // passed in must be the root of a buy_tabs_fragment layout.
    return (BuyTabsFragmentBinding)bind(component, view, R.layout.buy_tabs_fragment);
  }
}
