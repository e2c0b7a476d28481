/*
 * Declares the typed view holder for the latest-match item layout, holding four views and the
 * Fixture variable the layout binds. Every inflate and bind overload ends in the data-binding
 * runtime, which builds the concrete subclass for R.layout.videos2_latest_match_item. The
 * overloads without a component argument pass the default component. The subclass implements
 * setFixture, which stores mFixture and schedules a rebind, while getFixture only reads the stored
 * value.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.utils.CropImageView;

public abstract class Videos2LatestMatchItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView competitionName;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final CropImageView image;

  @NonNull
  public final LinearLayout scoreLayout;

  /**
   * Holds the last value given to setFixture; it is null until one is set and is read by the
   * subclass each time it rebinds.
   */
  @Bindable
  protected Fixture mFixture;

  /**
   * _localFieldCount sizes the runtime's table of observed fields; the subclass passes zero.
   */
  protected Videos2LatestMatchItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView competitionName, AppCompatTextView date, CropImageView image,
      LinearLayout scoreLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.competitionName = competitionName;
    this.date = date;
    this.image = image;
    this.scoreLayout = scoreLayout;
  }

  public abstract void setFixture(@Nullable Fixture fixture);

  @Nullable
  public Fixture getFixture() {
    return mFixture;
  }

  @NonNull
  public static Videos2LatestMatchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Videos2LatestMatchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the carousel holders, attaching is left entirely to the runtime through attachToRoot.
    return ViewDataBinding.<Videos2LatestMatchItemBinding>inflateInternal(inflater, R.layout.videos2_latest_match_item, root, attachToRoot, component);
  }

  @NonNull
  public static Videos2LatestMatchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Videos2LatestMatchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<Videos2LatestMatchItemBinding>inflateInternal(inflater, R.layout.videos2_latest_match_item, null, false, component);
  }

  public static Videos2LatestMatchItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Videos2LatestMatchItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the runtime returning the binding class registered for this layout id.
    return (Videos2LatestMatchItemBinding)bind(component, view, R.layout.videos2_latest_match_item);
  }
}
