/*
 * Shows one team, read from the "TEAM" argument, as tabbed pages. MATCHES, TABLE and SQUAD are
 * always shown, and NEWS is added when the team has a news category. addTabs builds the title
 * list, hands it with the team to TeamFragmentStateAdapter, and links the pager to the tab strip.
 * selectTab later moves the pager to a page by its title, so it depends on that same tabTitles
 * list.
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

import io.velbetia.gamechanger.databinding.FragmentTeamBinding;
import io.velbetia.gamechanger.models.retrofitresponses.Team;
import io.velbetia.gamechanger.versions.gamechanger.general.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class TeamFragment extends BaseFragment {
    private static final String TAG = "TeamFragment";
    private View view;
    private Context mContext;
    private FragmentTeamBinding binding;
    /**
     * Holds the page order and labels. The adapter gets this same list, so an index here is also a
     * page index.
     */
    private List<String> tabTitles;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTeamBinding.inflate(getLayoutInflater());
        view = binding.getRoot();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getContext();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments or a team, no tabs are built and tabTitles stays null, which
            // selectTab checks for.
            Team team = (Team) bundle.getSerializable("TEAM");
            if (team != null) {
                addTabs(team);
            }
        }
    }

    private void addTabs(Team team) {
        tabTitles = new ArrayList<>();
        tabTitles.add("MATCHES");
        tabTitles.add("TABLE");
        tabTitles.add("SQUAD");
        Log.d(TAG, "addTabs: " + team.getAttributes().newsCategory);
        if (team.getAttributes().newsCategory != null ) {
            tabTitles.add("NEWS");
        }

        // Set up view pager adapter
        TeamFragmentStateAdapter pagerAdapter = new TeamFragmentStateAdapter(getChildFragmentManager(), getLifecycle(), tabTitles, team);
        // Swiping is off, so pages change only through tab taps or setCurrentItem.
        binding.viewpager2.setUserInputEnabled(false);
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

    public void selectTab(String tabTitle) {
        Handler handler = new Handler();
        // Runs 50 ms later on the calling thread's looper. It re-checks binding and tabTitles
        // because the view or tabs may not exist yet when this is called. indexOf gives -1 for a
        // title not in the list, for example NEWS for a team without a news category.
        handler.postDelayed(() -> {
            // Select correct tab
            if (binding != null && binding.viewpager2 != null && tabTitles != null) {
                int index = tabTitles.indexOf(tabTitle);
                binding.viewpager2.setCurrentItem(index);
            }

        }, 50);
    }
}
