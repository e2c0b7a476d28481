/*
 * Makes one page per team for a single content type chosen at construction: fixtures for
 * "Matches", the table for "Tables" and the squad for "Players". The page at each position shows
 * the team at the same index in teamsList.
 */
package io.velbetia.gamechanger.versions.gamechanger.teams;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import io.velbetia.gamechanger.models.retrofitresponses.Team;
import io.velbetia.gamechanger.versions.shared.utils.FragmentGetter;

import java.util.List;

public class TeamTabsPagerAdapter extends FragmentStateAdapter {

    private String tabType;
    private List<Team> teamsList;

    public TeamTabsPagerAdapter(FragmentManager fm, Lifecycle lifecycle, String type, List<Team> teamsList) {
        super(fm, lifecycle);
        this.tabType = type;
        this.teamsList = teamsList;
    }

    @Override
    public Fragment createFragment(int position) {
        Bundle bundle = new Bundle();
        Fragment fragment = null;
        // The type string is matched case-sensitively, so "MATCHES" would match no case and the
        // page would be null.
        switch (tabType) {
            case "Matches":
                fragment = FragmentGetter.INSTANCE.getFixturesFragment();
                // When teamsList is null, the fragment is returned with no arguments.
                if (teamsList != null ) {
                    bundle.putSerializable("TEAM", teamsList.get(position));
                    // Only fixtures pages get the extra VERSION value of 1.
                    bundle.putSerializable("VERSION", 1);
                    fragment.setArguments(bundle);
                }
                break;
            case "Tables":
                fragment = FragmentGetter.INSTANCE.getTableFragment();
                if (teamsList != null ) {
                    bundle.putSerializable("TEAM_ID", teamsList.get(position).getId());
                    fragment.setArguments(bundle);
                }
                break;
            case "Players":
                fragment = FragmentGetter.INSTANCE.getSquadFragment();
                if (teamsList != null ) {
                    bundle.putSerializable("TEAM", teamsList.get(position));
                    fragment.setArguments(bundle);
                }
                break;
        }
        return fragment;
    }

    @Override
    public int getItemCount() {
        // The count follows the current list size, unlike the count fixed at construction in the
        // other adapters.
        return teamsList.size();
    }
}
