/*
 * Supplies one TeamFragment per saved team and lets the host reach an already-created page
 * fragment to choose its inner tab. Fragments are looked up in the fragment manager given to the
 * constructor, which the host passes as its child fragment manager.
 */
package io.velbetia.gamechanger.versions.gamechanger.teams;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import io.velbetia.gamechanger.models.retrofitresponses.Team;

import java.util.List;

public class TeamTabsFragmentStateAdapter extends FragmentStateAdapter {
    private static final String TAG = "TeamTabsFragmentStateAd";
    private static final int PAGER_ID = 1001;

    private int tabCount;
    private List<String> tabTypes;
    private List<Team> teamsList;
    private FragmentManager fm;

    public TeamTabsFragmentStateAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, List<String> tabTitles, List<Team> teamsList) {
        super(fragmentManager, lifecycle);
        this.fm = fragmentManager;
        this.tabTypes = tabTitles;
        this.tabCount = tabTitles.size();
        this.teamsList = teamsList;
    }

    @Override
    public Fragment createFragment(int position) {
        Bundle bundle = new Bundle();
        // Position indexes teamsList directly, so the list must be at least as long as the title
        // list that sets the count.
        bundle.putSerializable("TEAM", teamsList.get(position));
        Fragment fragment = new TeamFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setTabForFragmentAtIndex(int index, String tabTitle) {
        // The cast holds because createFragment only makes TeamFragment pages.
        TeamFragment teamFragment = (TeamFragment) getFragment(index);
        if (teamFragment != null) {
            teamFragment.selectTab(tabTitle);
        }
    }

    public Fragment getFragment(int position) {
        // FragmentStateAdapter tags its fragments "f" + item id
        String tag = "f" + getItemId(position);
        // Returns null for a page not yet created or already removed. With the default item id,
        // the tag for position 2 is "f2".
        return fm.findFragmentByTag(tag);
    }

    @Override
    public int getItemCount() {
        return tabCount;
    }
}
