/*
 * Shows side-by-side team statistics for one match in a list. The fixture can come from several
 * places: saved state or fragment arguments at setup, the hosting match-centre activity on each
 * resume, or a "match-centre-update" local broadcast. Each new fixture replaces the stored one and
 * goes through addMatchStatsToAdapter. That method builds a fresh adapter and adds circle rows for
 * paired total/successful counts, line rows for other paired counts and one combined card row. It
 * adds an empty section when nothing qualified. The broadcast receiver is registered in
 * onActivityCreated and removed in onDestroy.
 */
package io.velbetia.gamechanger.v2.fragments.match_centre;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.adapters.MatchStatsAdapter;
import io.velbetia.gamechanger.helpers.AnalyticsManager;
import io.velbetia.gamechanger.models.match_centre.CardStats;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.models.match_centre.MatchCircleStat;
import io.velbetia.gamechanger.models.match_centre.MatchLineStat;
import io.velbetia.gamechanger.models.match_centre.TeamDatum;
import io.velbetia.gamechanger.models.match_centre.TeamStats;
import io.velbetia.gamechanger.v2.activities.MatchCentreActivityV2;

import java.util.List;

public class MatchStatsFragmentV2 extends Fragment {

    /**
     * Root view inflated in onCreateView; onActivityCreated finds every child view through it, so
     * it must run after inflation.
     */
    private View view;
    private AppCompatImageView homeCrest, awayCrest;
    /**
     * Header container is set to GONE at setup, whenever both teams have stats, and when the list
     * ends up empty, so it is never shown by this fragment.
     */
    private LinearLayout headerContainer;
    private RecyclerView mRecyclerView;
    private MatchStatsAdapter mAdapter;
    /**
     * Latest fixture from any source; it is written to the saved-state bundle so a recreated
     * fragment can rebuild without waiting for new data.
     */
    private Fixture fixture;
    /**
     * Captured in onActivityCreated and reused by the receiver, the adapter, analytics and
     * onDestroy.
     */
    private Context mContext;
    private static final String TAG = "MatchStatsFragment";

    /**
     * The framework needs this no-argument constructor to re-create the fragment; data is passed
     * through the arguments bundle instead.
     */
    public MatchStatsFragmentV2(){
        //Required empty constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_match_stats, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getContext();
        // Removing the receiver before adding it means a repeated onActivityCreated leaves one
        // registration, not two that would each rebuild the list per broadcast.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mMessageReceiver);
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mMessageReceiver,
                new IntentFilter("match-centre-update"));

        headerContainer = view.findViewById(R.id.match_stats_header_container);
        homeCrest = view.findViewById(R.id.match_stats_home_crest);
        awayCrest = view.findViewById(R.id.match_stats_away_crest);
        headerContainer.setVisibility(View.GONE);

