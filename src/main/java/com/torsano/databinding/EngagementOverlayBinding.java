/*
 * Inflates or wraps the engagement layout and resolves its three required child views into final
 * fields, so callers get them without repeated lookups. Both inflate overloads end in bind, which
 * does every lookup once and either returns a complete binding or throws; no binding with a null
 * view is built.
 */
package com.torsano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torsano.R;

/**
 * Typed handle to the views of R.layout.storyteller_fragment_engagement.
 */
public final class EngagementOverlayBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; bind casts it to FrameLayout, so a different root type
   * in the layout fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView storytellerEngagementBackgroundImage;

  @NonNull
  public final FrameLayout storytellerEngagementOverlayContainer;

  @NonNull
  public final PlayerView storytellerEngagementPlayerView;

  private EngagementOverlayBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView storytellerEngagementBackgroundImage, @NonNull FrameLayout storytellerEngagementOverlayContainer, @NonNull PlayerView storytellerEngagementPlayerView) {
    this.rootView = rootView;
    this.storytellerEngagementBackgroundImage = storytellerEngagementBackgroundImage;
    this.storytellerEngagementOverlayContainer = storytellerEngagementOverlayContainer;
    this.storytellerEngagementPlayerView = storytellerEngagementPlayerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EngagementOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: nothing is attached and no parent LayoutParams are generated for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EngagementOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so inflate returns the layout root, which bind needs,
    // rather than the parent. When attachToParent is true, parent must be non-null, since addView
    // is called on it.
    View root = inflater.inflate(R.layout.storyteller_fragment_engagement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EngagementOverlayBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error below.
    int id;
    // Views are checked in field order and the first one missing is reported; with both the
    // background image and the player view absent, the error names only the background image id.
    missingId: {
      id = R.id.storyteller_engagement_backgroundImage;
      AppCompatImageView storytellerEngagementBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (storytellerEngagementBackgroundImage == null) {
        break missingId;
      }

      id = R.id.storyteller_engagement_overlay_container;
      FrameLayout storytellerEngagementOverlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (storytellerEngagementOverlayContainer == null) {
        break missingId;
      }

      id = R.id.storyteller_engagement_playerView;
      PlayerView storytellerEngagementPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (storytellerEngagementPlayerView == null) {
        break missingId;
      }

      return new EngagementOverlayBinding((FrameLayout) rootView, storytellerEngagementBackgroundImage, storytellerEngagementOverlayContainer, storytellerEngagementPlayerView);
    }
    // getResourceName gives the full "package:type/entry" name of the id left set at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
