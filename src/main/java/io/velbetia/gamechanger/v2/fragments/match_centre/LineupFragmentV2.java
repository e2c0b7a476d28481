/*
 * Shows the lineup of one team of a match fixture, chosen as home or away by the IS_HOME_TEAM
 * argument. The fixture and squad come from arguments at creation and are replaced from
 * MatchCentreActivityV2 on each resume and from "match-centre-update" broadcasts. Each update
 * rebuilds the list through showTeamLineup. showTeamLineup splits that team's players by status
 * into starters and substitutes and adds a title, formation row and player rows for each group. A
 * team without player data shows the empty section instead.
 */
package io.velbetia.gamechanger.v2.fragments.match_centre;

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
import android.widget.Switch;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.helpers.AnalyticsManager;
import io.velbetia.gamechanger.models.Player;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.models.match_centre.TeamDatum;
import io.velbetia.gamechanger.models.match_centre.TeamPlayer;
import io.velbetia.gamechanger.v2.activities.MatchCentreActivityV2;
import io.velbetia.gamechanger.v2.adapters.LineupsAdapterV2;

import java.util.ArrayList;
import java.util.List;

public class LineupFragmentV2 extends Fragment implements LineupsAdapterV2.LineupListener {

    private static final String TAG = "LineupFragmentV2";

    private View view;
    private Context mContext;

    private RecyclerView mRecyclerView;
    private LineupsAdapterV2 mAdapter;

    private LinearLayout headerContainer;
    private AppCompatImageView homeCrest;
    private AppCompatImageView awayCrest;
    private Switch lineupSwitch;

    private Fixture fixture;
    private List<Player> squadList;
    /**
     * Set only from the arguments. It selects team data index 0 for home and 1 for away, and stays
     * false (away) when there are no arguments.
     */
    private boolean isHomeTeam;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_lineups, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getContext();

        // Paired with the unregister call in onDestroy.
        LocalBroadcastManager.getInstance(mContext).
                registerReceiver(mMessageReceiver,
                        new IntentFilter("match-centre-update"));

        headerContainer = view.findViewById(R.id.lineups_header_container);
        homeCrest = view.findViewById(R.id.lineups_home_crest);
        awayCrest = view.findViewById(R.id.lineups_away_crest);
        lineupSwitch = (Switch) view.findViewById(R.id.lineups_switch);

        // The header is hidden at creation, and no code here makes it visible again.
        headerContainer.setVisibility(View.GONE);

        mRecyclerView = view.findViewById(R.id.lineup_recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        Bundle args = this.getArguments();
        if (args != null) {
            fixture = (Fixture) args.getSerializable("MATCH_CENTRE_FIXTURE");
            squadList = (List<Player>) args.getSerializable("MATCH_CENTRE_SQUAD_LIST");
            isHomeTeam = args.getBoolean("IS_HOME_TEAM");
        }

        // Runs even when no fixture arrived; showTeamLineup does nothing for a null fixture.
        showTeamLineup(fixture, isHomeTeam);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host must be a MatchCentreActivityV2, or this cast throws. Each resume rereads the
        // fixture and squad and rebuilds the list, replacing what the arguments gave.
        fixture = ((MatchCentreActivityV2) getActivity()).fixture;
        squadList = ((MatchCentreActivityV2) getActivity()).squadList;
        if (fixture != null) showTeamLineup(fixture, isHomeTeam);

        AnalyticsManager.getInstance(mContext).sendEvent("Match_Centre_Lineups_Tab_Selected", null);
    }

    /**
     * Player taps reported by the adapter have no effect here.
     */
    @Override
    public void onPlayerClick(Player player) {

    }


    /* -----------------------------------------------------------------*
     * Broadcast receiver
     * ----------------------------------------------------------------*/

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "match-centre-update":
                    Fixture updatedFixture = (Fixture) intent.getSerializableExtra("FIXTURE_DATA");
                    // The squad is replaced even when no fixture is sent. The new squad is used at
                    // the next rebuild.
                    squadList = (List<Player>) intent.getSerializableExtra("MATCH_CENTRE_SQUAD_LIST");
                    if (updatedFixture != null) {
                        LineupFragmentV2.this.fixture = updatedFixture;
                        showTeamLineup(LineupFragmentV2.this.fixture, isHomeTeam);
                    }
                    break;
            }
        }
    };


    /* -----------------------------------------------------------------*
     * Helper methods
     * ----------------------------------------------------------------*/

    private void showTeamLineup(Fixture fixture, boolean isHome) {
        if (fixture != null) {
            // Expects the team data list to hold the home team at index 0 and the away team at
            // index 1.
            int teamIndex = (isHome) ? 0 : 1;
            TeamDatum teamDatum = fixture.getTeamData().get(teamIndex);

            // A fresh adapter on each call makes a rebuild replace the rows rather than append to
            // them. The squad list is handed to the adapter.
            mAdapter = new LineupsAdapterV2(mContext, squadList, this);
            mRecyclerView.setAdapter(mAdapter);

            List<TeamPlayer> startingEleven = new ArrayList<>();
            List<TeamPlayer> subs = new ArrayList<>();

            if (teamDatum.getTeamPlayers() != null) {
                for (TeamPlayer tp : fixture.getTeamData().get(teamIndex).getTeamPlayers()) {
                    // Players with status "Start" become starters and "Sub" become substitutes;
                    // any other status is left out. Order within each group follows the fixture's
                    // order.
                    if (tp.getStatus().equals("Start")) {
                        startingEleven.add(tp);
                    } else if (tp.getStatus().equals("Sub")) {
                        subs.add(tp);
                    }
                }
                // Rows go in this order: "Starting 11" title, formation, starters, "Substitutes"
                // title, substitutes. Both titles are added even when a group is empty.
                mAdapter.addTitle("Starting 11");

                mAdapter.addFormation(fixture.getTeamData().get(teamIndex));

                for (TeamPlayer tp : startingEleven) {
                    mAdapter.addItem(tp);
                }

                mAdapter.addTitle("Substitutes");

                for (TeamPlayer tp : subs) {
                    mAdapter.addItem(tp);
                }
            } else {
                Log.d(TAG, "Here empty");
                // A team whose player list is null gets the empty section instead of titles and
                // players.
                headerContainer.setVisibility(View.GONE);
                mAdapter.addEmptySection();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregister the match centre update receiver.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mMessageReceiver);
    }
}
