/*
 * Binds the video header layout: a title plus a sponsor area holding a logo and supporting text.
 * inflate builds the view and calls bind, which requires all four children and throws, naming the
 * first one absent. The only instances are those bind creates.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

public final class VideoHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout sponsorContainer;

  @NonNull
  public final AppCompatImageView sponsorLogo;

  @NonNull
  public final AppCompatTextView sponsorSupportingText;

  @NonNull
  public final AppCompatTextView videoHeaderTitle;

  private VideoHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout sponsorContainer, @NonNull AppCompatImageView sponsorLogo,
      @NonNull AppCompatTextView sponsorSupportingText,
      @NonNull AppCompatTextView videoHeaderTitle) {
    this.rootView = rootView;
    this.sponsorContainer = sponsorContainer;
    this.sponsorLogo = sponsorLogo;
    this.sponsorSupportingText = sponsorSupportingText;
    this.videoHeaderTitle = videoHeaderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent only for layout parameters during inflation, then adds the view manually
    // when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.video_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // The sponsor views are checked before the title. A header missing both sponsor_logo and
    // video_header_title reports only sponsor_logo.
    missingId: {
      id = R.id.sponsor_container;
      LinearLayout sponsorContainer = ViewBindings.findChildViewById(rootView, id);
      if (sponsorContainer == null) {
        break missingId;
      }

      id = R.id.sponsor_logo;
      AppCompatImageView sponsorLogo = ViewBindings.findChildViewById(rootView, id);
      if (sponsorLogo == null) {
        break missingId;
      }

      id = R.id.sponsor_supporting_text;
      AppCompatTextView sponsorSupportingText = ViewBindings.findChildViewById(rootView, id);
      if (sponsorSupportingText == null) {
        break missingId;
      }

      id = R.id.video_header_title;
      AppCompatTextView videoHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoHeaderTitle == null) {
        break missingId;
      }

      // Runs once all four views are non-null; the LinearLayout cast of the root happens here,
      // after the lookups.
      return new VideoHeaderBinding((LinearLayout) rootView, sponsorContainer, sponsorLogo,
          sponsorSupportingText, videoHeaderTitle);
    }
    // id is left at the ID whose lookup failed, and getResourceName makes it readable for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
