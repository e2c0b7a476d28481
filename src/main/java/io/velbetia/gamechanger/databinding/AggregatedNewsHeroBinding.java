/*
 * Typed holder for the aggregated_news_hero layout. Its MaterialCardView root contains a category
 * text, a date text, two image views, a title text and a LinearLayout titleContainer. inflate
 * always inflates detached, attaches by hand when asked and passes the root to bind. bind resolves
 * all six children in a fixed order and either returns a fully populated holder or throws. So in
 * any instance that exists, every public field is non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import io.velbetia.gamechanger.R;

public final class AggregatedNewsHeroBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView newsItemCategory;

  @NonNull
  public final AppCompatTextView newsItemDate;

  @NonNull
  public final AppCompatImageView newsItemGradient;

  @NonNull
  public final AppCompatImageView newsItemImage;

  @NonNull
  public final AppCompatTextView newsItemTitle;

  @NonNull
  public final LinearLayout titleContainer;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null.
   */
  private AggregatedNewsHeroBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView newsItemCategory, @NonNull AppCompatTextView newsItemDate,
      @NonNull AppCompatImageView newsItemGradient, @NonNull AppCompatImageView newsItemImage,
      @NonNull AppCompatTextView newsItemTitle, @NonNull LinearLayout titleContainer) {
    this.rootView = rootView;
    this.newsItemCategory = newsItemCategory;
    this.newsItemDate = newsItemDate;
    this.newsItemGradient = newsItemGradient;
    this.newsItemImage = newsItemImage;
    this.newsItemTitle = newsItemTitle;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AggregatedNewsHeroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AggregatedNewsHeroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent but is not attached yet. With attachToParent true,
    // a null parent makes addView throw.
    View root = inflater.inflate(R.layout.aggregated_news_hero, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AggregatedNewsHeroBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order. The first missing child sets id and leaves the block, so the
      // error names only that child even if several are missing. For example, a layout lacking
      // both news_item_date and news_item_title reports news_item_date.
      AppCompatTextView newsItemCategory = ViewBindings.findChildViewById(rootView, R.id.news_item_category);
      if (newsItemCategory == null) {
        id = R.id.news_item_category;
        break missingId;
      }

      AppCompatTextView newsItemDate = ViewBindings.findChildViewById(rootView, R.id.news_item_date);
      if (newsItemDate == null) {
        id = R.id.news_item_date;
        break missingId;
      }

      AppCompatImageView newsItemGradient = ViewBindings.findChildViewById(rootView, R.id.news_item_gradient);
      if (newsItemGradient == null) {
        id = R.id.news_item_gradient;
        break missingId;
      }

      AppCompatImageView newsItemImage = ViewBindings.findChildViewById(rootView, R.id.news_item_image);
      if (newsItemImage == null) {
        id = R.id.news_item_image;
        break missingId;
      }

      AppCompatTextView newsItemTitle = ViewBindings.findChildViewById(rootView, R.id.news_item_title);
      if (newsItemTitle == null) {
        id = R.id.news_item_title;
        break missingId;
      }

      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, R.id.title_container);
      if (titleContainer == null) {
        id = R.id.title_container;
        break missingId;
      }

      // Casting to MaterialCardView requires the bound view to be this layout's root. Any other
      // root type throws ClassCastException here.
      return new AggregatedNewsHeroBinding((MaterialCardView) rootView, newsItemCategory,
          newsItemDate, newsItemGradient, newsItemImage, newsItemTitle, titleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full name from getResourceName in package:type/entry form, not the
    // raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
