/*
 * Binds R.layout.activity_pro_player_profile, which has a LinearLayout root. Beneath that root are
 * a CoordinatorLayout, two AppBarLayouts under the ids app_bar and appBarLayout, a TabLayout, a
 * ViewPager2 and toolbar views. Two included layouts are not exposed as raw views. bind finds each
 * one by id and wraps it in that layout's own binding class, so callers reach their children
 * through headerPatternContainer and proHeader. inflate feeds the new tree to bind, and bind
 * passes everything to the private constructor. A missing id aborts with an exception naming it.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import io.velbetia.gamechanger.R;

public final class ActivityProPlayerProfileBinding implements ViewBinding {
    /**
     * The outer LinearLayout, which getRoot returns. It is distinct from the CoordinatorLayout
     * playerProfileRoot found beneath it.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * appBar and appBarLayout are two different views, under app_bar and appBarLayout. Both are
     * AppBarLayout, so picking the wrong field compiles but addresses the other bar.
     */
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;

    /**
     * A binding rather than a view, built by HeaderPatternBackgroundBinding.bind from the view
     * carrying header_pattern_container.
     */
    @NonNull
    public final HeaderPatternBackgroundBinding headerPatternContainer;

    @NonNull
    public final CoordinatorLayout playerProfileRoot;

    @NonNull
    public final ItemPlayerHeaderProBinding proHeader;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final AppCompatImageButton toolbarBack;

    @NonNull
    public final AppCompatTextView toolbarTitle;

    @NonNull
    public final LinearLayout toolbarViews;

    @NonNull
    public final ConstraintLayout topBar;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Only bind calls this. The two AppBarLayout parameters share a type, so their order must stay
     * appBar then appBarLayout or the fields swap silently.
     */
    private ActivityProPlayerProfileBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull AppBarLayout appBarLayout,
            @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
            @NonNull HeaderPatternBackgroundBinding headerPatternContainer,
            @NonNull CoordinatorLayout playerProfileRoot, @NonNull ItemPlayerHeaderProBinding proHeader,
            @NonNull TabLayout tabLayout, @NonNull AppCompatImageButton toolbarBack,
            @NonNull AppCompatTextView toolbarTitle, @NonNull LinearLayout toolbarViews,
            @NonNull ConstraintLayout topBar, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.appBarLayout = appBarLayout;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.headerPatternContainer = headerPatternContainer;
        this.playerProfileRoot = playerProfileRoot;
        this.proHeader = proHeader;
        this.tabLayout = tabLayout;
        this.toolbarBack = toolbarBack;
        this.toolbarTitle = toolbarTitle;
        this.toolbarViews = toolbarViews;
        this.topBar = topBar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the outer LinearLayout, not playerProfileRoot.
        return rootView;
    }

    @NonNull
    public static ActivityProPlayerProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityProPlayerProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout parameters fitting that
        // container. It is attached by hand only when asked, and parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_pro_player_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityProPlayerProfileBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Example: if app_bar and appBarLayout are found but collapsingToolbarLayout is not, id
        // stays R.id.collapsingToolbarLayout. The remaining nine lookups and both nested bind
        // calls are then skipped.
        missingId: {
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.collapsingToolbarLayout;
            CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbarLayout == null) {
                break missingId;
            }

            id = R.id.header_pattern_container;
            // Fetched as a plain View, because its children are reached through the nested binding
            // built next. The null check must come first so the nested bind only receives a view
            // that was found.
            View headerPatternContainer = ViewBindings.findChildViewById(rootView, id);
            if (headerPatternContainer == null) {
                break missingId;
            }
            // Runs partway through the sequence, so if this nested bind throws, none of the
            // lookups below it run.
            HeaderPatternBackgroundBinding binding_headerPatternContainer = HeaderPatternBackgroundBinding.bind(headerPatternContainer);

            id = R.id.playerProfileRoot;
            CoordinatorLayout playerProfileRoot = ViewBindings.findChildViewById(rootView, id);
            if (playerProfileRoot == null) {
                break missingId;
            }

            id = R.id.proHeader;
            View proHeader = ViewBindings.findChildViewById(rootView, id);
            if (proHeader == null) {
                break missingId;
            }
            // The included header's children are resolved by ItemPlayerHeaderProBinding rather
            // than here. As with the pattern container, a throw inside it stops the remaining
            // lookups.
            ItemPlayerHeaderProBinding binding_proHeader = ItemPlayerHeaderProBinding.bind(proHeader);

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.toolbar_back;
            AppCompatImageButton toolbarBack = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBack == null) {
                break missingId;
            }

            id = R.id.toolbar_title;
            AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            id = R.id.toolbar_views;
            LinearLayout toolbarViews = ViewBindings.findChildViewById(rootView, id);
            if (toolbarViews == null) {
                break missingId;
            }

            id = R.id.top_bar;
            ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The raw included views are not stored; only their bindings are passed on. A root
            // that is not a LinearLayout fails this cast with ClassCastException.
            return new ActivityProPlayerProfileBinding((LinearLayout) rootView, appBar, appBarLayout,
                    collapsingToolbarLayout, binding_headerPatternContainer, playerProfileRoot,
                    binding_proHeader, tabLayout, toolbarBack, toolbarTitle, toolbarViews, topBar,
                    viewPager);
        }
        // id holds whichever lookup failed, including the two include ids. getResourceName gives
        // its full name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
