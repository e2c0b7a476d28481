/*
 * Binds the shimmer placeholder layout: a ConstraintLayout root with four ShimmerFrameLayout
 * cards. It can be used directly through inflate. ScreenBuilderFragmentBinding also calls bind on
 * its included shimmer_layout view. bind checks card1 through card4 in order, throws for the first
 * one missing, and returns a binding only when all four are present.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import io.velbetia.gamechanger.R;

/**
 * View binding for {@code screen_builder_fragment_shimmer.xml}.
 *
 * The root is a {@link ConstraintLayout} holding four {@link ShimmerFrameLayout}
 * skeleton cards.
 */
public final class ScreenBuilderFragmentShimmerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShimmerFrameLayout card1;

    @NonNull
    public final ShimmerFrameLayout card2;

    @NonNull
    public final ShimmerFrameLayout card3;

    @NonNull
    public final ShimmerFrameLayout card4;

    private ScreenBuilderFragmentShimmerBinding(@NonNull ConstraintLayout rootView,
                                                @NonNull ShimmerFrameLayout card1,
                                                @NonNull ShimmerFrameLayout card2,
                                                @NonNull ShimmerFrameLayout card3,
                                                @NonNull ShimmerFrameLayout card4) {
        this.rootView = rootView;
        this.card1 = card1;
        this.card2 = card2;
        this.card3 = card3;
        this.card4 = card4;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenBuilderFragmentShimmerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScreenBuilderFragmentShimmerBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent,
                                                              boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params from parent.
        // When attachToParent is true, parent has to be non-null for addView to work.
        View root = inflater.inflate(R.layout.screen_builder_fragment_shimmer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenBuilderFragmentShimmerBinding bind(@NonNull View rootView) {
        // Lookups go from card1 to card4, and the id variable always holds the id last searched,
        // so the exception message names exactly the missing card. For example, with card2 absent,
        // card1 is found, the card2 branch throws, and card3 and card4 are never searched.
        int id;

        id = R.id.card1;
        ShimmerFrameLayout card1 = ViewBindings.findChildViewById(rootView, id);
        if (card1 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.card2;
        ShimmerFrameLayout card2 = ViewBindings.findChildViewById(rootView, id);
        if (card2 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.card3;
        ShimmerFrameLayout card3 = ViewBindings.findChildViewById(rootView, id);
        if (card3 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.card4;
        ShimmerFrameLayout card4 = ViewBindings.findChildViewById(rootView, id);
        if (card4 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // The root cast requires a ConstraintLayout. Any other root type throws
        // ClassCastException, even after all four cards were found.
        return new ScreenBuilderFragmentShimmerBinding((ConstraintLayout) rootView,
                card1, card2, card3, card4);
    }
}
