/*
 * Builds a scrollable tab strip and pager for the match centre, one page per tab type passed in
 * the arguments. After the activity is created, it reads the fixture, squad list and tab types
 * from the arguments. It then builds a child pager adapter over the same bundle and wires it to
 * the custom tab layout. Each tab gets an inflated text view: the Home and Away tabs show the
 * first and second team names from the fixture, and every other tab shows its raw type name.
 * Selecting a tab moves the pager, and swiping the pager updates the tab strip.
 */
package io.velbetia.gamechanger.v2.fragments.match_centre;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.Player;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.models.match_centre.TeamDatum;
import io.velbetia.gamechanger.v2.adapters.MatchCentreChildTabAdapter;
import io.velbetia.gamechanger.widgets.CustomTabLayout;

import java.util.List;

public class MatchCentreTabFragment extends Fragment {

    private View view;
    /**
     * Arguments bundle, kept whole and handed to the child adapter so each page receives the same
     * fixture and squad.
     */
    private Bundle bundle;
    private Context mContext;

    private Fixture fixture;
    private List<Player> squadList;
    /**
     * Tab type names in display order; they also decide which tabs are labelled with team names.
     */
    private String[] tabTypes;

    private static final String TAG = "MatchCentreTab";

    public MatchCentreTabFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.v2_fragment_match_centre_tab, container , false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getContext();
        // Arguments must be present here, as the reads below do not check for a missing bundle.
        bundle = getArguments();
        fixture = (Fixture) bundle.getSerializable("MATCH_CENTRE_FIXTURE");
        // The squad list is only logged here; it reaches the pages through the bundle passed to
        // the adapter.
        squadList = (List<Player>) bundle.getSerializable("MATCH_CENTRE_SQUAD_LIST");
        tabTypes = (String[]) bundle.getSerializable("MATCH_CENTRE_TABS");
        if( squadList != null ) {
            Log.d(TAG, "squadList available");
        } else {
            Log.d(TAG, "squadList NOT available");
        }
        // The child fragment manager is used so the pages belong to this fragment rather than to
        // the activity.
        FragmentStatePagerAdapter pagerAdapter = new MatchCentreChildTabAdapter(getChildFragmentManager(), tabTypes, bundle);
        setTabLayout(tabTypes, pagerAdapter);
    }

    /**
     * Sets up the tab layout
     *
     * @param tabNames The name of the tabs that appear.
     * @param tabAdapter The FragmentStatePagerAdapter.
     */
    private void setTabLayout(String[] tabNames, FragmentStatePagerAdapter tabAdapter) {

        CustomTabLayout tabLayout = view.findViewById(R.id.tabs);
        // Clears earlier tabs so a repeated call does not stack duplicates.
        tabLayout.removeAllTabs();

        for (int i = 0; i < tabNames.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tabLayout.addTab(tab);
        }

        final ViewPager viewPager = view.findViewById(R.id.viewpager);
        viewPager.setAdapter(tabAdapter);

        // Keeps the tab indicator in step with swipes on the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        // custom view for each tab, named after the team for the home and away tabs
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // Each tab index is also used to read tabNames, so the layout must not hold more tabs
            // than there are names.
            LayoutInflater inflater        = LayoutInflater.from(mContext);
            AppCompatTextView view                   = (AppCompatTextView) inflater.inflate(R.layout.v2_match_centre_custom_tab, null);
            // For example, the names Home, Away, Stats label the first two tabs with the team
            // names at teamData positions 0 and 1, and label the third tab Stats.
            switch (tabNames[i]) {

                case("Home"):

                    // Without a fixture the tab falls back to its raw type name; with one,
                    // teamData must hold at least one entry, and at least two for the Away tab.
                    if( fixture != null ) {
                        TeamDatum home = fixture.getTeamData().get(0);
                        String name = home.getTeamName();
                        view.setText(name);
                    } else {
                        view.setText(tabNames[i]);
                    }
                    break;

                case("Away"):
                    if( fixture != null ) {
                        TeamDatum away = fixture.getTeamData().get(1);
                        String name = away.getTeamName();
                        view.setText(name);
                    } else {
                        view.setText(tabNames[i]);
                    }

                    break;

                default:
                    view.setText(tabNames[i]);
            }


            // Replaces the default tab content with the inflated text view.
            tabLayout.getTabAt(i).setCustomView(view);
        }
        /* keeps the pager on the selected tab */
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Moves the pager to the tapped tab's position.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
