/*
 * Binds one melmetix_sticker_keyboard_item, an image inside a LinearLayout root. bind requires
 * only the itemImage child, and it exposes the root twice, through getRoot and as listItem, which
 * are the same object. Both inflate overloads inflate detached and pass the result through bind.
 */
package com.melmetix.engagementsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmetix.engagementsdk.R;

public final class MelmetixStickerKeyboardItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView itemImage;

    /**
     * Not looked up: bind assigns the cast root, so it is identical to getRoot().
     */
    @NonNull
    public final LinearLayout listItem;

    private MelmetixStickerKeyboardItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView itemImage, @NonNull LinearLayout listItem) {
        this.rootView = rootView;
        this.itemImage = itemImage;
        this.listItem = listItem;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MelmetixStickerKeyboardItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MelmetixStickerKeyboardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so root is the item layout itself; with attachToParent true,
        // parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.melmetix_sticker_keyboard_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static MelmetixStickerKeyboardItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.itemImage;
            ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
            if (itemImage == null) {
                break missingId;
            }

            // Cast rather than found by ID because findChildViewById only searches below the root;
            // a root that is not a LinearLayout throws ClassCastException.
            LinearLayout listItem = (LinearLayout) rootView;

            return new MelmetixStickerKeyboardItemBinding((LinearLayout) rootView, itemImage, listItem);
        }
        // Only itemImage can be missing, so the message always names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
