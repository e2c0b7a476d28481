/*
 * Hosts two tabs, "Matches" and "Tables", as a ViewPager filled by ParentTabsPagerAdapter on the
 * child fragment manager, with the tab strip and pager kept in step both ways. selectTabIndex lets
 * the host switch tabs from outside, and each resume logs a screen view.
 */
package io.velbetia.gamechanger.fragments.matches;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.adapters.ParentTabsPagerAdapter;
import io.velbetia.gamechanger.fragments.BaseFragment;
import io.velbetia.gamechanger.helpers.AnalyticsManager;
import io.velbetia.gamechanger.widgets.CustomTabLayout;

public class MatchesFragment extends BaseFragment {

    private static final String TAG = "MatchesFragment";

    private View view;
    private Context mContext;
    private CustomTabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_matches, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mContext = getContext();

        String[] titles = {
                "Matches",
                "Tables"
        };

        tabLayout = (CustomTabLayout) view.findViewById(R.id.tabs);
        // Cleared first so that running onActivityCreated again does not add a second set of tabs.
        tabLayout.removeAllTabs();

        for(int i = 0; i < titles.length; i ++) {
            tabLayout.addTab(tabLayout.newTab());
        }

        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        viewPager.setAdapter(new ParentTabsPagerAdapter(getChildFragmentManager(), titles));

        // Swiping the pager moves the tab indicator, and the listener below moves the pager when a
        // tab is tapped.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Posted with zero delay, so selection runs after the current message on this thread's looper;
     * the null checks cover views not yet created by then. The index must be 0 or 1, since
     * getTabAt returns null outside the tab count.
     */
    public void selectTabIndex(final int index){
        Log.d(TAG, "GO TO TAB - " + index);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                if(tabLayout != null && viewPager != null){
                    tabLayout.getTabAt(index).select();
                }
            }
        }, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sent on every resume with no parameters, also when returning from another screen.
        AnalyticsManager.getInstance(mContext).sendEvent("Matches_Screen_Views", null);
    }
}
