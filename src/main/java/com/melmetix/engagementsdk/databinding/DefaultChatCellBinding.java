/*
 * Wraps an inflated default_chat_cell layout in an object whose public fields point straight at
 * the chat text, nickname, avatar, image, quote, timestamp, border and reaction views, so callers
 * skip repeated lookups. Both inflate overloads end in bind, the one place where views are
 * located. bind either returns an instance with every field filled or throws, so a returned
 * binding never holds a null view. The root LinearLayout is held twice, as rootView for getRoot
 * and as layChatItem.
 */
package com.melmetix.engagementsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmetix.engagementsdk.R;

/**
 * Immutable holder: every field is final and set once in the private constructor.
 */
public final class DefaultChatCellBinding implements ViewBinding {
    /**
     * Same object as layChatItem; kept private and exposed through getRoot so the ViewBinding
     * contract returns the concrete LinearLayout type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View borderBottom;

    @NonNull
    public final View borderTop;

    @NonNull
    public final LinearLayout chatBackground;

    @NonNull
    public final LinearLayout chatBubbleBackground;

    @NonNull
    public final ConstraintLayout chatConstraintBox;

    @NonNull
    public final TextView chatMessage;

    @NonNull
    public final TextView chatNickname;

    @NonNull
    public final ImageView imgChatAvatar;

    @NonNull
    public final ImageView imgChatMessage;

    @NonNull
    public final ImageView imgQuoteChatMessage;

    /**
     * Not a child view: bind fills it by casting the root itself, so it is the same instance
     * getRoot returns.
     */
    @NonNull
    public final LinearLayout layChatItem;

    @NonNull
    public final LinearLayout layQuoteMessage;

    @NonNull
    public final TextView messageDateTime;

    @NonNull
    public final TextView quoteChatMessage;

    @NonNull
    public final TextView quoteChatMessageNickname;

    @NonNull
    public final FrameLayout relReactionsLay;

    @NonNull
    public final TextView txtChatReactionsCount;

