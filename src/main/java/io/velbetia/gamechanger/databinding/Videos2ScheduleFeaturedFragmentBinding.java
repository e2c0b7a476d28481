/*
 * Declares the typed view fields and bindable variables for the schedule featured layout, which
 * shows an event's title, start date, description and hero image, along with a stream status icon
 * and status text. The setters are abstract and are implemented by the concrete binding, which
 * stores the value, marks it dirty and schedules a rebind; the getters return the stored fields.
 * Instances come from the static inflate and bind methods, which delegate to the data binding
 * library with the default component unless a component is passed.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.videos2.models.Videos2Data;

public abstract class Videos2ScheduleFeaturedFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView eventDescription;

  @NonNull
  public final ImageView eventHeroImage;

  @NonNull
  public final TextView eventStartDate;

  @NonNull
  public final TextView eventTitle;

  @NonNull
  public final AppCompatImageView statusIcon;

  @NonNull
  public final TextView statusText;

  /**
   * Supplies the title, description and formatted date for the text views; a null event writes
   * null to all three.
   */
  @Bindable
  protected Videos2Data mEvent;

  /**
   * This is a nullable Boolean, and null is unboxed to false when bound, which gives the
   * coming-soon state.
   */
  @Bindable
  protected Boolean mStreamActive;

  protected Videos2ScheduleFeaturedFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView eventDescription, ImageView eventHeroImage,
      TextView eventStartDate, TextView eventTitle, AppCompatImageView statusIcon,
      TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eventDescription = eventDescription;
    this.eventHeroImage = eventHeroImage;
    this.eventStartDate = eventStartDate;
    this.eventTitle = eventTitle;
    this.statusIcon = statusIcon;
    this.statusText = statusText;
  }

  public abstract void setEvent(@Nullable Videos2Data event);

  @Nullable
  public Videos2Data getEvent() {
    // Returns the last value passed to setEvent, or null before any call.
    return mEvent;
  }

  public abstract void setStreamActive(@Nullable Boolean streamActive);

  @Nullable
  public Boolean getStreamActive() {
    return mStreamActive;
  }

  @NonNull
  public static Videos2ScheduleFeaturedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Videos2ScheduleFeaturedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns its binding, attaching the view to root
    // only when attachToRoot is true.
    return ViewDataBinding.<Videos2ScheduleFeaturedFragmentBinding>inflateInternal(inflater, R.layout.videos2_schedule_featured_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static Videos2ScheduleFeaturedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Videos2ScheduleFeaturedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<Videos2ScheduleFeaturedFragmentBinding>inflateInternal(inflater, R.layout.videos2_schedule_featured_fragment, null, false, component);
  }

  public static Videos2ScheduleFeaturedFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Videos2ScheduleFeaturedFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout id and casts the result, so the view must
    // come from this layout.
    return (Videos2ScheduleFeaturedFragmentBinding)bind(component, view, R.layout.videos2_schedule_featured_fragment);
  }
}
