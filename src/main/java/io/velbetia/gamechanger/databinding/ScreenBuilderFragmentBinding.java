/*
 * Binds the screen builder layout: a LinearLayout root whose descendants include an app bar with
 * toolbar title, back button and club crest, a header, an included pattern background, an included
 * shimmer placeholder, a swipe-refresh container and a fragment container. inflate inflates the
 * layout and hands the root to bind. bind looks up each required descendant by id in a fixed order
 * and binds the two included layouts through their own binding classes. Only then does it call the
 * private constructor, so any returned binding has every field set.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

/**
 * View binding for {@code screen_builder_fragment.xml}.
 *
 * The root is a {@link LinearLayout}; every child view listed below is required
 * and {@link #bind(View)} throws if one is missing.
 */
public final class ScreenBuilderFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final androidx.fragment.app.FragmentContainerView fragmentContainer;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView toolbarTitle;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton toolbarBackBtn;

    @NonNull
    public final RelativeLayout toolbarViews;

    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView clubCrest;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout header;

    /**
     * Nested binding for the included pattern background, built by
     * HeaderPatternBackgroundBinding.bind from the view found under header_pattern_container. That
     * call validates the included layout's own children.
     */
    @NonNull
    public final HeaderPatternBackgroundBinding headerPatternContainer;

    /**
     * Nested binding for the included shimmer placeholder.
     * ScreenBuilderFragmentShimmerBinding.bind checks its four skeleton cards when this binding is
     * built.
     */
    @NonNull
    public final ScreenBuilderFragmentShimmerBinding shimmerLayout;

    private ScreenBuilderFragmentBinding(@NonNull LinearLayout rootView,
                                         @NonNull com.google.android.material.appbar.AppBarLayout appBar,
                                         @NonNull androidx.appcompat.widget.AppCompatImageView clubCrest,
                                         @NonNull androidx.fragment.app.FragmentContainerView fragmentContainer,
                                         @NonNull androidx.constraintlayout.widget.ConstraintLayout header,
                                         @NonNull HeaderPatternBackgroundBinding headerPatternContainer,
                                         @NonNull ScreenBuilderFragmentShimmerBinding shimmerLayout,
                                         @NonNull SwipeRefreshLayout swipeRefresh,
                                         @NonNull androidx.appcompat.widget.AppCompatImageButton toolbarBackBtn,
                                         @NonNull androidx.appcompat.widget.AppCompatTextView toolbarTitle,
                                         @NonNull RelativeLayout toolbarViews) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.clubCrest = clubCrest;
        this.fragmentContainer = fragmentContainer;
        this.header = header;
        this.headerPatternContainer = headerPatternContainer;
        this.shimmerLayout = shimmerLayout;
        this.swipeRefresh = swipeRefresh;
        this.toolbarBackBtn = toolbarBackBtn;
        this.toolbarTitle = toolbarTitle;
        this.toolbarViews = toolbarViews;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenBuilderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScreenBuilderFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Passing parent with false gives the root layout params from parent without attaching it.
        // addView then does the attachment, so parent must be non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.screen_builder_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so if a required view is missing, the exception
        // comes after the root may already be attached to parent.
        return bind(root);
    }

    @NonNull
    public static ScreenBuilderFragmentBinding bind(@NonNull View rootView) {
        // One id variable is reused for every lookup, so each failure branch can report the
        // resource name of the id just searched. Lookups run in the order below and stop at the
        // first missing view, so the message names only that view even when several are absent.
        int id;
        // appBar (AppBarLayout)
        id = R.id.app_bar;
        // ViewBindings.findChildViewById searches the root's children and their subtrees, not the
        // root itself. It returns null when nothing matches or when the root is not a ViewGroup.
        // The result is cast generically to the local's type, so a view of another class carrying
        // this id fails with ClassCastException on assignment.
        com.google.android.material.appbar.AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
        if (appBar == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // club_crest
        id = R.id.club_crest;
        androidx.appcompat.widget.AppCompatImageView clubCrest = ViewBindings.findChildViewById(rootView, id);
        if (clubCrest == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // fragment_container (FragmentContainerView)
        id = R.id.fragment_container;
        androidx.fragment.app.FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
        if (fragmentContainer == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // header (ConstraintLayout)
        id = R.id.header;
        androidx.constraintlayout.widget.ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
        if (header == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // header_pattern_container (included layout, bound with HeaderPatternBackgroundBinding)
        id = R.id.header_pattern_container;
        // The included layout is fetched as a plain View and handed to the nested binding's bind,
        // which checks the included layout's own children. An exception thrown there propagates
        // out of this bind, and no binding is built.
        View hpcV = ViewBindings.findChildViewById(rootView, id);
        if (hpcV == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }
        HeaderPatternBackgroundBinding headerPatternContainer = HeaderPatternBackgroundBinding.bind(hpcV);

        // shimmer_layout (included layout, bound with ScreenBuilderFragmentShimmerBinding)
        id = R.id.shimmer_layout;
        View shimmerLayoutV = ViewBindings.findChildViewById(rootView, id);
        if (shimmerLayoutV == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }
        ScreenBuilderFragmentShimmerBinding shimmerLayout =
                ScreenBuilderFragmentShimmerBinding.bind(shimmerLayoutV);

        // swipe_refresh
        id = R.id.swipe_refresh;
        SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
        if (swipeRefresh == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // toolbar_back_btn
        id = R.id.toolbar_back_btn;
        androidx.appcompat.widget.AppCompatImageButton toolbarBackBtn = ViewBindings.findChildViewById(rootView, id);
        if (toolbarBackBtn == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // toolbar_title
        id = R.id.toolbar_title;
        androidx.appcompat.widget.AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
        if (toolbarTitle == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // toolbar_views
        id = R.id.toolbar_views;
        RelativeLayout toolbarViews = ViewBindings.findChildViewById(rootView, id);
        if (toolbarViews == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // Reached only after every lookup and nested bind has succeeded. The root cast requires a
        // LinearLayout and throws ClassCastException otherwise.
        return new ScreenBuilderFragmentBinding((LinearLayout) rootView, appBar, clubCrest,
                fragmentContainer, header, headerPatternContainer, shimmerLayout, swipeRefresh,
                toolbarBackBtn, toolbarTitle, toolbarViews);
    }
}