    /**
     * Private so instances come only from bind, which has already null-checked every looked-up
     * argument; it only stores references and does no lookup.
     */
    private DefaultChatCellBinding(@NonNull LinearLayout rootView, @NonNull View borderBottom,
            @NonNull View borderTop, @NonNull LinearLayout chatBackground,
            @NonNull LinearLayout chatBubbleBackground, @NonNull ConstraintLayout chatConstraintBox,
            @NonNull TextView chatMessage, @NonNull TextView chatNickname,
            @NonNull ImageView imgChatAvatar, @NonNull ImageView imgChatMessage,
            @NonNull ImageView imgQuoteChatMessage, @NonNull LinearLayout layChatItem,
            @NonNull LinearLayout layQuoteMessage, @NonNull TextView messageDateTime,
            @NonNull TextView quoteChatMessage, @NonNull TextView quoteChatMessageNickname,
            @NonNull FrameLayout relReactionsLay, @NonNull TextView txtChatReactionsCount) {
        this.rootView = rootView;
        this.borderBottom = borderBottom;
        this.borderTop = borderTop;
        this.chatBackground = chatBackground;
        this.chatBubbleBackground = chatBubbleBackground;
        this.chatConstraintBox = chatConstraintBox;
        this.chatMessage = chatMessage;
        this.chatNickname = chatNickname;
        this.imgChatAvatar = imgChatAvatar;
        this.imgChatMessage = imgChatMessage;
        this.imgQuoteChatMessage = imgQuoteChatMessage;
        this.layChatItem = layChatItem;
        this.layQuoteMessage = layQuoteMessage;
        this.messageDateTime = messageDateTime;
        this.quoteChatMessage = quoteChatMessage;
        this.quoteChatMessageNickname = quoteChatMessageNickname;
        this.relReactionsLay = relReactionsLay;
        this.txtChatReactionsCount = txtChatReactionsCount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the layout's root-level layout attributes have no container to
     * produce LayoutParams, and the returned root stays detached until the caller adds it
     * somewhere.
     */
    @NonNull
    public static DefaultChatCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DefaultChatCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, even when attaching, so the inflater returns
        // the layout's own root rather than the parent; passing parent still lets the root's
        // layout attributes become LayoutParams for that parent type.
        View root = inflater.inflate(R.layout.default_chat_cell, parent, false);
        // Attaching by hand afterwards keeps root pointing at the cell; attachToParent true with a
        // null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * Finds each required child by ID in a fixed order, and the first missing one stops the
     * search. Example: if both border_top and chatMessage are absent, border_bottom is found,
     * border_top fails, and the exception names border_top alone.
     */
    @NonNull
    public static DefaultChatCellBinding bind(@NonNull View rootView) {
        // Written just before each lookup, so after a break it still holds the ID of the view that
        // was not found.
        int id;
        // Labelled block: every failed lookup breaks out to the error code below, and the only
        // return is the full success path inside it.
        missingId: {
            id = R.id.border_bottom;
            // findChildViewById searches the root's descendants, not the root itself, and returns
            // null when no child has the ID.
            View borderBottom = ViewBindings.findChildViewById(rootView, id);
            if (borderBottom == null) {
                break missingId;
            }

            id = R.id.border_top;
            View borderTop = ViewBindings.findChildViewById(rootView, id);
            if (borderTop == null) {
                break missingId;
            }

            id = R.id.chatBackground;
            // Assigning the generic result casts it, so a view with this ID that is not a
            // LinearLayout throws ClassCastException rather than the missing-ID error.
            LinearLayout chatBackground = ViewBindings.findChildViewById(rootView, id);
            if (chatBackground == null) {
                break missingId;
            }

            id = R.id.chatBubbleBackground;
            LinearLayout chatBubbleBackground = ViewBindings.findChildViewById(rootView, id);
            if (chatBubbleBackground == null) {
                break missingId;
            }

            id = R.id.chat_constraint_box;
            ConstraintLayout chatConstraintBox = ViewBindings.findChildViewById(rootView, id);
            if (chatConstraintBox == null) {
                break missingId;
            }

            id = R.id.chatMessage;
            TextView chatMessage = ViewBindings.findChildViewById(rootView, id);
            if (chatMessage == null) {
                break missingId;
            }

            id = R.id.chat_nickname;
            TextView chatNickname = ViewBindings.findChildViewById(rootView, id);
            if (chatNickname == null) {
                break missingId;
            }

            id = R.id.img_chat_avatar;
            ImageView imgChatAvatar = ViewBindings.findChildViewById(rootView, id);
            if (imgChatAvatar == null) {
                break missingId;
            }

            id = R.id.img_chat_message;
            ImageView imgChatMessage = ViewBindings.findChildViewById(rootView, id);
            if (imgChatMessage == null) {
                break missingId;
            }

            id = R.id.img_quote_chat_message;
            ImageView imgQuoteChatMessage = ViewBindings.findChildViewById(rootView, id);
            if (imgQuoteChatMessage == null) {
                break missingId;
            }

            // The root is the chat item itself, so it is cast rather than looked up, because
            // findChildViewById only matches descendants. A root that is not a LinearLayout throws
            // ClassCastException here.
            LinearLayout layChatItem = (LinearLayout) rootView;

            id = R.id.lay_quote_message;
            LinearLayout layQuoteMessage = ViewBindings.findChildViewById(rootView, id);
            if (layQuoteMessage == null) {
                break missingId;
            }

            id = R.id.message_date_time;
            TextView messageDateTime = ViewBindings.findChildViewById(rootView, id);
            if (messageDateTime == null) {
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

            id = R.id.rel_reactions_lay;
            FrameLayout relReactionsLay = ViewBindings.findChildViewById(rootView, id);
            if (relReactionsLay == null) {
                break missingId;
            }

            id = R.id.txt_chat_reactions_count;
            TextView txtChatReactionsCount = ViewBindings.findChildViewById(rootView, id);
            if (txtChatReactionsCount == null) {
                break missingId;
            }

            // The root is cast again for rootView, giving two fields on the same object.
            return new DefaultChatCellBinding((LinearLayout) rootView, borderBottom, borderTop,
                    chatBackground, chatBubbleBackground, chatConstraintBox, chatMessage, chatNickname,
                    imgChatAvatar, imgChatMessage, imgQuoteChatMessage, layChatItem, layQuoteMessage,
                    messageDateTime, quoteChatMessage, quoteChatMessageNickname, relReactionsLay,
                    txtChatReactionsCount);
        }
        // getResourceName turns the numeric ID into its package:type/entry name, so the message
        // shows which layout ID is missing instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as an unchecked NullPointerException, so callers are not forced to declare or
        // catch it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
