/*
 * Shows a football match's team statistics as a list, with both teams' crests in a header above
 * it. A Fixture can come from four places: the fragment arguments, saved instance state, the host
 * activity on each resume, and a local "match-centre-update" broadcast. Each one is stored in the
 * fixture field and passed to addMatchStatsToAdapter. That method builds a new MatchStatsAdapter
 * from the stats of team index 0 (home) and team index 1 (away). The receiver is registered in
 * onCreate and unregistered in onDestroy, so it outlives the view between those two calls.
 */
package io.velbetia.gamechanger.versions.gamechanger.match_centre;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.helpers.AnalyticsManager;
import io.velbetia.gamechanger.helpers.SponsorManager;
import io.velbetia.gamechanger.models.SponsorLocation;
import io.velbetia.gamechanger.models.match_centre.CardStats;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.models.match_centre.MatchCircleStat;
import io.velbetia.gamechanger.models.match_centre.MatchLineStat;
import io.velbetia.gamechanger.models.match_centre.TeamDatum;
import io.velbetia.gamechanger.models.match_centre.TeamStats;
import io.velbetia.gamechanger.utils.ImageUtil;

/**
 * Needs a MatchCentreActivity host, because onResume casts getActivity() to that type and reads
 * its public fixture field.
 */
public class MatchStatsFragment extends Fragment {

    private static final String TAG = "MatchStatsFragment";

    private Context mContext;
    private View view;

    /**
     * Holds the most recent fixture from any source, so onSaveInstanceState can write it out even
     * if it arrived while no view existed.
     */
    private Fixture fixture;

    private RecyclerView mRecyclerView;
    private MatchStatsAdapter mAdapter;

    private LinearLayout headerContainer;
    private AppCompatImageView home_crest;
    private AppCompatImageView away_crest;


    private SponsorLocation sponsorLocation;

