/*
 * Binds the news widget configuration layout, whose root is a LinearLayout, to a holder exposing
 * its start button. inflate loads the layout detached, adds it to the parent only on request, and
 * passes the root to bind. bind finds the button by ID or throws a NullPointerException naming the
 * missing ID.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

public final class AppWidgetNewsConfigureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button widgetStartButton;

  private AppWidgetNewsConfigureBinding(@NonNull LinearLayout rootView,
      @NonNull Button widgetStartButton) {
    this.rootView = rootView;
    this.widgetStartButton = widgetStartButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppWidgetNewsConfigureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidgetNewsConfigureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterwards keeps bind working on the layout's own
    // root rather than on the parent.
    View root = inflater.inflate(R.layout.app_widget_news_configure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWidgetNewsConfigureBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      // The ID is stored before the lookup so the message after a break can name it.
      id = R.id.widgetStartButton;
      Button widgetStartButton = ViewBindings.findChildViewById(rootView, id);
      if (widgetStartButton == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's top element is not a LinearLayout.
      return new AppWidgetNewsConfigureBinding((LinearLayout) rootView, widgetStartButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
