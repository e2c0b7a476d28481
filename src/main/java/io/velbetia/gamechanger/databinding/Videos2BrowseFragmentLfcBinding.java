/*
 * Declares the data-binding view of the browse fragment layout: seven public view fields for back,
 * logo, category header, search icon, search view, filter icon and a SwipeRefreshLayout. The class
 * is abstract. Its inflate and bind methods delegate to ViewDataBinding and DataBindingUtil, which
 * return the concrete binding for this layout id, and a subclass supplies the found views through
 * the protected constructor.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.velbetia.gamechanger.R;

/**
 * Videos browse screen: toolbar with logo, search and filter over a refreshable list.
 */
public abstract class Videos2BrowseFragmentLfcBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatImageView filterIcon;

  @NonNull
  public final AppCompatTextView miniCategoryHeader;

  @NonNull
  public final AppCompatImageView searchIcon;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AppCompatImageView tvLogo;

  /**
   * _localFieldCount is the number of observable fields this binding tracks; the subclass passes
   * zero. The view arguments arrive in this parameter order, which the subclass must match.
   */
  protected Videos2BrowseFragmentLfcBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView backButton, AppCompatImageView filterIcon, AppCompatTextView miniCategoryHeader, AppCompatImageView searchIcon, SearchView searchView, SwipeRefreshLayout swipeRefresh, AppCompatImageView tvLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.filterIcon = filterIcon;
    this.miniCategoryHeader = miniCategoryHeader;
    this.searchIcon = searchIcon;
    this.searchView = searchView;
    this.swipeRefresh = swipeRefresh;
    this.tvLogo = tvLogo;
  }

  @NonNull
  public static Videos2BrowseFragmentLfcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil holds, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Videos2BrowseFragmentLfcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a null root the inflated view comes back unattached, whatever attachToRoot says.
    return ViewDataBinding.<Videos2BrowseFragmentLfcBinding>inflateInternal(inflater, R.layout.videos2_browse_fragment_lfc, root, attachToRoot, component);
  }

  @NonNull
  public static Videos2BrowseFragmentLfcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Videos2BrowseFragmentLfcBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same path as above with no parent, so the view is returned detached.
    return ViewDataBinding.<Videos2BrowseFragmentLfcBinding>inflateInternal(inflater, R.layout.videos2_browse_fragment_lfc, null, false, component);
  }

  public static Videos2BrowseFragmentLfcBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Videos2BrowseFragmentLfcBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on an already inflated view. The layout id ties the lookup to
    // videos2_browse_fragment_lfc, and the cast relies on the binding returned for that id.
    return (Videos2BrowseFragmentLfcBinding)bind(component, view, R.layout.videos2_browse_fragment_lfc);
  }
}
