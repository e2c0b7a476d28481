/*
 * Base class for a data-bound formation picker cell. It keeps the card, diagram icon and name
 * views and the currently bound formation. setFormation is left to the subclass, which stores the
 * value and schedules a rebind. Every static inflate and bind method goes through the data binding
 * library with this layout's id, so the library builds the subclass instance. The overloads
 * without a component argument pass DataBindingUtil's default component.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.constants.FormationEnum;

/**
 * Holds the views of one cell of the formation picker and the bound FormationEnum, whose display
 * name the cell shows. The diagram is set by the adapter.
 */
public abstract class LineupPredictorFormationPickerItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView name;

  /**
   * Written through setFormation in the subclass. getFormation returns it unchanged, and it is
   * null until a formation is set.
   */
  @Bindable
  protected FormationEnum mFormation;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The views arrive
   * already found and cast by the subclass.
   */
  protected LineupPredictorFormationPickerItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialCardView card, AppCompatImageView icon,
      AppCompatTextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.icon = icon;
    this.name = name;
  }

  public abstract void setFormation(@Nullable FormationEnum formation);

  @Nullable
  public FormationEnum getFormation() {
    return mFormation;
  }

  @NonNull
  public static LineupPredictorFormationPickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the overload below with the default binding component.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LineupPredictorFormationPickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflated without a parent and not attached. The cast relies on the library returning the
    // binding class registered for this layout id.
    return (LineupPredictorFormationPickerItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.lineup_predictor_formation_picker_item, null, false, bindingComponent);
  }

  @NonNull
  public static LineupPredictorFormationPickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LineupPredictorFormationPickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the view is added to root, but the returned object is still the
    // binding for the inflated layout.
    return (LineupPredictorFormationPickerItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.lineup_predictor_formation_picker_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LineupPredictorFormationPickerItemBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate shortcuts.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LineupPredictorFormationPickerItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id tells the library which binding class to build over the given view.
    return (LineupPredictorFormationPickerItemBinding)bind(bindingComponent, view, R.layout.lineup_predictor_formation_picker_item);
  }
}
