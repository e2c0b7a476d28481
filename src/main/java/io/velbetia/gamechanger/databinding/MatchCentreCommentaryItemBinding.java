/*
 * Wraps one match_centre_commentary_item layout: inflate creates the views, then bind looks up the
 * four required children and keeps them in final fields. A missing child stops bind with an
 * exception naming that id, so a binding that is returned holds four non-null views.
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

public final class MatchCentreCommentaryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView commentaryComment;

  @NonNull
  public final AppCompatImageView commentaryIcon;

  @NonNull
  public final AppCompatTextView commentaryMin;

  @NonNull
  public final AppCompatTextView commentaryType;

  /**
   * Private, so an instance comes only from bind, after every view has been found.
   */
  private MatchCentreCommentaryItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView commentaryComment, @NonNull AppCompatImageView commentaryIcon,
      @NonNull AppCompatTextView commentaryMin, @NonNull AppCompatTextView commentaryType) {
    this.rootView = rootView;
    this.commentaryComment = commentaryComment;
    this.commentaryIcon = commentaryIcon;
    this.commentaryMin = commentaryMin;
    this.commentaryType = commentaryType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchCentreCommentaryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchCentreCommentaryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params; the view is added
    // afterwards when attachToParent is set.
    View root = inflater.inflate(R.layout.match_centre_commentary_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchCentreCommentaryItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Views are checked in a fixed order, and id always holds the one being checked, so the
      // first absent view is the one reported. For example, with commentary_icon and
      // commentary_min both missing, the error names commentary_icon.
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

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new MatchCentreCommentaryItemBinding((LinearLayout) rootView, commentaryComment,
          commentaryIcon, commentaryMin, commentaryType);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
