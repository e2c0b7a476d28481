/*
 * Shows the user's saved teams, loaded from StorageUtil, with one tab per team, and each page is a
 * TeamFragment for that team. addTabsForTeams turns team names into tab labels, builds
 * TeamTabsFragmentStateAdapter from the labels and the team list, and binds the pager to the tab
 * strip. selectTabIndex is the entry point from outside: it picks a team page, then asks that
 * page's TeamFragment to open one of its inner tabs by title.
 */
package io.velbetia.gamechanger.versions.gamechanger.teams;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayoutMediator;

import io.velbetia.gamechanger.databinding.FragmentTeamTabsBinding;
import io.velbetia.gamechanger.models.retrofitresponses.Team;
import io.velbetia.gamechanger.utils.StorageUtil;
import io.velbetia.gamechanger.versions.gamechanger.general.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class TeamTabsFragment extends BaseFragment {
    private static final String TAG = "TeamTabsFragment";
    private View view;
    private Context mContext;
    private FragmentTeamTabsBinding binding;
    /**
     * Kept in the same order as tabTitles, so label i belongs to team i.
     */
    private List<Team> teamsList;
    private List<String> tabTitles;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTeamTabsBinding.inflate(getLayoutInflater());
        view = binding.getRoot();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getContext();

        addTabsForTeams();

    }

    private void addTabsForTeams() {
        StorageUtil storageUtil = StorageUtil.getInstance(mContext);
        teamsList = storageUtil.getSavedTeamsListDataV2();
        // With no saved list, nothing is set up and the pager has no adapter, so selectTabIndex
        // finds nothing to forward to.
        if (teamsList != null) {

            tabTitles = new ArrayList<>();
            for (int i = 0; i < teamsList.size(); i++) {
                String title = teamsList.get(i).getAttributes().teamName.toUpperCase();
                // Names other than MEN and WOMEN lose their last character and get a lowercase s.
                // For example, "U12 Girls" becomes "U12 GIRLS" and then "U12 GIRLs". An empty name
                // would make substring throw.
                if (!title.equals("MEN") && !title.equals("WOMEN")) {
                    tabTitles.add(title.substring(0, title.length() - 1) + "s");
                } else {
                    tabTitles.add(title);
                }
                Log.d(TAG, "addTabsForTeams: " + tabTitles);
            }


            // Set up tabLayout
            binding.tabs.removeAllTabs();
            for (int i = 0; i < tabTitles.size(); i++) {
                binding.tabs.addTab(binding.tabs.newTab());
            }

            // Set up view pager adapter
            TeamTabsFragmentStateAdapter pagerAdapter = new TeamTabsFragmentStateAdapter(getChildFragmentManager(), getLifecycle(), tabTitles, teamsList);
            binding.viewpager2.setUserInputEnabled(false);
            // Keeps up to four pages on each side of the current one created, so selectTabIndex
            // can find their TeamFragments by tag.
            binding.viewpager2.setOffscreenPageLimit(4);
            binding.viewpager2.setAdapter(pagerAdapter);
            binding.viewpager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    binding.tabs.selectTab(binding.tabs.getTabAt(position));
                }
            });
            new TabLayoutMediator(binding.tabs, binding.viewpager2, (tab, position) ->
                    tab.setText(tabTitles.get(position))
            ).attach();
            binding.tabs.setTabsFont();
        }
    }

    public void selectTabIndex(int tabIndex, String tabTitle) {
        Handler handler = new Handler();
        // After 50 ms, the outer pager is moved first and the inner tab is chosen second. The
        // inner tab is reached through the adapter's tag lookup of the page fragment, which is
        // null if that page has not been created. TeamFragment.selectTab then waits a further 50
        // ms itself.
        handler.postDelayed(() -> {
            // Select correct tab
            if (binding != null && binding.viewpager2 != null) {
                binding.viewpager2.setCurrentItem(tabIndex);
                TeamTabsFragmentStateAdapter pagerAdapter = (TeamTabsFragmentStateAdapter) binding.viewpager2.getAdapter();
                if (pagerAdapter != null) {
                    pagerAdapter.setTabForFragmentAtIndex(tabIndex, tabTitle);
                }
            }
        }, 50);
    }
}
