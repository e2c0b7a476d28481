/*
 * Gives typed access to the title, thumbnail and overlay frame of the
 * news_content_widget_streamline_embed layout. inflate builds it, and bind looks the three
 * children up by id in that order, returning the binding or throwing for the first one missing.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.velbetia.gamechanger.R;

/**
 * Typed handle to the views of R.layout.news_content_widget_streamline_embed.
 */
public final class NewsContentWidgetStreamlineEmbedBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatImageView thumbnail;

  @NonNull
  public final FrameLayout overlay;

  private NewsContentWidgetStreamlineEmbedBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView title, @NonNull AppCompatImageView thumbnail, @NonNull FrameLayout overlay) {
    this.rootView = rootView;
    this.title = title;
    this.thumbnail = thumbnail;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsContentWidgetStreamlineEmbedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root's layout parameters are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsContentWidgetStreamlineEmbedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.news_content_widget_streamline_embed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsContentWidgetStreamlineEmbedBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the failure path can name it.
    int id;
    missingId: {
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      AppCompatImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.overlay;
      // Because the lookup is generic, a view with this id that is not a FrameLayout throws
      // ClassCastException here rather than the missing-view message.
      FrameLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      return new NewsContentWidgetStreamlineEmbedBinding((LinearLayout) rootView, title, thumbnail, overlay);
    }
    // Turns the int id into its resource name, for example id/thumbnail when only the title
    // exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
