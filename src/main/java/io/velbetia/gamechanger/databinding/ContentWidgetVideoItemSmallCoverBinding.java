/*
 * Holds typed references to the views of the content_widget_video_item_small_cover layout and the
 * Videos2Data they show. This layout has no card, category or details container. Its fields cover
 * only the date, duration, gradient, image, lock and title views. Callers get instances from the
 * static inflate and bind factories, which pass the layout resource to ViewDataBinding and return
 * the concrete subclass it builds. That subclass fills the fields through the protected
 * constructor and implements setVideo to write the video into the views.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.videos2.models.Videos2Data;

public abstract class ContentWidgetVideoItemSmallCoverBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final AppCompatTextView duration;

  @NonNull
  public final AppCompatImageView gradient;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView lock;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Holds the last video passed to setVideo, or null before the first call. The subclass reads it
   * each time it refreshes the views.
   */
  @Bindable
  protected Videos2Data mVideo;

  protected ContentWidgetVideoItemSmallCoverBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView date, AppCompatTextView duration,
      AppCompatImageView gradient, AppCompatImageView image, AppCompatTextView lock,
      AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.duration = duration;
    this.gradient = gradient;
    this.image = image;
    this.lock = lock;
    this.title = title;
  }

  /**
   * The subclass stores the video, sets a dirty bit and requests a rebind, so the views change
   * later rather than inside this call.
   */
  public abstract void setVideo(@Nullable Videos2Data video);

  @Nullable
  public Videos2Data getVideo() {
    return mVideo;
  }

  @NonNull
  public static ContentWidgetVideoItemSmallCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. When attachToRoot is true, root must be able to take the
    // inflated view as a child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentWidgetVideoItemSmallCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentWidgetVideoItemSmallCoverBinding>inflateInternal(inflater, R.layout.content_widget_video_item_small_cover, root, attachToRoot, component);
  }

  @NonNull
  public static ContentWidgetVideoItemSmallCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentWidgetVideoItemSmallCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the view stays detached and gets no layout params from a container.
    return ViewDataBinding.<ContentWidgetVideoItemSmallCoverBinding>inflateInternal(inflater, R.layout.content_widget_video_item_small_cover, null, false, component);
  }

  @NonNull
  public static ContentWidgetVideoItemSmallCoverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentWidgetVideoItemSmallCoverBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of content_widget_video_item_small_cover. The layout id selects
    // the binding class that is built.
    return (ContentWidgetVideoItemSmallCoverBinding)bind(component, view, R.layout.content_widget_video_item_small_cover);
  }
}
