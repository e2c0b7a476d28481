/*
 * Binds the default_sponsor_ui layout and gives direct references to its sponsor image and label
 * under a ConstraintLayout root. The inflate overloads delegate to bind, which looks up both
 * children and either returns a complete binding or throws, naming the first missing ID.
 */
package com.melmetix.engagementsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmetix.engagementsdk.R;

public final class DefaultSponsorUiBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView sponsorIv;

    @NonNull
    public final TextView sponsorLabel;

    private DefaultSponsorUiBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView sponsorIv, @NonNull TextView sponsorLabel) {
        this.rootView = rootView;
        this.sponsorIv = sponsorIv;
        this.sponsorLabel = sponsorLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DefaultSponsorUiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DefaultSponsorUiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so the layout's own root is returned; a caller asking to
        // attach must pass a non-null parent, or addView below throws NullPointerException.
        View root = inflater.inflate(R.layout.default_sponsor_ui, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static DefaultSponsorUiBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // sponsor_iv is checked before sponsor_label, so when both are missing the error names
            // sponsor_iv.
            id = R.id.sponsor_iv;
            ImageView sponsorIv = ViewBindings.findChildViewById(rootView, id);
            if (sponsorIv == null) {
                break missingId;
            }

            id = R.id.sponsor_label;
            TextView sponsorLabel = ViewBindings.findChildViewById(rootView, id);
            if (sponsorLabel == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other type fails with ClassCastException,
            // and only after both children were found.
            return new DefaultSponsorUiBinding((ConstraintLayout) rootView, sponsorIv, sponsorLabel);
        }
        // id still holds the last ID tried, which is the missing one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
