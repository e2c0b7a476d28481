/*
 * Holds typed references to the views of the video_widget layout under a ConstraintLayout root: a
 * VideoView, a ProgressBar, TextViews, ImageViews, LinearLayouts and nested ConstraintLayouts.
 * inflate reads the layout and passes the tree to bind, which resolves fourteen children by ID in
 * a fixed order and then runs the private constructor. The root is stored twice, as rootView and
 * as videoAlertWidget. If any child is missing, bind throws before a binding is built and names
 * that ID.
 */
package com.melmetix.engagementsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmetix.engagementsdk.R;

public final class VideoWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final ImageView icPlay;

  @NonNull
  public final ImageView icSound;

  @NonNull
  public final TextView labelText;

  /**
   * Declared as plain View, so whatever view class carries this ID is accepted.
   */
  @NonNull
  public final View linkArrow;

  @NonNull
  public final ConstraintLayout linkBackground;

  @NonNull
  public final TextView linkText;

  @NonNull
  public final TextView muteTv;

  @NonNull
  public final LinearLayout playbackErrorView;

  @NonNull
  public final VideoView playerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout soundView;

  @NonNull
  public final ImageView thumbnailView;

  /**
   * Same object as the root returned by getRoot, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout videoAlertWidget;

  @NonNull
  public final ConstraintLayout widgetContainer;

  /**
   * bind passes the root view for both rootView and videoAlertWidget, so those two fields always
   * refer to one view.
   */
  private VideoWidgetBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bodyText,
      @NonNull ImageView icPlay, @NonNull ImageView icSound, @NonNull TextView labelText,
      @NonNull View linkArrow, @NonNull ConstraintLayout linkBackground,
      @NonNull TextView linkText, @NonNull TextView muteTv,
      @NonNull LinearLayout playbackErrorView, @NonNull VideoView playerView,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout soundView,
      @NonNull ImageView thumbnailView, @NonNull ConstraintLayout videoAlertWidget,
      @NonNull ConstraintLayout widgetContainer) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.icPlay = icPlay;
    this.icSound = icSound;
    this.labelText = labelText;
    this.linkArrow = linkArrow;
    this.linkBackground = linkBackground;
    this.linkText = linkText;
    this.muteTv = muteTv;
    this.playbackErrorView = playbackErrorView;
    this.playerView = playerView;
    this.progressBar = progressBar;
    this.soundView = soundView;
    this.thumbnailView = thumbnailView;
    this.videoAlertWidget = videoAlertWidget;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater has nothing to build the root's layout parameters from, so
    // they stay unset until the caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so this returns the inflated root rather than the parent. A given
    // parent only supplies layout parameters, and attaching happens next.
    View root = inflater.inflate(R.layout.video_widget, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoWidgetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom and stop at the first null. id is assigned before each one, so it
    // still holds the failing ID after the break. Example: with mute_tv absent, seven views
    // resolve, id is left at R.id.mute_tv and the message reports that name.
    missingId: {
      id = R.id.bodyText;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.ic_play;
      ImageView icPlay = ViewBindings.findChildViewById(rootView, id);
      if (icPlay == null) {
        break missingId;
      }

      id = R.id.ic_sound;
      ImageView icSound = ViewBindings.findChildViewById(rootView, id);
      if (icSound == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.linkArrow;
      View linkArrow = ViewBindings.findChildViewById(rootView, id);
      if (linkArrow == null) {
        break missingId;
      }

      id = R.id.linkBackground;
      ConstraintLayout linkBackground = ViewBindings.findChildViewById(rootView, id);
      if (linkBackground == null) {
        break missingId;
      }

      id = R.id.linkText;
      TextView linkText = ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      id = R.id.mute_tv;
      TextView muteTv = ViewBindings.findChildViewById(rootView, id);
      if (muteTv == null) {
        break missingId;
      }

      id = R.id.playbackErrorView;
      LinearLayout playbackErrorView = ViewBindings.findChildViewById(rootView, id);
      if (playbackErrorView == null) {
        break missingId;
      }

      id = R.id.playerView;
      VideoView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sound_view;
      LinearLayout soundView = ViewBindings.findChildViewById(rootView, id);
      if (soundView == null) {
        break missingId;
      }

      id = R.id.thumbnailView;
      ImageView thumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailView == null) {
        break missingId;
      }

      // Filled from the root itself rather than from a lookup, because
      // ViewBindings.findChildViewById searches only below the view it is given and would never
      // return rootView. A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout videoAlertWidget = (ConstraintLayout) rootView;

      id = R.id.widgetContainer;
      ConstraintLayout widgetContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetContainer == null) {
        break missingId;
      }

      return new VideoWidgetBinding((ConstraintLayout) rootView, bodyText, icPlay, icSound,
          labelText, linkArrow, linkBackground, linkText, muteTv, playbackErrorView, playerView,
          progressBar, soundView, thumbnailView, videoAlertWidget, widgetContainer);
    }
    // getResourceName turns the numeric id into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
