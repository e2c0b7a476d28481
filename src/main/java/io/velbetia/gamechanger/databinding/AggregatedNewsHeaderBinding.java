/*
 * Declares the typed view fields for the news section header and the static entry points that
 * build it. Each inflate overload ends in inflateInternal with the aggregated_news_header layout,
 * and bind hands an existing view to the data binding lookup, which decides the concrete subclass
 * that fills the fields. Overloads without a component argument pass the default component from
 * DataBindingUtil.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.velbetia.gamechanger.R;

/**
 * News section header of the latest feed: title, "see all" and an optional sponsor.
 */
public abstract class AggregatedNewsHeaderBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView newsHeaderTitle;

  @NonNull
  public final AppCompatButton seeAllBtn;

  @NonNull
  public final LinearLayout sponsorContainer;

  @NonNull
  public final AppCompatImageView sponsorLogo;

  @NonNull
  public final AppCompatTextView sponsorSupportingText;

  /**
   * Called only by a subclass, which passes the views it mapped; _localFieldCount is the number of
   * observable fields that subclass watches.
   */
  protected AggregatedNewsHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView newsHeaderTitle, AppCompatButton seeAllBtn, LinearLayout sponsorContainer, AppCompatImageView sponsorLogo, AppCompatTextView sponsorSupportingText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newsHeaderTitle = newsHeaderTitle;
    this.seeAllBtn = seeAllBtn;
    this.sponsorContainer = sponsorContainer;
    this.sponsorLogo = sponsorLogo;
    this.sponsorSupportingText = sponsorSupportingText;
  }

  @NonNull
  public static AggregatedNewsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the deprecated overload, which is where inflation actually happens.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AggregatedNewsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AggregatedNewsHeaderBinding>inflateInternal(inflater, R.layout.aggregated_news_header, root, attachToRoot, component);
  }

  @NonNull
  public static AggregatedNewsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AggregatedNewsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the returned root is not attached anywhere.
    return ViewDataBinding.<AggregatedNewsHeaderBinding>inflateInternal(inflater, R.layout.aggregated_news_header, null, false, component);
  }

  public static AggregatedNewsHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AggregatedNewsHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from aggregated_news_header for the lookup to yield this
    // type and the cast to succeed.
    return (AggregatedNewsHeaderBinding)bind(component, view, R.layout.aggregated_news_header);
  }
}
