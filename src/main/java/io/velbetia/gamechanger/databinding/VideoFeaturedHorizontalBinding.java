/*
 * Binds the featured horizontal video row: a title, a list and a view-all button inside a
 * LinearLayout. inflate builds the view and hands it to bind, which ties each field to its child
 * and throws, naming the first absent one by resource name. The container field and getRoot both
 * refer to the layout's top view.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

public final class VideoFeaturedHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout videoHorizontalContainer;

  @NonNull
  public final RecyclerView videoHorizontalRecycler;

  @NonNull
  public final AppCompatTextView videoHorizontalTitle;

  @NonNull
  public final AppCompatButton videoHorizontalViewAll;

  private VideoFeaturedHorizontalBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout videoHorizontalContainer, @NonNull RecyclerView videoHorizontalRecycler,
      @NonNull AppCompatTextView videoHorizontalTitle,
      @NonNull AppCompatButton videoHorizontalViewAll) {
    this.rootView = rootView;
    this.videoHorizontalContainer = videoHorizontalContainer;
    this.videoHorizontalRecycler = videoHorizontalRecycler;
    this.videoHorizontalTitle = videoHorizontalTitle;
    this.videoHorizontalViewAll = videoHorizontalViewAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoFeaturedHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoFeaturedHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; adding it to the parent is a separate step,
    // and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.video_featured_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoFeaturedHorizontalBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of the wrong type fails with a
      // ClassCastException, not the missing-view message.
      LinearLayout videoHorizontalContainer = (LinearLayout) rootView;

      // The order is recycler, title, then button. With the recycler present but both title and
      // button absent, the break comes at video_horizontal_title and the button is never searched.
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

      id = R.id.video_horizontal_view_all;
      AppCompatButton videoHorizontalViewAll = ViewBindings.findChildViewById(rootView, id);
      if (videoHorizontalViewAll == null) {
        break missingId;
      }

      return new VideoFeaturedHorizontalBinding((LinearLayout) rootView, videoHorizontalContainer,
          videoHorizontalRecycler, videoHorizontalTitle, videoHorizontalViewAll);
    }
    // Converts the int ID kept in id into its package:type/name form so the exception says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
