/*
 * Shows one player's details at a time in a swipeable pager that opens on the player chosen before
 * launch. onCreate reads the selected player, the team and the player list from the launching
 * intent. It finds the selected player's position in the list and builds a pager adapter that
 * makes one detail fragment per player, each given its neighbours and the team ID. goToNextPlayer
 * and goToPrevPlayer move the pager by one page, so they need onCreate to have set up the pager
 * first. A ViewPump context wrapper is attached before any view is inflated.
 */
package io.velbetia.gamechanger.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.fragments.squads.PlayerDetailFragment;
import io.velbetia.gamechanger.models.Player;
import io.velbetia.gamechanger.models.Team;

import java.util.List;

/**
 * Activity holding view pager for player detail fragments
 */
public class SquadActivity extends AppCompatActivity {

    private static final String TAG = "SquadActivity";
    private AppCompatTextView toolbarTitle;
    private Context mContext;
    private PagerAdapter pagerAdapter;
    private ViewPager mPager;
    private Player selectedPlayer;
    private Team teamData;
    private List<Player> playerList;
    private int selectedPlayerIndex;
    private AppCompatImageButton backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_squad);
        // Orientation stays free only when both boolean resources are true, so a phone, or a
        // tablet whose landscape flag is false, is locked to portrait.
        if(!(getResources().getBoolean(R.bool.is_tablet) && getResources().getBoolean(R.bool.landscape_allowed))){
            // If it's NOT tablet or it isn't allowed to be in landscape mode
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//set screen to portrait
        }

        Intent intent = getIntent();
        selectedPlayer = (Player) intent.getSerializableExtra("SELECTED_PLAYER");
        teamData = (Team) intent.getSerializableExtra("TEAM_DATA");
        // The cast is unchecked, so a list holding some other element type would only fail later,
        // when an element is read as a Player.
        playerList = (List<Player>) intent.getSerializableExtra("PLAYER_LIST");
        // Returning here leaves the inflated layout with no adapter, no toolbar title and no back
        // button listener.
        if(teamData == null){ // If there is no accompanying team data, stop the whole thing
            return;
        }

        //get the index of the selected player
        selectedPlayerIndex = getSelectedPlayerIndex(selectedPlayer, playerList);

        // Initialise toolbar title
        toolbarTitle = findViewById(R.id.toolbar_title);

        //initialise the view pager
        mPager = findViewById(R.id.squad_view_pager);
        // The adapter gets only the team ID, not the whole Team, and hands it to each fragment as
        // the TEAM_ID argument.
        pagerAdapter = new SquadSlidePagerAdapter(getSupportFragmentManager(), playerList, teamData.getTeamID());
        mPager.setAdapter(pagerAdapter);
        // setAdapter must come first or there are no pages to move to; a selected player that is
        // not in the list leaves the pager on page 0.
        mPager.setCurrentItem(selectedPlayerIndex);

        // Back button
        backButton = findViewById(R.id.toolbar_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar back button behaves the same as the system back action.
                onBackPressed();
            }
        });
    }

    public void goToNextPlayer(){
        // Moves one page right, as a right arrow key would; nothing moves past the last page.
        mPager.arrowScroll(View.FOCUS_RIGHT);
    }

    public void goToPrevPlayer(){
        mPager.arrowScroll(View.FOCUS_LEFT);
    }

    /**
     * This is a linear search on player ID equality: for IDs [a, b, c] with b selected, it returns
     * 1. No match gives 0. equals is called on each listed player's ID, so those IDs must be
     * non-null.
     */
    private int getSelectedPlayerIndex(Player selectedPlayer, List<Player> playerList){
        for(int i = 0; i < playerList.size(); i++){
            if(playerList.get(i).getPlayerID().equals(selectedPlayer.getPlayerID())){
                return i;
            }
        }
        return 0;
    }

    /**
     * Pager adapter class for the viewpager of player details
     */
    private class SquadSlidePagerAdapter extends FragmentStatePagerAdapter {

        private List<Player> mPlayerList;
        private String mTeamID;

        /**
         * FragmentStatePagerAdapter destroys pages far from the current one and saves their state,
         * so getItem can be called again for a page already shown.
         */
        public SquadSlidePagerAdapter(FragmentManager fm, List<Player> playerList, String teamID) {
            super(fm);
            mPlayerList = playerList;
            mTeamID = teamID;
        }

        @Override
        public Fragment getItem(int i) {
            Player player = playerList.get(i);
            Player nextPlayer;
            Player prevPlayer;
            // Neighbours let each fragment know who comes before and after it. For three players,
            // page 0 gets prev null and next index 1, and page 2 gets next null.
            if(i < playerList.size() - 1){
                nextPlayer = playerList.get(i + 1);
            }
            else{
                nextPlayer = null;
            }

            if(i > 0){
                prevPlayer = playerList.get(i - 1);
            }
            else{
                prevPlayer = null;
            }

            // The data is passed as arguments so the fragment can rebuild from them when the
            // system recreates it.
            Bundle bundle = new Bundle();
            bundle.putSerializable("SELECTED_PLAYER", player);
            bundle.putSerializable("NEXT_PLAYER", nextPlayer);
            bundle.putSerializable("PREV_PLAYER", prevPlayer);
            bundle.putString("TEAM_ID", mTeamID);
            Fragment fragment = new PlayerDetailFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return mPlayerList.size();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
