/*
 * Holds typed references to the views of the popup_chat_reaction layout: a LinearLayout root,
 * three CardViews, two ImageViews and an inner LinearLayout. Callers either inflate, which reads
 * the layout and always finishes in bind, or call bind on a tree they already have. bind resolves
 * six required children by ID and only then runs the private constructor. A missing child makes
 * bind throw a NullPointerException naming the first absent ID, so every field of a returned
 * binding is non-null.
 */
package com.melmetix.engagementsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmetix.engagementsdk.R;

public final class PopupChatReactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView chatReactionBackgroundCard;

  @NonNull
  public final ImageView moderationDelete;

  @NonNull
  public final CardView moderationDeleteLay;

  @NonNull
  public final ImageView moderationFlag;

  @NonNull
  public final CardView moderationFlagLay;

  @NonNull
  public final LinearLayout reactionPanelInteractionBox;

  /**
   * Private, so bind is the only way to build an instance, and bind gets here only after all six
   * lookups have returned non-null.
   */
  private PopupChatReactionBinding(@NonNull LinearLayout rootView,
      @NonNull CardView chatReactionBackgroundCard, @NonNull ImageView moderationDelete,
      @NonNull CardView moderationDeleteLay, @NonNull ImageView moderationFlag,
      @NonNull CardView moderationFlagLay, @NonNull LinearLayout reactionPanelInteractionBox) {
    this.rootView = rootView;
    this.chatReactionBackgroundCard = chatReactionBackgroundCard;
    this.moderationDelete = moderationDelete;
    this.moderationDeleteLay = moderationDeleteLay;
    this.moderationFlag = moderationFlag;
    this.moderationFlagLay = moderationFlagLay;
    this.reactionPanelInteractionBox = reactionPanelInteractionBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupChatReactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupChatReactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the layout's own root. A given parent only
    // supplies layout parameters for that root, and attaching is done below.
    View root = inflater.inflate(R.layout.popup_chat_reaction, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupChatReactionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this block leaves it on the first ID that
    // was not found. For example, if moderation_flag is absent, three lookups succeed and the
    // message names moderation_flag.
    missingId: {
      id = R.id.chat_reaction_background_card;
      CardView chatReactionBackgroundCard = ViewBindings.findChildViewById(rootView, id);
      if (chatReactionBackgroundCard == null) {
        break missingId;
      }

      id = R.id.moderation_delete;
      ImageView moderationDelete = ViewBindings.findChildViewById(rootView, id);
      if (moderationDelete == null) {
        break missingId;
      }

      id = R.id.moderation_delete_lay;
      CardView moderationDeleteLay = ViewBindings.findChildViewById(rootView, id);
      if (moderationDeleteLay == null) {
        break missingId;
      }

      id = R.id.moderation_flag;
      ImageView moderationFlag = ViewBindings.findChildViewById(rootView, id);
      if (moderationFlag == null) {
        break missingId;
      }

      id = R.id.moderation_flag_lay;
      CardView moderationFlagLay = ViewBindings.findChildViewById(rootView, id);
      if (moderationFlagLay == null) {
        break missingId;
      }

      id = R.id.reaction_panel_interaction_box;
      LinearLayout reactionPanelInteractionBox = ViewBindings.findChildViewById(rootView, id);
      if (reactionPanelInteractionBox == null) {
        break missingId;
      }

      return new PopupChatReactionBinding((LinearLayout) rootView, chatReactionBackgroundCard,
          moderationDelete, moderationDeleteLay, moderationFlag, moderationFlagLay,
          reactionPanelInteractionBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
