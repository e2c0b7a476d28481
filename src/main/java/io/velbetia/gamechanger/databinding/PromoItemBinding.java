/*
 * Holds the promo item layout's root RelativeLayout and its promo_image view. A binding is built
 * either by inflating the layout or by looking up the image inside an existing view. bind throws
 * when the image is missing, so a returned binding always holds both views.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

/**
 * A view binding for promo_item.
 */
public final class PromoItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView promoImage;

    private PromoItemBinding(@NonNull RelativeLayout rootView,
                             @NonNull AppCompatImageView promoImage) {
        this.rootView = rootView;
        this.promoImage = promoImage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PromoItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PromoItemBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // Inflates without attaching and then adds the root itself when asked, so the binding is
        // built the same way in both cases. If attachToParent is true and parent is null, addView
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.promo_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PromoItemBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of the labeled block skips the return and reaches the error path with id
        // still holding the missing view's ID.
        missingId: {
            id = R.id.promo_image;
            AppCompatImageView promoImage = ViewBindings.findChildViewById(rootView, id);
            if (promoImage == null) {
                break missingId;
            }

            // The cast requires the root to be a RelativeLayout; a root of any other type throws
            // ClassCastException.
            return new PromoItemBinding((RelativeLayout) rootView, promoImage);
        }
        // The message names the missing view by its full resource name, in package:type/entry
        // form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
