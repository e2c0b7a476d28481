/*
 * Supplies the pages for a tabbed ViewPager. The fragment type is chosen from the tab-type string
 * given at construction, and the page count is the length of the title array. News and Video pages
 * get their tab index as an argument, while Matches, Tables and Players pages get the team at the
 * same position in the optional team list. Search calls from the host reach only the page at
 * position 0, whose fragment reference is captured in instantiateItem.
 */
package io.velbetia.gamechanger.versions.gamechanger.general;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import io.velbetia.gamechanger.models.retrofitresponses.Team;
import io.velbetia.gamechanger.versions.gamechanger.news_tv.NewsFragment;
import io.velbetia.gamechanger.versions.gamechanger.news_tv.tv.VideoFragment;
import io.velbetia.gamechanger.versions.shared.utils.FragmentGetter;

import java.util.List;

import javax.annotation.Nullable;

public class ChildTabsPagerAdapter extends FragmentStatePagerAdapter {

    private String[] tabTitles;
    private String tabType;
    private int tabCount;
    /**
     * Positions index straight into this list in getItem, so for the team-based types it must hold
     * at least as many entries as tabTitles; when it is null those pages are created without
     * arguments.
     */
    List<Team> teamsList;
    /**
     * Set only when page 0 of a News adapter is instantiated and null until then; while it is
     * null, submitSearch and cancelSearch do nothing for News.
     */
    private NewsFragment newsAllFragment;

    private VideoFragment videoAllFragment;

    public ChildTabsPagerAdapter(FragmentManager fm, String[] tabTitles, String tabType) {
        // Only the current page's fragment is resumed and neighbouring pages are held at STARTED,
        // so a page's onResume runs only when it becomes the current tab.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabTitles = tabTitles;
        this.tabType = tabType;
        // The count is taken once here; getCount never rereads the array.
        this.tabCount = tabTitles.length;
    }

    public ChildTabsPagerAdapter(FragmentManager fm, String[] tabTitles, String tabType, List<Team> teamsList) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabTitles = tabTitles;
        this.tabType = tabType;
        this.tabCount = tabTitles.length;
        this.teamsList = teamsList;
    }

    /**
     * Routes by the tabType argument rather than the field, and ignores any value other than
     * "Video" or "News".
     */
    public void submitSearch(String tabType, String s) {
        if (tabType.equals("Video")) {
            if (videoAllFragment != null) {
                videoAllFragment.submitSearch(s);
            }
        } else if (tabType.equals("News")) {
            if (newsAllFragment != null) {
                newsAllFragment.submitSearch(s);
            }
        }
    }

    public void cancelSearch(String tabType) {
        if (tabType.equals("Video")) {
            if (videoAllFragment != null) {
                videoAllFragment.cancelSearch();
            }
        } else if (tabType.equals("News")) {
            if (newsAllFragment != null) {
                newsAllFragment.cancelSearch();
            }
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

    @Nullable
    @Override
    public Fragment getItem(int position) {
        // Returns null for an unrecognised tabType, since the default branch leaves fragment
        // unset.
        Fragment fragment = null;
        Bundle b = new Bundle();
        switch (tabType) {
            case "News":
                // NewsFragment treats position 0 as the combined all-news tab and position n as
                // saved category n - 1.
                b.putInt("TAB_INDEX", position);
                fragment = new NewsFragment();
                fragment.setArguments(b);
                break;
            case "Video":
                b.putInt("TAB_INDEX", position);
                fragment = new VideoFragment();
                fragment.setArguments(b);
                break;
            case "Matches":
                // The fragment comes from FragmentGetter and is returned without arguments when
                // teamsList is null.
                fragment = FragmentGetter.INSTANCE.getFixturesFragment();
                if (teamsList != null) {
                    b.putSerializable("TEAM", teamsList.get(position));
                    b.putSerializable("VERSION", 1);
                    fragment.setArguments(b);
                }
                break;
            case "Tables":
                fragment = FragmentGetter.INSTANCE.getTableFragment();
                if (teamsList != null) {
                    b.putSerializable("TEAM_ID", teamsList.get(position).getId());
                    fragment.setArguments(b);
                }
                break;
            case "Players":
                fragment = FragmentGetter.INSTANCE.getSquadFragment();
                if (teamsList != null) {
                    b.putSerializable("TEAM", teamsList.get(position));
                    fragment.setArguments(b);
                }
                break;
            default:
                break;
        }
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass either hands back a fragment restored from saved state or calls getItem,
        // so capturing the reference here also covers fragments recreated without a getItem call.
        Fragment createdFragment = (Fragment) super.instantiateItem(container, position);
        // save the appropriate reference depending on position
        if (tabType.equals("Video")) {
            // Only position 0 is tracked, so other tabs never receive search calls.
            switch (position) {
                case 0:
                    videoAllFragment = (VideoFragment) createdFragment;
                    break;
                default:
                    break;
            }
        } else if (tabType.equals("News")) {
            switch (position) {
                case 0:
                    newsAllFragment = (NewsFragment) createdFragment;
                    break;
                default:
                    break;
            }
        }

        return createdFragment;
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
