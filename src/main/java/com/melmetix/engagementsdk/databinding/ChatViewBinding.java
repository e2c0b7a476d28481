/*
 * Binds the chat_view screen layout: a ConstraintLayout root containing the message list inside a
 * swipe-to-refresh container, a background frame, a loading spinner, a sticker keyboard and an
 * included chat input area. bind first wraps the chatInput child through ChatInputBinding, which
 * in turn wraps the profile bar, so one call validates the required views of three layouts. Any
 * absent required view stops binding with a NullPointerException that names its id.
 */
package com.melmetix.engagementsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmetix.engagementsdk.R;
import com.melmetix.engagementsdk.chat.stickerKeyboard.StickerKeyboardView;

public final class ChatViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChatInputBinding chatInput;

  @NonNull
  public final ConstraintLayout chatView;

  @NonNull
  public final RecyclerView chatdisplay;

  @NonNull
  public final FrameLayout chatdisplayBack;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final StickerKeyboardView stickerKeyboard;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  private ChatViewBinding(@NonNull ConstraintLayout rootView, @NonNull ChatInputBinding chatInput,
      @NonNull ConstraintLayout chatView, @NonNull RecyclerView chatdisplay,
      @NonNull FrameLayout chatdisplayBack, @NonNull ProgressBar loadingSpinner,
      @NonNull StickerKeyboardView stickerKeyboard, @NonNull SwipeRefreshLayout swipeToRefresh) {
    this.rootView = rootView;
    this.chatInput = chatInput;
    this.chatView = chatView;
    this.chatdisplay = chatdisplay;
    this.chatdisplayBack = chatdisplayBack;
    this.loadingSpinner = loadingSpinner;
    this.stickerKeyboard = stickerKeyboard;
    this.swipeToRefresh = swipeToRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so bind gets the chat_view root itself; the parent, if
    // given, only lends layout parameters unless attachToParent adds the root afterwards.
    View root = inflater.inflate(R.layout.chat_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chatInput;
      View chatInput = ViewBindings.findChildViewById(rootView, id);
      if (chatInput == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups here, so a view missing inside the chat
      // input is reported before any missing list, spinner or keyboard in this layout.
      ChatInputBinding binding_chatInput = ChatInputBinding.bind(chatInput);

      // chatView is the root itself, not a separate child, and the cast fails with
      // ClassCastException for a root that is not a ConstraintLayout.
      ConstraintLayout chatView = (ConstraintLayout) rootView;

      id = R.id.chatdisplay;
      RecyclerView chatdisplay = ViewBindings.findChildViewById(rootView, id);
      if (chatdisplay == null) {
        break missingId;
      }

      id = R.id.chatdisplayBack;
      FrameLayout chatdisplayBack = ViewBindings.findChildViewById(rootView, id);
      if (chatdisplayBack == null) {
        break missingId;
      }

      id = R.id.loadingSpinner;
      ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      // A missing sticker_keyboard leaves id at R.id.sticker_keyboard, so the message below names
      // it, and the views bound earlier are simply discarded.
      id = R.id.sticker_keyboard;
      StickerKeyboardView stickerKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (stickerKeyboard == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      return new ChatViewBinding((ConstraintLayout) rootView, binding_chatInput, chatView, chatdisplay,
          chatdisplayBack, loadingSpinner, stickerKeyboard, swipeToRefresh);
    }
    // This is reached only by a break; id still holds the id of the failed lookup, which is
    // converted to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
