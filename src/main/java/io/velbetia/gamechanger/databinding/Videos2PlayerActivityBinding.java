/*
 * Gives an activity typed references to every view it needs in the videos2_player_activity layout,
 * so the views are looked up once instead of on each use. Both inflate overloads build the view
 * tree and pass its root to bind, and bind can also be called on a tree that is already inflated.
 * bind looks up each required child by id, wraps the header_pattern_container child in its own
 * nested binding, and only then calls the private constructor. A missing view or a root that is
 * not a LinearLayout makes bind throw instead of returning a partly filled binding. Once built,
 * the object only holds these references and keeps no other state.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import io.velbetia.gamechanger.R;

/**
 * getRoot is the one ViewBinding method, and here it is narrowed to return the concrete root type;
 * all other access goes through the public final fields.
 */
public final class Videos2PlayerActivityBinding implements ViewBinding {
  /**
   * This is the root handed to bind, already cast to LinearLayout. It is private and read only
   * through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field and appbar below have the same type but are found under two separate ids, app_bar
   * and appbar, and bind requires both.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final AppCompatTextView castingDuration;

  @NonNull
  public final RelativeLayout castingOverlay;

  @NonNull
  public final AppCompatTextView castingOverlayMessage;

  @NonNull
  public final AppCompatImageButton castingPlayPauseButton;

  @NonNull
  public final AppCompatTextView castingPosition;

  @NonNull
  public final AppCompatSeekBar castingSeekBar;

  @NonNull
  public final AppCompatImageButton castingSkipBack;

  @NonNull
  public final AppCompatImageButton castingSkipForward;

  @NonNull
  public final AppCompatTextView collapsedLiveTag;

  @NonNull
  public final AppCompatTextView collapsedTitle;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final Toolbar collapsingToolbarContent;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final AppCompatTextView duration;

  /**
   * This field holds a nested binding rather than a view. It is built by
   * HeaderPatternBackgroundBinding.bind from the child found under header_pattern_container, so
   * its own fields reach into that included subtree.
   */
  @NonNull
  public final HeaderPatternBackgroundBinding headerPatternContainer;

  @NonNull
  public final AppCompatTextView liveTag;

  @NonNull
  public final AppCompatTextView lock;

  @NonNull
  public final MediaRouteButton mediaRouteButton;

  @NonNull
  public final RelativeLayout playerContentWrapper;

  @NonNull
  public final FrameLayout playerFrame;

  @NonNull
  public final ConstraintLayout playerFrameContainer;

  /**
   * This field is a ConstraintLayout found under the id toolbar; the Toolbar widget is the
   * separate field collapsingToolbarContent.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final AppCompatImageButton toolbarBack;

  @NonNull
  public final AppCompatImageView toolbarLogo;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  @NonNull
  public final RelativeLayout toolbarViews;

  @NonNull
  public final AppCompatTextView videoCategory;

  @NonNull
  public final AppCompatTextView videoDate;

  @NonNull
  public final AppCompatTextView videoDescription;

  @NonNull
  public final AppCompatTextView videoDescriptionMore;

  @NonNull
  public final LinearLayout videoDetailsContainer;

  /**
   * The binding sets no adapter or layout manager on this list, so the caller must attach them
   * before it shows any rows.
   */
  @NonNull
  public final RecyclerView videoRelatedList;

  @NonNull
  public final AppCompatTextView videoTitle;

