/*
 * Declares the typed view fields and the bindable event variable for the schedule item layout,
 * which has a chevron, a thumbnail, a title and a schedule text. setEvent is abstract, so its
 * behaviour lives in a concrete subclass, while getEvent only returns mEvent, which is null until
 * it is set. Instances come from the static inflate and bind methods, which go through the data
 * binding library and its default component unless a component is given.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.videos2.models.Videos2Data;

public abstract class Videos2ScheduleItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView chevronIcon;

  @NonNull
  public final TextView streamSchedule;

  @NonNull
  public final ImageView streamThumbnail;

  @NonNull
  public final TextView streamTitle;

  /**
   * This is protected so subclasses can write it, and it stays null until it is assigned.
   */
  @Bindable
  protected Videos2Data mEvent;

  protected Videos2ScheduleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView chevronIcon, TextView streamSchedule, ImageView streamThumbnail,
      TextView streamTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chevronIcon = chevronIcon;
    this.streamSchedule = streamSchedule;
    this.streamThumbnail = streamThumbnail;
    this.streamTitle = streamTitle;
  }

  public abstract void setEvent(@Nullable Videos2Data event);

  @Nullable
  public Videos2Data getEvent() {
    return mEvent;
  }

  @NonNull
  public static Videos2ScheduleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads fix the component to DataBindingUtil.getDefaultComponent() and
    // forward to the variants that take a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Videos2ScheduleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Videos2ScheduleItemBinding>inflateInternal(inflater, R.layout.videos2_schedule_item, root, attachToRoot, component);
  }

  @NonNull
  public static Videos2ScheduleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Videos2ScheduleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root gets no layout parameters from a container until it
    // is added to one.
    return ViewDataBinding.<Videos2ScheduleItemBinding>inflateInternal(inflater, R.layout.videos2_schedule_item, null, false, component);
  }

  public static Videos2ScheduleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Videos2ScheduleItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from videos2_schedule_item, because bind resolves the
    // binding using this layout id.
    return (Videos2ScheduleItemBinding)bind(component, view, R.layout.videos2_schedule_item);
  }
}
