/*
 * Wraps a match carousel layout: a root LinearLayout that holds a NestedHorizontalRecyclerView.
 * The inflate methods build content_widget_match_carousel and pass it to bind. bind finds the
 * recycler under the root and throws a NullPointerException that names the recycler id if it is
 * absent.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.widgets.NestedHorizontalRecyclerView;

public final class ContentWidgetMatchCarouselBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NestedHorizontalRecyclerView recycler;

  private ContentWidgetMatchCarouselBinding(@NonNull LinearLayout rootView,
      @NonNull NestedHorizontalRecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentWidgetMatchCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentWidgetMatchCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent can supply layout params; the root is added
    // only when attachToParent is true, and a null parent then throws.
    View root = inflater.inflate(R.layout.content_widget_match_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentWidgetMatchCarouselBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler;
      // The recycler is the only required child; id is set first so a failed lookup can be
      // reported by name.
      NestedHorizontalRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ContentWidgetMatchCarouselBinding((LinearLayout) rootView, recycler);
    }
    // Builds the error message from the full resource name of the recycler id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
