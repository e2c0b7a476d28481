/*
 * Binds the app_widget_news_list layout: a RelativeLayout root holding a refresh ImageButton, a
 * background ImageView, a ListView and a title TextView. The inflate overloads produce the view
 * and pass it to bind. bind looks up the four children by ID and throws with the first missing
 * resource name. The extra widgetContainer field is the root itself rather than a separate child.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

public final class AppWidgetNewsListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton appWidgetRefresh;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ListView listViewWidget;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout widgetContainer;

  private AppWidgetNewsListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton appWidgetRefresh, @NonNull ImageView background,
      @NonNull ListView listViewWidget, @NonNull TextView title,
      @NonNull RelativeLayout widgetContainer) {
    this.rootView = rootView;
    this.appWidgetRefresh = appWidgetRefresh;
    this.background = background;
    this.listViewWidget = listViewWidget;
    this.title = title;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppWidgetNewsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidgetNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters, and attachToParent decides whether addView
    // attaches the result. True requires a non-null parent.
    View root = inflater.inflate(R.layout.app_widget_news_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWidgetNewsListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      // Lookups run refresh, background, listViewWidget, title. For example, with only title
      // missing, three lookups succeed and the fourth breaks out with id set to R.id.title.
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

      id = R.id.listViewWidget;
      ListView listViewWidget = ViewBindings.findChildViewById(rootView, id);
      if (listViewWidget == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // widgetContainer is the root cast, not a looked-up child, so it can never be reported
      // missing. It and getRoot return the same RelativeLayout.
      RelativeLayout widgetContainer = (RelativeLayout) rootView;

      return new AppWidgetNewsListBinding((RelativeLayout) rootView, appWidgetRefresh, background,
          listViewWidget, title, widgetContainer);
    }
    // id holds the last ID tried, which is the one that returned null, because every break follows
    // its own assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
