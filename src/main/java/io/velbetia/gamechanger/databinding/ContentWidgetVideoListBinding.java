/*
 * Gives typed access to the views of the content_widget_video_list layout: the root LinearLayout,
 * the indicator container, a NestedHorizontalRecyclerView and a title. inflate creates the view
 * tree and passes it to bind. bind looks up each required child by id and throws if any is
 * missing. No data is bound here; callers fill the title, recycler and indicators themselves.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.widgets.NestedHorizontalRecyclerView;

public final class ContentWidgetVideoListBinding implements ViewBinding {
  /**
   * Holds the same object as container, because bind uses the root view for both fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final NestedHorizontalRecyclerView recycler;

  @NonNull
  public final AppCompatTextView title;

  private ContentWidgetVideoListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull LinearLayout indicatorContainer,
      @NonNull NestedHorizontalRecyclerView recycler, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.container = container;
    this.indicatorContainer = indicatorContainer;
    this.recycler = recycler;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentWidgetVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view without a parent and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentWidgetVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root stays the layout's own root. When attachToParent is
    // true it is added afterwards, which needs a non-null parent, otherwise addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.content_widget_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentWidgetVideoListBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so breaking out of this block reports the exact view
    // that was not found.
    missingId: {
      // The root itself serves as the container. A root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.indicator_container;
      LinearLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.recycler;
      NestedHorizontalRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ContentWidgetVideoListBinding((LinearLayout) rootView, container,
          indicatorContainer, recycler, title);
    }
    // Turns the numeric id into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
