/*
 * Wraps match_centre_commentary_goal_event: a LinearLayout root with text views for the comment,
 * minute, type and player name, and image views for an icon and the player image. Both inflate
 * overloads build the layout and pass the root to bind. bind looks up the six children in a fixed
 * order and builds the binding only when all six are present. Otherwise it throws a
 * NullPointerException naming the first id it failed to find.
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
 * Binding for match_centre_commentary_goal_event: a LinearLayout root with commentaryComment, commentaryIcon, commentaryMin, commentaryPlayerImage, commentaryPlayerName, commentaryType.
 * Every child view is required; bind throws naming the first one missing.
 */
public final class MatchCentreCommentaryGoalEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView commentaryComment;

  @NonNull
  public final AppCompatImageView commentaryIcon;

  @NonNull
  public final AppCompatTextView commentaryMin;

  /**
   * This is the player image, separate from the event icon above. Both are image views, so only
   * their ids tell them apart.
   */
  @NonNull
  public final AppCompatImageView commentaryPlayerImage;

  @NonNull
  public final AppCompatTextView commentaryPlayerName;

  @NonNull
  public final AppCompatTextView commentaryType;

  /**
   * The constructor is private; bind is its only caller and supplies each view after checking it
   * for null.
   */
  private MatchCentreCommentaryGoalEventBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView commentaryComment, @NonNull AppCompatImageView commentaryIcon, @NonNull AppCompatTextView commentaryMin, @NonNull AppCompatImageView commentaryPlayerImage, @NonNull AppCompatTextView commentaryPlayerName, @NonNull AppCompatTextView commentaryType) {
    this.rootView = rootView;
    this.commentaryComment = commentaryComment;
    this.commentaryIcon = commentaryIcon;
    this.commentaryMin = commentaryMin;
    this.commentaryPlayerImage = commentaryPlayerImage;
    this.commentaryPlayerName = commentaryPlayerName;
    this.commentaryType = commentaryType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchCentreCommentaryGoalEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchCentreCommentaryGoalEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. Attaching is left to addView, so it is done
    // once.
    View root = inflater.inflate(R.layout.match_centre_commentary_goal_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchCentreCommentaryGoalEventBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run comment, icon, minute, player image, player name, type, and that order
    // decides which id is reported. For example, a layout lacking both commentary_player_name and
    // commentary_type fails at commentary_player_name.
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

      id = R.id.commentary_min;
      AppCompatTextView commentaryMin = ViewBindings.findChildViewById(rootView, id);
      if (commentaryMin == null) {
        break missingId;
      }

      id = R.id.commentary_player_image;
      AppCompatImageView commentaryPlayerImage = ViewBindings.findChildViewById(rootView, id);
      if (commentaryPlayerImage == null) {
        break missingId;
      }

      id = R.id.commentary_player_name;
      AppCompatTextView commentaryPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (commentaryPlayerName == null) {
        break missingId;
      }

      id = R.id.commentary_type;
      AppCompatTextView commentaryType = ViewBindings.findChildViewById(rootView, id);
      if (commentaryType == null) {
        break missingId;
      }

      // Reached only when none of the six lookups broke out. The cast expects a LinearLayout root
      // and throws ClassCastException otherwise.
      return new MatchCentreCommentaryGoalEventBinding((LinearLayout) rootView, commentaryComment, commentaryIcon, commentaryMin, commentaryPlayerImage, commentaryPlayerName, commentaryType);
    }
    // id still holds the id whose lookup broke out, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
