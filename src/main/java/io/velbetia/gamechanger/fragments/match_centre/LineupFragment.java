/*
 * Shows one team's lineup for a match fixture as a list of starters and substitutes, under a
 * header with both club crests and a switch that picks the team. The fixture and squad list come
 * from three places: arguments or saved state when the activity is created, the hosting
 * MatchCentreActivity on each resume, and local broadcasts with action "match-centre-update". Each
 * of these feeds showTeamLineup, which builds a new adapter and then calls setupLineUpHeader to
 * load the crests and attach the switch listener. The switchState field is shared by all of these
 * paths, so a redraw keeps the team that is currently selected.
 */
package io.velbetia.gamechanger.fragments.match_centre;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.activities.MatchCentreActivity;
import io.velbetia.gamechanger.adapters.LineupsAdapter;
import io.velbetia.gamechanger.helpers.AnalyticsManager;
import io.velbetia.gamechanger.models.Player;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.models.match_centre.TeamDatum;
import io.velbetia.gamechanger.models.match_centre.TeamPlayer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements LineupListener so that taps on adapter rows arrive in onPlayerClick.
 */
public class LineupFragment extends Fragment implements LineupsAdapter.LineupListener {

    private static final String TAG = "LineupFragment";
    private Context mContext;
    /**
     * True selects the home team (team data index 0) and false the away team (index 1). It is
     * reset to true in onActivityCreated and is not put into the saved instance state.
     */
    private boolean switchState;
    private LineupsAdapter mAdapter;
    private Fixture fixture;
    private RecyclerView mRecyclerView;
    /**
     * Passed to every new LineupsAdapter and replaced together with the fixture from each data
     * source.
     */
    private List<Player> squadList;
    private View view;
    private LinearLayout headerContainer;
    private AppCompatImageView home_crest;
    private AppCompatImageView away_crest;
    private Switch lineupSwitch;

