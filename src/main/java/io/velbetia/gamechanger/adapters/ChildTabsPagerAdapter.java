package io.velbetia.gamechanger.adapters;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import io.velbetia.gamechanger.fragments.matches.FixturesFragment;
import io.velbetia.gamechanger.fragments.matches.TablesFragment;
import io.velbetia.gamechanger.fragments.news_tv.NewsFragment;
import io.velbetia.gamechanger.fragments.news_tv.VideoFragment;
import io.velbetia.gamechanger.fragments.squads.SquadFragment;
import io.velbetia.gamechanger.models.Team;
import io.velbetia.gamechanger.v2.fragments.FixturesFragmentV2;
import io.velbetia.gamechanger.v2.fragments.NewsFragmentV2;
import io.velbetia.gamechanger.v2.fragments.PlayerListFragment;
import io.velbetia.gamechanger.v2.fragments.VideoFragmentV2;

import java.util.List;

/**
 * Adapter for the fragment view pager for allowing the user to swipe between the different child tab fragments.
 * The adapter has the following key behaviours:
 * 1. Returns Fragments depending on the type of tab passed into it.
 * 2. This adapter will propagate search cancellations to the first child fragment of the News and Video tab types.
 * 3. This adapter will also propagate submitted search queries to those fragments.
 * 4. This adapter will also provide the TabLayout in the parent fragments with tab title names.
 *
 */
public class ChildTabsPagerAdapter extends FragmentStatePagerAdapter {

    private String tabType; // The tabType will decide what list of tab titles will be used, as well as what type of fragments are added to this adapter
    private String[] tabTitles;
    private int tabCount;
    List<Team>teamsList;
    ////////////////// News & TV Type Specific Members/////////////////
    private NewsFragment newsAllFragment;
    private VideoFragment videoAllFragment;
    //V2
    private NewsFragmentV2 newsAllV2Fragment;
    private VideoFragmentV2 videoAllV2Fragment;

    /////////// Constructor and On Search Functions //////////

    public ChildTabsPagerAdapter(@NonNull FragmentManager fm, String[] tabTitles, String type) {
        // Only the visible tab's fragment is resumed, and neighbours the pager keeps alive stop at
        // STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabTitles = tabTitles;
        tabType = type;
        tabCount = tabTitles.length;
    }

