/*
 * Declares the view fields and the News variable for the small news card, with static factories
 * that inflate the layout or bind an already inflated view. The concrete subclass writes the
 * item's values into the views.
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
import io.velbetia.gamechanger.models.news.News;

public abstract class ContentWidgetNewsItemSmallBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView category;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView title;

  /**
   * The subclass reads this when binding. Only setNews changes it, and getNews returns it as is,
   * null included.
   */
  @Bindable
  protected News mNews;

  /**
   * Stores the four views that the subclass locates in the inflated layout, and passes the local
   * field count on to the base class.
   */
  protected ContentWidgetNewsItemSmallBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView category, AppCompatTextView date,
      AppCompatImageView image, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.category = category;
    this.date = date;
    this.image = image;
    this.title = title;
  }

  public abstract void setNews(@Nullable News news);

  @Nullable
  public News getNews() {
    return mNews;
  }

  /**
   * Uses the default binding component and no parent, so the root gets no layout params from a
   * parent.
   */
  @NonNull
  public static ContentWidgetNewsItemSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentWidgetNewsItemSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates content_widget_news_item_small without a parent and without attaching it.
    return ViewDataBinding.<ContentWidgetNewsItemSmallBinding>inflateInternal(inflater, R.layout.content_widget_news_item_small, null, false, component);
  }

  @NonNull
  public static ContentWidgetNewsItemSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, but with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentWidgetNewsItemSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentWidgetNewsItemSmallBinding>inflateInternal(inflater, R.layout.content_widget_news_item_small, root, attachToRoot, component);
  }

  /**
   * Works on a view already inflated from content_widget_news_item_small instead of inflating a
   * new one.
   */
  @NonNull
  public static ContentWidgetNewsItemSmallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentWidgetNewsItemSmallBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind is given this layout's id, and its result is cast to this type.
    return (ContentWidgetNewsItemSmallBinding)bind(component, view, R.layout.content_widget_news_item_small);
  }
}
