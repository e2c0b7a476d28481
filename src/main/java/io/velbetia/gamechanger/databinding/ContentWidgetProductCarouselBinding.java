/*
 * Binds the product carousel layout: a horizontal recycler and a title under a LinearLayout root,
 * found by id in bind and held as final fields. inflate creates the view and passes it to bind,
 * which throws naming the first child it cannot find.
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

public final class ContentWidgetProductCarouselBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NestedHorizontalRecyclerView recycler;

  @NonNull
  public final AppCompatTextView title;

  private ContentWidgetProductCarouselBinding(@NonNull LinearLayout rootView,
      @NonNull NestedHorizontalRecyclerView recycler, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentWidgetProductCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentWidgetProductCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent's layout params apply, then added by hand. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.content_widget_product_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentWidgetProductCarouselBinding bind(@NonNull View rootView) {
    int id;
    // The recycler is checked before the title, so if both are missing, the recycler's id is the
    // one reported.
    missingId: {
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

      // The root is cast only after both children are found, so a root that is not a LinearLayout
      // fails here rather than earlier.
      return new ContentWidgetProductCarouselBinding((LinearLayout) rootView, recycler, title);
    }
    // The id left from the failed lookup is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
