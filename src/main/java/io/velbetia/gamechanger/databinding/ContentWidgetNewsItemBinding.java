/*
 * Declares the views and the bindable news variable for the news-item card layout, leaving setNews
 * to a subclass. Each inflate variant reaches inflateInternal with the news-item layout resource,
 * and each bind variant reaches the base bind with the same layout, so the concrete binding chosen
 * follows from that layout. The plain overloads pass DataBindingUtil's default component, and the
 * deprecated ones let callers pass their own. Once a News is set, the subclass schedules a rebind
 * that pushes its fields into these views.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.news.News;

public abstract class ContentWidgetNewsItemBinding extends ViewDataBinding {
  /**
   * Passed in by the subclass constructor from its mapped views; these references are final and
   * stay fixed for the life of the binding.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatTextView category;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final ConstraintLayout detailsContainer;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Written only by setNews in the subclass and read during rebinding; null until a news item is
   * set, and null again if setNews(null) is called.
   */
  @Bindable
  protected News mNews;

  protected ContentWidgetNewsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, AppCompatTextView category, AppCompatTextView date,
      ConstraintLayout detailsContainer, AppCompatImageView image, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.category = category;
    this.date = date;
    this.detailsContainer = detailsContainer;
    this.image = image;
    this.title = title;
  }

  /**
   * The implementation stores the value and schedules a rebind, so the views update later, not
   * inside this call.
   */
  public abstract void setNews(@Nullable News news);

  @Nullable
  public News getNews() {
    // Returns the last value given to setNews, or null if none was set yet.
    return mNews;
  }

  @NonNull
  public static ContentWidgetNewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default binding component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentWidgetNewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is forwarded unchanged, so the inflater attaches the view when it is true; the
    // layout resource picks the concrete binding type.
    return ViewDataBinding.<ContentWidgetNewsItemBinding>inflateInternal(inflater, R.layout.content_widget_news_item, root, attachToRoot, component);
  }

  @NonNull
  public static ContentWidgetNewsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentWidgetNewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so layout parameters come only from the layout's
    // own root.
    return ViewDataBinding.<ContentWidgetNewsItemBinding>inflateInternal(inflater, R.layout.content_widget_news_item, null, false, component);
  }

  public static ContentWidgetNewsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentWidgetNewsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding for the given layout; the cast assumes view
    // was inflated from the news-item layout.
    return (ContentWidgetNewsItemBinding)bind(component, view, R.layout.content_widget_news_item);
  }
}
