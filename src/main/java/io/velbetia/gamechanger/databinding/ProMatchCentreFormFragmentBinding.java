/*
 * Exposes the views of the pro_match_centre_form_fragment layout as typed fields and holds the
 * Fixture the layout binds to. Callers get an instance from one of the static inflate or bind
 * methods rather than a constructor. Each of those methods hands
 * R.layout.pro_match_centre_form_fragment to the ViewDataBinding helpers, which pick the concrete
 * subclass. A new Fixture goes through the abstract setFixture, which the subclass implements to
 * store it and schedule a rebind. getFixture only reads the stored field.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.match_centre.Fixture;

public abstract class ProMatchCentreFormFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat awayForm;

  @NonNull
  public final LinearLayoutCompat homeForm;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @Bindable
  protected Fixture mFixture;

  /**
   * Receives views the subclass has already located, in the fixed order awayForm, homeForm,
   * recycler, swipeRefresh. _localFieldCount is the number of observed child objects the base
   * class should track.
   */
  protected ProMatchCentreFormFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayoutCompat awayForm, LinearLayoutCompat homeForm,
      RecyclerView recycler, SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.awayForm = awayForm;
    this.homeForm = homeForm;
    this.recycler = recycler;
    this.swipeRefresh = swipeRefresh;
  }

  /**
   * The implementation in this package stores the value in mFixture, sets a dirty bit and requests
   * a rebind, so the crests change only after executeBindings runs.
   */
  public abstract void setFixture(@Nullable Fixture fixture);

  @Nullable
  public Fixture getFixture() {
    return mFixture;
  }

  @NonNull
  public static ProMatchCentreFormFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProMatchCentreFormFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated root is added to root; root may be null.
    return ViewDataBinding.<ProMatchCentreFormFragmentBinding>inflateInternal(inflater, R.layout.pro_match_centre_form_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ProMatchCentreFormFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProMatchCentreFormFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // hierarchy itself.
    return ViewDataBinding.<ProMatchCentreFormFragmentBinding>inflateInternal(inflater, R.layout.pro_match_centre_form_fragment, null, false, component);
  }

  public static ProMatchCentreFormFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProMatchCentreFormFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return (ProMatchCentreFormFragmentBinding)bind(component, view, R.layout.pro_match_centre_form_fragment);
  }
}
