/*
 * Wraps the inflated content layout, whose root is itself the RecyclerView, so one view serves as
 * both getRoot() and recycler. Callers get an instance through inflate, which inflates the layout
 * and then calls bind, or through bind on a view that is already inflated. bind does no child
 * lookup and only casts the root.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.velbetia.gamechanger.R;

/**
 * View binding for {@code screen_builder_content_fragment.xml}.
 *
 * The layout root is a {@link RecyclerView}, exposed both as the root and as
 * {@code recycler}.
 */
public final class ScreenBuilderContentFragmentBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView recycler;

    private ScreenBuilderContentFragmentBinding(@NonNull RecyclerView rootView,
                                                @NonNull RecyclerView recycler) {
        this.rootView = rootView;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenBuilderContentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScreenBuilderContentFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent,
                                                              boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params that suit parent without
        // attaching the root. Attachment happens only through addView below, so parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.screen_builder_content_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenBuilderContentFragmentBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The same cast object fills both fields. A root that is not a RecyclerView throws
        // ClassCastException here.
        return new ScreenBuilderContentFragmentBinding((RecyclerView) rootView, (RecyclerView) rootView);
    }
}
