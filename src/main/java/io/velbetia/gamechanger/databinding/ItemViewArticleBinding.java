/*
 * Gives typed access to the date text, image and title views of the item_view_article layout
 * through Android data binding. The class is abstract: each static inflate or bind overload ends
 * in a ViewDataBinding library call that builds the concrete binding for that layout. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent() on to the deprecated
 * overloads that take one.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.velbetia.gamechanger.R;

public abstract class ItemViewArticleBinding extends ViewDataBinding {
  @NonNull
  public final TextView articleDate;

  @NonNull
  public final ImageView articleImage;

  @NonNull
  public final TextView articleTitle;

  protected ItemViewArticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView articleDate, ImageView articleImage, TextView articleTitle) {
    // The superclass keeps the binding component, the root view and the count of observed local
    // fields; this constructor only records the three child views.
    super(_bindingComponent, _root, _localFieldCount);
    this.articleDate = articleDate;
    this.articleImage = articleImage;
    this.articleTitle = articleTitle;
  }

  @NonNull
  public static ItemViewArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemViewArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemViewArticleBinding>inflateInternal(inflater, R.layout.item_view_article, root, attachToRoot, component);
  }

  @NonNull
  public static ItemViewArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemViewArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout attributes on the layout's root tag get no parent-specific
    // layout params, and the caller must attach the returned root itself.
    return ViewDataBinding.<ItemViewArticleBinding>inflateInternal(inflater, R.layout.item_view_article, null, false, component);
  }

  public static ItemViewArticleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemViewArticleBinding bind(@NonNull View view, @Nullable Object component) {
    // The library maps the layout ID to its binding class, so the view must come from
    // item_view_article for the cast to match.
    return (ItemViewArticleBinding)bind(component, view, R.layout.item_view_article);
  }
}
