/*
 * A fragment that fetches several remote feeds over Volley and shows them as sections of one
 * RecyclerView list. The feeds are stream play, Rover experiences, homepage sponsors and, on
 * swipe-refresh, fixtures, featured news and video sections. The requests run as a chain in which
 * each success callback starts the next request, and the last one calls presentLatestData to
 * rebuild the list. The first load and each login or logout broadcast enter the chain at stream
 * play, while swipe-refresh enters it at fixtures. presentLatestData reads fixtures, news, videos,
 * favourite players, the featured match and the season flag back from StorageUtil, but it takes
 * stream play, Rover experiences and sponsors from fields. While the fragment is resumed, a
 * Handler task polls the featured match once a minute, writes it to storage and patches the live
 * list item; item clicks send analytics events and open activities, tabs, a bottom sheet or detail
 * fragments.
 */
package io.velbetia.gamechanger.v2.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.rover.sdk.ui.containers.RoverActivity;
import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.activities.LiveVideoPlayerActivity;
import io.velbetia.gamechanger.activities.MainActivity;
import io.velbetia.gamechanger.auth.LoginManager;
import io.velbetia.gamechanger.fragments.BaseFragment;
import io.velbetia.gamechanger.helpers.AnalyticsManager;
import io.velbetia.gamechanger.helpers.ChromeTabLauncher;
import io.velbetia.gamechanger.helpers.VolleyRequest;
import io.velbetia.gamechanger.models.Player;
import io.velbetia.gamechanger.models.RoverExperience;
import io.velbetia.gamechanger.models.Sponsor;
import io.velbetia.gamechanger.models.Team;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.models.news.News;
import io.velbetia.gamechanger.models.stream_amg_video.VideoData;
import io.velbetia.gamechanger.models.stream_amg_video.VideoFeed;
import io.velbetia.gamechanger.models.stream_play.MediaDatum;
import io.velbetia.gamechanger.models.stream_play.StreamFixture;
import io.velbetia.gamechanger.models.stream_play.StreamPlayFeed;
import io.velbetia.gamechanger.utils.DateUtil;
import io.velbetia.gamechanger.utils.StorageUtil;
import io.velbetia.gamechanger.v2.activities.MatchCentreActivityV2;
import io.velbetia.gamechanger.v2.activities.NativeNewsActivity;
import io.velbetia.gamechanger.v2.activities.VideoPlayerActivityV2;
import io.velbetia.gamechanger.v2.adapters.LatestAdapterV2;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the swipe-refresh listener, the adapter's click listener and the toolbar button's click
 * listener, so all user input on the screen arrives in this one class.
 */
public class LatestFragmentV2 extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, LatestAdapterV2.ClickListener, View.OnClickListener {

    private static final String TAG = "LatestV2Fragment";
    private Context mContext;
    /**
     * The root view inflated in onCreateView; setupViews looks up every child through it, so
     * setupViews must not run before onCreateView has returned.
     */
    private View view;

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * Replaced by a new instance on every presentLatestData call and null until the first one;
     * updateFeaturedMatch checks for null because the minute poll can answer before any list has
     * been built.
     */
    private LatestAdapterV2 mAdapter;
    private AppCompatImageButton accountButton;

    //Data
    private List<News> featuredNewsList;
    private List<Fixture> upcomingFixtureList;
    /**
     * Reloaded from storage on every build, so a value written by updateFeaturedMatch takes effect
     * at the next rebuild.
     */
    private Fixture featuredMatch;
    /**
     * Held only in memory and never saved to storage; a failed or unparsable Rover fetch leaves
     * the previous value in place, so the last good list is shown again.
     */
    private List<RoverExperience> roverExperiences;
    private List<Player> favouritePlayers;
    private VideoFeed videoFeed;
    /**
     * Held only in memory like roverExperiences, and only used when its fixture list is non-empty.
     */
    private StreamPlayFeed streamPlayFeed;
    /**
     * Scroll position captured just before the adapter is swapped and restored after the sections
     * are added.
     */
    private Parcelable recyclerViewState;

