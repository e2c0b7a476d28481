package io.velbetia.gamechanger.fragments.squads;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.tabs.TabLayout;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.adapters.ChildTabsPagerAdapter;
import io.velbetia.gamechanger.fragments.BaseFragment;
import io.velbetia.gamechanger.helpers.AnalyticsManager;
import io.velbetia.gamechanger.helpers.VolleyRequest;
import io.velbetia.gamechanger.models.Team;
import io.velbetia.gamechanger.utils.StorageUtil;
import io.velbetia.gamechanger.widgets.CustomTabLayout;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/*
    Shows a tab with the squad for each saved team.
 */

public class SquadsTabsFragment extends BaseFragment {

    /**
     * Shows one tab per stored team, each holding that team's squad.
     */
    private static final String TAG = "SquadsTabsFragment";
    private View view;
    private String tabType;
    private Context mContext;
    private List<Team> teamsList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_squad_tab, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getContext();
        // The same tab type is passed to the pager adapter for every team tab.
        tabType = "Players";
        //Load the teams data from storage
        teamsList = StorageUtil.getInstance(mContext).getSavedTeamsListData();
        // Tabs are built from the stored list. The newer list fetched by updateTeamsData is only
        // saved, so it shows the next time this fragment is created.
        addTabsForTeams(teamsList);
        //Update the stored list of teams
        updateTeamsData();
    }

    private void addTabsForTeams(List<Team> teams) {

        // With no stored teams, no tabs or pager adapter are set.
        if (teams != null) {
            // Titles are taken in list order, so tab i matches teams.get(i).
            String[] teamNames = new String[teams.size()];
            for (int i=0; i<teams.size(); i++) {
                teamNames[i] = teams.get(i).getTeamName();
            }
            //Now add the tabs to the screen
            setTabLayout(teamNames, new ChildTabsPagerAdapter(getChildFragmentManager(), teamNames, tabType, teams));
        }

    }



    /**
     * Adds a tab layout to the fragment
     *  @param headerTitles an array of header names of type String
     * @param pagerAdapter    the fragment pager adapter to set on the view pager
     */
    private void setTabLayout(String[] headerTitles, FragmentStatePagerAdapter pagerAdapter) {
        // Set up tabs in conjunction to the view pager.


        CustomTabLayout tabLayout;

        tabLayout = view.findViewById(R.id.tabs);
        //Clear any tabs already added
        tabLayout.removeAllTabs();
        // These placeholder tabs are rebuilt from the pager adapter's page titles by
        // setupWithViewPager below.
        for (int i = 0; i < headerTitles.length; i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        final ViewPager viewPager = view.findViewById(R.id.viewpager);
        // Set the pager adapter
        viewPager.setAdapter(pagerAdapter);
        // Add on page change listener
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Inform the tab layout so that it can setup the TabSpecs accordingly
        tabLayout.setupWithViewPager(viewPager);
        // Scrollable mode lets many team names fit without shrinking the tabs.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Tapping a tab moves the pager to that team's page.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    //Fetches the latest teams list and saves it to storage
    private void updateTeamsData() {

        Uri.Builder builder = new Uri.Builder();
        builder.encodedPath(mContext.getString(R.string.base_api_url)+mContext.getString(R.string.matches_teams_url));
        String url = builder.build().toString();
        Log.d(TAG, url);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                url,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, response.toString());
                        try {
                            // Stores the raw "body" string. A response without "body" throws
                            // JSONException, and the stored list is then left unchanged.
                            StorageUtil.getInstance(mContext).saveTeamsListData(response.getString("body"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(TAG, error.toString());

                    }
                });

        // Each attempt has a 5 second timeout, with Volley's default retry count and backoff.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        VolleyRequest.getInstance(mContext).addToRequestQueue(jsonObjectRequest);
    }

    @Override
    public void onResume() {
        // The screen view event is sent on every resume, with no parameters.
        super.onResume();

        //Send analytics
        AnalyticsManager.getInstance(mContext).sendEvent("Squad_Screen_Views", null);
    }
}
