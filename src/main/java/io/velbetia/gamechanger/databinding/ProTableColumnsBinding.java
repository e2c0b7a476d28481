/*
 * Declares the data-binding contract for the pro_table_columns layout: an image named compLogo;
 * wins, draws, losses, pointsFor and pointsAgainst texts; two containers; and one bindable
 * TableData. The class is abstract: setTableData is implemented by a subclass, and getTableData
 * reads the protected field it fills. The static factories hand the layout ID to ViewDataBinding,
 * either inflating a new tree or binding an existing view. The overloads without a component pass
 * DataBindingUtil's default one.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.tables.TableData;

@SuppressWarnings("unchecked")
public abstract class ProTableColumnsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView compLogo;

  @NonNull
  public final AppCompatTextView draws;

  @NonNull
  public final LinearLayoutCompat labelsContainer;

  @NonNull
  public final LinearLayout landscapeFields;

  @NonNull
  public final AppCompatTextView losses;

  @NonNull
  public final AppCompatTextView pointsAgainst;

  @NonNull
  public final AppCompatTextView pointsFor;

  @NonNull
  public final AppCompatTextView wins;

  /**
   * Null until a subclass's setter stores a value, so getTableData can return null.
   */
  @Bindable
  protected TableData mTableData;

  protected ProTableColumnsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView compLogo, AppCompatTextView draws, LinearLayoutCompat labelsContainer,
      LinearLayout landscapeFields, AppCompatTextView losses, AppCompatTextView pointsAgainst,
      AppCompatTextView pointsFor, AppCompatTextView wins) {
    super(_bindingComponent, _root, _localFieldCount);
    this.compLogo = compLogo;
    this.draws = draws;
    this.labelsContainer = labelsContainer;
    this.landscapeFields = landscapeFields;
    this.losses = losses;
    this.pointsAgainst = pointsAgainst;
    this.pointsFor = pointsFor;
    this.wins = wins;
  }

  public abstract void setTableData(@Nullable TableData tableData);

  @Nullable
  public TableData getTableData() {
    return mTableData;
  }

  @NonNull
  public static ProTableColumnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers without a custom DataBindingComponent need not pass
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProTableColumnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProTableColumnsBinding>inflateInternal(inflater, R.layout.pro_table_columns, root, attachToRoot, component);
  }

  @NonNull
  public static ProTableColumnsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProTableColumnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the tree is inflated detached and gets no layout params from a container.
    return ViewDataBinding.<ProTableColumnsBinding>inflateInternal(inflater, R.layout.pro_table_columns, null, false, component);
  }

  @NonNull
  public static ProTableColumnsBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProTableColumnsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells ViewDataBinding which binding to build; the cast assumes the view came
    // from pro_table_columns.
    return (ProTableColumnsBinding)bind(component, view, R.layout.pro_table_columns);
  }
}
