/*
 * Declares the views and the bindable news variable for the cover-style news card layout, which
 * adds a gradient image over the plain news item. A subclass implements setNews and the rebinding,
 * and this type provides the fields and the entry points. Every inflate variant reaches
 * inflateInternal with the cover layout resource. Every bind variant reaches the base bind with
 * that same layout and casts the result to this type. The plain overloads use DataBindingUtil's
 * default component, and the deprecated ones accept one from the caller.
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

public abstract class ContentWidgetNewsItemCoverBinding extends ViewDataBinding {
  /**
   * Set once by the subclass constructor from its mapped views; the card and its children keep
   * these references for the binding's lifetime.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatTextView category;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final ConstraintLayout detailsContainer;

  /**
   * The one view this layout has beyond the plain news item; the others match it name for name.
   */
  @NonNull
  public final AppCompatImageView gradient;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Holds the News last given to setNews; null until then, and read when views are rebound.
   */
  @Bindable
  protected News mNews;

  protected ContentWidgetNewsItemCoverBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView card, AppCompatTextView category, AppCompatTextView date,
      ConstraintLayout detailsContainer, AppCompatImageView gradient, AppCompatImageView image,
      AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.category = category;
    this.date = date;
    this.detailsContainer = detailsContainer;
    this.gradient = gradient;
    this.image = image;
    this.title = title;
  }

  /**
   * Storing the value and scheduling view updates is left to the implementing subclass.
   */
  public abstract void setNews(@Nullable News news);

  @Nullable
  public News getNews() {
    // Returns the stored news item, or null if none has been set.
    return mNews;
  }

  @NonNull
  public static ContentWidgetNewsItemCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and forwards the caller's root and attach
    // choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentWidgetNewsItemCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding happen in one step; the layout resource decides the concrete binding
    // class that is returned.
    return ViewDataBinding.<ContentWidgetNewsItemCoverBinding>inflateInternal(inflater, R.layout.content_widget_news_item_cover, root, attachToRoot, component);
  }

  @NonNull
  public static ContentWidgetNewsItemCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentWidgetNewsItemCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the view is created detached and keeps the layout's own
    // layout parameters.
    return ViewDataBinding.<ContentWidgetNewsItemCoverBinding>inflateInternal(inflater, R.layout.content_widget_news_item_cover, null, false, component);
  }

  public static ContentWidgetNewsItemCoverBinding bind(@NonNull View view) {
    // Binds a view inflated elsewhere, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentWidgetNewsItemCoverBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view came from the cover layout, since the layout ID passed
    // here selects the binding type.
    return (ContentWidgetNewsItemCoverBinding)bind(component, view, R.layout.content_widget_news_item_cover);
  }
}
