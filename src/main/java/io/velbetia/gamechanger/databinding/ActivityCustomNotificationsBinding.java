/*
 * Inflates or wraps the custom notifications layout, whose root is a LinearLayout, and looks up an
 * app bar, a toolbar row, a back image and a recycler, all required. inflate passes the new root
 * to bind; bind checks the views in field order and throws a NullPointerException naming the first
 * one absent, so no half-filled binding is returned.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import io.velbetia.gamechanger.R;

/**
 * Typed handle to the views of R.layout.activity_custom_notifications.
 */
public final class ActivityCustomNotificationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * A separate lookup from appBar: each is searched for under the root by its own id.
   */
  @NonNull
  public final LinearLayout toolbarViews;

  @NonNull
  public final AppCompatImageView toolbarBack;

  @NonNull
  public final RecyclerView notificationTopicCategoriesRecycler;

  private ActivityCustomNotificationsBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar, @NonNull LinearLayout toolbarViews, @NonNull AppCompatImageView toolbarBack, @NonNull RecyclerView notificationTopicCategoriesRecycler) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.toolbarViews = toolbarViews;
    this.toolbarBack = toolbarBack;
    this.notificationTopicCategoriesRecycler = notificationTopicCategoriesRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the root is added to parent by hand afterwards, so parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.activity_custom_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomNotificationsBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives all lookups one exit: any break skips the constructor and falls
    // through to the error below, with id still set to the failed lookup.
    missingId: {
      id = R.id.app_bar;
      // findChildViewById casts to the declared type, so a view of another class under this id
      // throws ClassCastException instead of reaching the missing-view path.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.toolbar_views;
      LinearLayout toolbarViews = ViewBindings.findChildViewById(rootView, id);
      if (toolbarViews == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      AppCompatImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.notification_topic_categories_recycler;
      RecyclerView notificationTopicCategoriesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (notificationTopicCategoriesRecycler == null) {
        break missingId;
      }

      return new ActivityCustomNotificationsBinding((LinearLayout) rootView, appBar, toolbarViews, toolbarBack, notificationTopicCategoriesRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout without R.id.toolbar_back passes the first two lookups, breaks at the
    // third, and the message ends with that id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
