/*
 * Binds the home screen builder layout: a CoordinatorLayout root whose descendants include an
 * AppBarLayout, a FragmentContainerView and two included layouts. bind looks up the app bar and
 * the fragment container directly. It then fetches the latest_toolbar and live_events_header
 * include roots as plain views and passes each to its own binding's bind, so the nested bindings
 * validate their own children. Any missing view ends with a NullPointerException naming its id,
 * and no binding is created.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import io.velbetia.gamechanger.R;

/**
 * View binding for {@code screen_builder_home_fragment.xml}.
 *
 * The root is a {@link CoordinatorLayout}; {@code latest_toolbar} and
 * {@code live_events_header} are included layouts exposed through their own bindings.
 */
public final class ScreenBuilderHomeFragmentBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final LatestHeaderBinding latestToolbar;

    @NonNull
    public final Videos2AggregatedLiveNowBinding liveEventsHeader;

    private ScreenBuilderHomeFragmentBinding(@NonNull CoordinatorLayout rootView,
                                             @NonNull AppBarLayout appBarLayout,
                                             @NonNull FragmentContainerView fragmentContainer,
                                             @NonNull LatestHeaderBinding latestToolbar,
                                             @NonNull Videos2AggregatedLiveNowBinding liveEventsHeader) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.fragmentContainer = fragmentContainer;
        this.latestToolbar = latestToolbar;
        this.liveEventsHeader = liveEventsHeader;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenBuilderHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScreenBuilderHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent,
                                                           boolean attachToParent) {
        // Root layout params come from parent when one is given. parent must not be null if
        // attachToParent is true, because addView is called on it.
        View root = inflater.inflate(R.layout.screen_builder_home_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenBuilderHomeFragmentBinding bind(@NonNull View rootView) {
        // Lookup order sets which failure is reported: app_bar_layout, fragment_container,
        // latest_toolbar, then live_events_header. The first absent id is the one named in the
        // exception.
        int id;

        id = R.id.app_bar_layout;
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
        if (appBarLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.fragment_container;
        FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
        if (fragmentContainer == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.latest_toolbar;
        // Fetched as a plain View because LatestHeaderBinding.bind binds the include. That call
        // may in turn throw if a view inside the included layout is missing.
        View latestV = ViewBindings.findChildViewById(rootView, id);
        if (latestV == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }
        LatestHeaderBinding latestToolbar = LatestHeaderBinding.bind(latestV);

        id = R.id.live_events_header;
        View liveEventsHeaderV = ViewBindings.findChildViewById(rootView, id);
        if (liveEventsHeaderV == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }
        // The live_events_header include follows the same pattern. Its nested binding is built
        // only after the latest_toolbar binding has succeeded.
        Videos2AggregatedLiveNowBinding liveEventsHeader =
                Videos2AggregatedLiveNowBinding.bind(liveEventsHeaderV);

        // The root is cast to CoordinatorLayout here. A root of a different class throws
        // ClassCastException.
        return new ScreenBuilderHomeFragmentBinding((CoordinatorLayout) rootView, appBarLayout,
                fragmentContainer, latestToolbar, liveEventsHeader);
    }
}
