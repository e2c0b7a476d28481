/*
 * Declares the typed view handles for the team tabs screen: two app bars, a toolbar crest, a team
 * spinner and its arrow, a tab strip, a toolbar container and a ViewPager2. It also offers the
 * inflate and bind entry points, which build the concrete binding through the data binding
 * runtime. The non-deprecated overloads pass the default binding component to the deprecated ones.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.velbetia.gamechanger.R;

/**
 * A data binding for pro_team_tabs_fragment.
 */
public abstract class ProTeamTabsFragmentBinding extends ViewDataBinding {

    public final com.google.android.material.appbar.AppBarLayout appBar;

    public final com.google.android.material.appbar.AppBarLayout appBarLayout;

    public final androidx.appcompat.widget.AppCompatImageView latestToolbarCrest;

    public final androidx.appcompat.widget.AppCompatImageView spinnerArrow;

    public final com.google.android.material.tabs.TabLayout tabs;

    public final androidx.appcompat.widget.AppCompatSpinner teamSpinner;

    public final android.widget.RelativeLayout toolbarViews;

    public final androidx.viewpager2.widget.ViewPager2 viewpager;


    /**
     * Subclasses pass views already looked up from the layout. Because the fields are final, they
     * stay fixed for the binding's lifetime.
     */
    protected ProTeamTabsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBar, com.google.android.material.appbar.AppBarLayout appBarLayout
        , androidx.appcompat.widget.AppCompatImageView latestToolbarCrest, androidx.appcompat.widget.AppCompatImageView spinnerArrow
        , com.google.android.material.tabs.TabLayout tabs, androidx.appcompat.widget.AppCompatSpinner teamSpinner
        , android.widget.RelativeLayout toolbarViews, androidx.viewpager2.widget.ViewPager2 viewpager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.appBarLayout = appBarLayout;
        this.latestToolbarCrest = latestToolbarCrest;
        this.spinnerArrow = spinnerArrow;
        this.tabs = tabs;
        this.teamSpinner = teamSpinner;
        this.toolbarViews = toolbarViews;
        this.viewpager = viewpager;

    }
    @NonNull
    @Deprecated
    public static ProTeamTabsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates R.layout.pro_team_tabs_fragment and returns the binding for
        // that layout. The cast assumes that binding is a subtype of this class.
        return (ProTeamTabsFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pro_team_tabs_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ProTeamTabsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // attachToRoot follows LayoutInflater's meaning: when it is true, the inflated tree is
        // added to viewGroup.
        return inflate(inflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProTeamTabsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the root view gets no layout
        // parameters from a parent.
        return (ProTeamTabsFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pro_team_tabs_fragment, null, false, bindingComponent);
    }
    @NonNull
    public static ProTeamTabsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ProTeamTabsFragmentBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Binds a view that is already inflated. The layout ID is passed so the binding for
        // pro_team_tabs_fragment is the one used.
        return (ProTeamTabsFragmentBinding)bind(bindingComponent, view, R.layout.pro_team_tabs_fragment);
    }
    public static ProTeamTabsFragmentBinding bind(@NonNull android.view.View view) {
        // Same lookup as above, using the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
}
}
