/*
 * Binds the player-controls layout's views to typed final fields so callers reach each control
 * without repeated lookups. Callers get an instance either from inflate, which inflates the layout
 * and passes its root to bind, or from bind on a root they already hold. bind looks up each
 * required child in a fixed order, and the first one not found ends the walk with a
 * NullPointerException naming its resource ID. Once built, the object only holds view references
 * and keeps no other state.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.videos2.ui.previewseekbar.PreviewTimeBar;

public final class Videos2ExoplayerControlsBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot; bind stores the same object in
   * exoControlsContainer too.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout exoBasicControls;

  @NonNull
  public final FrameLayout exoBottomBar;

  @NonNull
  public final LinearLayout exoCenterControls;

  @NonNull
  public final View exoControlsBackground;

  /**
   * Not found by a child lookup: bind fills it with the root view cast to ConstraintLayout, so it
   * and getRoot() return one object.
   */
  @NonNull
  public final ConstraintLayout exoControlsContainer;

  @NonNull
  public final AppCompatTextView exoDuration;

  @NonNull
  public final LinearLayout exoExtraControls;

  @NonNull
  public final HorizontalScrollView exoExtraControlsScrollView;

  @NonNull
  public final ImageButton exoFfwd;

  @NonNull
  public final ImageButton exoFullscreen;

  @NonNull
  public final LinearLayout exoMinimalControls;

  @NonNull
  public final ImageButton exoMinimalFullscreen;

  @NonNull
  public final ImageButton exoNext;

  @NonNull
  public final ImageButton exoOverflowHide;

  @NonNull
  public final ImageButton exoOverflowShow;

  @NonNull
  public final ImageButton exoPlayPause;

  @NonNull
  public final AppCompatTextView exoPosition;

  @NonNull
  public final ImageButton exoPrev;

  /**
   * The app's own PreviewTimeBar rather than a platform widget, so the view with this ID must be
   * declared with that class in the layout.
   */
  @NonNull
  public final PreviewTimeBar exoProgress;

  @NonNull
  public final ImageButton exoRepeatToggle;

  @NonNull
  public final ImageButton exoRew;

  @NonNull
  public final ImageButton exoSettings;

  @NonNull
  public final ImageButton exoShuffle;

  @NonNull
  public final ImageButton exoSubtitle;

  @NonNull
  public final LinearLayout exoTime;

  @NonNull
  public final ImageButton exoVr;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final FrameLayout previewFrameLayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor itself stores the references without checking them.
   */
  private Videos2ExoplayerControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout exoBasicControls, @NonNull FrameLayout exoBottomBar,
      @NonNull LinearLayout exoCenterControls, @NonNull View exoControlsBackground,
      @NonNull ConstraintLayout exoControlsContainer, @NonNull AppCompatTextView exoDuration,
      @NonNull LinearLayout exoExtraControls,
      @NonNull HorizontalScrollView exoExtraControlsScrollView, @NonNull ImageButton exoFfwd,
      @NonNull ImageButton exoFullscreen, @NonNull LinearLayout exoMinimalControls,
      @NonNull ImageButton exoMinimalFullscreen, @NonNull ImageButton exoNext,
      @NonNull ImageButton exoOverflowHide, @NonNull ImageButton exoOverflowShow,
      @NonNull ImageButton exoPlayPause, @NonNull AppCompatTextView exoPosition,
      @NonNull ImageButton exoPrev, @NonNull PreviewTimeBar exoProgress,
      @NonNull ImageButton exoRepeatToggle, @NonNull ImageButton exoRew,
      @NonNull ImageButton exoSettings, @NonNull ImageButton exoShuffle,
      @NonNull ImageButton exoSubtitle, @NonNull LinearLayout exoTime, @NonNull ImageButton exoVr,
      @NonNull AppCompatImageView imageView, @NonNull FrameLayout previewFrameLayout) {
    this.rootView = rootView;
    this.exoBasicControls = exoBasicControls;
    this.exoBottomBar = exoBottomBar;
    this.exoCenterControls = exoCenterControls;
    this.exoControlsBackground = exoControlsBackground;
    this.exoControlsContainer = exoControlsContainer;
    this.exoDuration = exoDuration;
    this.exoExtraControls = exoExtraControls;
    this.exoExtraControlsScrollView = exoExtraControlsScrollView;
    this.exoFfwd = exoFfwd;
    this.exoFullscreen = exoFullscreen;
    this.exoMinimalControls = exoMinimalControls;
    this.exoMinimalFullscreen = exoMinimalFullscreen;
    this.exoNext = exoNext;
    this.exoOverflowHide = exoOverflowHide;
    this.exoOverflowShow = exoOverflowShow;
    this.exoPlayPause = exoPlayPause;
    this.exoPosition = exoPosition;
    this.exoPrev = exoPrev;
    this.exoProgress = exoProgress;
    this.exoRepeatToggle = exoRepeatToggle;
    this.exoRew = exoRew;
    this.exoSettings = exoSettings;
    this.exoShuffle = exoShuffle;
    this.exoSubtitle = exoSubtitle;
    this.exoTime = exoTime;
    this.exoVr = exoVr;
    this.imageView = imageView;
    this.previewFrameLayout = previewFrameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Videos2ExoplayerControlsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the new root gets no layout params from a parent until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Videos2ExoplayerControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true the inflater would return parent instead
    // of the new view; attaching is done by hand below so that bind gets the inflated root.
    // Passing parent still lets the inflater build layout params suited to it. If attachToParent
    // is true, parent must be non-null, or addView fails.
    View root = inflater.inflate(R.layout.videos2_exoplayer_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any NullPointerException for a missing child view comes from bind and reaches the caller of
    // inflate.
    return bind(root);
  }

  @NonNull
  public static Videos2ExoplayerControlsBinding bind(@NonNull View rootView) {
    // Each lookup first stores its ID here, so after a break this holds the ID of the first view
    // that was not found.
    int id;
    // The block ends either at the return on its last line or at a break, and every break lands on
    // the error path after the block.
    missingId: {
      id = R.id.exo_basic_controls;
      // The generic result is cast to the variable's type, so a view with the right ID but the
      // wrong class throws ClassCastException here rather than the missing-view error.
      LinearLayout exoBasicControls = ViewBindings.findChildViewById(rootView, R.id.exo_basic_controls);
      if (exoBasicControls == null) {
        break missingId;
      }

      id = R.id.exo_bottom_bar;
      FrameLayout exoBottomBar = ViewBindings.findChildViewById(rootView, R.id.exo_bottom_bar);
      if (exoBottomBar == null) {
        break missingId;
      }

      id = R.id.exo_center_controls;
      LinearLayout exoCenterControls = ViewBindings.findChildViewById(rootView, R.id.exo_center_controls);
      if (exoCenterControls == null) {
        break missingId;
      }

      id = R.id.exo_controls_background;
      View exoControlsBackground = ViewBindings.findChildViewById(rootView, R.id.exo_controls_background);
      if (exoControlsBackground == null) {
        break missingId;
      }

      // No lookup and no id update: the root is used as the container, so a root that is not a
      // ConstraintLayout throws ClassCastException, and a later missing view still reports its own
      // ID.
      ConstraintLayout exoControlsContainer = (ConstraintLayout) rootView;

      id = R.id.exo_duration;
      AppCompatTextView exoDuration = ViewBindings.findChildViewById(rootView, R.id.exo_duration);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_extra_controls;
      LinearLayout exoExtraControls = ViewBindings.findChildViewById(rootView, R.id.exo_extra_controls);
      if (exoExtraControls == null) {
        break missingId;
      }

      id = R.id.exo_extra_controls_scroll_view;
      HorizontalScrollView exoExtraControlsScrollView = ViewBindings.findChildViewById(rootView, R.id.exo_extra_controls_scroll_view);
      if (exoExtraControlsScrollView == null) {
        break missingId;
      }

      id = R.id.exo_ffwd;
      ImageButton exoFfwd = ViewBindings.findChildViewById(rootView, R.id.exo_ffwd);
      if (exoFfwd == null) {
        break missingId;
      }

      id = R.id.exo_fullscreen;
      ImageButton exoFullscreen = ViewBindings.findChildViewById(rootView, R.id.exo_fullscreen);
      if (exoFullscreen == null) {
        break missingId;
      }

      id = R.id.exo_minimal_controls;
      LinearLayout exoMinimalControls = ViewBindings.findChildViewById(rootView, R.id.exo_minimal_controls);
      if (exoMinimalControls == null) {
        break missingId;
      }

      id = R.id.exo_minimal_fullscreen;
      ImageButton exoMinimalFullscreen = ViewBindings.findChildViewById(rootView, R.id.exo_minimal_fullscreen);
      if (exoMinimalFullscreen == null) {
        break missingId;
      }

      id = R.id.exo_next;
      ImageButton exoNext = ViewBindings.findChildViewById(rootView, R.id.exo_next);
      if (exoNext == null) {
        break missingId;
      }

      id = R.id.exo_overflow_hide;
      ImageButton exoOverflowHide = ViewBindings.findChildViewById(rootView, R.id.exo_overflow_hide);
      if (exoOverflowHide == null) {
        break missingId;
      }

      id = R.id.exo_overflow_show;
      ImageButton exoOverflowShow = ViewBindings.findChildViewById(rootView, R.id.exo_overflow_show);
      if (exoOverflowShow == null) {
        break missingId;
      }

      id = R.id.exo_play_pause;
      ImageButton exoPlayPause = ViewBindings.findChildViewById(rootView, R.id.exo_play_pause);
      if (exoPlayPause == null) {
        break missingId;
      }

      id = R.id.exo_position;
      AppCompatTextView exoPosition = ViewBindings.findChildViewById(rootView, R.id.exo_position);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_prev;
      ImageButton exoPrev = ViewBindings.findChildViewById(rootView, R.id.exo_prev);
      if (exoPrev == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      // The assignment casts to PreviewTimeBar, so a plain time bar declared under this ID fails
      // here.
      PreviewTimeBar exoProgress = ViewBindings.findChildViewById(rootView, R.id.exo_progress);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.exo_repeat_toggle;
      ImageButton exoRepeatToggle = ViewBindings.findChildViewById(rootView, R.id.exo_repeat_toggle);
      if (exoRepeatToggle == null) {
        break missingId;
      }

      id = R.id.exo_rew;
      ImageButton exoRew = ViewBindings.findChildViewById(rootView, R.id.exo_rew);
      if (exoRew == null) {
        break missingId;
      }

      id = R.id.exo_settings;
      ImageButton exoSettings = ViewBindings.findChildViewById(rootView, R.id.exo_settings);
      if (exoSettings == null) {
        break missingId;
      }

      id = R.id.exo_shuffle;
      ImageButton exoShuffle = ViewBindings.findChildViewById(rootView, R.id.exo_shuffle);
      if (exoShuffle == null) {
        break missingId;
      }

      id = R.id.exo_subtitle;
      ImageButton exoSubtitle = ViewBindings.findChildViewById(rootView, R.id.exo_subtitle);
      if (exoSubtitle == null) {
        break missingId;
      }

      id = R.id.exo_time;
      LinearLayout exoTime = ViewBindings.findChildViewById(rootView, R.id.exo_time);
      if (exoTime == null) {
        break missingId;
      }

      id = R.id.exo_vr;
      ImageButton exoVr = ViewBindings.findChildViewById(rootView, R.id.exo_vr);
      if (exoVr == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, R.id.imageView);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.previewFrameLayout;
      FrameLayout previewFrameLayout = ViewBindings.findChildViewById(rootView, R.id.previewFrameLayout);
      if (previewFrameLayout == null) {
        break missingId;
      }

      // Reached only when all 27 lookups returned views; together with the root used as the
      // container they fill the 28 public fields.
      return new Videos2ExoplayerControlsBinding((ConstraintLayout) rootView, exoBasicControls,
          exoBottomBar, exoCenterControls, exoControlsBackground, exoControlsContainer, exoDuration,
          exoExtraControls, exoExtraControlsScrollView, exoFfwd, exoFullscreen, exoMinimalControls,
          exoMinimalFullscreen, exoNext, exoOverflowHide, exoOverflowShow, exoPlayPause,
          exoPosition, exoPrev, exoProgress, exoRepeatToggle, exoRew, exoSettings, exoShuffle,
          exoSubtitle, exoTime, exoVr, imageView, previewFrameLayout);
    }
    // Turns the numeric ID into its full resource name for the message, e.g.
    // "io.velbetia.gamechanger:id/exo_vr".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first miss is reported: if exo_next and exo_vr are both absent, the walk stops at
    // exo_next and the message names exo_next alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
