/*
 * Lists per-match player leaders for a fixture: the top four players across both teams for shots,
 * accurate passes and won tackles, then both goalkeepers side by side. Initial data comes from the
 * fragment arguments. Later fixtures arrive through a local broadcast with the action
 * match-centre-update, and each one rebuilds the list from scratch. addStatsToAdapter creates a
 * fresh adapter, asks getTopPlayers for each stat and getKeepers for the keeper pair, and adds
 * only the groups that come back non-null, falling back to an empty section. The receiver is
 * registered when the activity is created and unregistered in onDestroy.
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

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.helpers.AnalyticsManager;
import io.velbetia.gamechanger.models.Player;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.models.match_centre.TeamPlayer;
import io.velbetia.gamechanger.v2.adapters.MatchPlayerStatsAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MatchPlayerStatsFragment extends Fragment {

    private View view;
    private Context mContext;
    private RecyclerView mRecyclerView;
    private MatchPlayerStatsAdapter mAdapter;

    /**
     * Latest fixture, replaced by each broadcast update.
     */
    private Fixture fixture;
    /**
     * Squad from the arguments, reused unchanged for every rebuild; while it is null, nothing is
     * shown.
     */
    private List<Player> squadList;

    /**
     * One stat section: the stat label it was built for and its leading players in descending
     * order.
     */
    public class PlayerStatGroup {
        String type;
        List<TeamPlayer> topPlayers;

        public PlayerStatGroup(String type, List<TeamPlayer> topPlayers) {
            this.type = type;
            this.topPlayers = topPlayers;
        }

        public String getType() { return type; }
        public List<TeamPlayer> getTopPlayers() { return topPlayers; }
    }

    /**
     * Pairs the home goalkeeper from the first team with the away goalkeeper from the second; it
     * is built only when both are found.
     */
    public class KeeperStatGroup {
        private TeamPlayer homeKeeper;
        private TeamPlayer awayKeeper;

        public KeeperStatGroup(TeamPlayer homeKeeper, TeamPlayer awayKeeper) {
            this.homeKeeper = homeKeeper;
            this.awayKeeper = awayKeeper;
        }

        public TeamPlayer getHomeKeeper() { return homeKeeper; }
        public TeamPlayer getAwayKeeper() { return awayKeeper; }
    }

    /**
     * The string constants act as stat keys for getTopPlayers and are matched in its comparator's
     * switch.
     */
    public class PlayerStatType {
        public final int type;
        public static final String SHOTS = "Shots";
        public static final String PASSES = "Passes";
        public static final String TACKLES = "Tackles";

        public PlayerStatType(int type) {
            this.type = type;
        }

    }

    private static final String TAG = "MPlayerStatFragment";

    public MatchPlayerStatsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.v2_fragment_match_player_stats, container , false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getContext();
        // Unregistering first means a second call, for example when the view is recreated, does
        // not leave two registrations that each deliver every update.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mMessageReceiver);
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mMessageReceiver,
                new IntentFilter("match-centre-update"));

        mRecyclerView = (RecyclerView) view.findViewById(R.id.match_player_stats_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        Bundle bundle = getArguments();
        // With no arguments the list stays empty, and later broadcasts still add nothing because
        // squadList remains null.
        if( bundle != null ) {
            fixture = (Fixture) bundle.getSerializable("MATCH_CENTRE_FIXTURE");
            squadList = (List<Player>) bundle.getSerializable("MATCH_CENTRE_SQUAD_LIST");
            addStatsToAdapter(fixture, squadList);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onActivityCreated, so the receiver stops getting updates
        // once the fragment is destroyed.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mMessageReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sent on every resume, so each return to this tab is recorded again.
        AnalyticsManager.getInstance(mContext).sendEvent("Match_Centre_Player_Stats_Tab_Selected", null);
    }

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case("match-centre-update"):
                    // Broadcasts without fixture data are ignored and the current list is kept.
                    Fixture fixture = (Fixture) intent.getSerializableExtra("FIXTURE_DATA");
                    if (fixture != null) {
                        MatchPlayerStatsFragment.this.fixture = fixture;
                        addStatsToAdapter(fixture, squadList);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Builds a new adapter on each call rather than updating the old one, so a refresh drops every
     * group from the previous fixture. Groups are added in a fixed order: shots, passes, tackles,
     * then keepers.
     */
    private void addStatsToAdapter(Fixture fixture, List<Player> squadList) {
        if( fixture != null && squadList != null ) {
            mAdapter = new MatchPlayerStatsAdapter(mContext, fixture, squadList);
            mRecyclerView.setAdapter(mAdapter);
            PlayerStatGroup shots = (PlayerStatGroup) getTopPlayers(PlayerStatType.SHOTS, fixture);
            if (shots != null) mAdapter.addStatGroup(shots);
            PlayerStatGroup passes = (PlayerStatGroup) getTopPlayers(PlayerStatType.PASSES, fixture);
            if (passes != null) mAdapter.addStatGroup(passes);
            PlayerStatGroup tackles = (PlayerStatGroup) getTopPlayers(PlayerStatType.TACKLES, fixture);
            if (tackles != null) mAdapter.addStatGroup(tackles);
            KeeperStatGroup keepers = (KeeperStatGroup) getKeepers(fixture);
            if (keepers != null) mAdapter.addKeeperStats(keepers);
            // When no group qualifies, for example when fewer than four players have stats and no
            // keeper pair is found, an empty-state section is shown instead.
            if( mAdapter.getItemCount() == 0) mAdapter.addEmptySection();
        }
    }

    /**
     * Returns null unless the fixture has exactly two teams with player lists and each team has a
     * player at position Goalkeeper with stats. The first such player per team is taken, and any
     * later keeper in that team's list is passed over.
     */
    private KeeperStatGroup getKeepers(Fixture fixture) {
        // check that there are teams and there are two.
        if (fixture.getTeamData() != null && fixture.getTeamData().size() == 2) {
            if (fixture.getTeamData().get(0).getTeamPlayers() != null
                    && fixture.getTeamData().get(1).getTeamPlayers() != null) {
                TeamPlayer homeGoalkeeper = null;
                TeamPlayer awayGoalkeeper = null;
                // get the home goalkeeper
                if (fixture != null) {
                    for (TeamPlayer teamPlayer : fixture.getTeamData().get(0).getTeamPlayers()) {

                        // Position is matched by exact text, so a differently cased or abbreviated
                        // value does not count as a keeper.
                        if (teamPlayer.getPosition().equals("Goalkeeper")) {

                            if (teamPlayer.getPlayerStats() != null) {

                                homeGoalkeeper = teamPlayer;
                                break;
                            }
                        }
                    }
                    // get the away goalkeeper
                    for (TeamPlayer teamPlayer : fixture.getTeamData().get(1).getTeamPlayers()) {

                        if (teamPlayer.getPosition().equals("Goalkeeper")) {

                            if (teamPlayer.getPlayerStats() != null) {

                                awayGoalkeeper = teamPlayer;
                                break;
                            }
                        }
                    }

                }
                // add both goalkeepers to the group
                if( homeGoalkeeper != null && awayGoalkeeper != null ) {
                    KeeperStatGroup keeperGroup = new KeeperStatGroup(homeGoalkeeper, awayGoalkeeper);

                    return keeperGroup;
                }

            }
        }
        return null;
    }

    /**
     * Pools players with stats from both teams, sorts them by the chosen stat and returns the
     * first four. If fewer than four players qualify, or the team count is not two, it returns
     * null and the section is left out.
     */
    private PlayerStatGroup getTopPlayers(final String statType, final Fixture fixture) {
        // check that there are teams and there are two.
        if (fixture.getTeamData() != null && fixture.getTeamData().size() == 2) {
            if (fixture.getTeamData().get(0).getTeamPlayers() != null
                    && fixture.getTeamData().get(1).getTeamPlayers() != null) {

                List<TeamPlayer> players = new ArrayList<>();

                // Home players are pooled before away players, and this order survives for ties
                // because Collections.sort is stable.
                for (int i = 0; i < 2; i++) {
                    List<TeamPlayer> playersOnTeam = fixture.getTeamData().get(i).getTeamPlayers();
                    for (TeamPlayer teamPlayer : playersOnTeam) {
                        if (teamPlayer.getPlayerStats() != null) {
                            players.add(teamPlayer);
                        }
                    }
                }

                // sort the player list, highest stat first
                Collections.sort(players, new Comparator<TeamPlayer>() {
                    @Override
                    public int compare(TeamPlayer player1, TeamPlayer player2) {
                        Integer player1Stat = 0;
                        Integer player2Stat = 0;
                        if (player1.getPlayerStats() != null && player2.getPlayerStats() != null) {

                            switch (statType) {

                                case (PlayerStatType.SHOTS):
                                    if (player1.getPlayerStats().getTotalScoringAtt() != null) {
                                        player1Stat = player1.getPlayerStats().getTotalScoringAtt();
                                    }
                                    if (player2.getPlayerStats().getTotalScoringAtt() != null) {
                                        player2Stat = player2.getPlayerStats().getTotalScoringAtt();
                                    }
                                    break;

                                case (PlayerStatType.PASSES):
                                    if (player1.getPlayerStats().getAccuratePass() != null) {
                                        player1Stat = player1.getPlayerStats().getAccuratePass();
                                    }
                                    if (player2.getPlayerStats().getAccuratePass() != null) {
                                        player2Stat = player2.getPlayerStats().getAccuratePass();
                                    }
                                    break;

                                case (PlayerStatType.TACKLES):
                                    if (player1.getPlayerStats().getWonTackle() != null) {
                                        player1Stat = player1.getPlayerStats().getWonTackle();
                                    }
                                    if (player2.getPlayerStats().getWonTackle() != null) {
                                        player2Stat = player2.getPlayerStats().getWonTackle();
                                    }
                                    break;
                            }
                        }

                        return player2Stat.compareTo(player1Stat);
                    }
                });

                // subList gives a view over the pooled list, not a copy; with seven qualifying
                // players, ranks one to four are kept.
                if (players.size() >= 4) {
                    List<TeamPlayer> sortedPlayers = players.subList(0, 4);
                    PlayerStatGroup statGroup = new PlayerStatGroup(statType, sortedPlayers);

                    return statGroup;
                }
            }
        }
        return null;
    }
}
