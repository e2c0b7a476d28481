/*
 * Shows a spinner of the saved teams and, for whichever team is picked, rebuilds a four-page tab
 * pager for it. onCreateView keeps the inflated root in view, and every later lookup goes through
 * it. onActivityCreated loads the saved team list and fills the spinner with the names in the same
 * order, so a spinner position indexes teamList directly. Each selection builds a fresh pager
 * adapter and passes it to setTabLayout, which rewires the tabs and pager. The tab index in
 * selectedTab carries over from one team to the next.
 */
package io.velbetia.gamechanger.gamechangerV2.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.fragments.BaseFragment;
import io.velbetia.gamechanger.gamechangerV2.adapters.GC2_TeamTabsAdapter;
import io.velbetia.gamechanger.models.Team;
import io.velbetia.gamechanger.utils.StorageUtil;
import io.velbetia.gamechanger.widgets.CustomTabLayout;

import java.util.ArrayList;
import java.util.List;

public class GC2_TeamTabsFragment extends BaseFragment {
    public static final String TAB_MATCHES = "Matches";
    public static final String TAB_TABLE = "Table";
    public static final String TAB_NEWS = "News";
    public static final String TAB_SQUAD = "Squad";

    private static final String TAG = "Matches";
    private View view;
    private Context mContext;
    private List<Team> teamList;
    private AppCompatSpinner teamSpinner;

    /**
     * Position of the tab the user last chose. It persists across team changes, so picking another
     * team reopens the same tab instead of jumping back to position 0.
     */
    private int selectedTab = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.gc2_fragment_team_tabs, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getContext();
        // The spinner entries are built from this list in order, so its order must not change
        // while the spinner is live, because onItemSelected indexes it by position.
        teamList = StorageUtil.getInstance(mContext).getSavedTeamsListData();

        List<String> teamNames = new ArrayList<>();

        for (Team team : teamList) {
            teamNames.add(team.getTeamName());
        }

        teamSpinner = (AppCompatSpinner) view.findViewById(R.id.matches_team_spinner);

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext, R.layout.gc2_simple_spinner_item, teamNames);

        // Drop down layout style
        dataAdapter.setDropDownViewResource(R.layout.gc2_simple_spinner_dropdown_item);

        // Attaching data adapter to spinner
        teamSpinner.setAdapter(dataAdapter);

        // A Spinner reports its initial selection through onItemSelected too, so the first team's
        // tabs are built without a tap. With an empty team list no tabs are ever set up.
        teamSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                setSelectedTeamTabs(teamList.get(position));
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    private void setSelectedTeamTabs(Team team) {
        // The array order fixes the page positions: 0 Matches, 1 Table, 2 Squad, 3 News.
        // selectedTab indexes this order, not the order the constants are declared in.
        String[] tabs = new String[]{TAB_MATCHES, TAB_TABLE, TAB_SQUAD, TAB_NEWS};
        // Each team gets a new adapter backed by the child fragment manager, so the tab pages are
        // nested under this fragment rather than the activity.
        GC2_TeamTabsAdapter teamTabsAdapter = new GC2_TeamTabsAdapter(getChildFragmentManager(), tabs, team);
        setTabLayout(tabs,teamTabsAdapter,selectedTab);
    }

    /**
     * Clears and re-adds one tab per title, attaches the adapter to the pager, links tabs and
     * pager both ways, and finally moves the pager to tabIndex. It runs again on every team change
     * against the same tab and pager views.
     */
    private void setTabLayout(String[] tabs, FragmentStatePagerAdapter pagerAdapter, final int tabIndex) {
        final CustomTabLayout tabLayout = (CustomTabLayout) view.findViewById(R.id.tabs);

        // Clear any previous tabs
        tabLayout.removeAllTabs();

        for(int i = 0; i < tabs.length; i++) {
            tabLayout.addTab(tabLayout.newTab());
        }

        final ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        viewPager.setAdapter(pagerAdapter);

        // Keep the tabs in sync with pager swipes
        TabLayout.TabLayoutOnPageChangeListener listener = new TabLayout.TabLayoutOnPageChangeListener(tabLayout);
        viewPager.addOnPageChangeListener(listener);

        tabLayout.setupWithViewPager(viewPager);

        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Remembering the position here is what lets setSelectedTeamTabs restore this tab
                // after the next team switch.
                selectedTab = tab.getPosition();
                viewPager.setCurrentItem(tab.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Select the starting tab once the pager has been set up
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(tabLayout != null && viewPager != null) {
                    // Posted with a zero delay so it runs after the current setup has taken
                    // effect. Passing false jumps to the page without the scroll animation, e.g.
                    // tabIndex 2 opens Squad directly.
                    viewPager.setCurrentItem(tabIndex,false);
                }
            }
        }, 0);
    }

}