    public LineupFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Kept in a field because onActivityCreated finds its child views through it.
        view = inflater.inflate(R.layout.fragment_lineups, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mContext = getContext();

        // Registered here and unregistered in onDestroyView, so updates arrive while this view
        // exists.
        LocalBroadcastManager.getInstance(mContext)
                .registerReceiver(mMessageReceiver,new IntentFilter("match-centre-update"));

        switchState = true;
        headerContainer = view.findViewById(R.id.lineups_header_container);
        home_crest = view.findViewById(R.id.lineups_home_crest);
        away_crest = view.findViewById(R.id.lineups_away_crest);
        lineupSwitch = view.findViewById(R.id.lineups_switch);

        // Hide the layout until there is data
        headerContainer.setVisibility(View.GONE);

        mRecyclerView = view.findViewById(R.id.lineup_recyclerview);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // == Get Saved Fixture Instance
        if(savedInstanceState != null) {
            fixture = (Fixture) savedInstanceState.getSerializable("MATCH_CENTRE_FIXTURE");
            squadList = (List<Player>) savedInstanceState.getSerializable("MATCH_CENTRE_SQUAD_LIST");

        } else {
            Bundle bundle = this.getArguments();
            if (bundle != null) {
                fixture = (Fixture) bundle.getSerializable("MATCH_CENTRE_FIXTURE");
                squadList = (List<Player>) bundle.getSerializable("MATCH_CENTRE_SQUAD_LIST");
            }
        }

        showTeamLineup(fixture, switchState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // These keys must match the ones read back in onActivityCreated.
        outState.putSerializable("MATCH_CENTRE_FIXTURE", fixture);
        outState.putSerializable("MATCH_CENTRE_SQUAD_LIST", (Serializable)squadList);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Whatever the activity holds replaces the argument or saved values on every resume. The
        // host must be a MatchCentreActivity, or this cast throws ClassCastException.
        fixture = ((MatchCentreActivity) getActivity()).fixture;
        squadList = ((MatchCentreActivity) getActivity()).squadList;

        if(fixture != null) {
            showTeamLineup(fixture, switchState);
        }

        // Sent on every resume, including the first time the tab appears.
        AnalyticsManager.getInstance(mContext).sendEvent("Match_Centre_Lineups_Tab_Selected", null);
    }

    /**
     * isHome maps to a team data index. For example, switchState false gives homeAway 1, so the
     * away team's players are listed and the away crest is drawn opaque while the home crest fades
     * to 0.2 alpha.
     */
    private void showTeamLineup(Fixture fixture, boolean isHome) {

        if(fixture != null) {

            Log.d(TAG, "Here 1");
            int homeAway;
            if(!isHome) {
                homeAway = 1;
            } else {
                homeAway = 0;
            }

            if(isHome) {
                home_crest.setAlpha(1.0F);
                away_crest.setAlpha(0.2F);
            } else {
                home_crest.setAlpha(0.2F);
                away_crest.setAlpha(1.0F);
            }

            // A new adapter on each call drops the rows of the earlier redraw, so titles and
            // players are not appended twice.
            mAdapter = new LineupsAdapter(mContext, squadList, this);
            mRecyclerView.setAdapter(mAdapter);

            setupLineUpHeader();

            Log.d(TAG, "Here 2");

            List<TeamPlayer> starters = new ArrayList<>();
            List<TeamPlayer> subs = new ArrayList<>();

            // Players whose status is neither "Start" nor "Sub" are skipped. A null player list
            // hides the header again, because setupLineUpHeader has just made it visible, and
            // shows the adapter's empty section.
            if(fixture.getTeamData().get(homeAway).getTeamPlayers() != null) {

                for (TeamPlayer player : fixture.getTeamData().get(homeAway).getTeamPlayers()) {
                    if (player.getStatus().equals("Start")) {
                        starters.add(player);
                    } else if (player.getStatus().equals("Sub")) {
                        subs.add(player);
                    }
                }

                // Rows are added in order: the starters title, the starters, the substitutes
                // title, then the substitutes.
                mAdapter.addTitle("Starting 11");
                for (TeamPlayer starter : starters) {
                    mAdapter.addItem(starter);
                }

                mAdapter.addTitle("Substitutes");
                for (TeamPlayer sub : subs) {
                    mAdapter.addItem(sub);
                }

            } else {

                Log.d(TAG, "Here empty");
                headerContainer.setVisibility(View.GONE);
                mAdapter.addEmptySection();
            }
        }
    }

    /**
     * Reads the fixture field, not a parameter. Every caller shown passes that same field into
     * showTeamLineup first.
     */
    private void setupLineUpHeader() {

        // Show the layout
        headerContainer.setVisibility(View.VISIBLE);

        boolean useAltCrest = mContext.getResources().getBoolean(R.bool.match_list_use_alt_crest);

        // The side named by getHomeOrAway is the only one that may get the bundled vector crest
        // when useAltCrest is set. The other side always loads from image_handler_url. Team data
        // index 0 always goes to home_crest and index 1 to away_crest, so only the vector choice
        // moves between sides.
        if(fixture.getHomeOrAway().equals("Home")) {

            if (useAltCrest) {
                home_crest.setImageResource(R.drawable.club_crest_vector_colour);
            } else {

                if (fixture.getTeamData().get(0).getTeamCrestCustom() != null) {
                    // A custom crest wins and gets ".png" appended. The plain crest value is
                    // appended to the base URL as it is. If both are null, the image view is left
                    // unchanged.
                    Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) +
                            fixture.getTeamData().get(0).getTeamCrestCustom() + ".png").fitCenter().into(home_crest);
                } else if (fixture.getTeamData().get(0).getTeamCrest() != null) {
                    Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) +
                            fixture.getTeamData().get(0).getTeamCrest()).fitCenter().into(home_crest);
                }
            }

            if (fixture.getTeamData().get(1).getTeamCrestCustom() != null) {
                Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) +
                        fixture.getTeamData().get(1).getTeamCrestCustom() + ".png").fitCenter().into(away_crest);
            } else if (fixture.getTeamData().get(1).getTeamCrest() != null) {
                Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) +
                        fixture.getTeamData().get(1).getTeamCrest()).fitCenter().into(away_crest);
            }

        } else { // Swap order of clubs if playing away

            if (useAltCrest) {
                away_crest.setImageResource(R.drawable.club_crest_vector_colour);
            } else {

                if (fixture.getTeamData().get(1).getTeamCrestCustom() != null) {
                    Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) +
                            fixture.getTeamData().get(1).getTeamCrestCustom() + ".png").fitCenter().into(away_crest);
                } else if (fixture.getTeamData().get(1).getTeamCrest() != null) {
                    Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) +
                            fixture.getTeamData().get(1).getTeamCrest()).fitCenter().into(away_crest);
                }
            }

            if (fixture.getTeamData().get(0).getTeamCrestCustom() != null) {
                Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) +
                        fixture.getTeamData().get(0).getTeamCrestCustom() + ".png").fitCenter().into(home_crest);
            } else if (fixture.getTeamData().get(0).getTeamCrest() != null) {
                Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) +
                        fixture.getTeamData().get(0).getTeamCrest()).fitCenter().into(home_crest);
            }
        }

        // Set again on every header setup. Because switchState is the inverse of isChecked, a
        // checked switch shows the away team and an unchecked switch shows the home team.
        lineupSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()  {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                switchState = !isChecked;
                showTeamLineup(fixture, switchState);
            }
        });
    }

    /**
     * The local fixture shadows the field, so the field is assigned through LineupFragment.this.
     * The squad list is replaced even when the broadcast has no fixture, but a redraw only happens
     * when a fixture is present.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch(action) {
                case "match-centre-update":

                    Fixture fixture = (Fixture) intent.getSerializableExtra("FIXTURE_DATA");
                    squadList = (List<Player>) intent.getSerializableExtra("MATCH_CENTRE_SQUAD_LIST");
                    if (fixture != null) {
                        LineupFragment.this.fixture = fixture;
                        showTeamLineup(LineupFragment.this.fixture, switchState);
                    }
            }
        }
    };

    @Override
    public void onPlayerClick(Player player) {

        if(player != null) {
            // Shows the player's first name in a short toast. Null players are ignored.
            Toast.makeText(mContext, player.getFirstName(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Pairs with the registration in onActivityCreated, using the context captured there.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mMessageReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Also unregisters with the context captured in onActivityCreated, so that method must
        // have run before the fragment is destroyed.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mMessageReceiver);
    }
}
