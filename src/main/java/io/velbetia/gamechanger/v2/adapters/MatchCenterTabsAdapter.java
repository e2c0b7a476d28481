/*
 * Turns an array of top-level match-centre tab labels into view-pager pages. Each page is a
 * MatchCentreTabFragment that is told which child tabs to show. The constructor keeps the labels
 * and a bundle holding the fixture and squad list. getItem maps a label to a numeric case, then
 * builds that page's fragment once, copying those two entries into a fresh bundle along with the
 * child-tab labels. Each built fragment is cached in a field, so later calls for the same label
 * return the same instance, and page titles are always empty.
 */
package io.velbetia.gamechanger.v2.adapters;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import io.velbetia.gamechanger.v2.fragments.match_centre.MatchCentreTabFragment;

public class MatchCenterTabsAdapter extends FragmentStatePagerAdapter {
    private static final String TAG = "MatchCenterTabsAdapter";
    /**
     * One cached fragment per top-level label; each stays null until getItem first builds it and
     * is never reset afterwards.
     */
    private MatchCentreTabFragment todaysGamesTabFragment;
    private MatchCentreTabFragment leagueTableTabFragment;
    private MatchCentreTabFragment homeAwayTabFragment;
    private MatchCentreTabFragment statsTabFragment;
    private MatchCentreTabFragment commentaryTabFragment;
    /**
     * Labels in pager order; the position given to getItem indexes this array directly.
     */
    private String[] tabTypes;
    private int tabCount;
    /**
     * Every page bundle copies the fixture and squad list from here; both are read without checks,
     * so they should be present before getItem runs.
     */
    private Bundle bundle;


    public MatchCenterTabsAdapter(FragmentManager fm, String[] tabTypes, Bundle b) {
        // With this behaviour only the page on screen reaches the resumed state, and neighbouring
        // pages stop at started.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabTypes = tabTypes;
        // The page count is fixed from the array length at construction time.
        tabCount = tabTypes.length;
        bundle = b;
    }

    @Override
    public Fragment getItem(int position) {
        Log.d(TAG, "Match Centre get tab = "+ position);
        // Holds the case number for the label and stays -1 when none of the five strings match,
        // which leads to the default branch.
        int test = -1;

        // Matching is exact and case-sensitive: "Stats" gives 2 and builds a page with child
        // labels "Game Stats" and "Player Stats", while "stats" falls through to the default.
        switch (tabTypes[position]) {
            case "Min by min":
                test = 0;
                break;
            case "Lineups":
                test = 1;
                break;
            case "Stats":
                test = 2;
                break;
            case "Today's Games":
                test = 3;
                break;

            case "Table":
                test = 4;
                break;
        }
        switch (test){
            case 0:
                // Built only on first request, with its own bundle so that each page carries a
                // different child-tab array alongside the same two shared entries.
                if (commentaryTabFragment == null) {
                    Bundle bundleTabs = new Bundle();
                    bundleTabs.putSerializable("MATCH_CENTRE_FIXTURE", bundle.getSerializable("MATCH_CENTRE_FIXTURE"));
                    bundleTabs.putSerializable("MATCH_CENTRE_SQUAD_LIST", bundle.getSerializable("MATCH_CENTRE_SQUAD_LIST"));
                    // Three child tabs, in this order, for the minute-by-minute page.
                    bundleTabs.putSerializable("MATCH_CENTRE_TABS", new String[]{"Blog", "Commentary", "Summary"});
                    commentaryTabFragment = new MatchCentreTabFragment();
                    commentaryTabFragment.setArguments(bundleTabs);
                }
                return commentaryTabFragment;
            case 1:
                if (homeAwayTabFragment == null) {
                    Bundle bundleTabs = new Bundle();
                    bundleTabs.putSerializable("MATCH_CENTRE_FIXTURE", bundle.getSerializable("MATCH_CENTRE_FIXTURE"));
                    bundleTabs.putSerializable("MATCH_CENTRE_SQUAD_LIST", bundle.getSerializable("MATCH_CENTRE_SQUAD_LIST"));
                    // Two child tabs, matching the "Home" and "Away" labels that the child adapter
                    // turns into team-name titles.
                    bundleTabs.putSerializable("MATCH_CENTRE_TABS", new String[]{"Home", "Away"});
                    homeAwayTabFragment = new MatchCentreTabFragment();
                    homeAwayTabFragment.setArguments(bundleTabs);
                }
                return homeAwayTabFragment;
            case 2:
                if (statsTabFragment == null) {
                    Bundle bundleTabs = new Bundle();
                    bundleTabs.putSerializable("MATCH_CENTRE_FIXTURE", bundle.getSerializable("MATCH_CENTRE_FIXTURE"));
                    bundleTabs.putSerializable("MATCH_CENTRE_SQUAD_LIST", bundle.getSerializable("MATCH_CENTRE_SQUAD_LIST"));
                    bundleTabs.putSerializable("MATCH_CENTRE_TABS", new String[]{"Game Stats", "Player Stats"});
                    statsTabFragment = new MatchCentreTabFragment();
                    statsTabFragment.setArguments(bundleTabs);
                }
                return statsTabFragment;
            case 3:
                if (todaysGamesTabFragment == null) {
                    Bundle bundleTabs = new Bundle();
                    bundleTabs.putSerializable("MATCH_CENTRE_FIXTURE", bundle.getSerializable("MATCH_CENTRE_FIXTURE"));
                    bundleTabs.putSerializable("MATCH_CENTRE_SQUAD_LIST", bundle.getSerializable("MATCH_CENTRE_SQUAD_LIST"));
                    // The child labels here ("Todays Games", "League Table") drop or change the
                    // wording of the top-level labels, and the child adapter matches these exact
                    // spellings.
                    bundleTabs.putSerializable("MATCH_CENTRE_TABS", new String[]{"Todays Games"});
                    todaysGamesTabFragment = new MatchCentreTabFragment();
                    todaysGamesTabFragment.setArguments(bundleTabs);
                }
                return todaysGamesTabFragment;
            case 4:
                if (leagueTableTabFragment == null) {
                    Bundle bundleTabs = new Bundle();
                    bundleTabs.putSerializable("MATCH_CENTRE_FIXTURE", bundle.getSerializable("MATCH_CENTRE_FIXTURE"));
                    bundleTabs.putSerializable("MATCH_CENTRE_SQUAD_LIST", bundle.getSerializable("MATCH_CENTRE_SQUAD_LIST"));
                    bundleTabs.putSerializable("MATCH_CENTRE_TABS", new String[]{"League Table"});
                    leagueTableTabFragment = new MatchCentreTabFragment();
                    leagueTableTabFragment.setArguments(bundleTabs);
                }
                return leagueTableTabFragment;
            default:
                // A label outside the five known strings yields null here.
                return null;
        }
    }

    @Override
    public int getCount() {
        return tabCount;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Every page title is the empty string, whatever the position.
        return "";
    }
}
