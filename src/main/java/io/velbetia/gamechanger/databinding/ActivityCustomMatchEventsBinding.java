/*
 * Inflates or wraps the custom match events layout and exposes its FrameLayout root plus four
 * required views as final fields. inflate hands the new root to bind, which looks each view up by
 * id in turn and throws as soon as one is absent, so a binding object exists only when every field
 * is filled.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.velbetia.gamechanger.R;

/**
 * Typed handle to the views of R.layout.activity_custom_match_events.
 */
public final class ActivityCustomMatchEventsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView backgroundImage;

  @NonNull
  public final Toolbar toolbar;

  /**
   * An included layout, held as its own binding over the included root rather than as a plain
   * view, so its inner views are reached through it.
   */
  @NonNull
  public final HeaderPatternBackgroundBinding headerPatternContainer;

  @NonNull
  public final RecyclerView notificationTopicCategoriesRecycler;

  private ActivityCustomMatchEventsBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView backgroundImage, @NonNull Toolbar toolbar, @NonNull HeaderPatternBackgroundBinding headerPatternContainer, @NonNull RecyclerView notificationTopicCategoriesRecycler) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.toolbar = toolbar;
    this.headerPatternContainer = headerPatternContainer;
    this.notificationTopicCategoriesRecycler = notificationTopicCategoriesRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomMatchEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomMatchEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only supplies layout params; with attachToParent true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.activity_custom_match_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomMatchEventsBinding bind(@NonNull View rootView) {
    // id holds the id of the lookup in progress, so when a break leaves the block it still names
    // the view that was absent.
    int id;
    missingId: {
      id = R.id.background_image;
      AppCompatImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.header_pattern_container;
      View headerPatternContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerPatternContainer == null) {
        break missingId;
      }
      // The included view is first found as a plain View and only checked for presence, then
      // wrapped in its own binding.
      HeaderPatternBackgroundBinding binding_headerPatternContainer = HeaderPatternBackgroundBinding.bind(headerPatternContainer);

      id = R.id.notification_topic_categories_recycler;
      RecyclerView notificationTopicCategoriesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (notificationTopicCategoriesRecycler == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout.
      return new ActivityCustomMatchEventsBinding((FrameLayout) rootView, backgroundImage, toolbar, binding_headerPatternContainer, notificationTopicCategoriesRecycler);
    }
    // Turns the failing id into its resource name, in package:id/entry form such as one ending in
    // :id/toolbar, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
