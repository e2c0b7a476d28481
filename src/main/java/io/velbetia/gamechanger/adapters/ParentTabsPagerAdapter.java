/*
 * Maps an array of tab labels to ViewPager page titles and to the fragments that fill each page,
 * with the label string alone choosing the fragment class. The constructor used decides what
 * getItem and getPageTitle can do. Only the constructor taking a Bundle lets the match-centre and
 * player tabs get a fragment, because those receive that bundle as arguments. Only the constructor
 * taking a Context lets the "Video" title come from resources. "News", "Video", "Matches" and
 * "Tables" tabs instead get a fresh bundle holding their own label under "tabType".
 */
package io.velbetia.gamechanger.adapters;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.fragments.match_centre.CommentaryFragment;
import io.velbetia.gamechanger.fragments.match_centre.LineupFragment;
import io.velbetia.gamechanger.fragments.match_centre.MatchStatsFragment;
import io.velbetia.gamechanger.fragments.match_centre.TodaysGamesFragment;
import io.velbetia.gamechanger.fragments.matches.MatchesTabsFragment;
import io.velbetia.gamechanger.fragments.matches.TablesFragment;
import io.velbetia.gamechanger.fragments.news_tv.NewsTvTabsFragment;
import io.velbetia.gamechanger.fragments.squads.PlayerArticlesFragment;
import io.velbetia.gamechanger.fragments.squads.PlayerBioFragment;
import io.velbetia.gamechanger.fragments.squads.PlayerStatsFragment;
import io.velbetia.gamechanger.fragments.squads.PlayerVidsFragment;

public class ParentTabsPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Fixed at construction from the label array's length, so the page count is always the number
     * of labels passed in.
     */
    private int tabCount;
    private String[] tabTypes;
    /**
     * Set only by the constructor that takes it, and passed to each match-centre and player
     * fragment as its arguments; the other constructors leave it null.
     */
    private Bundle bundle;
    private Context mContext;

    public ParentTabsPagerAdapter(FragmentManager fm, String[] tabCount) {
        // With this behavior only the page on screen reaches the resumed state; off-screen pages
        // stop at started.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabTypes = tabCount;
        this.tabCount = tabCount.length;
    }

    public ParentTabsPagerAdapter(FragmentManager fm, String[] tabCount, Bundle bundle) {
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabTypes = tabCount;
        this.tabCount = tabCount.length;
        this.bundle = bundle;
    }

    public ParentTabsPagerAdapter(Context mContext, FragmentManager fm, String[] tabCount) {
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mContext = mContext;
        this.tabTypes = tabCount;
        this.tabCount = tabCount.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The equals check keeps any other label sharing the same hash out of this branch. A
        // "Video" tab built without mContext falls out of the switch and shows its raw label.
        switch (tabTypes[position].hashCode()) {
            case 82650203: { //"Video"
                if(tabTypes[position].equals("Video") && mContext != null) {
                    return mContext.getString(R.string.video_tab_title);
                }
            }
        }
        return tabTypes[position];
    }

    @Override
    public Fragment getItem(int position) {
        Fragment tabFragment;
        Bundle bundle = new Bundle();

        // Labels match exactly, case and spaces included: "Stats" gives the match statistics
        // fragment, while " Stats " with surrounding spaces gives the player statistics fragment.
        switch (tabTypes[position]) {

            // "News" and "Video" both build NewsTvTabsFragment; only the tabType argument differs
            // between them.
            case "News": {
                bundle.putString("tabType",tabTypes[position]);
                tabFragment =  new NewsTvTabsFragment();
                tabFragment.setArguments(bundle);
                return tabFragment;
            }
            case "Video":
            {
                bundle.putString("tabType",tabTypes[position]);
                tabFragment =  new NewsTvTabsFragment();
                tabFragment.setArguments(bundle);
                return tabFragment;
            }
            case "Matches":
            {
                // "Matches" and "Tables" both build MatchesTabsFragment, differing only in
                // tabType; the singular "Table" below builds TablesFragment from the shared bundle
                // instead.
                bundle.putString("tabType",tabTypes[position]);
                tabFragment =  new MatchesTabsFragment();
                tabFragment.setArguments(bundle);
                return tabFragment;

            }
            case "Tables":
            {
                bundle.putString("tabType",tabTypes[position]);
                tabFragment =  new MatchesTabsFragment();
                tabFragment.setArguments(bundle);
                return tabFragment;

            }
            case "Today's Games" :
            {
                // Without the shared bundle this tab and every one below breaks out of the switch
                // and getItem returns null; an unknown label returns null through default.
                if(this.bundle != null) {
                    tabFragment =  new TodaysGamesFragment();
                    tabFragment.setArguments(this.bundle);
                    return tabFragment;
                }
                break;
            }
            case "Stats":
            {
                if(this.bundle != null) {
                    tabFragment =  new MatchStatsFragment();
                    tabFragment.setArguments(this.bundle);
                    return tabFragment;
                }
                break;
            }
            case "Table":
            {

                if(this.bundle != null) {
                    tabFragment =  new TablesFragment();
                    tabFragment.setArguments(this.bundle);
                    return tabFragment;
                }
                break;
            }
            case "Lineups" :
            {
                if(this.bundle != null) {
                    tabFragment =  new LineupFragment();
                    tabFragment.setArguments(this.bundle);
                    return tabFragment;
                }
                break;
            }
            case "Min by min":
            {
                if(this.bundle != null) {
                    tabFragment =  new CommentaryFragment();
                    tabFragment.setArguments(this.bundle);
                    return tabFragment;
                }
                break;
            }
            case "Bio":
            {
                if(this.bundle != null) {
                    tabFragment =  new PlayerBioFragment();
                    tabFragment.setArguments(this.bundle);
                    return tabFragment;
                }
                break;
            }
            case "Videos":
            {
                if(this.bundle != null) {
                    tabFragment =  new PlayerVidsFragment();
                    tabFragment.setArguments(this.bundle);
                    return tabFragment;
                }
                break;
            }
            case " Stats ":
            {
                if(this.bundle != null) {
                    tabFragment =  new PlayerStatsFragment();
                    tabFragment.setArguments(this.bundle);
                    return tabFragment;
                }
                break;
            }
            case "Articles":
            {
                if(this.bundle != null) {
                    tabFragment =  new PlayerArticlesFragment();
                    tabFragment.setArguments(this.bundle);
                    return tabFragment;
                }
                break;

            }
            default:
                return null;
        }
        return null;
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
