/*
 * Hosts a two-tab screen, Matches and Tables, whose tab strip and ViewPager2 are kept in step in
 * both directions. onViewCreated rebuilds the tabs from one title array, gives each tab a custom
 * view, and builds the pager adapter from the same titles, so the array order fixes the page
 * order. Swiping to a page selects its tab, and selecting a tab restyles its label and moves the
 * pager. A fragment argument can open the Tables tab through selectTabIndex, which other code can
 * also call.
 */
package io.velbetia.gamechanger.versions.gamechanger.matches;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.tabs.TabLayout;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.helpers.AnalyticsManager;
import io.velbetia.gamechanger.versions.gamechanger.general.BaseFragment;
import io.velbetia.gamechanger.versions.gamechanger.general.ParentTabsPagerAdapter;
import io.velbetia.gamechanger.widgets.CustomTabLayout;

public class MatchesFragment extends BaseFragment {
    private static final String TAG = "MatchesFragment";
    private ViewPager2 viewPager;
    private CustomTabLayout tabLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_matches, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setTopMarginView(view.findViewById(R.id.toolbar_views));

        // Titles for the fragments
        final String tabTitles[] = new String[]{"Matches", "Tables"};

        // Get a reference to the TabLayout
        this.tabLayout = view.findViewById(R.id.tabs);

        //Remove default tabs from XML
        this.tabLayout.removeAllTabs();
        for (int i = 0; i < tabTitles.length; i++) {
            this.tabLayout.addTab(this.tabLayout.newTab());
        }

        //This function adds the custom tab views
        Typeface tabFont = Typeface.createFromAsset(getContext().getAssets(), getResources().getString(R.string.main_tab_font));
        int myCount = this.tabLayout.getTabCount();
        for (int i = 0; i < myCount; i++){
            // The custom views go in before the selection listener is attached, so that listener
            // does not run for the tab selected at start.
            addCustomTab(this.getContext(), tabFont, this.tabLayout, tabTitles, i, 0);
        }

        this.viewPager = view.findViewById(R.id.viewpager);
        ParentTabsPagerAdapter adapter = new ParentTabsPagerAdapter(getLifecycle(), getChildFragmentManager(), tabTitles);
        viewPager.setAdapter(adapter);

        // Fixed mode keeps every tab visible instead of letting the strip scroll.
        this.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // When a tab click has already moved the pager, this selects the tab that is
                // already selected. TabLayout reports that as a reselect, and the empty
                // onTabReselected stops the two listeners from looping.
                tabLayout.selectTab(tabLayout.getTabAt(position));
            }
        });

        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //Set the font for text labels and the selected text color
                AppCompatTextView txtView = tab.getCustomView().findViewById(R.id.tab_text);
                txtView.setTypeface(tabFont, Typeface.NORMAL);

                // The theme attribute is used when the theme defines it; otherwise the colour
                // resource is used.
                txtView.setTextColor(MaterialColors.getColor(requireContext(), R.attr.main_tab_text_on, ContextCompat.getColor(requireContext(), R.color.main_tab_text_on)));
                // Passing false switches pages without the swipe animation.
                viewPager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //Set the font for text labels and the unselected text color
                AppCompatTextView txtView = tab.getCustomView().findViewById(R.id.tab_text);
                txtView.setTypeface(tabFont, Typeface.NORMAL);

                txtView.setTextColor(MaterialColors.getColor(requireContext(), R.attr.main_tab_text_off, ContextCompat.getColor(requireContext(), R.color.main_tab_text_off)));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Determine if we should navigate to Tables tab (index 1)
        if (getArguments() != null && getArguments().getBoolean("NAVIGATE_TO_TABLES", false)) {
            // The selection is posted, so it runs after this setup has finished.
            selectTabIndex(1); // Tables tab index
        }

    }

    /**
     * Public method to select a tab by index.
     *
     * @param index The index of the tab to select (0 for Matches, 1 for Tables).
     */
    public void selectTabIndex(final int index) {
        Log.d(TAG,"GO TO TAB - "+ index);
        // Posting with zero delay on the current thread's looper defers the selection until the
        // current message is done, for example until onViewCreated has returned. The null checks
        // drop the call if the views do not exist yet, and index must be a valid tab position, 0
        // or 1.
        new Handler().postDelayed(() -> {
            if (tabLayout != null && viewPager != null) {
                tabLayout.getTabAt(index).select();
            }
        }, 0L); // Makes runnable run as soon as possible
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsManager.INSTANCE.sendEvent("Matches_Screen_Views",null);
    }

}
