/*
 * Binds the melmetix_sticker_keyboard_rv layout: a RelativeLayout root with a sticker RecyclerView
 * and a text view with the empty_recent_text ID. bind checks the text view first, then the
 * RecyclerView, and hands back the root both through getRoot and as listItem. The inflate
 * overloads inflate detached, add the root to the parent if asked, then bind.
 */
package com.melmetix.engagementsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmetix.engagementsdk.R;

public final class MelmetixStickerKeyboardRvBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView emptyRecentText;

    /**
     * Not a child: bind sets it to the cast root, so it is the same instance getRoot returns.
     */
    @NonNull
    public final RelativeLayout listItem;

    @NonNull
    public final RecyclerView rvStickers;

    private MelmetixStickerKeyboardRvBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView emptyRecentText, @NonNull RelativeLayout listItem,
            @NonNull RecyclerView rvStickers) {
        this.rootView = rootView;
        this.emptyRecentText = emptyRecentText;
        this.listItem = listItem;
        this.rvStickers = rvStickers;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MelmetixStickerKeyboardRvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MelmetixStickerKeyboardRvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is this layout's root; attachToParent true
        // needs a non-null parent or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.melmetix_sticker_keyboard_rv, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static MelmetixStickerKeyboardRvBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // empty_recent_text is checked first, so if it and rvStickers are both absent, the
            // exception names empty_recent_text.
            id = R.id.empty_recent_text;
            TextView emptyRecentText = ViewBindings.findChildViewById(rootView, id);
            if (emptyRecentText == null) {
                break missingId;
            }

            // The cast sits between the two lookups, so a root that is not a RelativeLayout throws
            // ClassCastException only after empty_recent_text was found.
            RelativeLayout listItem = (RelativeLayout) rootView;

            id = R.id.rvStickers;
            RecyclerView rvStickers = ViewBindings.findChildViewById(rootView, id);
            if (rvStickers == null) {
                break missingId;
            }

            return new MelmetixStickerKeyboardRvBinding((RelativeLayout) rootView, emptyRecentText,
                    listItem, rvStickers);
        }
        // getResourceName gives the resource name for id, which here is the first ID whose lookup
        // returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
