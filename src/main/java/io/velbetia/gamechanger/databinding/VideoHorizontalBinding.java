/*
 * Binds a horizontal video row made of a title and a list inside a LinearLayout. inflate passes
 * the new view to bind, which takes the root as the container and then looks up the list and the
 * title, throwing on the first absent one.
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

public final class VideoHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout videoHorizontalContainer;

  @NonNull
  public final RecyclerView videoHorizontalRecycler;

  @NonNull
  public final AppCompatTextView videoHorizontalTitle;

  private VideoHorizontalBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout videoHorizontalContainer, @NonNull RecyclerView videoHorizontalRecycler,
      @NonNull AppCompatTextView videoHorizontalTitle) {
    this.rootView = rootView;
    this.videoHorizontalContainer = videoHorizontalContainer;
    this.videoHorizontalRecycler = videoHorizontalRecycler;
    this.videoHorizontalTitle = videoHorizontalTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the add below stays under the caller's control; that
    // add fails when parent is null.
    View root = inflater.inflate(R.layout.video_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoHorizontalBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a LinearLayout fails with ClassCastException
      // before any ID is checked.
      LinearLayout videoHorizontalContainer = (LinearLayout) rootView;

      // Only two lookups. If the recycler is absent, the title is never searched and the message
      // names video_horizontal_recycler.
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

      return new VideoHorizontalBinding((LinearLayout) rootView, videoHorizontalContainer,
          videoHorizontalRecycler, videoHorizontalTitle);
    }
    // Turns the failed lookup's ID into a readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
