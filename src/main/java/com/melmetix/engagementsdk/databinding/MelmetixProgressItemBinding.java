/*
 * Wraps an inflated melmetix_progress_item layout so its ConstraintLayout root and spinner can be
 * reached without lookups. inflate with a parent attaches only after inflation. Both overloads
 * then go through bind, where the spinner lookup is the only check that can report a missing ID.
 */
package com.melmetix.engagementsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmetix.engagementsdk.R;

/**
 * Holds the melmetix_progress_item layout, whose only required child is the loading spinner.
 */
public final class MelmetixProgressItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar loadingSpinner;

    private MelmetixProgressItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ProgressBar loadingSpinner) {
        this.rootView = rootView;
        this.loadingSpinner = loadingSpinner;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MelmetixProgressItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MelmetixProgressItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false builds the root's LayoutParams for that
        // parent type while still returning the item's own root; attaching happens separately
        // below.
        View root = inflater.inflate(R.layout.melmetix_progress_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static MelmetixProgressItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.loadingSpinner;
            // Only descendants are searched, so a spinner that was itself the root would not be
            // found and would raise the missing-ID error.
            ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
            if (loadingSpinner == null) {
                break missingId;
            }

            // No lookup covers the root; a root of another type throws ClassCastException here
            // rather than the NullPointerException below.
            return new MelmetixProgressItemBinding((ConstraintLayout) rootView, loadingSpinner);
        }
        // Reached only through the single break above, so id is always loadingSpinner here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
