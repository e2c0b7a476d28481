/*
 * Wraps the videos2_latest_hero_text_friendly layout, rooted in a RelativeLayout, in final fields
 * for a background image, two LinearLayout containers and a NestedHorizontalRecyclerView. inflate
 * creates the view tree and forwards the root to bind. bind finds background, container,
 * indicator_container and recycler in that order and returns a binding only when all four are
 * present; otherwise it throws with the first absent id's resource name.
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

public final class Videos2LatestHeroTextFriendlyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final NestedHorizontalRecyclerView recycler;

  private Videos2LatestHeroTextFriendlyBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView background, @NonNull LinearLayout container,
      @NonNull LinearLayout indicatorContainer, @NonNull NestedHorizontalRecyclerView recycler) {
    this.rootView = rootView;
    this.background = background;
    this.container = container;
    this.indicatorContainer = indicatorContainer;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Videos2LatestHeroTextFriendlyBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent and no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Videos2LatestHeroTextFriendlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied below rather than here, so inflate returns the new root, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.videos2_latest_hero_text_friendly, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Videos2LatestHeroTextFriendlyBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // If recycler alone is absent, the first three lookups pass, id is R.id.recycler at the break,
    // and the error names recycler.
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

      // Casting the root to RelativeLayout happens only once every child is found.
      return new Videos2LatestHeroTextFriendlyBinding((RelativeLayout) rootView, background,
          container, indicatorContainer, recycler);
    }
    // Resource name for the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
