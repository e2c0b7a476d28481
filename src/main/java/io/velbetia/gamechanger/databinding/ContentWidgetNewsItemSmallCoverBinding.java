/*
 * Declares the views and News variable for the small cover card, and provides factories that
 * inflate content_widget_news_item_small_cover or bind an existing view of it. The subclass fills
 * the views from the item.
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

public abstract class ContentWidgetNewsItemSmallCoverBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final AppCompatImageView gradient;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView title;

  /**
   * The subclass reads this during binding. It changes only through setNews, and getNews returns
   * it unchanged, null included.
   */
  @Bindable
  protected News mNews;

  /**
   * gradient is stored like the other views, but the subclass binds no value to it and finds it by
   * id.
   */
  protected ContentWidgetNewsItemSmallCoverBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView date, AppCompatImageView gradient,
      AppCompatImageView image, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.gradient = gradient;
    this.image = image;
    this.title = title;
  }

  public abstract void setNews(@Nullable News news);

  @Nullable
  public News getNews() {
    return mNews;
  }

  /**
   * Default component, no parent, not attached.
   */
  @NonNull
  public static ContentWidgetNewsItemSmallCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentWidgetNewsItemSmallCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates the small cover layout with no parent and does not attach it.
    return ViewDataBinding.<ContentWidgetNewsItemSmallCoverBinding>inflateInternal(inflater, R.layout.content_widget_news_item_small_cover, null, false, component);
  }

  @NonNull
  public static ContentWidgetNewsItemSmallCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentWidgetNewsItemSmallCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentWidgetNewsItemSmallCoverBinding>inflateInternal(inflater, R.layout.content_widget_news_item_small_cover, root, attachToRoot, component);
  }

  /**
   * Binds an existing view of this layout instead of inflating one.
   */
  @NonNull
  public static ContentWidgetNewsItemSmallCoverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentWidgetNewsItemSmallCoverBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id is passed so the base bind works against the small cover layout, and the
    // result is cast to this type.
    return (ContentWidgetNewsItemSmallCoverBinding)bind(component, view, R.layout.content_widget_news_item_small_cover);
  }
}
