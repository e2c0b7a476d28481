/*
 * Binds the aggregated_video_item layout: a CardView root with an image container, a details
 * container, a duration and title text pair, and three image views for gradient, icon and picture.
 * The inflate overloads produce the view and hand it to bind. bind resolves all seven children by
 * ID in a fixed order and builds the instance only when every lookup succeeds. Otherwise it throws
 * naming the first absent ID, so callers can use every public field without null checks.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

public final class AggregatedVideoItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout videoImageContainer;

  @NonNull
  public final LinearLayout videoItemDetailsContainer;

  @NonNull
  public final AppCompatTextView videoItemDuration;

  @NonNull
  public final AppCompatImageView videoItemGradient;

  @NonNull
  public final AppCompatImageView videoItemIcon;

  @NonNull
  public final AppCompatImageView videoItemImage;

  @NonNull
  public final AppCompatTextView videoItemTitle;

  private AggregatedVideoItemBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout videoImageContainer,
      @NonNull LinearLayout videoItemDetailsContainer, @NonNull AppCompatTextView videoItemDuration,
      @NonNull AppCompatImageView videoItemGradient, @NonNull AppCompatImageView videoItemIcon,
      @NonNull AppCompatImageView videoItemImage, @NonNull AppCompatTextView videoItemTitle) {
    this.rootView = rootView;
    this.videoImageContainer = videoImageContainer;
    this.videoItemDetailsContainer = videoItemDetailsContainer;
    this.videoItemDuration = videoItemDuration;
    this.videoItemGradient = videoItemGradient;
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
  public static AggregatedVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AggregatedVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. The later addView does that, so attachToParent
    // true with a null parent fails there, while false leaves the view detached with the parent's
    // layout parameters.
    View root = inflater.inflate(R.layout.aggregated_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AggregatedVideoItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      // Children are checked in field order and the search stops at the first gap. For example, if
      // video_item_icon and video_item_title are both absent, the first four lookups succeed and
      // the fifth leaves id at R.id.video_item_icon before breaking out. The error then names only
      // video_item_icon.
      id = R.id.video_image_container;
      RelativeLayout videoImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoImageContainer == null) {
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

      id = R.id.video_item_gradient;
      AppCompatImageView videoItemGradient = ViewBindings.findChildViewById(rootView, id);
      if (videoItemGradient == null) {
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

      // The root is cast rather than looked up, so a layout whose top element is not a CardView
      // raises ClassCastException at this point.
      return new AggregatedVideoItemBinding((CardView) rootView, videoImageContainer,
          videoItemDetailsContainer, videoItemDuration, videoItemGradient, videoItemIcon,
          videoItemImage, videoItemTitle);
    }
    // id keeps the value set just before the failed lookup, which is why it is declared outside
    // the labeled block. The resource name, not the raw integer, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
