/*
 * Wraps match_centre_commentary_sub_event: a LinearLayout root with comment and minute text views,
 * a small and a large icon, and a name and a number text view for each of two players. inflate
 * builds the layout and hands the root to bind. bind looks up the eight children one by one and
 * returns a binding only when every one is found. The first missing view stops the search, and its
 * resource name goes into a NullPointerException.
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
 * Binding for match_centre_commentary_sub_event: a LinearLayout root with commentaryComment, commentaryIcon, commentaryIconLarge, commentaryMin, commentaryPlayer1Name, commentaryPlayer1Number, commentaryPlayer2Name, commentaryPlayer2Number.
 * Every child view is required; bind throws naming the first one missing.
 */
public final class MatchCentreCommentarySubEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView commentaryComment;

  @NonNull
  public final AppCompatImageView commentaryIcon;

  /**
   * This is a second, larger icon alongside commentaryIcon; bind requires both to exist.
   */
  @NonNull
  public final AppCompatImageView commentaryIconLarge;

  @NonNull
  public final AppCompatTextView commentaryMin;

  /**
   * Player fields come in pairs, 1 and 2, each with a name and a number text view. The digits
   * follow the ids commentary_player_1_* and commentary_player_2_*.
   */
  @NonNull
  public final AppCompatTextView commentaryPlayer1Name;

  @NonNull
  public final AppCompatTextView commentaryPlayer1Number;

  @NonNull
  public final AppCompatTextView commentaryPlayer2Name;

  @NonNull
  public final AppCompatTextView commentaryPlayer2Number;

  /**
   * The constructor is private; bind supplies the views in the same order as the fields.
   */
  private MatchCentreCommentarySubEventBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView commentaryComment, @NonNull AppCompatImageView commentaryIcon, @NonNull AppCompatImageView commentaryIconLarge, @NonNull AppCompatTextView commentaryMin, @NonNull AppCompatTextView commentaryPlayer1Name, @NonNull AppCompatTextView commentaryPlayer1Number, @NonNull AppCompatTextView commentaryPlayer2Name, @NonNull AppCompatTextView commentaryPlayer2Number) {
    this.rootView = rootView;
    this.commentaryComment = commentaryComment;
    this.commentaryIcon = commentaryIcon;
    this.commentaryIconLarge = commentaryIconLarge;
    this.commentaryMin = commentaryMin;
    this.commentaryPlayer1Name = commentaryPlayer1Name;
    this.commentaryPlayer1Number = commentaryPlayer1Number;
    this.commentaryPlayer2Name = commentaryPlayer2Name;
    this.commentaryPlayer2Number = commentaryPlayer2Number;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchCentreCommentarySubEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchCentreCommentarySubEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only. addView below attaches the view when asked, so it is added
    // once.
    View root = inflater.inflate(R.layout.match_centre_commentary_sub_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchCentreCommentarySubEventBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run comment, icon, large icon, minute, then player 1 name and number, then
    // player 2 name and number. If player 1's number and player 2's name are both missing, the
    // break happens at commentary_player_1_number, so only that id is reported.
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

      id = R.id.commentary_icon_large;
      AppCompatImageView commentaryIconLarge = ViewBindings.findChildViewById(rootView, id);
      if (commentaryIconLarge == null) {
        break missingId;
      }

      id = R.id.commentary_min;
      AppCompatTextView commentaryMin = ViewBindings.findChildViewById(rootView, id);
      if (commentaryMin == null) {
        break missingId;
      }

      id = R.id.commentary_player_1_name;
      AppCompatTextView commentaryPlayer1Name = ViewBindings.findChildViewById(rootView, id);
      if (commentaryPlayer1Name == null) {
        break missingId;
      }

      id = R.id.commentary_player_1_number;
      AppCompatTextView commentaryPlayer1Number = ViewBindings.findChildViewById(rootView, id);
      if (commentaryPlayer1Number == null) {
        break missingId;
      }

      id = R.id.commentary_player_2_name;
      AppCompatTextView commentaryPlayer2Name = ViewBindings.findChildViewById(rootView, id);
      if (commentaryPlayer2Name == null) {
        break missingId;
      }

      id = R.id.commentary_player_2_number;
      AppCompatTextView commentaryPlayer2Number = ViewBindings.findChildViewById(rootView, id);
      if (commentaryPlayer2Number == null) {
        break missingId;
      }

      // Reached when every lookup succeeded. The root cast expects a LinearLayout and throws
      // ClassCastException for any other type.
      return new MatchCentreCommentarySubEventBinding((LinearLayout) rootView, commentaryComment, commentaryIcon, commentaryIconLarge, commentaryMin, commentaryPlayer1Name, commentaryPlayer1Number, commentaryPlayer2Name, commentaryPlayer2Number);
    }
    // getResourceName turns id, which still holds the failing lookup's id, into the full resource
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
