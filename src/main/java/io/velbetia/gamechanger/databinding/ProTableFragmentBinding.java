/*
 * Declares typed view fields and three bindable values (landscape, showingForm, tableData) for the
 * pro_table_fragment layout, plus static factories that create or attach a binding. The factories
 * delegate to the data binding library, which inflates or maps the layout and returns a concrete
 * subclass. Subclasses implement the three abstract setters, which store into the protected fields
 * that the getters here read back. Every view field is final and is assigned once in the
 * constructor.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.materialswitch.MaterialSwitch;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.tables.TableData;

public abstract class ProTableFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final AppCompatImageView compLogo;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final AppCompatTextView draws;

  @NonNull
  public final LinearLayout emptyContainer;

  @NonNull
  public final MaterialSwitch formSwitch;

  @NonNull
  public final LinearLayoutCompat labelsContainer;

  @NonNull
  public final LinearLayout landscapeFields;

  @NonNull
  public final AppCompatTextView losses;

  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final AppCompatImageButton orientationButton;

  @NonNull
  public final AppCompatTextView pointsAgainst;

  @NonNull
  public final AppCompatTextView pointsFor;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView wins;

  /**
   * Backing field for getLandscape. Only a subclass setter writes it, so it reads false until a
   * value is set.
   */
  @Bindable
  protected boolean mLandscape;

  /**
   * Backing field for getShowingForm, false until setShowingForm runs.
   */
  @Bindable
  protected boolean mShowingForm;

  /**
   * Nullable; getTableData returns null until setTableData is given a value.
   */
  @Bindable
  protected TableData mTableData;

  /**
   * _localFieldCount goes straight to the base and counts the observable fields the subclass
   * tracks. The view arguments are stored in the order given.
   */
  protected ProTableFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, CollapsingToolbarLayout collapsingToolbar,
      AppCompatImageView compLogo, CoordinatorLayout coordinatorLayout, AppCompatTextView draws,
      LinearLayout emptyContainer, MaterialSwitch formSwitch,
      LinearLayoutCompat labelsContainer, LinearLayout landscapeFields, AppCompatTextView losses,
      AppCompatTextView message, AppCompatImageButton orientationButton,
      AppCompatTextView pointsAgainst, AppCompatTextView pointsFor, RecyclerView recycler,
      SwipeRefreshLayout swipeRefresh, AppCompatTextView title, AppCompatTextView wins) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.compLogo = compLogo;
    this.coordinatorLayout = coordinatorLayout;
    this.draws = draws;
    this.emptyContainer = emptyContainer;
    this.formSwitch = formSwitch;
    this.labelsContainer = labelsContainer;
    this.landscapeFields = landscapeFields;
    this.losses = losses;
    this.message = message;
    this.orientationButton = orientationButton;
    this.pointsAgainst = pointsAgainst;
    this.pointsFor = pointsFor;
    this.recycler = recycler;
    this.swipeRefresh = swipeRefresh;
    this.title = title;
    this.wins = wins;
  }

  /**
   * The subclass stores the value and requests a rebind; the getter below only reads the stored
   * field.
   */
  public abstract void setLandscape(boolean landscape);

  public boolean getLandscape() {
    return mLandscape;
  }

  public abstract void setShowingForm(boolean showingForm);

  public boolean getShowingForm() {
    return mShowingForm;
  }

  public abstract void setTableData(@Nullable TableData tableData);

  @Nullable
  public TableData getTableData() {
    return mTableData;
  }

  @NonNull
  public static ProTableFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component from DataBindingUtil, then behaves like the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProTableFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.pro_table_fragment and returns its binding. The inflated view is added to
    // root only when attachToRoot is true.
    return ViewDataBinding.<ProTableFragmentBinding>inflateInternal(inflater, R.layout.pro_table_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ProTableFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProTableFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProTableFragmentBinding>inflateInternal(inflater, R.layout.pro_table_fragment, null, false, component);
  }

  @NonNull
  public static ProTableFragmentBinding bind(@NonNull View view) {
    // Binds to a view that was already inflated from this layout, instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProTableFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the library builds the binding for this layout from the existing
    // view tree.
    return (ProTableFragmentBinding)bind(component, view, R.layout.pro_table_fragment);
  }
}
