/*
 * Shows one match's team statistics as rows in a RecyclerView, under a header holding both club
 * crests. A fixture can arrive from saved state, from the fragment arguments, from the host
 * MatchCentreActivity's fixture field in onResume, or from a "match-centre-update" local
 * broadcast. Each of these stores it in fixture and hands it to addMatchStatsToAdapter, which
 * builds a fresh adapter and fills it. onActivityCreated must bind the header, crest and
 * RecyclerView fields before that method first runs, because the method writes to all of them. The
 * receiver is registered with each new view and released in onDestroyView.
 */
package io.velbetia.gamechanger.fragments.match_centre;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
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
import io.velbetia.gamechanger.activities.MatchCentreActivity;
import io.velbetia.gamechanger.adapters.MatchStatsAdapter;
import io.velbetia.gamechanger.helpers.AnalyticsManager;
import io.velbetia.gamechanger.helpers.SponsorManager;
import io.velbetia.gamechanger.models.SponsorLocation;
import io.velbetia.gamechanger.models.match_centre.CardStats;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.models.match_centre.MatchCircleStat;
import io.velbetia.gamechanger.models.match_centre.MatchLineStat;
import io.velbetia.gamechanger.models.match_centre.TeamStats;

public class MatchStatsFragment extends Fragment {

    private static final String TAG = "MatchStatsFragment";

    /**
     * Set in onActivityCreated and used afterwards for resources, image loading, broadcasts and
     * analytics, so it is null until that callback has run.
     */
    private Context mContext;

    /**
     * Root of the inflated layout, kept so onActivityCreated can look up the child views.
     */
    private View view;

    private RecyclerView mRecyclerView;

    private MatchStatsAdapter mAdapter;

    /**
     * Latest fixture from any of the four sources; each new source replaces it, and it is written
     * to the saved state.
     */
    private Fixture fixture;

    private SponsorLocation sponsorLocation;

    /**
     * Holds both crests; it stays hidden unless both teams have a stats object and at least one
     * stat was added.
     */
    private LinearLayout headerContainer;

    private AppCompatImageView home_crest;
    private AppCompatImageView away_crest;

