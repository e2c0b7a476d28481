/*
 * Holds direct references to the views of the news list layout, looked up by id once during
 * binding. inflate creates the layout and passes it to bind. bind checks each required child in
 * turn and throws, naming the first missing id's resource.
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

public final class ContentWidgetNewsListBinding implements ViewBinding {
  /**
   * This is the same object as container, because bind casts the root and passes it for both.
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

  /**
   * Only bind calls this, and only after every lookup has succeeded.
   */
  private ContentWidgetNewsListBinding(@NonNull LinearLayout rootView,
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
  public static ContentWidgetNewsListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentWidgetNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent still supplies layout params, then adds the
    // view by hand. parent must be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.content_widget_news_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentWidgetNewsListBinding bind(@NonNull View rootView) {
    // The root itself is the container. A root that is not a LinearLayout fails at this cast
    // before any child lookup.
    LinearLayout container = (LinearLayout) rootView;

    int id;
    // Each failed lookup breaks out with id still holding that view's id, so the first absent view
    // is reported. For example, if the recycler and title are both missing, the message names the
    // recycler's resource.
    missingId: {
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

      return new ContentWidgetNewsListBinding((LinearLayout) rootView, container,
          indicatorContainer, recycler, title);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
