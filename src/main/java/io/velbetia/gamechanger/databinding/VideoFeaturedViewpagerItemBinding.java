/*
 * Gives typed access to the views of a featured video card shown as a pager item: a label,
 * progress bar, icons, image and detail texts. inflate creates the card and passes it to bind.
 * bind needs all ten children and throws on the first absent one, naming it by resource name. The
 * binding is built once by bind through the private constructor, and its fields never change
 * afterwards.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import io.velbetia.gamechanger.R;

public final class VideoFeaturedViewpagerItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final LinearProgressIndicator linearProgress;

  @NonNull
  public final AppCompatImageView playIcon;

  @NonNull
  public final AppCompatTextView videoItemCategory;

  @NonNull
  public final AppCompatTextView videoItemDate;

  @NonNull
  public final LinearLayout videoItemDetailsContainer;

  @NonNull
  public final AppCompatTextView videoItemDuration;

  @NonNull
  public final AppCompatImageView videoItemIcon;

  @NonNull
  public final AppCompatImageView videoItemImage;

  @NonNull
  public final AppCompatTextView videoItemTitle;

  private VideoFeaturedViewpagerItemBinding(@NonNull CardView rootView, @NonNull TextView label,
      @NonNull LinearProgressIndicator linearProgress, @NonNull AppCompatImageView playIcon,
      @NonNull AppCompatTextView videoItemCategory, @NonNull AppCompatTextView videoItemDate,
      @NonNull LinearLayout videoItemDetailsContainer, @NonNull AppCompatTextView videoItemDuration,
      @NonNull AppCompatImageView videoItemIcon, @NonNull AppCompatImageView videoItemImage,
      @NonNull AppCompatTextView videoItemTitle) {
    this.rootView = rootView;
    this.label = label;
    this.linearProgress = linearProgress;
    this.playIcon = playIcon;
    this.videoItemCategory = videoItemCategory;
    this.videoItemDate = videoItemDate;
    this.videoItemDetailsContainer = videoItemDetailsContainer;
    this.videoItemDuration = videoItemDuration;
    this.videoItemIcon = videoItemIcon;
    this.videoItemImage = videoItemImage;
    this.videoItemTitle = videoItemTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoFeaturedViewpagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing about the card's size comes from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoFeaturedViewpagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the card take that parent's layout parameters.
    // Attaching is then done manually only when asked, which throws if parent is null.
    View root = inflater.inflate(R.layout.video_featured_viewpager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoFeaturedViewpagerItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Ten lookups, each setting id first. For example, if label and linear_progress are found but
    // play_icon is absent, the block breaks with id holding play_icon, and the seven lookups after
    // it do not run.
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.linear_progress;
      LinearProgressIndicator linearProgress = ViewBindings.findChildViewById(rootView, id);
      if (linearProgress == null) {
        break missingId;
      }

      id = R.id.play_icon;
      AppCompatImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.video_item_category;
      AppCompatTextView videoItemCategory = ViewBindings.findChildViewById(rootView, id);
      if (videoItemCategory == null) {
        break missingId;
      }

      id = R.id.video_item_date;
      AppCompatTextView videoItemDate = ViewBindings.findChildViewById(rootView, id);
      if (videoItemDate == null) {
        break missingId;
      }

      id = R.id.video_item_details_container;
      LinearLayout videoItemDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoItemDetailsContainer == null) {
        break missingId;
      }

      id = R.id.video_item_duration;
      AppCompatTextView videoItemDuration = ViewBindings.findChildViewById(rootView, id);
      if (videoItemDuration == null) {
        break missingId;
      }

      id = R.id.video_item_icon;
      AppCompatImageView videoItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoItemIcon == null) {
        break missingId;
      }

      id = R.id.video_item_image;
      AppCompatImageView videoItemImage = ViewBindings.findChildViewById(rootView, id);
      if (videoItemImage == null) {
        break missingId;
      }

      id = R.id.video_item_title;
      AppCompatTextView videoItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoItemTitle == null) {
        break missingId;
      }

      // Only reached when all ten views were found; the CardView cast here is what fails if the
      // root has another type.
      return new VideoFeaturedViewpagerItemBinding((CardView) rootView, label, linearProgress,
          playIcon, videoItemCategory, videoItemDate, videoItemDetailsContainer, videoItemDuration,
          videoItemIcon, videoItemImage, videoItemTitle);
    }
    // Builds the readable resource name from id for the exception text; id is always the ID of the
    // lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
