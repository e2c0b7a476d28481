/*
 * Supplies a tabbed pager with one fragment per tab title, where each title picks a matches,
 * table, squad or news fragment that gets the same Team in its arguments under the key "TEAM". The
 * titles array fixes both the page titles and the page count.
 */
package io.velbetia.gamechanger.gamechangerV2.adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import io.velbetia.gamechanger.gamechangerV2.fragments.GC2_MatchesFragment;
import io.velbetia.gamechanger.gamechangerV2.fragments.GC2_NewsFragment;
import io.velbetia.gamechanger.gamechangerV2.fragments.GC2_SquadFragment;
import io.velbetia.gamechanger.gamechangerV2.fragments.GC2_TableFragment;
import io.velbetia.gamechanger.models.Team;

public class GC2_TeamTabsAdapter extends FragmentStatePagerAdapter {

    private String[] tabTypes;
    private Team team;
    private int tabCount;

    public GC2_TeamTabsAdapter(FragmentManager fm, String[] tabTypes, Team team) {
        // With this behavior only the current page's fragment is resumed; the others stop at
        // started.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabTypes = tabTypes;
        // The count is taken once here, so later changes to the array's contents alter titles but
        // not the number of pages.
        tabCount = tabTypes.length;
        this.team = team;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTypes[position];
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        Fragment fragment = null;

        String title = tabTypes[position];

        int type;

        switch (title) {
            case "Matches":
                type = 0;
                break;
            case "Table":
                type = 1;
                break;
            case "Squad":
                type = 2;
                break;
            case "News":
                type = 3;
                break;
            default:
                type = -1;
                break;
        }

        switch (type) {
            case 0:
                bundle.putSerializable("TEAM", team);
                fragment = new GC2_MatchesFragment();
                fragment.setArguments(bundle);
                break;
            case 1:
                bundle.putSerializable("TEAM", team);
                fragment = new GC2_TableFragment();
                fragment.setArguments(bundle);
                break;
            case 2:
                bundle.putSerializable("TEAM", team);
                fragment = new GC2_SquadFragment();
                fragment.setArguments(bundle);
                break;
            case 3:
                bundle.putSerializable("TEAM", team);
                fragment = new GC2_NewsFragment();
                fragment.setArguments(bundle);
                break;
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