  /**
   * The constructor is private and only bind calls it, after every lookup has succeeded, so every
   * field it stores is non-null.
   */
  private Videos2PlayerActivityBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull AppBarLayout appbar, @NonNull AppCompatTextView castingDuration,
      @NonNull RelativeLayout castingOverlay, @NonNull AppCompatTextView castingOverlayMessage,
      @NonNull AppCompatImageButton castingPlayPauseButton,
      @NonNull AppCompatTextView castingPosition, @NonNull AppCompatSeekBar castingSeekBar,
      @NonNull AppCompatImageButton castingSkipBack,
      @NonNull AppCompatImageButton castingSkipForward, @NonNull AppCompatTextView collapsedLiveTag,
      @NonNull AppCompatTextView collapsedTitle, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull Toolbar collapsingToolbarContent, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull AppCompatTextView duration,
      @NonNull HeaderPatternBackgroundBinding headerPatternContainer,
      @NonNull AppCompatTextView liveTag, @NonNull AppCompatTextView lock,
      @NonNull MediaRouteButton mediaRouteButton, @NonNull RelativeLayout playerContentWrapper,
      @NonNull FrameLayout playerFrame, @NonNull ConstraintLayout playerFrameContainer,
      @NonNull ConstraintLayout toolbar, @NonNull AppCompatImageButton toolbarBack,
      @NonNull AppCompatImageView toolbarLogo, @NonNull AppCompatTextView toolbarTitle,
      @NonNull RelativeLayout toolbarViews, @NonNull AppCompatTextView videoCategory,
      @NonNull AppCompatTextView videoDate, @NonNull AppCompatTextView videoDescription,
      @NonNull AppCompatTextView videoDescriptionMore,
      @NonNull LinearLayout videoDetailsContainer, @NonNull RecyclerView videoRelatedList,
      @NonNull AppCompatTextView videoTitle) {
    // The constructor assigns each argument as given with no checks, because all validation
    // happens earlier in bind.
    this.rootView = rootView;
    this.appBar = appBar;
    this.appbar = appbar;
    this.castingDuration = castingDuration;
    this.castingOverlay = castingOverlay;
    this.castingOverlayMessage = castingOverlayMessage;
    this.castingPlayPauseButton = castingPlayPauseButton;
    this.castingPosition = castingPosition;
    this.castingSeekBar = castingSeekBar;
    this.castingSkipBack = castingSkipBack;
    this.castingSkipForward = castingSkipForward;
    this.collapsedLiveTag = collapsedLiveTag;
    this.collapsedTitle = collapsedTitle;
    this.collapsingToolbar = collapsingToolbar;
    this.collapsingToolbarContent = collapsingToolbarContent;
    this.coordinatorLayout = coordinatorLayout;
    this.duration = duration;
    this.headerPatternContainer = headerPatternContainer;
    this.liveTag = liveTag;
    this.lock = lock;
    this.mediaRouteButton = mediaRouteButton;
    this.playerContentWrapper = playerContentWrapper;
    this.playerFrame = playerFrame;
    this.playerFrameContainer = playerFrameContainer;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarLogo = toolbarLogo;
    this.toolbarTitle = toolbarTitle;
    this.toolbarViews = toolbarViews;
    this.videoCategory = videoCategory;
    this.videoDate = videoDate;
    this.videoDescription = videoDescription;
    this.videoDescriptionMore = videoDescriptionMore;
    this.videoDetailsContainer = videoDetailsContainer;
    this.videoRelatedList = videoRelatedList;
    this.videoTitle = videoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This returns the same view that was passed to bind, not the parent it may have been attached
    // to.
    return rootView;
  }

  @NonNull
  public static Videos2PlayerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached because the parent is null and attachToParent is false; the
    // caller must add it to a window or container itself, for example with
    // setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Videos2PlayerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so LayoutInflater returns the layout's own root rather
    // than parent, which is the view bind needs. Passing parent still lets the inflater build
    // layout params for the root from that parent.
    View root = inflater.inflate(R.layout.videos2_player_activity, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced here. The
    // view is added only after inflation and before bind, so a failed bind still leaves the root
    // attached.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and lookup are kept apart so that bind can also serve views inflated elsewhere,
    // for example by a framework that inflated the layout itself.
    return bind(root);
  }

  /**
   * The view passed in must be the root of a tree inflated from videos2_player_activity. The
   * method either returns a fully populated binding or throws, and never returns null.
   */
  @NonNull
  public static Videos2PlayerActivityBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out with its id.
    int id;
    // The labelled block lets every failed check share a single throw below it. Because the checks
    // run in field order, when several views are missing the error names the first one: if both
    // lock and video_title are absent, the message reports lock.
    missingId: {
      id = R.id.app_bar;
      // findChildViewById searches the descendants of rootView. Its generic result is cast to the
      // declared type on assignment, so a view of the wrong class under this id raises
      // ClassCastException instead of breaking to the error path.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.casting_duration;
      AppCompatTextView castingDuration = ViewBindings.findChildViewById(rootView, id);
      if (castingDuration == null) {
        break missingId;
      }

      id = R.id.casting_overlay;
      RelativeLayout castingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (castingOverlay == null) {
        break missingId;
      }

      id = R.id.casting_overlay_message;
      AppCompatTextView castingOverlayMessage = ViewBindings.findChildViewById(rootView, id);
      if (castingOverlayMessage == null) {
        break missingId;
      }

      id = R.id.casting_play_pause_button;
      AppCompatImageButton castingPlayPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (castingPlayPauseButton == null) {
        break missingId;
      }

      id = R.id.casting_position;
      AppCompatTextView castingPosition = ViewBindings.findChildViewById(rootView, id);
      if (castingPosition == null) {
        break missingId;
      }

      id = R.id.casting_seek_bar;
      AppCompatSeekBar castingSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (castingSeekBar == null) {
        break missingId;
      }

      id = R.id.casting_skip_back;
      AppCompatImageButton castingSkipBack = ViewBindings.findChildViewById(rootView, id);
      if (castingSkipBack == null) {
        break missingId;
      }

      id = R.id.casting_skip_forward;
      AppCompatImageButton castingSkipForward = ViewBindings.findChildViewById(rootView, id);
      if (castingSkipForward == null) {
        break missingId;
      }

      id = R.id.collapsed_live_tag;
      AppCompatTextView collapsedLiveTag = ViewBindings.findChildViewById(rootView, id);
      if (collapsedLiveTag == null) {
        break missingId;
      }

      id = R.id.collapsed_title;
      AppCompatTextView collapsedTitle = ViewBindings.findChildViewById(rootView, id);
      if (collapsedTitle == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_content;
      Toolbar collapsingToolbarContent = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarContent == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.duration;
      AppCompatTextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.header_pattern_container;
      // This child is typed as a plain View because it is the root of an included layout; only its
      // presence is checked here.
      View headerPatternContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerPatternContainer == null) {
        break missingId;
      }
      // The nested bind checks the views inside the include and can throw its own missing-view
      // error. That error would come before any of the checks that follow.
      HeaderPatternBackgroundBinding binding_headerPatternContainer = HeaderPatternBackgroundBinding.bind(headerPatternContainer);

      id = R.id.live_tag;
      AppCompatTextView liveTag = ViewBindings.findChildViewById(rootView, id);
      if (liveTag == null) {
        break missingId;
      }

      id = R.id.lock;
      AppCompatTextView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.media_route_button;
      MediaRouteButton mediaRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButton == null) {
        break missingId;
      }

      id = R.id.player_content_wrapper;
      RelativeLayout playerContentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (playerContentWrapper == null) {
        break missingId;
      }

      id = R.id.player_frame;
      FrameLayout playerFrame = ViewBindings.findChildViewById(rootView, id);
      if (playerFrame == null) {
        break missingId;
      }

      id = R.id.player_frame_container;
      ConstraintLayout playerFrameContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerFrameContainer == null) {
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

      id = R.id.toolbar_logo;
      AppCompatImageView toolbarLogo = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLogo == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_views;
      RelativeLayout toolbarViews = ViewBindings.findChildViewById(rootView, id);
      if (toolbarViews == null) {
        break missingId;
      }

      id = R.id.video_category;
      AppCompatTextView videoCategory = ViewBindings.findChildViewById(rootView, id);
      if (videoCategory == null) {
        break missingId;
      }

      id = R.id.video_date;
      AppCompatTextView videoDate = ViewBindings.findChildViewById(rootView, id);
      if (videoDate == null) {
        break missingId;
      }

      id = R.id.video_description;
      AppCompatTextView videoDescription = ViewBindings.findChildViewById(rootView, id);
      if (videoDescription == null) {
        break missingId;
      }

      id = R.id.video_description_more;
      AppCompatTextView videoDescriptionMore = ViewBindings.findChildViewById(rootView, id);
      if (videoDescriptionMore == null) {
        break missingId;
      }

      id = R.id.video_details_container;
      LinearLayout videoDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoDetailsContainer == null) {
        break missingId;
      }

      id = R.id.video_related_list;
      RecyclerView videoRelatedList = ViewBindings.findChildViewById(rootView, id);
      if (videoRelatedList == null) {
        break missingId;
      }

      id = R.id.video_title;
      AppCompatTextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after every lookup has passed, so a tree whose root
      // is another type fails here with ClassCastException.
      return new Videos2PlayerActivityBinding((LinearLayout) rootView, appBar, appbar,
          castingDuration, castingOverlay, castingOverlayMessage, castingPlayPauseButton,
          castingPosition, castingSeekBar, castingSkipBack, castingSkipForward, collapsedLiveTag,
          collapsedTitle, collapsingToolbar, collapsingToolbarContent, coordinatorLayout, duration,
          binding_headerPatternContainer, liveTag, lock, mediaRouteButton, playerContentWrapper,
          playerFrame, playerFrameContainer, toolbar, toolbarBack, toolbarLogo, toolbarTitle,
          toolbarViews, videoCategory, videoDate, videoDescription, videoDescriptionMore,
          videoDetailsContainer, videoRelatedList, videoTitle);
    }
    // getResourceName gives "package:type/entry". A missing app_bar, for example, becomes
    // "io.velbetia.gamechanger:id/app_bar".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown here even though nothing was dereferenced. A caller that
    // wants to detect a layout mismatch has to catch that exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
