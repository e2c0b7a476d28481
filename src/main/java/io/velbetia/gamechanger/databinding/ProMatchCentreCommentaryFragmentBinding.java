/*
 * Declares typed handles for the commentary screen: an included empty-state binding, a list, and a
 * swipe-to-refresh wrapper. It also provides static factories that create the concrete binding.
 * Each inflate overload ends in inflateInternal with the commentary layout, and the overloads
 * without a component pass DataBindingUtil.getDefaultComponent(). bind attaches to an already
 * inflated view of that layout and casts the result to this type.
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

public abstract class ProMatchCentreCommentaryFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ProMatchCentreEmptyBinding empty;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Only the concrete binding calls this constructor. The handles are final, so they stay fixed
   * for the binding's life, and _localFieldCount tells the base class how many observable fields
   * to track.
   */
  protected ProMatchCentreCommentaryFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProMatchCentreEmptyBinding empty, RecyclerView recycler,
      SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.empty = empty;
    this.recycler = recycler;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public static ProMatchCentreCommentaryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: true adds the new view to root, while false only uses
    // root to build layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProMatchCentreCommentaryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProMatchCentreCommentaryFragmentBinding>inflateInternal(inflater, R.layout.pro_match_centre_commentary_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ProMatchCentreCommentaryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProMatchCentreCommentaryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the new view is inflated detached and gets no layout parameters from a
    // container.
    return ViewDataBinding.<ProMatchCentreCommentaryFragmentBinding>inflateInternal(inflater, R.layout.pro_match_centre_commentary_fragment, null, false, component);
  }

  public static ProMatchCentreCommentaryFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProMatchCentreCommentaryFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result to this type, so the view must come from the commentary layout.
    return (ProMatchCentreCommentaryFragmentBinding)bind(component, view, R.layout.pro_match_centre_commentary_fragment);
  }
}
