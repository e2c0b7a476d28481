/*
 * Binds the spotlight section layout, whose ConstraintLayout root holds a RecyclerView and a
 * title. inflate creates R.layout.videos2_latest_spotlight, and bind looks up the recycler and
 * then the title, throwing a NullPointerException that names the first missing id. The root itself
 * is also exposed as videoHorizontalContainer.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

public final class Videos2LatestSpotlightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Same object as the root returned by getRoot; bind fills it with a cast, not a lookup.
   */
  @NonNull
  public final ConstraintLayout videoHorizontalContainer;

  private Videos2LatestSpotlightBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recycler, @NonNull AppCompatTextView title,
      @NonNull ConstraintLayout videoHorizontalContainer) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.title = title;
    this.videoHorizontalContainer = videoHorizontalContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Videos2LatestSpotlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Videos2LatestSpotlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the spotlight root; attachToParent is handled
    // just below.
    View root = inflater.inflate(R.layout.videos2_latest_spotlight, parent, false);
    // A null parent with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Videos2LatestSpotlightBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Ends early with id still holding the failing lookup's id.
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException; after it,
      // this field and rootView refer to the same view.
      ConstraintLayout videoHorizontalContainer = (ConstraintLayout) rootView;

      return new Videos2LatestSpotlightBinding((ConstraintLayout) rootView, recycler, title,
          videoHorizontalContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
