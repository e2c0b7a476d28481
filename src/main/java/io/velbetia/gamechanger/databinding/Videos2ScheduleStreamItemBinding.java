/*
 * Declares the five view fields and two bindable inputs of a stream row, plus static factories
 * that inflate or bind the videos2_schedule_stream_item layout. The overloads without a component
 * fall back to DataBindingUtil's default component. Every inflate path ends in
 * ViewDataBinding.inflateInternal, while bind goes through ViewDataBinding's bind with the same
 * layout id. Both setters are abstract, so a subclass decides how each input reaches the views;
 * the getters only return the stored field.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.videos2.models.Videos2Data;

/**
 * A single stream row with its own button and status.
 */
public abstract class Videos2ScheduleStreamItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnWatch;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView statusIcon;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView streamTitle;

  /**
   * Holds the last value given to setVideoData. It is null until set, and getVideoData returns it
   * as is.
   */
  @Bindable
  protected Videos2Data mVideoData;

  /**
   * Boxed so it can be null; getStreamActive returns null until a value is set.
   */
  @Bindable
  protected Boolean mStreamActive;

  protected Videos2ScheduleStreamItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnWatch, View divider, AppCompatImageView statusIcon, TextView statusText,
      TextView streamTitle) {
    // Stores the five views as final fields; the caller passes them already resolved from the
    // layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnWatch = btnWatch;
    this.divider = divider;
    this.statusIcon = statusIcon;
    this.statusText = statusText;
    this.streamTitle = streamTitle;
  }

  /**
   * Implementations need to store the value in mVideoData, because getVideoData reads only that
   * field.
   */
  public abstract void setVideoData(@Nullable Videos2Data videoData);

  @Nullable
  public Videos2Data getVideoData() {
    return mVideoData;
  }

  /**
   * As with setVideoData, the value has to land in mStreamActive for getStreamActive to return it.
   */
  public abstract void setStreamActive(@Nullable Boolean streamActive);

  @Nullable
  public Boolean getStreamActive() {
    return mStreamActive;
  }

  @NonNull
  public static Videos2ScheduleStreamItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Videos2ScheduleStreamItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated overload that takes an explicit component; the overload above supplies the
    // default one.
    return ViewDataBinding.<Videos2ScheduleStreamItemBinding>inflateInternal(inflater, R.layout.videos2_schedule_stream_item, root, attachToRoot, component);
  }

  @NonNull
  public static Videos2ScheduleStreamItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Videos2ScheduleStreamItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the root's layout params are not applied until the
    // view is added somewhere.
    return ViewDataBinding.<Videos2ScheduleStreamItemBinding>inflateInternal(inflater, R.layout.videos2_schedule_stream_item, null, false, component);
  }

  public static Videos2ScheduleStreamItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Videos2ScheduleStreamItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view's binding belongs to videos2_schedule_stream_item, since the
    // lookup uses that layout id.
    return (Videos2ScheduleStreamItemBinding)bind(component, view, R.layout.videos2_schedule_stream_item);
  }
}
