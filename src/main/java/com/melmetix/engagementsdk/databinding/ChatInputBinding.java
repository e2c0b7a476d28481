/*
 * Holds typed references to the required views of the chat_input layout: its input controls, a
 * quote preview group and a nested profile bar. bind looks up each child by id in a fixed order
 * and stops at the first one that is absent. It then wraps the profile bar child with
 * ChatUserProfileBarBinding, so that bar's own children are checked too. Both inflate overloads
 * funnel into bind, so a holder obtained either way has every field non-null.
 */
package com.melmetix.engagementsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmetix.engagementsdk.R;
import com.melmetix.engagementsdk.chat.RichContentEditText;

public final class ChatInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomBarGradient;

  @NonNull
  public final ImageButton buttonChatSend;

  @NonNull
  public final ImageButton buttonEmoji;

  @NonNull
  public final ImageButton buttonPicker;

  @NonNull
  public final View chatInputBackground;

  @NonNull
  public final View chatInputBorder;

  @NonNull
  public final RichContentEditText edittextChatMessage;

  @NonNull
  public final ImageView imgQuoteChatAvatar;

  @NonNull
  public final ImageView imgQuoteChatMessage;

  @NonNull
  public final ImageView imgQuoteMsgCancel;

  @NonNull
  public final LinearLayout layQuoteMessage;

  @NonNull
  public final TextView quoteChatMessage;

  @NonNull
  public final TextView quoteChatMessageNickname;

  /**
   * This is a nested holder for the included profile bar, built from the view with id
   * user_profile_display_LL rather than kept as a raw View reference.
   */
  @NonNull
  public final ChatUserProfileBarBinding userProfileDisplayLL;

  private ChatInputBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomBarGradient,
      @NonNull ImageButton buttonChatSend, @NonNull ImageButton buttonEmoji,
      @NonNull ImageButton buttonPicker, @NonNull View chatInputBackground,
      @NonNull View chatInputBorder, @NonNull RichContentEditText edittextChatMessage,
      @NonNull ImageView imgQuoteChatAvatar, @NonNull ImageView imgQuoteChatMessage,
      @NonNull ImageView imgQuoteMsgCancel, @NonNull LinearLayout layQuoteMessage,
      @NonNull TextView quoteChatMessage, @NonNull TextView quoteChatMessageNickname,
      @NonNull ChatUserProfileBarBinding userProfileDisplayLL) {
    this.rootView = rootView;
    this.bottomBarGradient = bottomBarGradient;
    this.buttonChatSend = buttonChatSend;
    this.buttonEmoji = buttonEmoji;
    this.buttonPicker = buttonPicker;
    this.chatInputBackground = chatInputBackground;
    this.chatInputBorder = chatInputBorder;
    this.edittextChatMessage = edittextChatMessage;
    this.imgQuoteChatAvatar = imgQuoteChatAvatar;
    this.imgQuoteChatMessage = imgQuoteChatMessage;
    this.imgQuoteMsgCancel = imgQuoteMsgCancel;
    this.layQuoteMessage = layQuoteMessage;
    this.quoteChatMessage = quoteChatMessage;
    this.quoteChatMessageNickname = quoteChatMessageNickname;
    this.userProfileDisplayLL = userProfileDisplayLL;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so bind gets this layout's ConstraintLayout root rather than
    // the parent; attachment, when requested, is a separate addView.
    View root = inflater.inflate(R.layout.chat_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatInputBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so when a lookup fails the labeled block is left with this
    // still set and the thrown message names the first missing view. For example, if
    // bottomBarGradient and button_chat_send are found but button_emoji is not, the break at that
    // check leaves id equal to R.id.button_emoji and the message ends with that id's resource
    // name.
    int id;
    missingId: {
      id = R.id.bottomBarGradient;
      View bottomBarGradient = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarGradient == null) {
        break missingId;
      }

      id = R.id.button_chat_send;
      // findChildViewById yields null when no child carries the id; its generic result is cast to
      // the declared ImageButton type, so a view of another class under this id raises
      // ClassCastException.
      ImageButton buttonChatSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonChatSend == null) {
        break missingId;
      }

      id = R.id.button_emoji;
      ImageButton buttonEmoji = ViewBindings.findChildViewById(rootView, id);
      if (buttonEmoji == null) {
        break missingId;
      }

      id = R.id.button_picker;
      ImageButton buttonPicker = ViewBindings.findChildViewById(rootView, id);
      if (buttonPicker == null) {
        break missingId;
      }

      id = R.id.chat_input_background;
      View chatInputBackground = ViewBindings.findChildViewById(rootView, id);
      if (chatInputBackground == null) {
        break missingId;
      }

      id = R.id.chat_input_border;
      View chatInputBorder = ViewBindings.findChildViewById(rootView, id);
      if (chatInputBorder == null) {
        break missingId;
      }

      id = R.id.edittext_chat_message;
      RichContentEditText edittextChatMessage = ViewBindings.findChildViewById(rootView, id);
      if (edittextChatMessage == null) {
        break missingId;
      }

      id = R.id.img_quote_chat_avatar;
      ImageView imgQuoteChatAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgQuoteChatAvatar == null) {
        break missingId;
      }

      id = R.id.img_quote_chat_message;
      ImageView imgQuoteChatMessage = ViewBindings.findChildViewById(rootView, id);
      if (imgQuoteChatMessage == null) {
        break missingId;
      }

      id = R.id.img_quote_msg_cancel;
      ImageView imgQuoteMsgCancel = ViewBindings.findChildViewById(rootView, id);
      if (imgQuoteMsgCancel == null) {
        break missingId;
      }

      id = R.id.lay_quote_message;
      LinearLayout layQuoteMessage = ViewBindings.findChildViewById(rootView, id);
      if (layQuoteMessage == null) {
        break missingId;
      }

      id = R.id.quote_chatMessage;
      TextView quoteChatMessage = ViewBindings.findChildViewById(rootView, id);
      if (quoteChatMessage == null) {
        break missingId;
      }

      id = R.id.quote_chat_message_nickname;
      TextView quoteChatMessageNickname = ViewBindings.findChildViewById(rootView, id);
      if (quoteChatMessageNickname == null) {
        break missingId;
      }

      id = R.id.user_profile_display_LL;
      View userProfileDisplayLL = ViewBindings.findChildViewById(rootView, id);
      if (userProfileDisplayLL == null) {
        break missingId;
      }
      // Binding the nested holder applies the same checks to the profile bar's children; a failure
      // there throws from ChatUserProfileBarBinding.bind, naming the nested id, and never reaches
      // this method's message.
      ChatUserProfileBarBinding binding_userProfileDisplayLL = ChatUserProfileBarBinding.bind(userProfileDisplayLL);

      // The root is cast to ConstraintLayout only here, after all lookups succeed, so a missing
      // child is reported before a wrong root type would be.
      return new ChatInputBinding((ConstraintLayout) rootView, bottomBarGradient, buttonChatSend,
          buttonEmoji, buttonPicker, chatInputBackground, chatInputBorder, edittextChatMessage,
          imgQuoteChatAvatar, imgQuoteChatMessage, imgQuoteMsgCancel, layQuoteMessage,
          quoteChatMessage, quoteChatMessageNickname, binding_userProfileDisplayLL);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; this
    // point is reached only through a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
