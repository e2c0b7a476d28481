/*
 * Holds typed references to the six views of the aggregated_news_item_horizontal layout and to the
 * one news item bound to them. It also offers static ways to get a binding, either by inflating
 * that layout or by wrapping a view already inflated from it. The overloads without a component
 * pass the library's default component to the overloads that take one, and those call into
 * ViewDataBinding with this layout's resource id. The concrete subclass supplies setNews and turns
 * the stored item into view content.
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
import io.velbetia.gamechanger.models.aggregatedfeed.AggregatedFeedItemAttributes;

/**
 * Every view field is final and set once by the constructor, so a binding keeps pointing at the
 * same view instances for its whole life.
 */
public abstract class AggregatedNewsItemHorizontalBinding extends ViewDataBinding {
  @NonNull
  public final View membershipIndicator;

  @NonNull
  public final AppCompatTextView newsItemCategory;

  @NonNull
  public final AppCompatTextView newsItemDate;

  @NonNull
  public final AppCompatImageView newsItemImage;

  @NonNull
  public final AppCompatImageView newsItemLock;

  @NonNull
  public final AppCompatTextView newsItemTitle;

  /**
   * Written only through the subclass's setNews; getNews returns it unchanged, so it stays null
   * until a news item is set.
   */
  @Bindable
  protected AggregatedFeedItemAttributes mNews;

  protected AggregatedNewsItemHorizontalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View membershipIndicator, AppCompatTextView newsItemCategory, AppCompatTextView newsItemDate,
      AppCompatImageView newsItemImage, AppCompatImageView newsItemLock,
      AppCompatTextView newsItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.membershipIndicator = membershipIndicator;
    this.newsItemCategory = newsItemCategory;
    this.newsItemDate = newsItemDate;
    this.newsItemImage = newsItemImage;
    this.newsItemLock = newsItemLock;
    this.newsItemTitle = newsItemTitle;
  }

  public abstract void setNews(@Nullable AggregatedFeedItemAttributes news);

  @Nullable
  public AggregatedFeedItemAttributes getNews() {
    return mNews;
  }

  @NonNull
  public static AggregatedNewsItemHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default component, so callers who never register one get the same result
    // as the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AggregatedNewsItemHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned root view itself.
    return ViewDataBinding.<AggregatedNewsItemHorizontalBinding>inflateInternal(inflater, R.layout.aggregated_news_item_horizontal, root, attachToRoot, component);
  }

  @NonNull
  public static AggregatedNewsItemHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AggregatedNewsItemHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the inflated root is neither attached nor given layout parameters
    // from one.
    return ViewDataBinding.<AggregatedNewsItemHorizontalBinding>inflateInternal(inflater, R.layout.aggregated_news_item_horizontal, null, false, component);
  }

  public static AggregatedNewsItemHorizontalBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of inflating a new one, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be inflated from aggregated_news_item_horizontal for the cast to succeed.
   */
  @Deprecated
  public static AggregatedNewsItemHorizontalBinding bind(@NonNull View view, @Nullable Object component) {
    return (AggregatedNewsItemHorizontalBinding)bind(component, view, R.layout.aggregated_news_item_horizontal);
  }
}
