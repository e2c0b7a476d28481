/*
 * Gives typed access to the chat_user_profile_bar layout: a LinearLayout root holding a badge
 * image, a PointView and three text views for rank and profile. bind requires all five children,
 * looked up in order. It is used both by the inflate overloads here and by ChatInputBinding when
 * that class wraps its included profile bar.
 */
package com.melmetix.engagementsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmetix.engagementsdk.R;
import com.melmetix.engagementsdk.widget.view.components.PointView;

public final class ChatUserProfileBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView gamificationBadgeIv;

  @NonNull
  public final PointView pointView;

  @NonNull
  public final TextView rankLabel;

  @NonNull
  public final TextView rankValue;

  @NonNull
  public final TextView userProfileTv;

  private ChatUserProfileBarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView gamificationBadgeIv, @NonNull PointView pointView,
      @NonNull TextView rankLabel, @NonNull TextView rankValue, @NonNull TextView userProfileTv) {
    this.rootView = rootView;
    this.gamificationBadgeIv = gamificationBadgeIv;
    this.pointView = pointView;
    this.rankLabel = rankLabel;
    this.rankValue = rankValue;
    this.userProfileTv = userProfileTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatUserProfileBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatUserProfileBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached so bind receives the layout's own LinearLayout; attachment,
    // when requested, is a plain addView.
    View root = inflater.inflate(R.layout.chat_user_profile_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatUserProfileBarBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the exception after the block reports the first absent
    // child. If only rank_value were missing, the three lookups before it pass and the message
    // names rank_value.
    int id;
    missingId: {
      id = R.id.gamification_badge_iv;
      ImageView gamificationBadgeIv = ViewBindings.findChildViewById(rootView, id);
      if (gamificationBadgeIv == null) {
        break missingId;
      }

      id = R.id.pointView;
      // PointView is a custom view, and assigning the lookup result to it casts, so a different
      // view class under this id throws ClassCastException.
      PointView pointView = ViewBindings.findChildViewById(rootView, id);
      if (pointView == null) {
        break missingId;
      }

      id = R.id.rank_label;
      TextView rankLabel = ViewBindings.findChildViewById(rootView, id);
      if (rankLabel == null) {
        break missingId;
      }

      id = R.id.rank_value;
      TextView rankValue = ViewBindings.findChildViewById(rootView, id);
      if (rankValue == null) {
        break missingId;
      }

      id = R.id.user_profile_tv;
      TextView userProfileTv = ViewBindings.findChildViewById(rootView, id);
      if (userProfileTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type fails this cast.
      return new ChatUserProfileBarBinding((LinearLayout) rootView, gamificationBadgeIv,
          pointView, rankLabel, rankValue, userProfileTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
