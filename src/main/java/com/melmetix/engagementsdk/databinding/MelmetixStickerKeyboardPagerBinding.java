/*
 * Binds the melmetix_sticker_keyboard_pager layout: a ConstraintLayout root holding a RecyclerView
 * used as the pager and a material TabLayout. bind requires both children and exposes the root
 * twice, as getRoot and as emojiKeyboard. The inflate overloads inflate detached, add the root to
 * the parent if asked, then bind.
 */
package com.melmetix.engagementsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.melmetix.engagementsdk.R;

public final class MelmetixStickerKeyboardPagerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView; filled from the root, not from a child lookup.
     */
    @NonNull
    public final ConstraintLayout emojiKeyboard;

    @NonNull
    public final RecyclerView pager;

    @NonNull
    public final TabLayout pagerTab;

    private MelmetixStickerKeyboardPagerBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout emojiKeyboard, @NonNull RecyclerView pager, @NonNull TabLayout pagerTab) {
        this.rootView = rootView;
        this.emojiKeyboard = emojiKeyboard;
        this.pager = pager;
        this.pagerTab = pagerTab;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MelmetixStickerKeyboardPagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MelmetixStickerKeyboardPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns this layout's root even when a parent is
        // given; attachToParent true with a null parent makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.melmetix_sticker_keyboard_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static MelmetixStickerKeyboardPagerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast runs before id is first set, so a wrong root type throws ClassCastException
            // and never reaches the missing-ID message; every break follows an assignment to id,
            // which is what lets the code after the block read it.
            ConstraintLayout emojiKeyboard = (ConstraintLayout) rootView;

            // pager is checked before pager_tab, so when both are missing the message names pager.
            id = R.id.pager;
            RecyclerView pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.pager_tab;
            TabLayout pagerTab = ViewBindings.findChildViewById(rootView, id);
            if (pagerTab == null) {
                break missingId;
            }

            return new MelmetixStickerKeyboardPagerBinding((ConstraintLayout) rootView, emojiKeyboard,
                    pager, pagerTab);
        }
        // id is the ID of the first child whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
