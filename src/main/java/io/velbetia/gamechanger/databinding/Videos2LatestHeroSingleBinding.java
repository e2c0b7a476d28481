/*
 * Wraps the videos2_latest_hero_single layout, whose root is a RelativeLayout, in typed final
 * references to four child views. The inflate overloads inflate the layout and hand the root to
 * bind. bind finds background, container, progress_container and recycler in that order and
 * returns a binding only when all four exist; otherwise it throws with the resource name of the
 * first absent one. Unlike the multipurpose hero binding, container here is a separate child found
 * by id, not the root.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.widgets.NestedHorizontalRecyclerView;

public final class Videos2LatestHeroSingleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout progressContainer;

  @NonNull
  public final NestedHorizontalRecyclerView recycler;

  private Videos2LatestHeroSingleBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView background, @NonNull LinearLayout container,
      @NonNull LinearLayout progressContainer, @NonNull NestedHorizontalRecyclerView recycler) {
    this.rootView = rootView;
    this.background = background;
    this.container = container;
    this.progressContainer = progressContainer;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Videos2LatestHeroSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is left detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Videos2LatestHeroSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed on; the root is added below so that inflate returns the
    // inflated view, not the parent, for bind.
    View root = inflater.inflate(R.layout.videos2_latest_hero_single, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Videos2LatestHeroSingleBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.background;
      AppCompatImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.progress_container;
      LinearLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.recycler;
      NestedHorizontalRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all four lookups pass, so a wrong root type throws
      // ClassCastException rather than the missing-view error.
      return new Videos2LatestHeroSingleBinding((RelativeLayout) rootView, background, container,
          progressContainer, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
