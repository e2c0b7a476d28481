/*
 * Base type for the data-bound video item layout. It holds typed references to the card and its
 * text, image and divider views, plus one bindable variable, the Videos2Data being shown.
 * Instances come from the static inflate and bind methods, which go through ViewDataBinding with
 * this layout's ID. setVideo is abstract and left to the concrete binding class, which stores the
 * value in mVideo and schedules a rebind.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.videos2.models.Videos2Data;

public abstract class ContentWidgetVideoItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatTextView category;

  @NonNull
  public final AppCompatTextView closedCaptions;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final LinearLayoutCompat detailsContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView duration;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView lock;

  @NonNull
  public final AppCompatTextView title;

  /**
   * The current video, written by the subclass in setVideo and returned by getVideo. It stays null
   * until a video is set.
   */
  @Bindable
  protected Videos2Data mVideo;

  /**
   * _localFieldCount tells the base class how many observable fields it must track; the concrete
   * class passes 0.
   */
  protected ContentWidgetVideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, AppCompatTextView category, AppCompatTextView closedCaptions,
      AppCompatTextView date, LinearLayoutCompat detailsContainer, View divider,
      AppCompatTextView duration, AppCompatImageView image, AppCompatTextView lock,
      AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.category = category;
    this.closedCaptions = closedCaptions;
    this.date = date;
    this.detailsContainer = detailsContainer;
    this.divider = divider;
    this.duration = duration;
    this.image = image;
    this.lock = lock;
    this.title = title;
  }

  /**
   * Implementations store the value in mVideo and schedule a rebind. A null video leaves every
   * text empty and hides the optional views.
   */
  public abstract void setVideo(@Nullable Videos2Data video);

  /**
   * Returns the value last passed to setVideo, or null if none has been set.
   */
  @Nullable
  public Videos2Data getVideo() {
    return mVideo;
  }

  @NonNull
  public static ContentWidgetVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component set through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentWidgetVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns the binding cast to this type. When
    // attachToRoot is false, root only supplies layout parameters.
    return ViewDataBinding.<ContentWidgetVideoItemBinding>inflateInternal(inflater, R.layout.content_widget_video_item, root, attachToRoot, component);
  }

  @NonNull
  public static ContentWidgetVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentWidgetVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContentWidgetVideoItemBinding>inflateInternal(inflater, R.layout.content_widget_video_item, null, false, component);
  }

  @NonNull
  public static ContentWidgetVideoItemBinding bind(@NonNull View view) {
    // Binds a view that is already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentWidgetVideoItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind method finds or creates the binding for this layout ID, and the result is cast
    // to this type.
    return (ContentWidgetVideoItemBinding)bind(component, view, R.layout.content_widget_video_item);
  }
}
