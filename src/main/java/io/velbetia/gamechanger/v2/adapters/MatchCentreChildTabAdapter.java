/*
 * Supplies the child pages inside a match-centre section, creating a specific content fragment for
 * each child label: blog, commentary, summary, lineups, stats, league table or today's games. The
 * labels it accepts are the same strings the top-level adapter writes under MATCH_CENTRE_TABS.
 * Each fragment is created once, cached in its own field, and given the adapter's bundle as
 * arguments. The two lineup pages instead receive clones flagged with IS_HOME_TEAM. Titles are the
 * label itself, except for the home and away pages, which show team names read from the fixture.
 */
package io.velbetia.gamechanger.v2.adapters;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.models.match_centre.TeamDatum;
import io.velbetia.gamechanger.v2.fragments.match_centre.CommentaryFragmentV2;
import io.velbetia.gamechanger.v2.fragments.match_centre.LineupFragmentV2;
import io.velbetia.gamechanger.v2.fragments.match_centre.MatchBlogFragmentV2;
import io.velbetia.gamechanger.v2.fragments.match_centre.MatchPlayerStatsFragment;
import io.velbetia.gamechanger.v2.fragments.match_centre.MatchStatsFragmentV2;
import io.velbetia.gamechanger.v2.fragments.match_centre.MatchSummaryFragment;
import io.velbetia.gamechanger.v2.fragments.match_centre.TablesFragmentV2;
import io.velbetia.gamechanger.v2.fragments.match_centre.TodaysGamesFragmentV2;

public class MatchCentreChildTabAdapter extends FragmentStatePagerAdapter {

    /**
     * Child labels in pager order; getItem, getPageTitle and getCount all index or size from this
     * array.
     */
    private String[] tabTypes;
    private MatchBlogFragmentV2 matchBlogFragmentV2;
    private MatchStatsFragmentV2 matchStatsFragmentV2;
    private MatchPlayerStatsFragment matchPlayerStatsFragment;
    private TodaysGamesFragmentV2 todaysGamesFragmentV2;
    private TablesFragmentV2 tablesFragmentV2;
    private LineupFragmentV2 lineupHomeFragment;
    private LineupFragmentV2 lineupAwayFragment;
    private CommentaryFragmentV2 commentaryFragmentV2;
    private MatchSummaryFragment summaryFragment;

    /**
     * Shared by reference: every fragment except the two lineups is handed this exact instance as
     * its arguments.
     */
    private Bundle bundle;


    public MatchCentreChildTabAdapter(FragmentManager fm, String[] tabs, Bundle b){
        // Only the page on screen is resumed; the other child pages are held at started.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        tabTypes = tabs;
        bundle = b;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        Fixture fixture;
        // "Home" uses the first team in the fixture's team data and "Away" the second, so the
        // fixture must be present with at least two teams; with team data [A, B] the titles read A
        // and B.
        switch (tabTypes[position]){
            case "Home":
                fixture = (Fixture) bundle.getSerializable("MATCH_CENTRE_FIXTURE");
                return ((TeamDatum) fixture.getTeamData().get(0)).getTeamName();
            case "Away":
                fixture = (Fixture) bundle.getSerializable("MATCH_CENTRE_FIXTURE");
                return ((TeamDatum) fixture.getTeamData().get(1)).getTeamName();
            default:
                // Any other label is shown as its own title, e.g. "Game Stats".
                return tabTypes[position];
        }
    }

    @Override
    public Fragment getItem(int position) {

        // Matching is exact and case-sensitive, and an unlisted label falls to the default branch.
        switch (tabTypes[position]){
            case "Blog":
                if (matchBlogFragmentV2 == null) {
                    matchBlogFragmentV2 = new MatchBlogFragmentV2();
                    matchBlogFragmentV2.setArguments(bundle);
                }
                return matchBlogFragmentV2;
            case "Commentary":
                if (commentaryFragmentV2 == null) {
                    commentaryFragmentV2 = new CommentaryFragmentV2();
                    commentaryFragmentV2.setArguments(bundle);
                }
                return commentaryFragmentV2;
            case "Summary":
                if(summaryFragment==null){
                    summaryFragment = new MatchSummaryFragment();
                    summaryFragment.setArguments(bundle);
                }
               return summaryFragment;
            case "Home":
                if (lineupHomeFragment == null) {
                    lineupHomeFragment = new LineupFragmentV2();
                    // Cloned so the home flag goes onto a copy rather than the bundle the other
                    // fragments share; the clone is shallow, so the fixture and other values
                    // inside it are the same objects.
                    Bundle b = (Bundle) bundle.clone();
                    b.putBoolean("IS_HOME_TEAM", true);
                    lineupHomeFragment.setArguments(b);
                }
                return lineupHomeFragment;
            case "Away":
                if (lineupAwayFragment == null) {
                    lineupAwayFragment = new LineupFragmentV2();
                    Bundle b = (Bundle) bundle.clone();
                    // Built the same way as the home page, differing from its arguments only in
                    // this flag being false.
                    b.putBoolean("IS_HOME_TEAM", false);
                    lineupAwayFragment.setArguments(b);
                }
                return lineupAwayFragment;
            case "Game Stats":
                if (matchStatsFragmentV2 == null) {
                    matchStatsFragmentV2 = new MatchStatsFragmentV2();
                    matchStatsFragmentV2.setArguments(bundle);
                }
                return matchStatsFragmentV2;
            case "Player Stats":
                if (matchPlayerStatsFragment == null) {
                    matchPlayerStatsFragment = new MatchPlayerStatsFragment();
                    matchPlayerStatsFragment.setArguments(bundle);
                }
                return matchPlayerStatsFragment;
            case "League Table":
                if (tablesFragmentV2 == null) {
                    tablesFragmentV2 = new TablesFragmentV2();
                    tablesFragmentV2.setArguments(bundle);
                }
                return tablesFragmentV2;
            case "Todays Games":
                if (todaysGamesFragmentV2 == null) {
                    todaysGamesFragmentV2 = new TodaysGamesFragmentV2();
                    todaysGamesFragmentV2.setArguments(bundle);
                }
                return todaysGamesFragmentV2;
            default:
                // An unmatched label gives null.
                return null;
        }
    }

    @Override
    public int getCount() {
        // Every label counts as a page, including any label getItem does not recognise.
        return tabTypes.length;
    }

}