        mRecyclerView = view.findViewById(R.id.match_stats_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // Saved state is checked before arguments because it holds the most recent fixture,
        // including any delivered by broadcast, while arguments hold only the one the fragment was
        // created with.
        if (savedInstanceState != null){
            fixture = (Fixture)savedInstanceState.getSerializable("MATCH_CENTRE_FIXTURE");
            addMatchStatsToAdapter(fixture);
        } else {
            Bundle args = getArguments();
            if (args != null){
                fixture = (Fixture)args.getSerializable("MATCH_CENTRE_FIXTURE");
                addMatchStatsToAdapter(fixture);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle){
        super.onSaveInstanceState(bundle);
        // Uses the same key as the arguments bundle, so onActivityCreated reads either bundle the
        // same way.
        bundle.putSerializable("MATCH_CENTRE_FIXTURE", fixture);
    }

    /**
     * A broadcast carrying a fixture under FIXTURE_DATA replaces the stored one and rebuilds the
     * list; a broadcast without it leaves the current list unchanged.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action){
                case "match-centre-update":
                    Fixture incomingFixture =
                            (Fixture)intent.getSerializableExtra("FIXTURE_DATA");
                    if (incomingFixture != null){
                        fixture = incomingFixture;
                        addMatchStatsToAdapter(fixture);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onActivityCreated so updates stop reaching this fragment
        // once it is destroyed.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mMessageReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The host must be MatchCentreActivityV2 or this cast throws. When the activity holds a
        // fixture it overrides the stored one, so each resume shows the activity's current data.
        Fixture activityFixture = ((MatchCentreActivityV2)getActivity()).fixture;

        if (activityFixture != null){
            fixture = activityFixture;
            addMatchStatsToAdapter(fixture);
        }

        //Send tab event
        AnalyticsManager.getInstance(mContext)
                .sendEvent("Match_Centre_Game_Stats_Tab_Selected", null);
    }

    /**
     * A new adapter is built on every call instead of clearing the old one, so rows from an
     * earlier fixture never remain. A null fixture leaves the current list untouched.
     */
    private void addMatchStatsToAdapter(Fixture fixture){
        if (fixture != null){

            mAdapter = new MatchStatsAdapter(mContext, fixture);

            mRecyclerView.setAdapter(mAdapter);

            List<TeamDatum> teamData = fixture.getTeamData();

            // Counts the rows added; if it is still zero at the end, the empty section is shown
            // instead.
            int totalItems = 0;

            // Index 0 is read as the home team and index 1 as the away team, so team data must
            // hold at least two entries.
            TeamStats homeStats = teamData.get(0).getTeamStats();
            TeamStats awayStats = teamData.get(1).getTeamStats();

            // If either team lacks stats, no row is added, totalItems stays 0 and the empty
            // section is shown.
            if (homeStats != null && awayStats != null){
                //Hide the old header
                headerContainer.setVisibility(View.GONE);

                //Circle Stats
                if (homeStats.getTotalPass() != null && awayStats.getTotalPass() != null
                        && homeStats.getAccuratePass() != null
                        && awayStats.getAccuratePass() != null){
                    //Pass completion
                    MatchCircleStat passCompletion =
                            new MatchCircleStat("Pass Completion",
                                    homeStats.getTotalPass(),
                                    homeStats.getAccuratePass(),
                                    awayStats.getTotalPass(),
                                    awayStats.getAccuratePass());
                    // Circle rows need all four values: each team's total and successful count,
                    // passed as home total, home successful, away total, away successful.
                    mAdapter.addCircleStat(passCompletion);
                    totalItems += 1;
                }
                if (homeStats.getTotalTackle() != null && awayStats.getTotalTackle() != null
                        && homeStats.getWonTackle() != null && awayStats.getWonTackle() != null){
                    //Tackles won
                    MatchCircleStat wonTackles =
                            new MatchCircleStat("Successful Tackles",
                                    homeStats.getTotalTackle(),
                                    homeStats.getWonTackle(),
                                    awayStats.getTotalTackle(),
                                    awayStats.getWonTackle());
                    mAdapter.addCircleStat(wonTackles);
                    totalItems += 1;
                }
                // Possession is the only line row built with true as its last argument; every
                // other line row passes false.
                if (homeStats.getPossessionPercentage() != null &&
                        awayStats.getPossessionPercentage() != null){

                    //Possession
                    MatchLineStat possessionStat =
                            new MatchLineStat("Possession",
                                    homeStats.getPossessionPercentage(),
                                    awayStats.getPossessionPercentage(),
                                    true);
                    mAdapter.addLineStat(possessionStat);
                    totalItems += 1;
                }
                // Each line row needs both teams' values. For example, home shots 12 with away
                // shots missing produces no Shots row.
                if (homeStats.getTotalScoringAtt() != null && awayStats.getTotalScoringAtt() != null){
                    //shot
                    MatchLineStat shots =
                            new MatchLineStat("Shots", homeStats.getTotalScoringAtt(), awayStats.getTotalScoringAtt(),
                                    false);
                    mAdapter.addLineStat(shots);
                    totalItems += 1;
                }
                if (homeStats.getOntargetScoringAtt() != null && awayStats.getOntargetScoringAtt() != null){
                    //shots on target
                    MatchLineStat shotsOnTarget =
                            new MatchLineStat("Shots On Target", homeStats.getOntargetScoringAtt(),
                                    awayStats.getOntargetScoringAtt(),
                                    false);
                    mAdapter.addLineStat(shotsOnTarget);
                    totalItems += 1;
                }
                if (homeStats.getBlockedScoringAtt() != null && awayStats.getBlockedScoringAtt() != null){
                    //shots blocked
                    MatchLineStat shotsBlocked =
                            new MatchLineStat("Shots Blocked", homeStats.getBlockedScoringAtt(),
                                    awayStats.getBlockedScoringAtt(),
                                    false);
                    mAdapter.addLineStat(shotsBlocked);
                    totalItems += 1;
                }
                if (homeStats.getGoalAssist() != null && awayStats.getGoalAssist() != null){
                    //assists
                    MatchLineStat assists =
                            new MatchLineStat("Assists", homeStats.getGoalAssist(), awayStats.getGoalAssist(),
                                    false);
                    mAdapter.addLineStat(assists);
                    totalItems += 1;
                }
                if (homeStats.getWonCorners() != null && awayStats.getWonCorners() != null){
                    //corners
                    MatchLineStat corners =
                            new MatchLineStat("Corners", homeStats.getWonCorners(), awayStats.getWonCorners(),
                                    false);
                    mAdapter.addLineStat(corners);
                    totalItems += 1;
                }
                if (homeStats.getTotalCross() != null && awayStats.getTotalCross() != null){
                    //crosses
                    MatchLineStat crosses =
                            new MatchLineStat("Crosses",
                                    homeStats.getTotalCross(), awayStats.getTotalCross(),
                                    false);
                    mAdapter.addLineStat(crosses);
                    totalItems += 1;
                }
                if (homeStats.getAccurateFwdZonePass() != null &&
                        awayStats.getAccurateFwdZonePass() != null){
                    //attacking passes
                    MatchLineStat attackingPasses =
                            new MatchLineStat("Attacking Passes", homeStats.getAccurateFwdZonePass(),
                                    awayStats.getAccurateFwdZonePass(), false);
                    mAdapter.addLineStat(attackingPasses);
                    totalItems += 1;
                }
                if (homeStats.getTotalOffside() != null && awayStats.getTotalOffside() != null){
                    //offsides
                    MatchLineStat offsides =
                            new MatchLineStat("Offsides", homeStats.getTotalOffside(), awayStats.getTotalOffside(), false);
                    mAdapter.addLineStat(offsides);
                    totalItems += 1;
                }
                if (homeStats.getAerialWon() != null && awayStats.getAerialWon() != null){
                    //aerial duels
                    MatchLineStat aerialWon =
                            new MatchLineStat("Successful Aerial Duels", homeStats.getAerialWon(), awayStats.getAerialWon(), false);
                    mAdapter.addLineStat(aerialWon);
                    totalItems += 1;
                }
                if (homeStats.getFkFoulLost() != null && awayStats.getFkFoulLost() != null){
                    //fouls
                    MatchLineStat fouls =
                            new MatchLineStat("Fouls", homeStats.getFkFoulLost(), awayStats.getFkFoulLost(), false);
                    mAdapter.addLineStat(fouls);
                    totalItems += 1;
                }
                // Unlike the other rows, the card row appears if any one of the four card counts
                // is present; counts that are missing are simply not set on CardStats.
                if (homeStats.getTotalYelCard() != null || awayStats.getTotalYelCard() != null
                        || homeStats.getTotalRedCard() != null || awayStats.getTotalRedCard() != null){
                    //Cards
                    int cardCount = 0;

                    CardStats doubleStats = new CardStats();
                    if (homeStats.getTotalYelCard() != null){
                        doubleStats.setHomeYellows(homeStats.getTotalYelCard());
                        cardCount++;
                    }
                    if (awayStats.getTotalYelCard() != null){
                        doubleStats.setAwayYellows(awayStats.getTotalYelCard());
                        cardCount++;
                    }
                    if (homeStats.getTotalRedCard() != null){
                        doubleStats.setHomeReds(homeStats.getTotalRedCard());
                        cardCount++;
                    }
                    if (awayStats.getTotalRedCard() != null){
                        doubleStats.setAwayReds(awayStats.getTotalRedCard());
                        cardCount++;
                    }

                    if (cardCount > 0){
                        mAdapter.addCards(doubleStats);
                        totalItems += 1;
                    }

                }
            }

            // Reached with zero both when no individual stat qualified and when a team's stats
            // were null.
            if (totalItems == 0){
                headerContainer.setVisibility(View.GONE);
                mAdapter.addEmptySection();
            }
        }
    };
}