    // Receives updated fixture data broadcast for the match centre
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            switch (action) {
                case "match-centre-update":

                    // A missing or null extra leaves the current fixture and rows untouched.
                    Fixture tempFixture = (Fixture) intent.getSerializableExtra("FIXTURE_DATA");
                    if (tempFixture != null) {
                        fixture = tempFixture;
                        // Rebuilds every row from the new fixture instead of patching the existing
                        // adapter.
                        addMatchStatsToAdapter(tempFixture);
                    }

                    break;
            }

        }
    };

    /**
     * Keeps the inflated root in view, because the child lookups happen later in
     * onActivityCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        view = inflater.inflate(R.layout.fragment_match_stats, container, false);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mContext = getContext();

        sponsorLocation = SponsorManager.getInstance(mContext)
                .getSponsorLocation("matchCentre_FirstTeam_App");

        // Register to receive match centre updates
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mMessageReceiver,
                new IntentFilter("match-centre-update"));

        headerContainer = view.findViewById(R.id.match_stats_header_container);
        home_crest = view.findViewById(R.id.match_stats_home_crest);
        away_crest = view.findViewById(R.id.match_stats_away_crest);
        // Starts hidden so the header never shows for a fixture without stats;
        // addMatchStatsToAdapter makes it visible when both teams have them.
        headerContainer.setVisibility(View.GONE);

        mRecyclerView = view.findViewById(R.id.match_stats_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // Saved state takes priority over the arguments after recreation; if the saved fixture was
        // null, addMatchStatsToAdapter returns at once and nothing is drawn.
        if (savedInstanceState != null) {
            fixture = (Fixture) savedInstanceState.getSerializable("MATCH_CENTRE_FIXTURE");

            // Reload lines
            addMatchStatsToAdapter(fixture);

        } else {

            // With no arguments nothing is drawn here, and the list stays empty until onResume or
            // a broadcast supplies a fixture.
            Bundle bundle = getArguments();
            if (bundle != null) {
                fixture = (Fixture) bundle.getSerializable("MATCH_CENTRE_FIXTURE");

                // Bind lines
                addMatchStatsToAdapter(fixture);
            }

        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // The stored fixture may be null, and restoring it relies on Fixture being Serializable.
        outState.putSerializable("MATCH_CENTRE_FIXTURE", fixture);

    }

    @Override
    public void onResume() {
        super.onResume();

        // The host must be a MatchCentreActivity or this cast throws. Because onResume follows
        // onActivityCreated, the first showing builds the rows twice: once from the arguments and
        // once here. Each build replaces the adapter, so rows are not duplicated.
        fixture = ((MatchCentreActivity) getActivity()).fixture;

        if (fixture != null)
            addMatchStatsToAdapter(fixture);

        AnalyticsManager.getInstance(mContext)
                .sendEvent("Match_Centre_Game_Stats_Tab_Selected", null);

    }

    /**
     * Builds a new MatchStatsAdapter on every call, so rows from earlier fixtures never pile up,
     * and returns early on a null fixture. Team data index 0 is treated as the home side and index
     * 1 as the away side. Each line or circle row is added only when both teams report that value,
     * while the cards row needs just one count.
     */
    private void addMatchStatsToAdapter(Fixture fixture) {

        if (fixture == null)
            return;

        mAdapter = new MatchStatsAdapter(mContext, fixture);
        mRecyclerView.setAdapter(mAdapter);

        // Stays true unless at least one row is added, and also stays true when either team has no
        // stats object.
        boolean emptyStats = true;

        // Assumes the team data holds at least two entries; with fewer, this get call throws.
        TeamStats homeTeamStats = fixture.getTeamData().get(0).getTeamStats();
        TeamStats awayTeamStats = fixture.getTeamData().get(1).getTeamStats();

        // Stats for only one side count as no stats, and the method falls through to the empty
        // section.
        if (homeTeamStats != null && awayTeamStats != null) {

            headerContainer.setVisibility(View.VISIBLE);

            // When this resource flag is set, the side named by getHomeOrAway gets the bundled
            // club drawable instead of a downloaded image. The opposite side is always loaded from
            // the image handler.
            boolean useAltCrest = mContext.getResources().getBoolean(R.bool.match_list_use_alt_crest);

            // When the club is "Home", index 0 feeds home_crest and may use the bundled drawable;
            // otherwise index 1 feeds away_crest and may use it.
            if (fixture.getHomeOrAway().equals("Home")) {

                if (useAltCrest) {
                    home_crest.setImageResource(R.drawable.club_crest_vector_colour);
                } else {
                    // A custom crest is preferred and gets ".png" appended, while the plain crest
                    // value is appended unchanged. If both are null, the view keeps whatever image
                    // it already had.
                    if (fixture.getTeamData().get(0).getTeamCrestCustom() != null) {
                        Glide.with(mContext)
                                .load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(0).getTeamCrestCustom() + ".png")
                                .fitCenter()
                                .into(home_crest);
                    } else if (fixture.getTeamData().get(0).getTeamCrest() != null) {
                        Glide.with(mContext)
                                .load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(0).getTeamCrest())
                                .fitCenter()
                                .into(home_crest);
                    }
                }
                // The opposing side follows the same custom-then-plain order, with no bundled
                // option.
                if (fixture.getTeamData().get(1).getTeamCrestCustom() != null) {
                    Glide.with(mContext)
                            .load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(1).getTeamCrestCustom() + ".png")
                            .fitCenter()
                            .into(away_crest);
                } else if (fixture.getTeamData().get(1).getTeamCrest() != null) {
                    Glide.with(mContext)
                            .load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(1).getTeamCrest())
                            .fitCenter()
                            .into(away_crest);
                }
            } else {

                // Mirror of the "Home" branch: here the club is the away side, so away_crest may
                // use the bundled drawable.
                if (useAltCrest) {
                    away_crest.setImageResource(R.drawable.club_crest_vector_colour);
                } else {
                    if (fixture.getTeamData().get(1).getTeamCrestCustom() != null) {
                        Glide.with(mContext)
                                .load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(1).getTeamCrestCustom() + ".png")
                                .fitCenter()
                                .into(away_crest);
                    } else if (fixture.getTeamData().get(1).getTeamCrest() != null) {
                        Glide.with(mContext)
                                .load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(1).getTeamCrest())
                                .fitCenter()
                                .into(away_crest);
                    }
                }
                // The home side here is the opponent and is always loaded from the image handler.
                if (fixture.getTeamData().get(0).getTeamCrestCustom() != null) {
                    Glide.with(mContext)
                            .load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(0).getTeamCrestCustom() + ".png")
                            .fitCenter()
                            .into(home_crest);
                } else if (fixture.getTeamData().get(0).getTeamCrest() != null) {
                    Glide.with(mContext)
                            .load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(0).getTeamCrest())
                            .fitCenter()
                            .into(home_crest);
                }
            }

            // Possession Footer
            if (homeTeamStats.getPossessionPercentage() != null && awayTeamStats.getPossessionPercentage() != null) {

                // Possession is the only line stat built with true as the last argument; every
                // other line stat passes false.
                MatchLineStat matchLineStat = new MatchLineStat("Possession",
                        homeTeamStats.getPossessionPercentage(),
                        awayTeamStats.getPossessionPercentage(),
                        true);

                mAdapter.addLineStat(matchLineStat);

                emptyStats = false;
            }

            // Shots Footer
            if (homeTeamStats.getTotalScoringAtt() != null && awayTeamStats.getTotalScoringAtt() != null) {

                // Each remaining line stat follows the same rule: a value that only one team
                // reports drops that row.
                MatchLineStat matchLineStat = new MatchLineStat("Shots",
                        homeTeamStats.getTotalScoringAtt(),
                        awayTeamStats.getTotalScoringAtt(),
                        false);

                mAdapter.addLineStat(matchLineStat);

                emptyStats = false;
            }

            //  Shots on Target
            if (homeTeamStats.getOntargetScoringAtt() != null && awayTeamStats.getOntargetScoringAtt() != null) {

                MatchLineStat matchLineStat = new MatchLineStat("Shots On Target",
                        homeTeamStats.getOntargetScoringAtt(),
                        awayTeamStats.getOntargetScoringAtt(),
                        false);

                mAdapter.addLineStat(matchLineStat);

                emptyStats = false;
            }

            // Shots Blocked
            if (homeTeamStats.getBlockedScoringAtt() != null && awayTeamStats.getBlockedScoringAtt() != null) {

                MatchLineStat matchLineStat = new MatchLineStat("Shots Blocked",
                        homeTeamStats.getBlockedScoringAtt(),
                        awayTeamStats.getBlockedScoringAtt(),
                        false);

                mAdapter.addLineStat(matchLineStat);

                emptyStats = false;
            }

            // Assists Footer
            if (homeTeamStats.getGoalAssist() != null && awayTeamStats.getGoalAssist() != null) {

                MatchLineStat matchLineStat = new MatchLineStat("Assists",
                        homeTeamStats.getGoalAssist(),
                        awayTeamStats.getGoalAssist(),
                        false);

                mAdapter.addLineStat(matchLineStat);

                emptyStats = false;
            }

            // Corners Footer
            if (homeTeamStats.getWonCorners() != null && awayTeamStats.getWonCorners() != null) {

                MatchLineStat matchLineStat = new MatchLineStat("Corners",
                        homeTeamStats.getWonCorners(),
                        awayTeamStats.getWonCorners(),
                        false);

                mAdapter.addLineStat(matchLineStat);

                emptyStats = false;
            }

            // Crosses Footer
            if (homeTeamStats.getTotalCross() != null && awayTeamStats.getTotalCross() != null) {

                MatchLineStat matchLineStat = new MatchLineStat("Crosses",
                        homeTeamStats.getTotalCross(),
                        awayTeamStats.getTotalCross(),
                        false);

                mAdapter.addLineStat(matchLineStat);

                emptyStats = false;
            }

            // Forward Zone Pass Footer
            if (homeTeamStats.getAccurateFwdZonePass() != null && awayTeamStats.getAccurateFwdZonePass() != null) {

                MatchLineStat matchLineStat = new MatchLineStat("Attacking Passes",
                        homeTeamStats.getAccurateFwdZonePass(),
                        awayTeamStats.getAccurateFwdZonePass(),
                        false);

                mAdapter.addLineStat(matchLineStat);

                emptyStats = false;
            }

            // Total Offside Footer
            if (homeTeamStats.getTotalOffside() != null && awayTeamStats.getTotalOffside() != null) {

                MatchLineStat matchLineStat = new MatchLineStat("Offsides",
                        homeTeamStats.getTotalOffside(),
                        awayTeamStats.getTotalOffside(),
                        false);

                mAdapter.addLineStat(matchLineStat);

                emptyStats = false;
            }

            // Aerial Won Footer
            if (homeTeamStats.getAerialWon() != null && awayTeamStats.getAerialWon() != null) {

                MatchLineStat matchLineStat = new MatchLineStat("Successful Aerial Duels",
                        homeTeamStats.getAerialWon(),
                        awayTeamStats.getAerialWon(),
                        false);

                mAdapter.addLineStat(matchLineStat);

                emptyStats = false;
            }

            // Fk Foul Lost Footer
            if (homeTeamStats.getFkFoulLost() != null && awayTeamStats.getFkFoulLost() != null) {

                MatchLineStat matchLineStat = new MatchLineStat("Fouls",
                        homeTeamStats.getFkFoulLost(),
                        awayTeamStats.getFkFoulLost(),
                        false);

                mAdapter.addLineStat(matchLineStat);

                emptyStats = false;
            }

            // Passes Footer
            if (homeTeamStats.getTotalPass() != null && awayTeamStats.getTotalPass() != null) {

                // A circle stat needs both the total and the accurate count for both teams. Its
                // arguments go label, home total, home accurate, away total, away accurate.
                if (homeTeamStats.getAccuratePass() != null && awayTeamStats.getAccuratePass() != null) {

                    MatchCircleStat matchCircleStat = new MatchCircleStat("Pass Completion",
                            homeTeamStats.getTotalPass(),
                            homeTeamStats.getAccuratePass(),
                            awayTeamStats.getTotalPass(),
                            awayTeamStats.getAccuratePass());

                    mAdapter.addCircleStat(matchCircleStat);

                    emptyStats = false;
                }
            }

            // Tackles Footer
            if (homeTeamStats.getTotalTackle() != null && awayTeamStats.getTotalTackle() != null) {

                // Same four-value rule as pass completion, with won tackles as the successful
                // count.
                if (homeTeamStats.getWonTackle() != null && awayTeamStats.getWonTackle() != null) {

                    MatchCircleStat matchCircleStat = new MatchCircleStat("Successful Tackles",
                            homeTeamStats.getTotalTackle(),
                            homeTeamStats.getWonTackle(),
                            awayTeamStats.getTotalTackle(),
                            awayTeamStats.getWonTackle());

                    mAdapter.addCircleStat(matchCircleStat);

                    emptyStats = false;
                }
            }

            // Cards Footer
            boolean showCards = false;

            // Unlike the other rows, a single non-null count is enough to show cards. For example,
            // if only the home side reports 2 yellows, showCards becomes true, only the home
            // yellows are set, and the other three counts keep whatever CardStats starts with.
            CardStats cards = new CardStats();

            if (homeTeamStats.getTotalYelCard() != null) {
                showCards = true;
                cards.setHomeYellows(homeTeamStats.getTotalYelCard());
            }

            if (awayTeamStats.getTotalYelCard() != null) {
                showCards = true;
                cards.setAwayYellows(awayTeamStats.getTotalYelCard());
            }

            if (homeTeamStats.getTotalRedCard() != null) {
                showCards = true;
                cards.setHomeReds(homeTeamStats.getTotalRedCard());
            }

            if (awayTeamStats.getTotalRedCard() != null) {
                showCards = true;
                cards.setAwayReds(awayTeamStats.getTotalRedCard());
            }

            if (showCards) {
                mAdapter.addCards(cards);
                emptyStats = false;
            }
        }

        // Reached both when no row qualified and when either team lacked a stats object. The
        // header is hidden again in case an earlier fixture showed it, and the fresh adapter gets
        // only the empty section.
        if (emptyStats) {
            headerContainer.setVisibility(View.GONE);
            mAdapter.addEmptySection();
        }

    }

    @Override
    public void onDestroyView() {
        // Each view registers again in onActivityCreated, so the receiver is released with the view.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mMessageReceiver);

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Runs after onDestroyView has already released the same receiver, so this is a second
        // unregister of it.
        super.onDestroy();

        // Unregister receiver
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mMessageReceiver);

    }
}
