/*
 * Wraps an inflated latest_video_featured_horizontal tree into typed fields: a LinearLayout root
 * with a RecyclerView and a title. inflate leads to bind, which checks the recycler first and then
 * the title.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

/**
 * View binding for the latest_video_featured_horizontal layout.
 */
@SuppressWarnings("unused")
public final class LatestVideoFeaturedHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView videoHorizontalRecycler;

  @NonNull
  public final AppCompatTextView videoHorizontalTitle;

  private LatestVideoFeaturedHorizontalBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView videoHorizontalRecycler,
      @NonNull AppCompatTextView videoHorizontalTitle) {
    this.rootView = rootView;
    this.videoHorizontalRecycler = videoHorizontalRecycler;
    this.videoHorizontalTitle = videoHorizontalTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LatestVideoFeaturedHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LatestVideoFeaturedHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the same bind path runs in both cases. A parent is needed only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.latest_video_featured_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LatestVideoFeaturedHorizontalBinding bind(@NonNull View rootView) {
    // On a failed lookup the break skips the constructor with id still set to the ID that was not
    // found. For example, if only the recycler exists, id holds the title's ID.
    int id;
    missingId: {
      id = R.id.video_horizontal_recycler;
      RecyclerView videoHorizontalRecycler = ViewBindings.findChildViewById(rootView, id);
      if (videoHorizontalRecycler == null) {
        break missingId;
      }

      id = R.id.video_horizontal_title;
      AppCompatTextView videoHorizontalTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoHorizontalTitle == null) {
        break missingId;
      }

      // Both children are known to be non-null here, which matches their @NonNull fields.
      return new LatestVideoFeaturedHorizontalBinding((LinearLayout) rootView,
          videoHorizontalRecycler, videoHorizontalTitle);
    }
    // Reports the first missing view by its resource name as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
