/*
 * Gives typed access to the views of the fragment_news_tabs layout: an app bar, a header binding,
 * a search view, a custom tab layout, toolbar back button, title and container, a top bar and a
 * ViewPager2. Callers get an instance through the static inflate or bind methods. Each of these
 * passes the fragment_news_tabs layout id and a binding component to ViewDataBinding; the
 * component is DataBindingUtil's default one unless a caller supplies it. A concrete subclass
 * passes the located views to the protected constructor. This class declares no bindable
 * variables, so the binding only hands out view references.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.widgets.CustomTabLayout;

public abstract class FragmentNewsTabsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final HeaderPatternBackgroundBinding headerPatternContainer;

  @NonNull
  public final SearchView tabSearch;

  @NonNull
  public final CustomTabLayout tabs;

  @NonNull
  public final AppCompatImageButton toolbarBack;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  @NonNull
  public final RelativeLayout toolbarViews;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * The first three arguments go to ViewDataBinding unchanged; the last nine become final fields
   * and cannot be replaced for the life of the binding.
   */
  protected FragmentNewsTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, HeaderPatternBackgroundBinding headerPatternContainer,
      SearchView tabSearch, CustomTabLayout tabs, AppCompatImageButton toolbarBack,
      AppCompatTextView toolbarTitle, RelativeLayout toolbarViews, ConstraintLayout topBar,
      ViewPager2 viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.headerPatternContainer = headerPatternContainer;
    this.tabSearch = tabSearch;
    this.tabs = tabs;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
    this.toolbarViews = toolbarViews;
    this.topBar = topBar;
    this.viewpager = viewpager;
  }

  @NonNull
  public static FragmentNewsTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root; root can still supply
    // layout params when it is not attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_news_tabs, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentNewsTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding registered for it; the type
    // argument only fixes the static return type.
    return ViewDataBinding.<FragmentNewsTabsBinding>inflateInternal(inflater, R.layout.fragment_news_tabs, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewsTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached and gets no layout params from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_news_tabs, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentNewsTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<FragmentNewsTabsBinding>inflateInternal(inflater, R.layout.fragment_news_tabs, null, false, component);
  }

  /**
   * For a view that is already inflated, such as a fragment's root, instead of inflating a new
   * one.
   */
  public static FragmentNewsTabsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentNewsTabsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to come from fragment_news_tabs, since that layout id picks the
    // binding class that is returned.
    return (FragmentNewsTabsBinding)bind(component, view, R.layout.fragment_news_tabs);
  }
}
