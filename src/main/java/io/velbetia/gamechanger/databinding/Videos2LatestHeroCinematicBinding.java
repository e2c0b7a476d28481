/*
 * Wraps a RelativeLayout root with three required children: a LinearLayout container, a
 * RecyclerView and a LinearLayout progressContainer. inflate builds the tree and passes it to
 * bind. bind looks up the three in that order and returns a binding only if none is missing,
 * otherwise it throws with the name of the first id that was not found.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

/**
 * Binding for videos2_latest_hero_cinematic.
 */
public final class Videos2LatestHeroCinematicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final LinearLayout progressContainer;

  /**
   * Private, so every instance is built by bind with all three children already resolved.
   */
  private Videos2LatestHeroCinematicBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout container, @NonNull RecyclerView recycler, @NonNull LinearLayout progressContainer) {
    this.rootView = rootView;
    this.container = container;
    this.recycler = recycler;
    this.progressContainer = progressContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Videos2LatestHeroCinematicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Videos2LatestHeroCinematicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; attachment is done explicitly below when requested,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.videos2_latest_hero_cinematic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Videos2LatestHeroCinematicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Two children share the LinearLayout type, and each is matched by its own id, so if
      // container is found and progress_container is not, the error names progress_container.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.progress_container;
      LinearLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; a different root type throws ClassCastException here.
      return new Videos2LatestHeroCinematicBinding((RelativeLayout) rootView, container, recycler, progressContainer);
    }
    // id holds the most recent id tried, which on this path is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
