/*
 * Holds typed references to the views of the content_widget_video_item_cover layout and the
 * Videos2Data they show. Public final fields expose the card, the gradient and image views, the
 * details container, and the text views for category, date, duration, lock and title. mVideo holds
 * the bound video. Callers get instances from the static inflate and bind factories, which pass
 * the layout resource to ViewDataBinding and return the concrete subclass it builds. That subclass
 * stores the views through the protected constructor and implements setVideo so that a new video
 * is written into the views.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.videos2.models.Videos2Data;

public abstract class ContentWidgetVideoItemCoverBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final AppCompatTextView category;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final LinearLayout detailsContainer;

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
   * Holds the last value passed to setVideo, or null until one is set. getVideo returns it, and
   * the subclass reads it each time it refreshes the views.
   */
  @Bindable
  protected Videos2Data mVideo;

  protected ContentWidgetVideoItemCoverBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialCardView card, AppCompatTextView category,
      AppCompatTextView date, LinearLayout detailsContainer, AppCompatTextView duration,
      AppCompatImageView gradient, AppCompatImageView image, AppCompatTextView lock,
      AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.category = category;
    this.date = date;
    this.detailsContainer = detailsContainer;
    this.duration = duration;
    this.gradient = gradient;
    this.image = image;
    this.lock = lock;
    this.title = title;
  }

  /**
   * The subclass stores the video, marks the binding dirty and schedules a refresh, so the views
   * change on a later pass rather than inside this call.
   */
  public abstract void setVideo(@Nullable Videos2Data video);

  @Nullable
  public Videos2Data getVideo() {
    return mVideo;
  }

  @NonNull
  public static ContentWidgetVideoItemCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. When attachToRoot is true the inflated view is added to
    // root, and root's layout params apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentWidgetVideoItemCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentWidgetVideoItemCoverBinding>inflateInternal(inflater, R.layout.content_widget_video_item_cover, root, attachToRoot, component);
  }

  @NonNull
  public static ContentWidgetVideoItemCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentWidgetVideoItemCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the view is not attached and gets no layout params from a container.
    return ViewDataBinding.<ContentWidgetVideoItemCoverBinding>inflateInternal(inflater, R.layout.content_widget_video_item_cover, null, false, component);
  }

  @NonNull
  public static ContentWidgetVideoItemCoverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentWidgetVideoItemCoverBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of content_widget_video_item_cover. The layout id tells
    // ViewDataBinding which binding class to build for it.
    return (ContentWidgetVideoItemCoverBinding)bind(component, view, R.layout.content_widget_video_item_cover);
  }
}