    //Sponsors
    private Sponsor sponsorTopStories;
    /**
     * The sponsor fields stay null until a sponsors response parses, and each is shown only when
     * non-null and isEnabled returns true; a failed fetch keeps the sponsors from an earlier
     * response.
     */
    private Sponsor sponsorFavouritePlayers;
    private Sponsor sponsorTV;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.v2_fragment_latest, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Replaces any application context stored by onAttach with the fragment's own context,
        // which is used for all later storage, analytics and request calls.
        mContext = getContext();
        // Registered here and unregistered in onDestroy, using the same mContext both times.
        registerBroadcastReceivers();
        initUI();
    }

    private void initUI() {
        setupViews();

        // The first load skips the fixtures, news and videos requests and relies on what an
        // earlier refresh saved to storage, so those sections are empty until storage holds them.
        loadStreamPlay();
    }

    private void setupViews() {
        //Swipe to refresh
        swipeRefreshLayout = view.findViewById(R.id.latest_swipe_refresh);
        // A pull gesture calls onRefresh, which starts the longer chain from getFixturesData.
        swipeRefreshLayout.setOnRefreshListener(this);
        //Recycler view
        mRecyclerView = view.findViewById(R.id.latest_recycler);
        // A vertical linear list; the saved and restored state in presentLatestData belongs to
        // this manager.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        //Account button
        accountButton = view.findViewById(R.id.latest_toolbar_account);
        accountButton.setOnClickListener(this);
    }

    private void presentLatestData() {
        // Taken before setAdapter so that rebuilding the list, for example after a minute's poll
        // or a refresh, leaves the user at the same scroll offset.
        recyclerViewState = mRecyclerView.getLayoutManager().onSaveInstanceState();
        // The spinner is turned on and off within this same synchronous method, so it only stays
        // visible if something else has set it.
        swipeRefreshLayout.setRefreshing(true);

        //Setup the adapter
        mAdapter = new LatestAdapterV2(mContext, this);
        mRecyclerView.setAdapter(mAdapter);

        // Decides the top of the list. For example, seasonEnded false with a featured match
        // kicking off today gives the match-day layout, and the same match kicking off tomorrow
        // gives the non-match-day layout. seasonEnded false with no stored featured match falls
        // through to the season-ended layout.
        boolean seasonEnded = StorageUtil.getInstance(mContext).getSeasonEnded();
        featuredMatch = StorageUtil.getInstance(mContext).getFeaturedMatch();

        //End of season
        if (seasonEnded) {
            addSeasonEnded();
        }
        //Featured match check
        else if (featuredMatch != null) {
            //Is it match day?
            if (DateUtil.matchIsToday(mContext, featuredMatch.getKickOffUTC())) {
                // Puts the featured match card first and live fixtures ahead of news.
                addDayOfMatchViews(featuredMatch);
            } else {
                // Shows news first, followed by Rover and stream play, with the fixture list last.
                addNonMatchDayViews();
            }
        } else {
            // With no featured match stored, the list is built exactly as at season end, without a
            // fixture list.
            addSeasonEnded();
        }

        //Favourite players
        favouritePlayers = StorageUtil.getInstance(mContext).getFavouritePlayers();
        if (favouritePlayers != null) {
            // Both a null list and an empty list skip the section, so no empty favourites row is
            // shown.
            if (favouritePlayers.size() > 0) {
                mAdapter.addFavPlayers(favouritePlayers);
            }
        }

        //Add sponsor
        if (sponsorFavouritePlayers != null && sponsorFavouritePlayers.isEnabled())
            mAdapter.addSponsor(sponsorFavouritePlayers);

        //Top Videos
        videoFeed = StorageUtil.getInstance(mContext).getVideoSections();
        if (videoFeed != null) {
            // Only the first video section is shown, and the feed must hold at least one section;
            // the TV sponsor is added only when the feed exists.
            mAdapter.addTopVideos(videoFeed.getSections().get(0));
            //Add sponsor
            if (sponsorTV != null && sponsorTV.isEnabled())
                mAdapter.addSponsor(sponsorTV);
        }

        //Restore recycler view to the previous state
        mRecyclerView.getLayoutManager().onRestoreInstanceState(recyclerViewState);

        // Also stops the spinner started by onRefresh, once the chain reaches this point.
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Season-ended order is top stories with their sponsor, Rover experiences, then stream play;
     * there is no featured match or fixture list.
     */
    private void addSeasonEnded() {
        Log.d(TAG, "addSeasonEnded");
        //Top stories
        featuredNewsList = StorageUtil.getInstance(mContext).getFeaturedNewsList();
        if (featuredNewsList != null) {
            // The top-stories sponsor is placed straight after the stories so it sits below that
            // section.
            mAdapter.addTopStories(featuredNewsList);
            //Add sponsor
            if (sponsorTopStories != null && sponsorTopStories.isEnabled())
                mAdapter.addSponsor(sponsorTopStories);
        }

        //Rover properties
        if (roverExperiences != null) {
            mAdapter.addRoverExperiences(roverExperiences);
        }

        //Stream Play module
        if (streamPlayFeed != null && streamPlayFeed.getStreamFixtures().size() > 0) {
            // The null check comes before size() in the condition, so a missing feed is never
            // asked for its fixtures.
            mAdapter.addStreamPlay(streamPlayFeed);
        }
    }

    /**
     * Non-match-day order is top stories, Rover experiences, stream play, then the stored fixture
     * list.
     */
    private void addNonMatchDayViews() {
        Log.d(TAG, "addNonMatchDayViews");
        //Top stories
        featuredNewsList = StorageUtil.getInstance(mContext).getFeaturedNewsList();
        if (featuredNewsList != null) {
            mAdapter.addTopStories(featuredNewsList);
            //Add sponsor
            if (sponsorTopStories != null && sponsorTopStories.isEnabled())
                mAdapter.addSponsor(sponsorTopStories);
        }

        //Rover properties
        if (roverExperiences != null) {
            mAdapter.addRoverExperiences(roverExperiences);
        }

        //Stream Play module
        if (streamPlayFeed != null && streamPlayFeed.getStreamFixtures().size() > 0) {
            mAdapter.addStreamPlay(streamPlayFeed);
        }

        //Match Centre
        List<Fixture> fixtureList = StorageUtil.getInstance(mContext).getFixtureList();
        // The fixture list exists in storage only after a successful refresh has saved it in
        // getFixturesData.
        if (fixtureList != null) {
            mAdapter.addMatches(fixtureList);
        }
    }

    /**
     * Match-day order puts the featured match, stream play and fixtures ahead of news and Rover
     * experiences; the parameter shadows the field of the same name but holds the same value.
     */
    private void addDayOfMatchViews(Fixture featuredMatch) {
        Log.d(TAG, "addDayOfMatchViews");
        //Featured match
        mAdapter.addFeaturedMatch(featuredMatch);
        //Stream Play module
        if (streamPlayFeed != null && streamPlayFeed.getStreamFixtures().size() > 0) {
            mAdapter.addStreamPlay(streamPlayFeed);
        }
        //Match Centre
        List<Fixture> fixtureList = StorageUtil.getInstance(mContext).getFixtureList();
        if (fixtureList != null) {
            mAdapter.addMatches(fixtureList);
        }
        //Top stories
        featuredNewsList = StorageUtil.getInstance(mContext).getFeaturedNewsList();
        if (featuredNewsList != null) {
            mAdapter.addTopStories(featuredNewsList);
            //Add sponsor
            if (sponsorTopStories != null && sponsorTopStories.isEnabled())
                mAdapter.addSponsor(sponsorTopStories);
        }
        //Rover properties
        if (roverExperiences != null) {
            mAdapter.addRoverExperiences(roverExperiences);
        }
    }

    /**
     * Polled by mHandlerTask. It only updates storage and, when present, the featured match row of
     * the current adapter; it never rebuilds the list, so a switch of the season flag shows at the
     * next presentLatestData.
     */
    private void updateFeaturedMatch() {
        //Build the initial request
        Uri.Builder builder = new Uri.Builder();
        // encodedPath is given the whole base URL plus path as one string, and no query parameters
        // are added.
        builder.encodedPath(mContext.getString(R.string.base_api_url) + mContext.getString(R.string.featured_match_url));
        String url = builder.build().toString();
        Log.d(TAG, url);

        //Build the request
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d(TAG, response.toString());
                Gson gson = new Gson();
                // A missing seasonEnded key counts as false, so a response without it is treated
                // as an active season.
                boolean isEnded = response.optBoolean("seasonEnded", false);
                //If the End of Season is not true
                if (!isEnded) {
                    //Parce the response
                    String bodyString = response.optString("body", null);
                    // With no body in a running-season response, nothing is stored and the
                    // previous featured match stays.
                    if (bodyString != null) {
                        Fixture fixture = gson.fromJson(response.optString("body", null), Fixture.class);
                        // The row is patched only when the current adapter already holds a
                        // featured match card, which is the match-day layout; otherwise the new
                        // fixture is just saved for the next build.
                        if (mAdapter != null && mAdapter.featuredMatchAdded()) {
                            //Update the Featured Match adapter item
                            mAdapter.updateFeaturedMatch(fixture);
                        }
                        // Stored as a re-serialised Gson string of the parsed Fixture, and the
                        // season flag is cleared in the same step.
                        StorageUtil.getInstance(mContext).saveFeaturedMatch(gson.toJson(fixture));
                        StorageUtil.getInstance(mContext).saveSeasonEnded(false);
                    }
                } else{
                    //Season has ended so save the new data
                    boolean showSeasonSummary = response.optBoolean("showSeasonSummary", true);
                    // showSeasonSummary defaults to true when the key is absent.
                    StorageUtil.getInstance(mContext).saveSeasonEnded(true);
                    StorageUtil.getInstance(mContext).saveShowSeasonSummary(showSeasonSummary);
                    // Removing the featured match with the flag set to true makes the next build
                    // take the season-ended branch.
                    StorageUtil.getInstance(mContext).removeFeaturedMatch();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed poll only logs; storage and the list keep their last values, and the
                // next poll comes a minute later.
                Log.d(TAG, error.toString());

            }
        });
        //Set a retry policy in case of SocketTimeout & ConnectionTimeout Exceptions.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
        //Give the request a tag
        request.setTag(TAG);
        //Add the request to the queue
        VolleyRequest.getInstance(mContext).addToRequestQueue(request);
    }

    /**
     * The first step of the swipe-refresh chain; fixtures, then news, then videos, then the stream
     * play chain.
     */
    private void getFixturesData() {
        //Get the team's ID
        List<Team> ownerTeams = StorageUtil.getInstance(mContext).getSavedTeamsListData();
        // Requires at least one saved team; only the first team's ID is sent.
        String teamID = ownerTeams.get(0).getTeamID();

        //Build the initial request
        Uri.Builder builder = new Uri.Builder();
        builder.encodedPath(mContext.getString(R.string.base_api_url) + mContext.getString(R.string.fixtures_list_url));
        // For example, team ID 7 gives the query clientMatches=true&teamID=7&pageSize=100,
        // appended to the encoded base path.
        builder.appendQueryParameter("clientMatches", "true");
        builder.appendQueryParameter("teamID", teamID);
        builder.appendQueryParameter("pageSize", "100");
        String url = builder.build().toString();
        Log.d(TAG, url);

        //Build the request
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d(TAG, response.toString());
                Gson gson = new Gson();
                try {
                    //Parce the body array
                    upcomingFixtureList = gson.fromJson(response.getString("body"), new TypeToken<List<Fixture>>() {
                    }.getType());
                    // The raw body string is stored as received, so the list built from storage
                    // sees exactly the server's array.
                    StorageUtil.getInstance(mContext).saveFixtureList(response.getString("body"));
                    // The next step runs only on success. A network error or JSON failure here
                    // rebuilds the list from the stored data. One in the news step or in the videos
                    // step ends the refresh chain, and presentLatestData is not reached.
                    loadFeaturedNewsList();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A response without a body key still rebuilds the list from whatever storage
                    // already held.
                    presentLatestData();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, error.toString());
                // The error path also rebuilds the list, so a failed refresh still ends with the
                // spinner off.
                presentLatestData();
            }
        });
        //Set a retry policy in case of SocketTimeout & ConnectionTimeout Exceptions.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
        //Add the request to the queue
        VolleyRequest.getInstance(mContext).addToRequestQueue(request);
    }

    /**
     * Requests the first page of 20 featured stories, for example
     * pageNumber=0&pageSize=20&featured=true.
     */
    private void loadFeaturedNewsList() {
        //Build the initial request
        Uri.Builder builder = new Uri.Builder();
        builder.encodedPath(mContext.getString(R.string.base_api_url) + mContext.getString(R.string.news_list_url));
        builder.appendQueryParameter("pageNumber", String.valueOf(0));
        builder.appendQueryParameter("pageSize", String.valueOf(20));
        builder.appendQueryParameter("featured", String.valueOf(true));
        String url = builder.build().toString();
        Log.d(TAG, url);

        //Build the request
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d(TAG, response.toString());
                try {
                    Gson gson = new Gson();
                    // Parsed into the field and also saved as the raw body; presentLatestData
                    // reads the stored copy rather than this field.
                    featuredNewsList = gson.fromJson(response.getString("body"), new TypeToken<List<News>>() {
                    }.getType());
                    StorageUtil.getInstance(mContext).saveFeaturedNewsList(response.getString("body"));
                    // The next step is only reached when the body key exists.
                    getVideosFeed();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, error.toString());
            }
        });
        //Set a retry policy in case of SocketTimeout & ConnectionTimeout Exceptions.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
        //Add the request to the queue
        VolleyRequest.getInstance(mContext).addToRequestQueue(request);
    }

    /**
     * The URL is the resource string alone, with no base API prefix, and the whole response object
     * is parsed rather than a body field.
     */
    private void getVideosFeed() {
        //Build the initial request
        Uri.Builder builder = new Uri.Builder();
        builder.encodedPath(mContext.getString(R.string.stream_amg_video_sections));
        String url = builder.build().toString();
        Log.d(TAG, url);

        //Build the request
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d(TAG, response.toString());
                Gson gson = new Gson();
                // Gson maps the complete JSON object onto VideoFeed, which is then re-serialised
                // into storage for presentLatestData to read.
                videoFeed = gson.fromJson(response.toString(), VideoFeed.class);
                StorageUtil.getInstance(mContext).saveVideoFeed(gson.toJson(videoFeed));
                // Joins the same chain used by the first load, so a refresh also refetches stream
                // play, Rover experiences and sponsors.
                loadStreamPlay();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, error.toString());
            }
        });
        //Set a retry policy in case of SocketTimeout & ConnectionTimeout Exceptions.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
        //Add the request to the queue
        VolleyRequest.getInstance(mContext).addToRequestQueue(request);
    }

    /**
     * Entry point shared by the first load, login or logout, and the end of the refresh chain.
     */
    private void loadStreamPlay() {
        //Build the initial request
        Uri.Builder builder = new Uri.Builder();
        builder.encodedPath(mContext.getString(R.string.stream_amg_stream_play_url));
        String url = builder.build().toString();
        Log.d(TAG, url);

        //Build the request
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d(TAG, response.toString());
                Gson gson = new Gson();
                // Parsed from the complete response and kept only in the field; it is not written
                // to storage.
                streamPlayFeed = gson.fromJson(response.toString(), StreamPlayFeed.class);
                // Continues with Rover experiences only on success.
                loadRoverExperiences();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, error.toString());
                // Runs after the retry policy gives up. With DefaultRetryPolicy(5000, 1, 1.0f) the
                // first attempt waits 5000 ms and the single retry waits 10000 ms, because Volley
                // adds timeout times multiplier. The list is then rebuilt without fetching Rover
                // experiences or sponsors.
                presentLatestData();
            }
        });
        //Set a retry policy in case of SocketTimeout & ConnectionTimeout Exceptions.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
        // Requests tagged with TAG can be cancelled together through the Volley queue. The
        // fixtures, news, video and single-match requests carry no tag.
        request.setTag(TAG);
        //Add the request to the queue
        VolleyRequest.getInstance(mContext).addToRequestQueue(request);
    }

    /**
     * The second step after stream play; it reads the experience list from the body array of the
     * response.
     */
    private void loadRoverExperiences() {
        //Build the initial request
        Uri.Builder builder = new Uri.Builder();
        builder.encodedPath(mContext.getString(R.string.rover_web_api));
        String url = builder.build().toString();
        Log.d(TAG, url);

        //Build the request
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d(TAG, response.toString());
                Gson gson = new Gson();
                try {
                    //Get the experiences from the body array
                    roverExperiences = gson.fromJson(response.getString("body"), new TypeToken<List<RoverExperience>>() {
                    }.getType());
                } catch (JSONException ex) {
                    // A parse failure keeps the earlier experiences and still moves on to
                    // sponsors, unlike a network error, which goes straight to presentLatestData.
                    ex.printStackTrace();
                }
                // Outside the try so the chain continues whether or not parsing succeeded.
                loadHomepageSponsors();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, error.toString());
                presentLatestData();
            }
        });
        //Set a retry policy in case of SocketTimeout & ConnectionTimeout Exceptions.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
        request.setTag(TAG);
        //Add the request to the queue
        VolleyRequest.getInstance(mContext).addToRequestQueue(request);
    }

    /**
     * The last network step; every path through it ends in presentLatestData, either from a
     * callback or directly when there is no URL.
     */
    private void loadHomepageSponsors(){
        //Build the initial request
        Uri.Builder builder = new Uri.Builder();
        builder.encodedPath(mContext.getString(R.string.home_page_sponsors_api));
        String url = builder.build().toString();
        Log.d(TAG, url);

        // With an empty sponsors URL no request is sent, and the list is built with the sponsors
        // already held.
        if (!url.isEmpty()) {
            //Build the request
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Log.d(TAG, response.toString());
                    try {
                        //Extract the customFields container
                        JSONObject customFieldsObject = response.getJSONObject("homepage").getJSONObject("customFields");

                        //Create new Sponsor instances for each sponsor
                        sponsorTopStories = getHomepageSponsor("topstories", customFieldsObject.getJSONObject("advert_topstories"));
                        // The three sponsors are read in sequence inside one try, so a missing
                        // advert object stops the later ones from being replaced while the earlier
                        // ones keep their new values.
                        sponsorFavouritePlayers = getHomepageSponsor("favouriteplayers", customFieldsObject.getJSONObject("advert_favouriteplayers"));
                        sponsorTV = getHomepageSponsor("evertontv", customFieldsObject.getJSONObject("advert_evertontv"));
                    } catch (JSONException ex) {
                        // After a parse error the chain still rebuilds the list with whatever
                        // sponsors are held.
                        ex.printStackTrace();
                    }
                    //We should have all the data now to show the cells
                    presentLatestData();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.d(TAG, error.toString());
                    // Network failure keeps the sponsors from any earlier response.
                    presentLatestData();
                }
            });
            //Set a retry policy in case of SocketTimeout & ConnectionTimeout Exceptions.
            request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
            request.setTag(TAG);
            //Add the request to the queue
            VolleyRequest.getInstance(mContext).addToRequestQueue(request);
        } else {
            // The else branch calls presentLatestData synchronously, so the list appears as soon
            // as the Rover response arrives.
            presentLatestData();
        }
    }

    /**
     * Builds a Sponsor from keys prefixed with the given name. For example, name topstories reads
     * topstories_enabled, topstories_imagepath and topstories_link.
     */
    private Sponsor getHomepageSponsor(String name, JSONObject json){
        Sponsor sponsor = new Sponsor();
        try {
            sponsor.setName(name);
            // The boolean flag is stored as 1 for true and 0 for false.
            sponsor.setActive(json.getBoolean(name + "_enabled") ? 1 : 0);
            sponsor.setImageKey(json.getString(name + "_imagepath"));
            // Fields are set in order, so a JSONException on a later key leaves the earlier fields
            // already set.
            sponsor.setLink(json.getString(name + "_link"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Never returns null; a failed parse gives a partly filled Sponsor rather than none.
        return sponsor;
    }

    /**
     * Both actions use the same receiver, which tells them apart by the intent action.
     */
    private void registerBroadcastReceivers() {
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mMessageReceiver,
                new IntentFilter("login-successful"));
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mMessageReceiver,
                new IntentFilter("logout-successful"));
    }

    /**
     * Both login and logout run initUI, which finds the views again, re-attaches listeners and
     * restarts the chain from loadStreamPlay. The list is thereby rebuilt for the new account
     * state.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //Which intent was received
            switch (intent.getAction()) {
                //Successfully logged in
                case "login-successful":
                    // initUI runs setupViews again, which looks up the same views and attaches the
                    // same listeners, so repeating it does not add new list items.
                    initUI();
                    break;
                //Successfully logged out
                case "logout-successful":
                    initUI();
                    break;
            }
        }
    };

    /**
     * Sends the story's ID and title as analytics, then opens the native news screen with the News
     * object as a serializable extra.
     */
    @Override
    public void onNewsItemClicked(View view, News news) {
        Log.d(TAG, "News item was clicked");
        HashMap<String, String> map = new HashMap<>();
        map.put("News_ID", news.getPostID());
        map.put("News_Title", news.getPostTitle());
        AnalyticsManager.getInstance(mContext).sendEvent("Latest_Top_Story_Selected", map);

        final Intent intent = new Intent(getActivity(), NativeNewsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("NEWS_ITEM", news);
        intent.putExtras(bundle);
        startActivity(intent);
        // Called after startActivity so the new screen slides in from the right and this one
        // slides out to the left.
        getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @Override
    public void FavPlayerClicked(Player player) {
        //Send the selected player and the favourite players to the bottom sheet dialog
        PlayerBottomSheetFragment bottomSheetFragment = PlayerBottomSheetFragment.newInstance(player, favouritePlayers, "Both");
        // The bottom sheet receives the tapped player together with the full favourites list built
        // in presentLatestData.
        bottomSheetFragment.show(getChildFragmentManager(), "PlayerBottomSheetFragment");
    }

    @Override
    public void onVideoClicked(VideoData video) {
        //Analytics
        HashMap<String, String> map = new HashMap<>();
        // Both values are read before the activity starts, so the video must carry media data and
        // meta data.
        map.put("Video_Entry_ID", video.getMediaData().getEntryId());
        map.put("Video_Title", video.getMetaData().getTitle());
        AnalyticsManager.getInstance(mContext).sendEvent("Latest_TV_Selected", map);

        final Intent intent = new Intent(getActivity(), VideoPlayerActivityV2.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("VIDEO_DATA", video);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Sends one of two analytics events depending on whether the tap came from the featured card,
     * then picks where to go.
     */
    @Override
    public void onFixtureClicked(Fixture fixture, boolean featuredMatch) {
        //Analytics
        HashMap<String, String> map = new HashMap<>();
        map.put("Match_ID", fixture.getMatchID());
        // Requires at least two team entries; for example, teams named A and B give the title "A v
        // B".
        map.put("Match_Title", fixture.getTeamData().get(0).getTeamName() + " v " + fixture.getTeamData().get(1).getTeamName());
        if (featuredMatch) {
            AnalyticsManager.getInstance(mContext).sendEvent("Latest_Featured_Match_Button", map);
        } else {
            AnalyticsManager.getInstance(mContext).sendEvent("Latest_Match_List_Selected", map);
        }

        // An external match centre link takes priority and opens in a tab. Otherwise the in-app
        // match centre is used unless it is hidden or the period is Postponed or Abandoned, and in
        // those cases the tap does nothing beyond analytics.
        if (fixture.getMediaAssets() != null && fixture.getMediaAssets().getExternalMatchCentre() != null) {
            //Pop in a web browser to view the external match centre
            ChromeTabLauncher.getInstance(getActivity()).launchChromeTab(Uri.parse(fixture.getMediaAssets().getExternalMatchCentre()));
        } else if (!fixture.getHideAppMatchCentre() && !fixture.getPeriod().equals("Postponed") && !fixture.getPeriod().equals("Abandoned")) {
            //Goto Match Centre
            getSingleMatch(fixture);
        }
    }

    @Override
    public void onVideoViewAll() {
        AnalyticsManager.getInstance(mContext).sendEvent("Latest_TV_View_All", null);

        // loadDetailFragment comes from BaseFragment and is given the tag string used for the
        // detail screen.
        TvFragmentV2 tvFragment= new TvFragmentV2();
        loadDetailFragment(tvFragment, "TvV2Fragment");
    }

    @Override
    public void onNewsViewAll() {
        AnalyticsManager.getInstance(mContext).sendEvent("Latest_Top_Story_View_All", null);

        NewsHomeFragmentV2 newsHomeFragment = new NewsHomeFragmentV2();
        loadDetailFragment(newsHomeFragment, "NewsV2Fragment");
    }

    /**
     * Only the entry ID is passed to the live player; the type argument is not read.
     */
    @Override
    public void onStreamPlayWatch(StreamFixture streamFixture, MediaDatum mediaDatum, String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("Live_Entry_ID", mediaDatum.getEntryId());
        map.put("Live_Name", streamFixture.getName());
        AnalyticsManager.getInstance(mContext).sendEvent("Live_Fixture_Watch", map);

        // ENTRY_ID is put as a serializable extra holding the entry ID string.
        final Intent intent = new Intent(getActivity(), LiveVideoPlayerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("ENTRY_ID", mediaDatum.getEntryId());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onStreamPlayListen(StreamFixture streamFixture, MediaDatum mediaDatum, String type) {
        //Analytics
        HashMap<String, String> map = new HashMap<>();
        map.put("Live_Entry_ID", mediaDatum.getEntryId());
        map.put("Live_Name", streamFixture.getName());
        AnalyticsManager.getInstance(mContext).sendEvent("Live_Fixture_Listen", map);

        ((MainActivity) getActivity()).playStreamFeedAudio(mediaDatum.getEntryId(), null, streamFixture);
    }

    @Override
    public void onRoverItemClicked(RoverExperience roverExperience) {
        //Analytics
        HashMap<String, String> map = new HashMap<>();
        map.put("Rover_ID", roverExperience.getRoverID());
        map.put("Rover_Title", roverExperience.getTitle());
        AnalyticsManager.getInstance(mContext).sendEvent("Latest_App_Exclusives_Selected", map);

        ((MainActivity) getActivity()).setCurrentRoverExperience(roverExperience);

        // The experience URL must be non-null for Uri.parse.
        Uri roverUrl = Uri.parse(roverExperience.getUrl());
        startActivity(RoverActivity.makeIntent(mContext, roverUrl, null));
    }

    @Override
    public void onRoverViewAll() {
        AnalyticsManager.getInstance(mContext).sendEvent("Latest_App_Exclusives_View_All", null);
        RoverExperienceFragment experiencesFragment = new RoverExperienceFragment();
        loadDetailFragment(experiencesFragment, "RoverExperiencesFragment");
    }

    /**
     * Opens the sponsor link first, then logs the same link as analytics.
     */
    @Override
    public void onSponsorClicked(String link) {
        //Open the link in a web view
        ChromeTabLauncher.getInstance(getActivity()).launchChromeTab(Uri.parse(link));
        //Analytics
        HashMap<String, String> map = new HashMap<>();
        map.put("Ad_Link", link);
        AnalyticsManager.getInstance(mContext).sendEvent("Latest_Ad_Selected", map);
    }

    @Override
    public void onStreamLocked() {
        // Asks the current auth method to show its login UI, passing request code 1099 as is.
        LoginManager.getInstance(mContext).getAuthMethod().showLoginUI(getActivity(), 1099);
    }

    /**
     * Turns the spinner on at once because the first refresh request is asynchronous;
     * presentLatestData, or an error path that calls it, turns it off.
     */
    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        getFixturesData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration made in onActivityCreated with the same context.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mMessageReceiver);
    }

    //Refresh the featured match every minute
    private static final int INTERVAL = 60000; //60 seconds x 1000 milliseconds = 1 Minute
    /**
     * Created on the main thread with the fragment, so the task and all its posts run on the main
     * looper.
     */
    Handler mHandler = new Handler();

    /**
     * Each run does one poll and then reposts itself, giving one poll every INTERVAL while the
     * task stays queued.
     */
    Runnable mHandlerTask = new Runnable() {
        @Override
        public void run() {
            updateFeaturedMatch();
            // Posted after the request is queued, so the next poll starts a minute after this one,
            // not a minute after its response.
            mHandler.postDelayed(mHandlerTask, INTERVAL);
        }
    };

    void startRepeatingTask() {
        // Runs synchronously, so the first poll starts immediately on resume rather than after a
        // minute's delay.
        mHandlerTask.run();
    }

    void stopRepeatingTask() {
        // Removes the pending repost, which stops the loop; a request already queued still
        // completes and can update storage.
        mHandler.removeCallbacks(mHandlerTask);
    }

    @Override
    public void onResume() {
        super.onResume();
        //Start the automatic updates when the fragment is visible
        startRepeatingTask();
        // Sent on every resume, so returning from a detail screen counts as another view.
        AnalyticsManager.getInstance(mContext).sendEvent("Latest_Screen_Views", null);
    }

    @Override
    public void onPause() {
        super.onPause();
        //Stop the automatic updates when the fragment is no longer visible
        stopRepeatingTask();
    }

    private void getSingleMatch(Fixture fixture) {
        //Get the correct teamID
        String teamID = fixture.getHomeOrAway().equals("Home") ? fixture.getHomeTeamID() : fixture.getAwayTeamID();

        //Build the initial request
        Uri.Builder builder = new Uri.Builder();
        // For example, match 42 in season 2023 for home team 5 appends
        // matchID=42&seasonID=2023&teamID=5. The team ID is the home team's when homeOrAway equals
        // Home and the away team's otherwise.
        builder.encodedPath(mContext.getString(R.string.base_api_url) + mContext.getString(R.string.fixture_single_url));
        builder.appendQueryParameter("matchID", fixture.getMatchID());
        builder.appendQueryParameter("seasonID", String.valueOf(fixture.getSeasonID()));
        builder.appendQueryParameter("teamID", teamID);
        String url = builder.build().toString();
        Log.d(TAG, url);

        //Build the request
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d(TAG, response.toString());
                Gson gson = new Gson();
                try {
                    Fixture fixture = gson.fromJson(response.getString("body"), Fixture.class);
                    sendToMatchCentre(fixture);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Clears any spinner left running on both success and parse failure; no screen
                // opens when parsing fails.
                swipeRefreshLayout.setRefreshing(false);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, error.toString());
                // On a network error the user stays on this screen and only the spinner is
                // cleared.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        //Set a retry policy in case of SocketTimeout & ConnectionTimeout Exceptions.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
        //Add the request to the queue
        VolleyRequest.getInstance(mContext).addToRequestQueue(request);
    }

    private void sendToMatchCentre(Fixture fixture) {
        // A body that parses to null opens nothing.
        if (fixture != null) {
            final Intent intent = new Intent(mContext, MatchCentreActivityV2.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("FIXTURE_DATA", fixture);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the toolbar account button uses this listener, and the ID check keeps other views
        // from triggering it.
        if (view.getId() == R.id.latest_toolbar_account) {
            AnalyticsManager.getInstance(mContext).sendEvent("Latest_Account_Button", null);
            AccountFragmentV2 accountFragment = new AccountFragmentV2();
            loadDetailFragment(accountFragment, "AccountFragmentV2");
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        //Fall back to the application context if no context is set yet
        if (mContext == null) {
            // The application context is only a fallback until onActivityCreated sets the
            // fragment's own context, so requests made before then still have a context.
            mContext = context.getApplicationContext();
        }
    }
}
