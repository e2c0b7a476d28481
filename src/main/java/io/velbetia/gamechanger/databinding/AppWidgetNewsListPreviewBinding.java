/*
 * Binds the app_widget_news_list_preview layout: a RelativeLayout root with a refresh ImageButton,
 * a background ImageView, content and list LinearLayouts, and a title TextView. Unlike the
 * non-preview news list layout, it holds a LinearLayout named list instead of a ListView. The
 * inflate overloads route into bind, which resolves five children in order and throws on the first
 * one absent. widgetContainer is the root itself.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

public final class AppWidgetNewsListPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton appWidgetRefresh;

  @NonNull
  public final ImageView background;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout list;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout widgetContainer;

  private AppWidgetNewsListPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton appWidgetRefresh, @NonNull ImageView background,
      @NonNull LinearLayout content, @NonNull LinearLayout list, @NonNull TextView title,
      @NonNull RelativeLayout widgetContainer) {
    this.rootView = rootView;
    this.appWidgetRefresh = appWidgetRefresh;
    this.background = background;
    this.content = content;
    this.list = list;
    this.title = title;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppWidgetNewsListPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidgetNewsListPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only takes layout parameters from the parent. Attachment is done by addView
    // afterwards and only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.app_widget_news_list_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWidgetNewsListPreviewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.app_widget_refresh;
      ImageButton appWidgetRefresh = ViewBindings.findChildViewById(rootView, id);
      if (appWidgetRefresh == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // content and list are both LinearLayouts, so a view with either ID but a different class
      // would still be returned by the lookup and then fail the assignment with ClassCastException
      // rather than reach the missing-view path.
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.list;
      LinearLayout list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than a lookup, so widgetContainer and getRoot refer
      // to the same view and need no ID in the layout.
      RelativeLayout widgetContainer = (RelativeLayout) rootView;

      return new AppWidgetNewsListPreviewBinding((RelativeLayout) rootView, appWidgetRefresh,
          background, content, list, title, widgetContainer);
    }
    // For example, if list is absent, the four earlier IDs resolve, id stays at R.id.list, and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