    /**
     * Team-based tab types (Matches, Tables, Players and their V2 forms) read teamsList by
     * position, so it needs at least as many teams as there are titles. The other constructor
     * leaves it null.
     */
    public ChildTabsPagerAdapter(@NonNull FragmentManager fm, String[] tabTitles, String type,List<Team> teams) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabTitles = tabTitles;
        tabType = type;
        tabCount = tabTitles.length;
        teamsList=teams;
    }


    /**
     * the user has entered a query in the search bar and is submitting the search. propagates the search down to the shown child fragment
     * @param type the parent fragment type
     * @param query the search query
     */
    public void submitSearch(String type, String query){
        // Only the first tab's fragment receives the query, and only once the pager has
        // instantiated it. Before that the call does nothing. The type argument is matched here,
        // not tabType.
        if(type.equals("Video")){
            if(videoAllFragment != null){
                videoAllFragment.submitSearch(query);
            }
        }
        else if(type.equals("News")){
            if(newsAllFragment != null){
                newsAllFragment.submitSearch(query);
            }
        }
        // V2
        else if(type.equals("NewsV2")){
            if(newsAllV2Fragment != null){
                newsAllV2Fragment.submitSearch(query);
            }
        }
        else if(type.equals("VideoV2")){
            if(videoAllV2Fragment != null){
                videoAllV2Fragment.submitSearch(query);
            }
        }
    }

    /**
     * the user has cancelled a search. propagates the user action to the shown child fragment
     * @param type the parent fragment type
     */
    public void cancelSearch(String type){
        // Same routing as submitSearch: only the position 0 fragment of the matching type is told.
        if(type.equals("Video")){
            if(videoAllFragment != null){
                videoAllFragment.cancelSearch();
            }
        }
        else if(type.equals("News")){
            if(newsAllFragment != null){
                newsAllFragment.cancelSearch();
            }
        }
        // V2
        else if(type.equals("VideoV2")){
            if(videoAllV2Fragment != null){
                videoAllV2Fragment.cancelSearch();
            }
        }
        else if(type.equals("NewsV2")){
            if(newsAllV2Fragment != null){
                newsAllV2Fragment.cancelSearch();
            }
        }
    }

    //////////// Tab Title Functions ////////////

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles come straight from the array, whose length is also the page count.
        return tabTitles[position];
    }

    //////////////// Fragment Creation Functions /////////////////

    @Override
    public Fragment getItem(int position) {

        Fragment fragment = null;
        Bundle bundle = new Bundle();
        // Any tabType not listed here returns null.
        switch(tabType) {
            //// News & TV Fragment Types
            case "News": // Return News Article Fragment Pages
                // The fragment receives its tab position under TAB_INDEX.
                bundle.putInt("TAB_INDEX", position);
                fragment = new NewsFragment();
                fragment.setArguments(bundle);
                break;
            case "Video": // Return Video List Fragment Pages
                bundle.putInt("TAB_INDEX", position);
                fragment = new VideoFragment();
                fragment.setArguments(bundle);
                break;
            case "Matches": // Return Fixtures Fragment Pages
                fragment = new FixturesFragment();
                // Without teamsList the fragment is created with no arguments at all.
                if(teamsList!=null){
                    Team team=teamsList.get(position);
                    bundle.putSerializable("TEAM", team);
                    // VERSION is 1 here and 2 for MatchesV2, while both fragments receive the team
                    // under the same TEAM key.
                    bundle.putSerializable("VERSION", 1);
                    fragment.setArguments(bundle);
                }
                break;
            case "Tables": // Return Tables Fragment Pages
                fragment = new TablesFragment();
                if(teamsList!=null){
                    Team team=teamsList.get(position);
                    // Tables receives only the team ID, not the whole Team.
                    bundle.putSerializable("TEAM_ID", team.getTeamID());
                    fragment.setArguments(bundle);
                }
                break;

            case "Players": // Return Squad Fragment Pages
                fragment = new SquadFragment();
                if(teamsList!=null){
                    Team team=teamsList.get(position);
                    bundle.putSerializable("TEAM", team);
                    fragment.setArguments(bundle);
                }
                break;
            case "MatchesV2": // Return Fixtures Fragment Pages
                fragment = new FixturesFragmentV2();
                if(teamsList!=null){
                    Team team=teamsList.get(position);
                    bundle.putSerializable("TEAM", team);
                    bundle.putSerializable("VERSION", 2);
                    fragment.setArguments(bundle);
                }
                break;
            case "NewsV2": // Return News Article Fragment Pages
                bundle.putInt("TAB_INDEX", position);
                fragment = new NewsFragmentV2();
                fragment.setArguments(bundle);
                break;
            case "VideoV2": // Return Video List Fragment Pages
                bundle.putInt("TAB_INDEX", position);
                // VideoV2 alone also receives the full title array alongside its index.
                bundle.putStringArray("TAB_TITLES", tabTitles);
                fragment = new VideoFragmentV2();
                fragment.setArguments(bundle);
                break;
            case "PlayersV2": // Return Player List Fragment Pages
                fragment = new PlayerListFragment();
                if(teamsList!=null){
                    Team team=teamsList.get(position);
                    bundle.putSerializable("TEAM", team);
                    fragment.setArguments(bundle);
                }
                break;

        }

        return fragment;
    }


    //////////////// Fragment Instantiation and Counts /////////////////

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super returns a fragment restored from saved state, or else one built by getItem.
        // Capturing the first-tab reference here keeps it set after recreation, when getItem is
        // not called.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // These casts assume the fragment at position 0 matches tabType, which holds because
        // getItem builds it from the same tabType.
        if(tabType.equals("Video")){
            if(position == 0){
                videoAllFragment = (VideoFragment) fragment; // Get the fragment
            }
        }
        else if(tabType.equals("News")){
            if(position == 0){ // All
                newsAllFragment = (NewsFragment) fragment; // Get the fragment
            }
        }
        // V2
        else if(tabType.equals("NewsV2")){
            if(position == 0){
                newsAllV2Fragment = (NewsFragmentV2) fragment;
            }
        }
        else if(tabType.equals("VideoV2")){
            if(position == 0){ // All
                videoAllV2Fragment = (VideoFragmentV2) fragment; // Get the fragment
            }
        }

        return fragment;
    }

    @Override
    public int getCount() {
        // Fixed at construction from the title array's length.
        return tabCount;
    }


}
