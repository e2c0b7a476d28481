/*
 * Supplies ViewPager2 with one fragment per entry of a tab-type label array, and fixes the page
 * count to the array length at construction. createFragment switches on the label at the requested
 * position. Match-detail labels get the constructor's bundle as arguments. Matches/Tables and
 * Video/News get a new bundle that names the label under "tabType". setTabTitle turns labels into
 * tab text and swaps any label containing Video for a localized string.
 */
package io.velbetia.gamechanger.versions.gamechanger.general;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayout;

import io.velbetia.gamechanger.BespokeLogicEverton;
import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.versions.gamechanger.match_centre.LineupFragment;
import io.velbetia.gamechanger.versions.gamechanger.match_centre.MatchStatsFragment;
import io.velbetia.gamechanger.versions.gamechanger.match_centre.TodaysGamesFragment;
import io.velbetia.gamechanger.versions.gamechanger.match_centre.fragments.CommentaryFragment;
import io.velbetia.gamechanger.versions.gamechanger.matches.MatchesTabsFragment;
import io.velbetia.gamechanger.versions.shared.utils.FragmentGetter;

public class ParentTabsPagerAdapter extends FragmentStateAdapter {
    private static final String TAG = "ParentTabsPagerAdapter";

    /**
     * Set only by the constructor that takes a Context; setTabTitle reads it.
     */
    private Context mContext;
    private String[] tabTypes;
    private int tabCount;
    /**
     * Arguments for the match-detail tabs; only the constructor that takes a Bundle sets it.
     */
    private Bundle bundle;

    public ParentTabsPagerAdapter(Lifecycle lifecycle, FragmentManager fragmentManager, String[] tabTypes) {
        super(fragmentManager, lifecycle);
        this.tabTypes = tabTypes;
        // Example: {"Matches", "Tables", "News"} gives three pages.
        tabCount = tabTypes.length;
    }

    public ParentTabsPagerAdapter(Lifecycle lifecycle, FragmentManager fragmentManager, String[] tabTypes, Bundle bundle) {
        super(fragmentManager, lifecycle);
        this.tabTypes = tabTypes;
        tabCount = tabTypes.length;
        this.bundle = bundle;
    }

    public ParentTabsPagerAdapter(Lifecycle lifecycle, Context context, FragmentManager fragmentManager, String[] tabTypes) {
        super(fragmentManager, lifecycle);
        mContext = context;
        this.tabTypes = tabTypes;
        tabCount = tabTypes.length;
    }

    /**
     * Position is unboxed for indexing, so it must not be null and must lie inside
     * tabContentArray. Matching uses contains: "Video" gives the title_video_tab string, while
     * "News" is used as it is.
     */
    public void setTabTitle(String[] tabContentArray, Integer position, TabLayout.Tab tab) {
        if (tabContentArray[position].contains("Video")) {
            tab.setText(mContext.getString(R.string.title_video_tab));
        } else {
            tab.setText(tabContentArray[position]);
        }
    }

    @Override
    public Fragment createFragment(int position) {
        // A fresh bundle, separate from the field of the same name, used only by the
        // Matches/Tables and Video/News cases.
        Bundle bundle = new Bundle();

        switch(tabTypes[position]) {
            case "Lineups":
                // Detail tabs are built only when a bundle was supplied; otherwise break leads to
                // the null return below.
                if (this.bundle != null) {
                    Fragment fragment = new LineupFragment();
                    fragment.setArguments(this.bundle);
                    return fragment;
                }
                break;
            case "Stats":
                if (this.bundle != null) {
                    Fragment fragment = new MatchStatsFragment();
                    fragment.setArguments(this.bundle);
                    return fragment;
                }
                break;
            case "Min by min":
                if (this.bundle != null) {
                    Fragment fragment = new CommentaryFragment();
                    fragment.setArguments(this.bundle);
                    return fragment;
                }
                break;
            case "Today's Games":
                if (this.bundle != null) {
                    Fragment fragment = new TodaysGamesFragment();
                    fragment.setArguments(this.bundle);
                    return fragment;
                }
                break;
            case "Table":
                if (this.bundle != null) {
                    // This fragment comes from a singleton getter instead of a constructor, but it
                    // gets the same arguments as the other detail tabs.
                    Fragment fragment = BespokeLogicEverton.INSTANCE.getTableFragment();
                    fragment.setArguments(this.bundle);
                    return fragment;
                }
                break;
            case "Matches":
            // Both labels share one fragment class and are told apart by the tabType argument. For
            // position 1 of the example above, it receives tabType "Tables".
            case "Tables":
                bundle.putString("tabType", tabTypes[position]);
                Fragment tabsSubFragment = new MatchesTabsFragment();
                tabsSubFragment.setArguments(bundle);
                return tabsSubFragment;
            case "Video":
            case "News":
                bundle.putString("tabType", tabTypes[position]);
                Fragment newsTvTabsFragment = FragmentGetter.INSTANCE.getNewsTvTabsFragment();
                newsTvTabsFragment.setArguments(bundle);
                return newsTvTabsFragment;
            default:
                break;
        }

        // Reached by unknown labels, and by detail labels on an adapter built without a bundle.
        return null;
    }

    @Override
    public int getItemCount() {
        return tabCount;
    }
}
