/*
 * Builds the page fragment for each tab title given by TeamFragment, passing the team or its id as
 * arguments. The page count is fixed at construction from the title list, and the title at each
 * position picks the fragment type.
 */
package io.velbetia.gamechanger.versions.gamechanger.teams;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import io.velbetia.gamechanger.GamechangerApplication;
import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.retrofitresponses.Team;
import io.velbetia.gamechanger.versions.gamechanger.news.NewsFragment;
import io.velbetia.gamechanger.versions.shared.utils.FragmentGetter;

import java.util.List;

public class TeamFragmentStateAdapter extends FragmentStateAdapter {

    /**
     * Taken once from the list size, so titles added to the list afterwards do not change the
     * count.
     */
    private int tabCount;
    private List<String> tabTypes;
    private Team team;

    public TeamFragmentStateAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, List<String> tabTitles, Team team) {
        super(fragmentManager, lifecycle);
        this.tabTypes = tabTitles;
        this.tabCount = tabTitles.size();
        this.team = team;
    }

    @Override
    public Fragment createFragment(int position) {
        Bundle bundle = new Bundle();
        Fragment fragment = null;
        // A title outside the four cases matches nothing, and null is returned.
        switch (tabTypes.get(position)) {
            case "MATCHES":
                bundle.putSerializable("TEAM", team);
                fragment = FragmentGetter.INSTANCE.getFixturesFragment();
                fragment.setArguments(bundle);
                break;
            case "TABLE":
                // The table page receives only the team id under TEAM_ID, not the whole team.
                bundle.putSerializable("TEAM_ID", team.getId());
                fragment = FragmentGetter.INSTANCE.getTableFragment();
                fragment.setArguments(bundle);
                break;
            case "SQUAD":
                bundle.putSerializable("TEAM", team);
                fragment = FragmentGetter.INSTANCE.getSquadFragment();
                fragment.setArguments(bundle);
                break;
            case "NEWS":
                bundle.putSerializable("TEAM", team);
                // Whether the news page shows featured items comes from a boolean resource, read
                // through the application context rather than a fragment context.
                bundle.putBoolean("showFeatured", GamechangerApplication.Companion.getAppContext().getResources().getBoolean(R.bool.showFeaturedInTeams));
                fragment = new NewsFragment();
                fragment.setArguments(bundle);
                break;
        }
        return fragment;
    }

    @Override
    public int getItemCount() {
        return tabCount;
    }
}
