/*
 * Declares the data-binding view of the squad list row. It has no public view fields because no
 * child ids are exposed, so callers reach the row through the binding's root. inflate and bind
 * delegate to ViewDataBinding and DataBindingUtil with this layout id, and a concrete subclass
 * supplies the instance.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.velbetia.gamechanger.R;

/**
 * Row of the squad list in the videos browser.
 */
public abstract class Videos2BrowseSquadRecyclerItemBinding extends ViewDataBinding {
  /**
   * Only passes the component, root and local field count to ViewDataBinding, since there are no
   * child views to hold.
   */
  protected Videos2BrowseSquadRecyclerItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static Videos2BrowseSquadRecyclerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which stays null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Videos2BrowseSquadRecyclerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Videos2BrowseSquadRecyclerItemBinding>inflateInternal(inflater, R.layout.videos2_browse_squad_recycler_item, root, attachToRoot, component);
  }

  @NonNull
  public static Videos2BrowseSquadRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Videos2BrowseSquadRecyclerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent the row is returned detached; the caller attaches it.
    return ViewDataBinding.<Videos2BrowseSquadRecyclerItemBinding>inflateInternal(inflater, R.layout.videos2_browse_squad_recycler_item, null, false, component);
  }

  public static Videos2BrowseSquadRecyclerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Videos2BrowseSquadRecyclerItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from videos2_browse_squad_recycler_item. The cast relies on
    // the binding returned for that layout id.
    return (Videos2BrowseSquadRecyclerItemBinding)bind(component, view, R.layout.videos2_browse_squad_recycler_item);
  }
}
