/*
 * Builds a tab bar tied to a ViewPager, where each entry of an integer resource array picks the
 * child fragment shown on that page. Two parallel icon arrays, selected and unselected, are
 * indexed by tab position, so all three arrays must have the same length and order. The adapter is
 * attached and linked to the tabs with setupWithViewPager. Each tab then gets a custom view
 * holding an image, and a selection listener swaps each tab's icon between its selected and
 * unselected forms as the selection moves.
 */
package io.velbetia.gamechanger.gamechangerV2.fragments;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.fragments.BaseFragment;
import io.velbetia.gamechanger.widgets.CustomTabLayout;

/**
 * The pages are created lazily by the inner adapter, so this fragment only owns the tab bar and
 * pager wiring.
 */
public class GC2_MainFragment extends BaseFragment {

    private static final String TAG = "MainFragment";

    /**
     * Root view kept from onCreateView so onActivityCreated can look up the tabs and pager;
     * onCreateView must therefore run first.
     */
    private View view;
    private ViewPager viewPager;
    private CustomTabLayout tabLayout;
    private Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.gc2_fragment_main, container, false);
        return view;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getContext();

        // Page types for the pager, with their tab icons
        final int[] pages = mContext.getResources().getIntArray(R.array.gc2_menu_array);
        // Both icon arrays are read by position, so icon i must belong to page i of
        // gc2_menu_array.
        final int[] tabIconsSelected = getIcons(R.array.gc2_menu_icons_selected);
        final int[] tabIconsUnselected = getIcons(R.array.gc2_menu_icons_unselected);

        // Find page views by their IDs
        tabLayout = (CustomTabLayout) view.findViewById(R.id.tabs);

        // Create empty tabs
        tabLayout.removeAllTabs();

        // One tab per page type, so the tab count equals pages.length, which is also the adapter's
        // getCount.
        for (int i = 0; i < pages.length; i++) {
            tabLayout.addTab(tabLayout.newTab());
        }

        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        // The child fragment manager makes the page fragments belong to this fragment rather than
        // to the activity.
        viewPager.setAdapter(new MainFragmentTabs(getChildFragmentManager(), pages));

        // Keeps the tab indicator in step while the user swipes pages.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        // These callbacks read the custom view installed in the loop below and index the icon
        // arrays by tab position, so a position past the icon arrays' length would throw.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tapped tab moves the pager to the matching page.
                viewPager.setCurrentItem(tab.getPosition());
                AppCompatImageView tabImage = (AppCompatImageView) tab.getCustomView().findViewById(R.id.tab_image);
                tabImage.setImageResource(tabIconsSelected[tab.getPosition()]);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                AppCompatImageView tabImage = (AppCompatImageView) tab.getCustomView().findViewById(R.id.tab_image);
                tabImage.setImageResource(tabIconsUnselected[tab.getPosition()]);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Do nothing
            }
        });

        // Check whether the icons are to be shown in the bottom navigation or both icons and names
        boolean isIconOnly = mContext.getResources().getBoolean(R.bool.bottom_tab_icon_only);

        // This local shadows the root-view field, so inside the loop it means the current tab's
        // custom view.
        View view;

        for (int i = 0; i < tabLayout.getTabCount(); i++) {

            if (isIconOnly) {
                view = getLayoutInflater().inflate(R.layout.gc2_main_fragment_tab_icon_only, tabLayout, false);
            } else {
                view = getLayoutInflater().inflate(R.layout.gc2_main_fragment_tab, tabLayout, false);
            }

            AppCompatImageView tabImage = (AppCompatImageView) view.findViewById(R.id.tab_image);

            // The pager opens on position 0, so only the first tab starts with its selected icon.
            if (i == 0) {
                tabImage.setImageResource(tabIconsSelected[i]);
            } else {
                tabImage.setImageResource(tabIconsUnselected[i]);
            }

            // Index i is below getTabCount, so getTabAt returns an existing tab here.
            tabLayout.getTabAt(i).setCustomView(view);
        }
    }

    /**
     * Turns a typed array of drawable references into plain resource ids; an entry that is not a
     * reference yields 0. The array is recycled only after every id has been copied out.
     */
    private int[] getIcons(int arrayRef) {
        TypedArray menuIconsSelectedId = getResources().obtainTypedArray(arrayRef);
        int[] menuIconsSelected = new int[menuIconsSelectedId.length()];
        for (int i = 0; i < menuIconsSelected.length; i++) {
            int id = menuIconsSelectedId.getResourceId(i, 0);
            menuIconsSelected[i] = id;
        }
        menuIconsSelectedId.recycle();
        return menuIconsSelected;
    }

    /**
     * A state-saving adapter that resumes only the visible page; other pages are held in a lower
     * lifecycle state.
     */
    private class MainFragmentTabs extends FragmentStatePagerAdapter {
        private int tabs[];
        private int tabCount;

        public MainFragmentTabs(FragmentManager fragmentManager, int[] tabs) {
            super(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.tabs = tabs;
            tabCount = tabs.length;
        }

        @Override
        public Fragment getItem(int position) {

            // Maps each value from gc2_menu_array to a page fragment; a value with no case returns
            // null.
            switch (tabs[position]) {
                case MainFragments.FRAGMENT_LATEST:
                    return new GC2_LatestFragment();
                case MainFragments.FRAGMENT_TEAM_TAB:
                    return new GC2_TeamTabsFragment();
                case MainFragments.FRAGMENT_VIDEO:
                    return new GC2_VideoFragment();
                case MainFragments.FRAGMENT_BUY:
                    return new GC2_BuyFragment();
                case MainFragments.FRAGMENT_MORE:
                    return new GC2_MoreFragment();
                case MainFragments.FRAGMENT_NEWS_HOME:
                    return new GC2_NewsHomeFragment();
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            return tabCount;
        }
    }

    /**
     * Values the menu array must use. For example, a 3 at index 2 makes the third tab a
     * GC2_VideoFragment.
     */
    private class MainFragments {
        public static final int FRAGMENT_LATEST = 1;
        public static final int FRAGMENT_TEAM_TAB = 2;
        public static final int FRAGMENT_VIDEO = 3;
        public static final int FRAGMENT_BUY = 4;
        public static final int FRAGMENT_MORE = 5;
        public static final int FRAGMENT_NEWS_HOME = 6;
    }
}