    /**
     * Runs whenever the fragment is between onCreate and onDestroy, which can include times when
     * its view has been destroyed.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                // A broadcast to indicate a new match centre update is available,
                // so we can extract it here and add it to the adapter
                case "match-centre-update":
                    Fixture fixture = (Fixture) intent.getSerializableExtra("FIXTURE_DATA");
                    // A broadcast without the extra leaves the stored fixture and the list
                    // unchanged.
                    if(fixture != null) {
                        MatchStatsFragment.this.fixture = fixture;
                        // The fixture is stored before this check, but the list is rebuilt only
                        // while a view exists, because addMatchStatsToAdapter writes to views
                        // found in onViewCreated.
                        if (getView() != null) {
                            addMatchStatsToAdapter(fixture);
                        }

                    }

                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_match_stats,container,false);

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The same context is used to register and to unregister the receiver, so both calls reach
        // the same LocalBroadcastManager instance.
        mContext = getContext();

        // Retrieve ad data if available
        sponsorLocation = SponsorManager.getInstance(mContext).getSponsorLocation("matchCentre_FirstTeam_App");

        // Register receiver for match centre updates
        LocalBroadcastManager
                .getInstance(mContext)
                .registerReceiver(mMessageReceiver, new IntentFilter("match-centre-update"));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        headerContainer = (LinearLayout) view.findViewById(R.id.match_stats_header_container);
        home_crest = view.findViewById(R.id.match_stats_home_crest);
        away_crest = view.findViewById(R.id.match_stats_away_crest);

        // The header stays hidden until addMatchStatsToAdapter finds stats for both teams.
        headerContainer.setVisibility(View.GONE);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.match_stats_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));


        // See if we saved anything before rotation
        if (savedInstanceState != null) {
            // Restored state takes priority over the arguments. Both sources use the key
            // "MATCH_CENTRE_FIXTURE", which is also the key onSaveInstanceState writes.
            this.fixture = (Fixture) savedInstanceState.getSerializable("MATCH_CENTRE_FIXTURE");

            addMatchStatsToAdapter(fixture);

        } else {

            Bundle bundle = getArguments();

            // With no arguments and no saved state, the list stays empty until onResume or a
            // broadcast supplies a fixture.
            if (bundle != null) {
                this.fixture = (Fixture) bundle.getSerializable("MATCH_CENTRE_FIXTURE");

                addMatchStatsToAdapter(fixture);

            }
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // A null fixture is saved as is, and the restore path then passes null on, where it is
        // ignored.
        super.onSaveInstanceState(outState);

        // Save our custom data
        outState.putSerializable("MATCH_CENTRE_FIXTURE", fixture);
    }


    @Override
    public void onResume() {
        super.onResume();

        Fixture fixture = ((MatchCentreActivity)getActivity()).fixture;
        // The activity's fixture replaces the stored one even when it is null, but the list is
        // rebuilt only for a non-null value.
        this.fixture = fixture;

        if(fixture != null) {
            addMatchStatsToAdapter(fixture);

        }

        AnalyticsManager.INSTANCE.sendEvent("Match_Centre_Game_Stats_Tab_Selected", null);
    }


    /**
     * Rebuilds the list from scratch each time it is called. Repeated calls from onViewCreated,
     * onResume and broadcasts therefore replace the sections rather than add to them. The items
     * counter tracks how many sections were added, and zero switches the screen to the empty
     * state.
     */
    private void addMatchStatsToAdapter(Fixture fixture) {

        if(fixture!=null) {

            // A fresh adapter is created on every call, so sections from a previous fixture never
            // stay in the list.
            mAdapter = new MatchStatsAdapter(mContext, fixture);
            mRecyclerView.setAdapter(mAdapter);

            int items = 0;
            // Expects the team data list to hold at least two entries, with index 0 as home and
            // index 1 as away, matching the crest indexes below.
            TeamStats stats_0 = fixture.getTeamData().get(0).getTeamStats();
            TeamStats stats_1 = fixture.getTeamData().get(1).getTeamStats();

            // Header with crests and stats
            if(stats_0 != null && stats_1 != null) {

                Log.d(TAG, "addMatchStatsToAdapter: "+ stats_0.getPossessionPercentage());
                Log.d(TAG, "addMatchStatsToAdapter: "+ stats_1.getPossessionPercentage());

                // The header is shown as soon as both teams have a stats object, before anything
                // is known about which fields they contain.
                headerContainer.setVisibility(View.VISIBLE);

                boolean useAltCrest = mContext.getResources().getBoolean(R.bool.match_list_use_alt_crest);

                Glide.with(mContext).load(ImageUtil.getTeamCrestUri(mContext, fixture, 0, useAltCrest)).into(home_crest);
                Glide.with(mContext).load(ImageUtil.getTeamCrestUri(mContext, fixture, 1, useAltCrest)).into(away_crest);


                // Each line stat is added only when both teams have a value. If one side lacks
                // shots, the whole "Shots" row is left out instead of showing a partial row. Only
                // Possession passes true as the final argument.
                if(stats_0.getPossessionPercentage() != null && stats_1.getPossessionPercentage() != null) {

                    MatchLineStat matchLineStat = new MatchLineStat("Possession", stats_0.getPossessionPercentage(), stats_1.getPossessionPercentage(), true);
                    mAdapter.addLineStat(matchLineStat);
                    items++;
                }

                if(stats_0.getTotalScoringAtt() != null && stats_1.getTotalScoringAtt() != null) {

                    MatchLineStat matchLineStat = new MatchLineStat("Shots", stats_0.getTotalScoringAtt(), stats_1.getTotalScoringAtt(), false);
                    mAdapter.addLineStat(matchLineStat);
                    items++;
                }

                if(stats_0.getOntargetScoringAtt() != null && stats_1.getOntargetScoringAtt() != null) {

                    MatchLineStat matchLineStat = new MatchLineStat("Shots On Target", stats_0.getOntargetScoringAtt(), stats_1.getOntargetScoringAtt(), false);
                    mAdapter.addLineStat(matchLineStat);
                    items++;
                }

                if(stats_0.getBlockedScoringAtt() != null && stats_1.getBlockedScoringAtt() != null) {

                    MatchLineStat matchLineStat = new MatchLineStat("Shots Blocked", stats_0.getBlockedScoringAtt(), stats_1.getBlockedScoringAtt(), false);
                    mAdapter.addLineStat(matchLineStat);
                    items++;
                }

                if(stats_0.getGoalAssist() != null && stats_1.getGoalAssist() != null) {

                    MatchLineStat matchLineStat = new MatchLineStat("Assists", stats_0.getGoalAssist(), stats_1.getGoalAssist(), false);
                    mAdapter.addLineStat(matchLineStat);
                    items++;
                }

                if(stats_0.getWonCorners() != null && stats_1.getWonCorners() != null) {

                    MatchLineStat matchLineStat = new MatchLineStat("Corners", stats_0.getWonCorners(), stats_1.getWonCorners(), false);
                    mAdapter.addLineStat(matchLineStat);
                    items++;
                }

                if(stats_0.getTotalCross() != null && stats_1.getTotalCross() != null) {

                    MatchLineStat matchLineStat = new MatchLineStat("Crosses", stats_0.getTotalCross(), stats_1.getTotalCross(), false);
                    mAdapter.addLineStat(matchLineStat);
                    items++;
                }

                if(stats_0.getAccurateFwdZonePass() != null && stats_1.getAccurateFwdZonePass() != null) {

                    MatchLineStat matchLineStat = new MatchLineStat("Attacking Passes", stats_0.getAccurateFwdZonePass(), stats_1.getAccurateFwdZonePass(), false);
                    mAdapter.addLineStat(matchLineStat);
                    items++;
                }

                if(stats_0.getTotalOffside() != null && stats_1.getTotalOffside() != null) {

                    MatchLineStat matchLineStat = new MatchLineStat("Offsides", stats_0.getTotalOffside(), stats_1.getTotalOffside(), false);
                    mAdapter.addLineStat(matchLineStat);
                    items++;
                }

                if(stats_0.getAerialWon() != null && stats_1.getAerialWon() != null) {

                    MatchLineStat matchLineStat = new MatchLineStat("Successful Aerial Duels", stats_0.getAerialWon(), stats_1.getAerialWon(), false);
                    mAdapter.addLineStat(matchLineStat);
                    items++;
                }

                if(stats_0.getFkFoulLost() != null && stats_1.getFkFoulLost() != null) {

                    MatchLineStat matchLineStat = new MatchLineStat("Fouls", stats_0.getFkFoulLost(), stats_1.getFkFoulLost(), false);
                    mAdapter.addLineStat(matchLineStat);
                    items++;
                }

                // Circle stats need four values: each team's total followed by its accurate or won
                // count. A single missing value drops the whole section.
                if(stats_0.getTotalPass() != null && stats_1.getTotalPass() != null && stats_0.getAccuratePass() != null && stats_1.getAccuratePass() != null) {

                    MatchCircleStat matchCircleStat = new MatchCircleStat("Pass Completion", stats_0.getTotalPass(), stats_0.getAccuratePass(), stats_1.getTotalPass(), stats_1.getAccuratePass());
                    mAdapter.addCircleStat(matchCircleStat);
                    items++;
                }

                if(stats_0.getTotalTackle() != null && stats_1.getTotalTackle() != null && stats_0.getWonTackle() != null && stats_1.getWonTackle() != null) {

                    MatchCircleStat matchCircleStat = new MatchCircleStat("Successful Tackles", stats_0.getTotalTackle(), stats_0.getWonTackle(), stats_1.getTotalTackle(), stats_1.getWonTackle());
                    mAdapter.addCircleStat(matchCircleStat);
                    items++;
                }

                // Unlike the line stats, cards need only one of the four counts to be present.
                // Counts that are missing stay at whatever value CardStats starts with.
                CardStats cardStats = new CardStats();

                // Counts present card values, not sections. Any number from one to four adds a
                // single cards section.
                int cardsItems = 0;

                // Home Yellows
                if(stats_0.getTotalYelCard() != null) {

                    cardStats.setHomeYellows(stats_0.getTotalYelCard());
                    cardsItems++;
                }

                // Away Yellows
                if(stats_1.getTotalYelCard() != null) {

                    cardStats.setAwayYellows(stats_1.getTotalYelCard());
                    cardsItems++;
                }

                // Home Reds
                if(stats_0.getTotalRedCard() != null) {

                    cardStats.setHomeReds(stats_0.getTotalRedCard());
                    cardsItems++;
                }

                // Away Reds
                if(stats_1.getTotalRedCard() != null) {

                    cardStats.setAwayReds(stats_1.getTotalRedCard());
                    cardsItems++;
                }

                // Example: if only stats_0 has a yellow card count, cardsItems is 1, one cards
                // section is added, and items goes up by 1.
                if(cardsItems > 0) {
                    mAdapter.addCards(cardStats);
                    items++;

                }
            }

            // Zero also covers the case where either team's stats object is null. The header,
            // which is still hidden, is then set to GONE again and a "no stats" section is shown.
            // Example: both teams have stats objects but every field is null, so the header that
            // was just shown is hidden again.
            if(items == 0) {

                // Hide header
                headerContainer.setVisibility(View.GONE);

                // Add "no stats" item
                mAdapter.addEmptySection();

            }
        }


    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate, so no broadcast reaches this fragment after it
        // is destroyed.
        super.onDestroy();

        // Unregister receiver for match centre updates
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mMessageReceiver);
    }
}
