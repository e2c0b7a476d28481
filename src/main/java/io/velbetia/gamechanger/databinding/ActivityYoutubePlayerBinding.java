/*
 * Binds the video player screen's views, including one included header-pattern sub-layout, into
 * final typed fields. inflate builds the tree from R.layout.activity_youtube_player, optionally
 * adds it to a parent, and passes the root to bind. bind looks up eight ids in order and wraps the
 * included root in its own binding as soon as that root is found. The object is constructed once
 * all lookups succeed; the first missing id ends the lookup with a NullPointerException naming it.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import io.velbetia.gamechanger.R;

public final class ActivityYoutubePlayerBinding implements ViewBinding {
  /**
   * The root is a FrameLayout, distinct from mainContainer and nonVideoLayout, which are found
   * beneath it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final HeaderPatternBackgroundBinding headerPatternContainer;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final RelativeLayout nonVideoLayout;

  /**
   * Typed as ConstraintLayout, not Toolbar, so only ConstraintLayout methods are reachable through
   * it.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final AppCompatImageButton toolbarBack;

  @NonNull
  public final RelativeLayout toolbarViews;

  /**
   * The player view is only located here; this binding registers no listeners or lifecycle
   * observers on it.
   */
  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  private ActivityYoutubePlayerBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull HeaderPatternBackgroundBinding headerPatternContainer,
      @NonNull LinearLayout mainContainer, @NonNull RelativeLayout nonVideoLayout,
      @NonNull ConstraintLayout toolbar, @NonNull AppCompatImageButton toolbarBack,
      @NonNull RelativeLayout toolbarViews, @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.headerPatternContainer = headerPatternContainer;
    this.mainContainer = mainContainer;
    this.nonVideoLayout = nonVideoLayout;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarViews = toolbarViews;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYoutubePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYoutubePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false, so bind gets the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_youtube_player, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYoutubePlayerBinding bind(@NonNull View rootView) {
    // Holds the id in progress, so the error path names the exact missing view.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.header_pattern_container;
      // Found as a plain View, since the included layout's own bind decides how to type its root.
      View headerPatternContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerPatternContainer == null) {
        break missingId;
      }
      // Runs before main_container and the later ids are looked up, so anything it raises surfaces
      // first.
      HeaderPatternBackgroundBinding binding_headerPatternContainer = HeaderPatternBackgroundBinding.bind(headerPatternContainer);

      id = R.id.main_container;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.nonVideoLayout;
      RelativeLayout nonVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (nonVideoLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      AppCompatImageButton toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_views;
      RelativeLayout toolbarViews = ViewBindings.findChildViewById(rootView, id);
      if (toolbarViews == null) {
        break missingId;
      }

      id = R.id.youtube_player_view;
      // Typed through the generic return, so a different view class under youtube_player_view
      // throws ClassCastException here.
      YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      // Reached only after all eight lookups and the nested bind; the root must be a FrameLayout
      // or this cast throws.
      return new ActivityYoutubePlayerBinding((FrameLayout) rootView, appBar,
          binding_headerPatternContainer, mainContainer, nonVideoLayout, toolbar, toolbarBack,
          toolbarViews, youtubePlayerView);
    }
    // Example: with nonVideoLayout absent, the first three lookups pass and the message ends with
    // its package:id/nonVideoLayout name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
