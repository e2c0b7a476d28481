/*
 * Wraps match_centre_commentary_custom_text: a LinearLayout root with three text views for
 * comment, minute and type, and two image views for an icon and an image. inflate builds the
 * layout and passes the root to bind. bind looks up the five children in the order comment, icon,
 * image, minute, type. It builds the binding only when all are found; otherwise the first missing
 * id is named in a NullPointerException.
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

/**
 * Binding for match_centre_commentary_custom_text: a LinearLayout root with commentaryComment, commentaryIcon, commentaryImage, commentaryMin, commentaryType.
 * Every child view is required; bind throws naming the first one missing.
 */
public final class MatchCentreCommentaryCustomTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView commentaryComment;

  /**
   * commentaryIcon and commentaryImage are both AppCompatImageView, so only their ids keep them
   * apart, not their types.
   */
  @NonNull
  public final AppCompatImageView commentaryIcon;

  @NonNull
  public final AppCompatImageView commentaryImage;

  @NonNull
  public final AppCompatTextView commentaryMin;

  @NonNull
  public final AppCompatTextView commentaryType;

  /**
   * The constructor is private, so instances come only from bind, which passes the checked views
   * in field order.
   */
  private MatchCentreCommentaryCustomTextBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView commentaryComment, @NonNull AppCompatImageView commentaryIcon, @NonNull AppCompatImageView commentaryImage, @NonNull AppCompatTextView commentaryMin, @NonNull AppCompatTextView commentaryType) {
    this.rootView = rootView;
    this.commentaryComment = commentaryComment;
    this.commentaryIcon = commentaryIcon;
    this.commentaryImage = commentaryImage;
    this.commentaryMin = commentaryMin;
    this.commentaryType = commentaryType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchCentreCommentaryCustomTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchCentreCommentaryCustomTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only. Attachment is done separately below, so the view is not
    // added twice.
    View root = inflater.inflate(R.layout.match_centre_commentary_custom_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchCentreCommentaryCustomTextBinding bind(@NonNull View rootView) {
    int id;
    // If, say, commentary_image and commentary_type are both missing, the search breaks at
    // commentary_image because it comes first, and only that name appears in the message.
    missingId: {
      id = R.id.commentary_comment;
      AppCompatTextView commentaryComment = ViewBindings.findChildViewById(rootView, id);
      if (commentaryComment == null) {
        break missingId;
      }

      id = R.id.commentary_icon;
      AppCompatImageView commentaryIcon = ViewBindings.findChildViewById(rootView, id);
      if (commentaryIcon == null) {
        break missingId;
      }

      id = R.id.commentary_image;
      AppCompatImageView commentaryImage = ViewBindings.findChildViewById(rootView, id);
      if (commentaryImage == null) {
        break missingId;
      }

      id = R.id.commentary_min;
      AppCompatTextView commentaryMin = ViewBindings.findChildViewById(rootView, id);
      if (commentaryMin == null) {
        break missingId;
      }

      id = R.id.commentary_type;
      AppCompatTextView commentaryType = ViewBindings.findChildViewById(rootView, id);
      if (commentaryType == null) {
        break missingId;
      }

      return new MatchCentreCommentaryCustomTextBinding((LinearLayout) rootView, commentaryComment, commentaryIcon, commentaryImage, commentaryMin, commentaryType);
    }
    // The message is "Missing required view with ID: " followed by the full resource name from
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
