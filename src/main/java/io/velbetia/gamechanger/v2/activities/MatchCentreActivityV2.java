/*
 * Shows one match: a header with teams, scores or kick-off date and time, crests and per-team
 * event lists, a countdown to kick-off, a compact toolbar scoreboard, and a tabbed pager. The
 * match arrives as a serialized fixture in the launching intent; onCreate renders it and starts
 * three Volley requests (squad list, highlights video search, match report), whose callbacks
 * reveal buttons or build the tabs. Once tabs exist, later tab set-ups go out as a local broadcast
 * to the fragments instead. While the screen is resumed, a Handler task re-fetches the fixture
 * every minute and re-renders the header, toolbar and countdown, stopping only in onPause. An app
 * bar offset listener swaps the normal toolbar for the compact scoreboard as the header collapses.
 */
package io.velbetia.gamechanger.v2.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.activities.BaseActivity;
import io.velbetia.gamechanger.activities.VideoPlayerActivity;
import io.velbetia.gamechanger.adapters.MatchEventsAdapter;
import io.velbetia.gamechanger.helpers.AnalyticsManager;
import io.velbetia.gamechanger.helpers.VolleyRequest;
import io.velbetia.gamechanger.models.Player;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.models.match_centre.TeamDatum;
import io.velbetia.gamechanger.models.news.News;
import io.velbetia.gamechanger.models.stream_amg_video.VideoData;
import io.velbetia.gamechanger.models.stream_amg_video.VideoFeed;
import io.velbetia.gamechanger.utils.DateUtil;
import io.velbetia.gamechanger.v2.adapters.MatchCenterTabsAdapter;
import io.velbetia.gamechanger.widgets.CustomTabLayout;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MatchCentreActivityV2 extends BaseActivity {

    private static final String TAG = "MatchCentreActivity";

    /**
     * Delay between auto-refresh runs: 1000 * 60 = 60,000 ms, one minute.
     */
    private static final int INTERVAL = 1000 * 60;

    /**
     * Application context, not the activity; used for resources, Glide loads, analytics and the
     * Volley queue, so none of these hold a reference to the activity itself.
     */
    private Context mContext;

    private Activity mActivity;

    private RelativeLayout matchCentreContainer;

    /**
     * Current match shown on screen. It starts as the intent extra and is replaced by each
     * successful refresh in getSingleMatch; the refresh task, the toolbar set-up and the squad
     * callbacks all read this field.
     */
    public Fixture fixture;

    /**
     * Team ID of the supported side, taken from team data index 0 when the fixture says "Home" and
     * from index 1 otherwise; it selects which squad is fetched.
     */
    private String teamID;

    LinearLayout score_container, time_container;

    AppCompatTextView location, date, time, home_team, away_team, home_score, away_score;

    AppCompatImageView competition_logo, home_crest, away_crest;

    private ViewPager viewPager;

    private RecyclerView homeEventsRecycler, awayEventsRecycler;

    private MatchEventsAdapter homeEventsAdapter, awayEventsAdapter;

    /**
     * Countdown components. They are -1 until the first timer tick, recomputed on each tick, and
     * set to 0 when kick-off has already passed.
     */
    private long daysUntil, hoursUntil, minutesUntil, secondsUntil;

    private CountDownTimer countDownTimer;

    private AppBarLayout appBarLayout;

    private CollapsingToolbarLayout collapsingToolbar;

    private CoordinatorLayout coordinatorLayout;

    private CustomTabLayout tabLayout;

    private LinearLayout countdownContainer;

    private AppCompatTextView countdownTimerDays, countdownTimerHours, countdownTimerMinutes, countdownTimerSeconds;

    private AppCompatImageButton backButton;

    private RelativeLayout toolbarContainer;

    private LinearLayout toolbarMatchContainer, toolbarTimeContainer, toolbarScoreContainer;

    private AppCompatTextView toolbarMatchHomeTeam, toolbarMatchHomeScore, toolbarMatchAwayTeam,
            toolbarMatchAwayScore, toolbarMatchTime;

    private AppCompatImageView toolbarMatchHomeCrest, toolbarMatchAwayCrest;

    /**
     * First news item returned by the slug lookup, with its content cleared; captured by the
     * report button's click listener.
     */
    private News matchReport;

    private VideoData highlightsVideo;

    private AppCompatButton matchReportButton, matchHighLightsButton;

    private String previousState = "";

    /**
     * Stays null until the squad response parses; it is passed to the tab adapter or broadcast
     * as-is, so a failed or empty response still reaches the tabs as null.
     */
    public List<Player> squadList; // Squad players of the supported team

    //=== Lifecycle Methods ===//

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, all of which bind into it.
        setContentView(R.layout.v2_activity_match_centre);

        mContext = getApplicationContext();

        mActivity = this;

        // Lock screen to portrait on Mobile devices
        boolean is_tablet = getResources().getBoolean(R.bool.is_tablet);

        // Check if landscape is allowed
        boolean landscapeAllowed = getResources().getBoolean(R.bool.landscape_allowed);

        // If mobile device or landscape not allowed
        if (!is_tablet || !landscapeAllowed) {
            // Portrait is locked unless the device is a tablet and the landscape flag is on; both
            // resource booleans must be true to allow rotation.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Initialize countdown to unset values
        daysUntil = -1;
        hoursUntil = -1;
        minutesUntil = -1;
        secondsUntil = -1;


        Intent bundle = getIntent();
        // The fixture comes only from this extra; there is no saved-state path, because
        // onSaveInstanceState clears the bundle.
        fixture = (Fixture) bundle.getSerializableExtra("FIXTURE_DATA");

        // Log analytics event
        HashMap<String, String> eventParameters = new HashMap<>();
        eventParameters.put("Match_ID", fixture.getMatchID());
        // Team data is read as index 0 for home and index 1 for away throughout this class, so the
        // fixture must carry at least two team entries; the title reads like "HomeName v
        // AwayName".
        eventParameters.put("Match_Title", fixture.getTeamData().get(0).getTeamName() + " v " + fixture.getTeamData().get(1).getTeamName());
        AnalyticsManager.getInstance(mContext).sendEvent("Match_Centre_Screen_Views", eventParameters);

        backButton = findViewById(R.id.toolbar_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        toolbarContainer = findViewById(R.id.toolbar_container);
        toolbarMatchContainer = findViewById(R.id.toolbar_match_container);

        coordinatorLayout = findViewById(R.id.coordinator_layout);
        appBarLayout = findViewById(R.id.appbar);

        // The listener is a field initialized with the instance, so it already exists here; it
        // reads the toolbar containers, which are bound just above.
        appBarLayout.addOnOffsetChangedListener(onOffsetChangedListener);

        collapsingToolbar = findViewById(R.id.collapsing_toolbar);

        countdownContainer = findViewById(R.id.match_centre_countdown_container);
        countdownTimerDays = findViewById(R.id.match_centre_countdown_timer_days);
        countdownTimerHours = findViewById(R.id.match_centre_countdown_timer_hours);
        countdownTimerMinutes = findViewById(R.id.match_centre_countdown_timer_minutes);
        countdownTimerSeconds = findViewById(R.id.match_centre_countdown_timer_seconds);

        location = findViewById(R.id.match_centre_location);
        date = findViewById(R.id.match_centre_date);
        time = findViewById(R.id.match_centre_time);

        competition_logo = findViewById(R.id.match_centre_competition_logo);

        home_team = findViewById(R.id.match_centre_home_team);
        home_crest = findViewById(R.id.match_centre_home_crest);
        home_score = findViewById(R.id.match_centre_home_score);

        away_team = findViewById(R.id.match_centre_away_team);
        away_crest = findViewById(R.id.match_centre_away_crest);
        away_score = findViewById(R.id.match_centre_away_score);

        score_container = findViewById(R.id.featured_score_container);
        time_container = findViewById(R.id.featured_time_container);

        matchReportButton = findViewById(R.id.match_centre_report_button);
        matchHighLightsButton = findViewById(R.id.match_centre_video_highlights_button);

        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewpager);

        // Every view used by addFixtureToScreen is bound above this point, so rendering has to
        // stay after the lookups.
        if (fixture != null) {
            // Add fixture info to screen
            addFixtureToScreen(fixture);

            // Get player stats
            // Determine which team the user supports
            if (fixture.getHomeOrAway().equals("Home")) {
                // Index 0 is the home side, matching how addFixtureToScreen assigns home and away
                // views.
                teamID = fixture.getTeamData().get(0).getTeamID();

            } else {
                teamID = fixture.getTeamData().get(1).getTeamID();

            }

            // Get squad list data from api
            getSquadData(teamID);

            // Get match video highlights
            getMatchVideoHighlights(fixture);

            // Get match report
            getMatchReport(fixture);

        }
    }

    /**
     * Runs only when the fixture has media assets with a report slug. The URL is the base API plus
     * the news-by-slug path, with the slug added as the postSlug query parameter; the button stays
     * hidden if no item comes back or parsing fails.
     */
    private void getMatchReport(Fixture fixture) {

        if (fixture.getMediaAssets() != null) {

            if (fixture.getMediaAssets().getMatchReportUrl() != null) {

                Uri.Builder builder = new Uri.Builder();
                // encodedPath takes the joined base and path strings without re-encoding them,
                // while appendQueryParameter below encodes the slug value.
                builder.encodedPath(mContext.getString(R.string.base_api_url) + mContext.getString(R.string.news_by_slug));
                builder.appendQueryParameter("postSlug", fixture.getMediaAssets().getMatchReportUrl());

                String url = builder.build().toString();
                Log.d(TAG, url);

                // Request a json response from the provided URL.
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                        (Request.Method.GET, url, null,
                                new Response.Listener<JSONObject>() {

                                    @Override
                                    public void onResponse(JSONObject response) {
                                        Log.d(TAG, response.toString());

                                        try {
                                            // Parse results
                                            Gson gson = new Gson();
                                            Type resultsListType = new TypeToken<List<News>>() {}.getType();
                                            // The "body" field holds a JSON array of news items as
                                            // a string; a missing field raises JSONException and
                                            // bad content raises JsonParseException, both caught
                                            // below.
                                            List<News> data = gson.fromJson(response.getString("body"), resultsListType);

                                            if (data != null && !data.isEmpty()) {

                                                // Only the first matching item is used as the
                                                // report.
                                                matchReport = data.get(0);

                                                // Remove content from news items in list
                                                matchReport.setContent(null);

                                                // Setup button to display match report if exists
                                                displayMatchReport(matchReport);

                                            }
                                        } catch (JSONException | JsonParseException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                }, new Response.ErrorListener() {

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // TODO: Handle error

                                Log.d(TAG, error.toString());

                            }
                        });

                // Set time out of 5 seconds and 1 retry
                int socketTimeout = 5000;
                // Volley's DefaultRetryPolicy with 5000 ms, one retry and multiplier 1.0: the
                // first attempt waits 5000 ms, and the retry waits 5000 + 5000 * 1.0 = 10,000 ms.
                RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
                jsonObjectRequest.setRetryPolicy(policy);

                // Access the RequestQueue through your singleton class.
                VolleyRequest.getInstance(mContext).addToRequestQueue(jsonObjectRequest);

            }
        }
    }

    /**
     * Reveals the report button and wires it to open the native news screen with the whole item
     * passed as a serializable extra.
     */
    private void displayMatchReport(News matchReport) {

        if (matchReport != null) {

            matchReportButton.setVisibility(View.VISIBLE);
            matchReportButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Log analytics event
                    HashMap<String, String> eventParameters = new HashMap<>();
                    // Analytics event logged on every tap, with the post ID and title as
                    // parameters.
                    eventParameters.put("News_ID", matchReport.getPostID());
                    eventParameters.put("News_Title", matchReport.getPostTitle());
                    AnalyticsManager.getInstance(mContext).sendEvent("Match_Centre_Report_Selected", eventParameters);

                    Intent intent = new Intent(MatchCentreActivityV2.this, NativeNewsActivity.class);

                    // Pass full news object to details activity
                    Bundle bundle = new Bundle();
                    // The receiving activity reads the item back under the "NEWS_ITEM" key, so the
                    // key must match there.
                    bundle.putSerializable("NEWS_ITEM", matchReport);

                    intent.putExtras(bundle);

                    startActivity(intent);
                    // overridePendingTransition applies to the transition started just before it,
                    // so it has to follow startActivity directly.
                    overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

                }
            });


        }
    }

    /**
     * Searches the video service for clips tagged with this match and asks for only the first page
     * of one item; a result makes the highlights button appear.
     */
    private void getMatchVideoHighlights(Fixture fixture) {

        if (fixture != null) {

            // Strip 'g' from match ID if exists
            String matchID = fixture.getMatchID().replace("g", "");


            Uri.Builder builder = new Uri.Builder();
            // Unlike the other requests, this URL is a full search endpoint from one string
            // resource, without the base API prefix.
            builder.encodedPath(mContext.getString(R.string.stream_amg_video_search));
            builder.appendQueryParameter("query", "(metaData.optafixture:" + matchID + ")");
            builder.appendQueryParameter("pageIndex", String.valueOf(0));
            builder.appendQueryParameter("pageSize", String.valueOf(1)); // Pull just 1 video

            String url = builder.build().toString();
            Log.d(TAG, url);

            // Request a json response from the provided URL.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                    (Request.Method.GET, url, null,
                            new Response.Listener<JSONObject>() {

                                @Override
                                public void onResponse(JSONObject response) {
                                    Log.d(TAG, response.toString());

                                    Gson gson = new Gson();

                                    // The whole response object, not a "body" field, is mapped
                                    // onto the video feed model.
                                    VideoFeed data = gson.fromJson(response.toString(), VideoFeed.class);

                                    // Setup button to display video highlights if exists
                                    displayVideoHighlights(data);

                                }
                            }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // TODO: Handle error

                            Log.d(TAG, error.toString());

                        }
                    });

            // Set time out of 5 seconds and 1 retry
            int socketTimeout = 5000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
            jsonObjectRequest.setRetryPolicy(policy);

            // Access the RequestQueue through your singleton class.
            VolleyRequest.getInstance(mContext).addToRequestQueue(jsonObjectRequest);

        }
    }

    /**
     * Shows the highlights button only when the feed has at least one item, then plays that first
     * item when tapped.
     */
    private void displayVideoHighlights(VideoFeed feed) {

        if (feed != null && feed.getItemData() != null) {
            if (feed.getItemData().size() > 0) {

                Log.d(TAG, "Highlights Video Available");

                // Display button
                final VideoData videoData = feed.getItemData().get(0);

                matchHighLightsButton.setVisibility(View.VISIBLE);
                matchHighLightsButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Log analytics event
                        HashMap<String, String> eventParameters = new HashMap<>();
                        eventParameters.put("Video_Entry_ID", videoData.getMediaData().getEntryId());
                        eventParameters.put("Video_Title", videoData.getMetaData().getTitle());
                        AnalyticsManager.getInstance(mContext).sendEvent("Match_Centre_Highlights_Selected", eventParameters);

                        Intent intent = new Intent(MatchCentreActivityV2.this, VideoPlayerActivity.class);

                        // Pass full video object to player
                        Bundle bundle = new Bundle();
                        // The player activity receives the full video object under the
                        // "VIDEO_DATA" key.
                        bundle.putSerializable("VIDEO_DATA", videoData);

                        intent.putExtras(bundle);

                        startActivity(intent);


                    }
                });

            }
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Clearing after super discards everything super wrote, including fragment manager state,
        // so a recreated activity rebuilds only from the intent extra and creates its tab
        // fragments afresh.
        savedInstanceState.clear();
    }

    /**
     * Renders a fixture into the header, event lists, toolbar scoreboard and countdown. It runs in
     * onCreate and again after each refresh, each time rebuilding the event adapters and
     * restarting the countdown.
     */
    private void addFixtureToScreen(Fixture fixture) {

        if (fixture != null) {

            // Date and time are formatted from the UTC kick-off together with the fixture's time
            // zone value.
            date.setText(DateUtil.formatFixtureDateEV(mContext, fixture.getKickOffUTC(), fixture.getKickOffTZ()));
            time.setText(DateUtil.formatKOTime(mContext, fixture.getKickOffUTC(), fixture.getKickOffTZ()));
            location.setText(fixture.getVenue());

            home_team.setText(fixture.getTeamData().get(0).getTeamNameInitials());
            away_team.setText(fixture.getTeamData().get(1).getTeamNameInitials());

            home_score.setText(fixture.getTeamData().get(0).getScore());
            away_score.setText(fixture.getTeamData().get(1).getScore());

            // Determine which team the user supports
            if (fixture.getHomeOrAway().equals("Home")) {
                home_team.setTextColor(mContext.getResources().getColor(R.color.featured_item_text));
                away_team.setTextColor(mContext.getResources().getColor(R.color.secondary_text_dark));

                home_score.setTextColor(mContext.getResources().getColor(R.color.featured_item_text));
                away_score.setTextColor(mContext.getResources().getColor(R.color.secondary_text_dark));
            } else {

                home_team.setTextColor(mContext.getResources().getColor(R.color.secondary_text_dark));
                away_team.setTextColor(mContext.getResources().getColor(R.color.featured_item_text));

                home_score.setTextColor(mContext.getResources().getColor(R.color.secondary_text_dark));
                away_score.setTextColor(mContext.getResources().getColor(R.color.featured_item_text));

            }

            // Display score if match has started
            if (!fixture.getPeriod().equals("PreMatch")) {

                score_container.setVisibility(View.VISIBLE);
                time_container.setVisibility(View.GONE);

                home_score.setText(fixture.getTeamData().get(0).getScore());
                away_score.setText(fixture.getTeamData().get(1).getScore());

            } else {

                score_container.setVisibility(View.GONE);
                time_container.setVisibility(View.VISIBLE);
            }

            // Display competition icon
            if (fixture.getCompetitionIcons() != null) {
                // Image URLs are the image handler base URL followed by the asset path from the
                // fixture.
                Glide.with(mContext)
                        .load(mContext.getString(R.string.image_handler_url) + fixture.getCompetitionIcons().getPillWhiteColour())
                        .fitCenter()
                        .into(competition_logo);
            }

            // Display team crests
            if (fixture.getTeamData().get(0).getTeamCrest() != null) {
                Glide.with(mContext)
                        .load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(0).getTeamCrest())
                        .fitCenter()
                        .into(home_crest);
            }


            if (fixture.getTeamData().get(1).getTeamCrest() != null) {
                Glide.with(mContext)
                        .load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(1).getTeamCrest())
                        .fitCenter()
                        .into(away_crest);
            }

            // Display custom icons if available
            if (fixture.getCompetitionIconCustom() != null) {
                // Custom icons load after the standard ones into the same views; Glide cancels the
                // earlier request on that view, so a custom icon replaces the standard one when
                // present.
                Glide.with(mContext)
                        .load(mContext.getString(R.string.image_handler_url) + fixture.getCompetitionIconCustom() + ".png")
                        .fitCenter()
                        .into(competition_logo);
            }

            if (fixture.getTeamData().get(0).getTeamCrestCustom() != null) {
                Glide.with(mContext)
                        .load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(0).getTeamCrestCustom() + ".png")
                        .fitCenter()
                        .into(home_crest);
            }

            if (fixture.getTeamData().get(1).getTeamCrestCustom() != null) {
                Glide.with(mContext)
                        .load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(1).getTeamCrestCustom() + ".png")
                        .fitCenter()
                        .into(away_crest);
            }

            // Display match events if available
            homeEventsRecycler = findViewById(R.id.match_centre_home_events);
            awayEventsRecycler = findViewById(R.id.match_centre_away_events);

            homeEventsRecycler.setLayoutManager(new LinearLayoutManager(mContext));
            awayEventsRecycler.setLayoutManager(new LinearLayoutManager(mContext));

            homeEventsAdapter = new MatchEventsAdapter(mContext, fixture.getTeamData().get(0).getTeamEvents());
            homeEventsRecycler.setAdapter(homeEventsAdapter);

            awayEventsAdapter = new MatchEventsAdapter(mContext, fixture.getTeamData().get(1).getTeamEvents());
            awayEventsRecycler.setAdapter(awayEventsAdapter);


            // Setup scoreboard in Appbar
            setupToolbarScoreboard(fixture);


            // Setup Countdown timer
            setCountdownTimer(fixture);
        }
    }

    /**
     * Re-fetches one match with its match, season and team IDs and, on success, replaces the
     * stored fixture and re-renders the screen; failures are only logged, leaving the old data on
     * screen.
     */
    private void getSingleMatch(Fixture fixture) {
        // Build parameters
        Uri.Builder builder = new Uri.Builder();
        builder.encodedPath(mContext.getString(R.string.base_api_url) + mContext.getString(R.string.fixture_single_url));

        // Determine which team the user supports
        String teamID = "";
        // The team ID here comes from the fixture's home and away ID fields rather than from the
        // team data list used in onCreate.
        if (fixture.getHomeOrAway().equals("Home")) {
            teamID = fixture.getHomeTeamID();
        } else {
            teamID = fixture.getAwayTeamID();
        }
        builder.appendQueryParameter("matchID", fixture.getMatchID());
        builder.appendQueryParameter("seasonID", String.valueOf(fixture.getSeasonID()));
        builder.appendQueryParameter("teamID", teamID);

        String url = builder.build().toString();
        Log.d(TAG, url);

        // Request a json response from the provided URL.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                (Request.Method.GET, url, null,
                        new Response.Listener<JSONObject>() {

                            @Override
                            public void onResponse(JSONObject response) {
                                Log.d(TAG, response.toString());
                                Gson gson = new Gson();
                                try {
                                    // The "body" field is a JSON string holding one fixture
                                    // object.
                                    Fixture returnFixture = gson.fromJson(response.getString("body"), Fixture.class);

                                    if (returnFixture != null) {

                                        // Update local fixture
                                        MatchCentreActivityV2.this.fixture = returnFixture;

                                        addFixtureToScreen(returnFixture);
                                    }

                                } catch (JSONException | JsonParseException e) {
                                    e.printStackTrace();
                                }

                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // TODO: Handle error

                        Log.d(TAG, error.toString());

                    }
                });

        // Set time out of 5 seconds and 1 retry
        int socketTimeout = 5000;
        // Same policy as the other short requests: 5000 ms, then one retry at 10,000 ms.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        jsonObjectRequest.setRetryPolicy(policy);

        // Access the RequestQueue through your singleton class.
        VolleyRequest.getInstance(mContext).addToRequestQueue(jsonObjectRequest);

    }


    /**
     * Fills the compact scoreboard shown in the collapsed app bar, mirroring the header: initials,
     * score or kick-off time, supported-side colours and crests.
     */
    private void setupToolbarScoreboard(Fixture fixture) {

        toolbarTimeContainer = findViewById(R.id.toolbar_time_container);
        toolbarScoreContainer = findViewById(R.id.toolbar_score_container);

        toolbarMatchHomeTeam = findViewById(R.id.toolbar_match_home_team);
        toolbarMatchHomeScore = findViewById(R.id.toolbar_match_home_score);

        toolbarMatchAwayTeam = findViewById(R.id.toolbar_match_away_team);
        toolbarMatchAwayScore = findViewById(R.id.toolbar_match_away_score);

        toolbarMatchTime = findViewById(R.id.toolbar_match_time);
        toolbarMatchHomeCrest = findViewById(R.id.toolbar_match_home_crest);
        toolbarMatchAwayCrest = findViewById(R.id.toolbar_match_away_crest);

        toolbarMatchHomeTeam.setText(fixture.getTeamData().get(0).getTeamNameInitials());
        toolbarMatchAwayTeam.setText(fixture.getTeamData().get(1).getTeamNameInitials());

        // Display score if match has started
        if (!fixture.getPeriod().equals("PreMatch")) {

            toolbarTimeContainer.setVisibility(View.GONE);
            toolbarScoreContainer.setVisibility(View.VISIBLE);

            toolbarMatchHomeScore.setText(fixture.getTeamData().get(0).getScore());
            toolbarMatchAwayScore.setText(fixture.getTeamData().get(1).getScore());

        } else {

            toolbarTimeContainer.setVisibility(View.VISIBLE);
            toolbarScoreContainer.setVisibility(View.GONE);

            // Display match Time
            toolbarMatchTime.setText(DateUtil.formatKOTime(mContext, this.fixture.getKickOffUTC(), this.fixture.getKickOffTZ()));
        }

        // Determine which team the user supports
        if (this.fixture.getHomeOrAway().equals("Home")) {
            toolbarMatchHomeTeam.setTextColor(mContext.getResources().getColor(R.color.featured_item_text));
            toolbarMatchAwayTeam.setTextColor(mContext.getResources().getColor(R.color.secondary_text_dark));

            toolbarMatchHomeScore.setTextColor(mContext.getResources().getColor(R.color.featured_item_text));
            toolbarMatchAwayScore.setTextColor(mContext.getResources().getColor(R.color.secondary_text_dark));
        } else {

            toolbarMatchHomeTeam.setTextColor(mContext.getResources().getColor(R.color.secondary_text_dark));
            toolbarMatchAwayTeam.setTextColor(mContext.getResources().getColor(R.color.featured_item_text));

            toolbarMatchHomeScore.setTextColor(mContext.getResources().getColor(R.color.secondary_text_dark));
            toolbarMatchAwayScore.setTextColor(mContext.getResources().getColor(R.color.featured_item_text));
        }

        // Display team crests
        Glide.with(mContext)
                .load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(0).getTeamCrest())
                .fitCenter()
                .into(toolbarMatchHomeCrest);

        Glide.with(mContext)
                .load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(1).getTeamCrest())
                .fitCenter()
                .into(toolbarMatchAwayCrest);

        // Display custom icons if available

        if (fixture.getTeamData().get(0).getTeamCrestCustom() != null) {
            Glide.with(mContext)
                    .load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(0).getTeamCrestCustom() + ".png")
                    .fitCenter()
                    .into(toolbarMatchHomeCrest);
        }

        if (fixture.getTeamData().get(1).getTeamCrestCustom() != null) {
            Glide.with(mContext)
                    .load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(1).getTeamCrestCustom() + ".png")
                    .fitCenter()
                    .into(toolbarMatchAwayCrest);
        }
    }

    /**
     * Computes time left to kick-off and either runs a one-second countdown or, when kick-off has
     * passed, zeroes the counters and hides the countdown block.
     */
    private void setCountdownTimer(Fixture fixture) {

        Log.d(TAG, "setCountdownTimer");

        // Time left until kick off
        long milliSecondsUntil = fixture.getKickOffUTCTimestamp() - System.currentTimeMillis();

        // Zero or negative means kick-off time is now or past, so no timer is started.
        if (milliSecondsUntil > 0) {

            // If countdown timer already exists cancel it
            if (countDownTimer != null) {
                // Cancelling first keeps repeated renders from refreshes from stacking several
                // timers that write to the same views.
                countDownTimer.cancel();
            }

            // Ticks every 1000 ms until kick-off, then onFinish hides the countdown block.
            countDownTimer = new CountDownTimer(milliSecondsUntil, 1000) {
                public void onTick(long millisUntilFinished) {
                    // Example: 90,061,000 ms left gives 1 day (86,400,000), leaving 3,661,000;
                    // then 1 hour (3,600,000), leaving 61,000; then 1 minute, leaving 1,000; then
                    // 1 second, shown as 01 01 01 01.
                    daysUntil = (millisUntilFinished / (1000 * 60 * 60 * 24));

                    long daysInMilli = (1000 * 60 * 60 * 24);
                    long mSecondsMinusDays = (millisUntilFinished - daysUntil * daysInMilli);
                    hoursUntil = (mSecondsMinusDays / (1000 * 60 * 60));

                    long hoursInMilli = (1000 * 60 * 60);
                    long mSecondsMinusDaysHours = (mSecondsMinusDays - hoursUntil * hoursInMilli);

                    minutesUntil = (mSecondsMinusDaysHours / (1000 * 60));

                    long minsInMilli = (1000 * 60);
                    long mSecondsMinusDaysHoursMins = (mSecondsMinusDaysHours - minutesUntil * minsInMilli);

                    secondsUntil = (mSecondsMinusDaysHoursMins / (1000));


                    // %02d pads to two digits; values of 100 or more days still print in full.
                    String days = String.format("%02d", daysUntil);
                    countdownTimerDays.setText(days);

                    String hours = String.format("%02d", hoursUntil);
                    countdownTimerHours.setText(hours);

                    String minutes = String.format("%02d", minutesUntil);
                    countdownTimerMinutes.setText(minutes);

                    String seconds = String.format("%02d", secondsUntil);
                    countdownTimerSeconds.setText(seconds);
                }

                public void onFinish() {
                    countdownContainer.setVisibility(View.GONE);

                }
            }.start();

        } else {

            daysUntil = 0;
            hoursUntil = 0;
            minutesUntil = 0;
            secondsUntil = 0;

            countdownContainer.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the tab strip and pager. The first call builds five tabs backed by an adapter seeded
     * with the fixture and squad list; once tabs exist, a call broadcasts the new data to the
     * fragments instead.
     */
    private void setupMatchCentreTabs(Fixture fixture, List<Player> squadList) {

        tabLayout.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);

        viewPager.setNestedScrollingEnabled(true);

        // Setup tab adapter if not yet initialized
        if (tabLayout.getTabCount() == 0) {

            // Tab order here, the adapter's pages and the icon array below must line up by index.
            String[] tabTitles = {"Min by min", "Lineups", "Stats", "Today's Games", "Table"};

            // Remove all existing tabs
            tabLayout.removeAllTabs();

            // Create Tabs
            for (int i = 0; i < tabTitles.length; i++)
                tabLayout.addTab(tabLayout.newTab());

            // Pass match fixture and squad data to pager
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("MATCH_CENTRE_FIXTURE", fixture);
            // squadList may still be null; it is stored as-is and handled by the receiving
            // fragments.
            mBundle.putSerializable("MATCH_CENTRE_SQUAD_LIST", (Serializable) squadList);

            MatchCenterTabsAdapter mAdapter = new MatchCenterTabsAdapter(getSupportFragmentManager(), tabTitles, mBundle);
            viewPager.setAdapter(mAdapter);

            // Setup and Link ViewPager with TabLayout
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            // setupWithViewPager repopulates the tab strip from the adapter's pages, so the tabs
            // counted below are those the adapter provides.
            tabLayout.setupWithViewPager(viewPager);
            tabLayout.setTabMode(TabLayout.MODE_FIXED);

            // Add tab icons
            int[] imageResId = {
                    R.drawable.match_centre_commentary,
                    R.drawable.match_centre_squad,
                    R.drawable.match_centre_stats,
                    R.drawable.match_centre_cal,
                    R.drawable.match_centre_table};

            // Each tab gets a custom view holding its icon; imageResId must have at least as many
            // entries as there are tabs.
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                View view = getLayoutInflater().inflate(R.layout.v2_match_centre_tab, tabLayout, false);
                AppCompatImageView tabImage = view.findViewById(R.id.tab_image);
                tabImage.setImageResource(imageResId[i]);
                tabLayout.getTabAt(i).setCustomView(view);
            }

            // Keeps the pager in step when a tab is tapped; reselecting or leaving a tab does
            // nothing.
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {

                    // Navigate to selected tab
                    viewPager.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }

            });

        } else {

            // Fragments listening for "match-centre-update" through LocalBroadcastManager receive
            // the fixture under "FIXTURE_DATA" and the squad list under "MATCH_CENTRE_SQUAD_LIST".
            Intent mIntent = new Intent("match-centre-update");

            Bundle mBundle = new Bundle();
            mBundle.putSerializable("FIXTURE_DATA", fixture);
            // This uses the stored squad list, not the argument; the only shown caller passes that
            // same field.
            mBundle.putSerializable("MATCH_CENTRE_SQUAD_LIST", (Serializable) MatchCentreActivityV2.this.squadList);

            mIntent.putExtras(mBundle);

            // Send broadcast event to update Fragments
            LocalBroadcastManager.getInstance(MatchCentreActivityV2.this).sendBroadcast(mIntent);

        }

    }

    // Disable app bar scrolling
    public void disableScroll() {
        // -1 is MATCH_PARENT: the app bar is made to fill its parent, its collapsing toolbar loses
        // its scroll flags, and the app bar behaviour is removed, so the header no longer
        // collapses on scroll.
        appBarLayout.setLayoutParams(new CoordinatorLayout.LayoutParams(
                -1, -1
        ));

        collapsingToolbar.setLayoutParams(new AppBarLayout.LayoutParams(-1, -1));

        // The params are read back after being replaced so the flags are set on the object the
        // view now holds.
        AppBarLayout.LayoutParams toolbarLayoutParams = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
        toolbarLayoutParams.setScrollFlags(0);
        collapsingToolbar.setLayoutParams(toolbarLayoutParams);

        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        params.setBehavior(null);
        appBarLayout.setLayoutParams(params);

    }

    // Enable app bar scrolling
    public void enableScroll() {

        // -2 is WRAP_CONTENT. The scroll and exit-until-collapsed flags plus a fresh
        // AppBarLayout.Behavior restore collapsing, reversing disableScroll.
        appBarLayout.setLayoutParams(new CoordinatorLayout.LayoutParams(-2, -2));
        AppBarLayout.LayoutParams toolbarLayoutParams = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
        toolbarLayoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        collapsingToolbar.setLayoutParams(toolbarLayoutParams);

        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        params.setBehavior(new AppBarLayout.Behavior());
        appBarLayout.setLayoutParams(params);

    }


    /**
     * Offset 0 means fully expanded; an absolute offset at or beyond the total scroll range means
     * fully collapsed, for example -400 with a range of 400; anything between is the middle state.
     * Views change only when the state changes, and since state starts null the first callback
     * always applies.
     */
    AppBarLayout.OnOffsetChangedListener onOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
        private State state;

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
            if (offset == 0) {

                if (state != State.EXPANDED) {
                    Log.d(TAG, "Expanded");
                    // On expanding only the compact scoreboard is hidden; the normal toolbar keeps
                    // whatever visibility it had before.
                    toolbarMatchContainer.setVisibility(View.GONE);

                }
                state = State.EXPANDED;

            } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
                if (state != State.COLLAPSED) {

                    // When fully collapsed, the compact scoreboard takes the place of the normal
                    // toolbar.
                    toolbarContainer.setVisibility(View.GONE);
                    toolbarMatchContainer.setVisibility(View.VISIBLE);


                }
                state = State.COLLAPSED;
            } else {
                if (state != State.IDLE) {

                    toolbarContainer.setVisibility(View.VISIBLE);
                    toolbarMatchContainer.setVisibility(View.GONE);


                }
                state = State.IDLE;
            }
        }
    };


    /**
     * States tracked by the offset listener to detect transitions.
     */
    private enum State {EXPANDED, COLLAPSED, IDLE}

    /**
     * Fetches the supported team's squad, then builds the tabs whether the request succeeds,
     * parses badly or fails, so the tabs appear only after this request settles.
     */
    private void getSquadData(String teamID) {

        // Build parameters
        Uri.Builder builder = new Uri.Builder();
        // Base API plus the squad list path, with the team ID as a query parameter.
        builder.encodedPath(mContext.getString(R.string.base_api_url) + mContext.getString(R.string.squad_list_url));
        builder.appendQueryParameter("teamID", teamID);

        String url = builder.build().toString();
        Log.d(TAG, url);

        // Request a json response from the provided URL.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                (Request.Method.GET, url, null,
                        new Response.Listener<JSONObject>() {

                            @Override
                            public void onResponse(JSONObject response) {
                                Log.d(TAG, response.toString());
                                Gson gson = new Gson();
                                try {
                                    // "body" holds the squad array as a JSON string. When it is
                                    // missing or is not a squad list, squadList keeps its value
                                    // and the tabs are still set up.
                                    MatchCentreActivityV2.this.squadList = gson.fromJson(response.getString("body"), new TypeToken<List<Player>>() {
                                    }.getType());

                                } catch (JSONException | JsonParseException e) {
                                    e.printStackTrace();
                                }

                                // Setup tabs layout
                                setupMatchCentreTabs(MatchCentreActivityV2.this.fixture, MatchCentreActivityV2.this.squadList);

                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The tabs work without squad data, so a failed request still shows them.
                        setupMatchCentreTabs(MatchCentreActivityV2.this.fixture, MatchCentreActivityV2.this.squadList);
                    }
                });

        // Set time out of 20 seconds and 1 retry
        int socketTimeout = 20000;
        // Longer than the other requests: 20,000 ms for the first attempt and 40,000 ms for the
        // one retry.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        jsonObjectRequest.setRetryPolicy(policy);

        // Access the RequestQueue through your singleton class.
        VolleyRequest.getInstance(mContext).addToRequestQueue(jsonObjectRequest);

    }


    @Override
    protected void onDestroy() {
        // Cancelling stops onTick from writing to views once the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // ViewPump wraps the base context so every view inflated for this activity goes through
        // its inflation interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    //=== AutoRefresh Methods ===//
    Handler mHandler = new Handler();

    /**
     * Refresh loop: re-fetches the fixture unless its period is "FullTime", then reposts itself
     * after INTERVAL, so polling keeps going until its callbacks are removed.
     */
    Runnable mHandlerTask = new Runnable() {
        @Override
        public void run() {

            if (fixture != null) {
                // If match is not over
                if (!fixture.getPeriod().equals("FullTime")) {
                    getSingleMatch(fixture);
                }

            }

            // Rescheduling runs even when no fetch was made, so after full time the task keeps
            // waking each minute without network calls.
            mHandler.postDelayed(mHandlerTask, INTERVAL);

        }
    };

    void startRepeatingTask() {
        // The first run happens right away on the calling thread, so each resume fetches fresh
        // data at once and then once a minute.
        mHandlerTask.run();
    }

    void stopRepeatingTask() {
        // Drops the pending post, which ends the loop because each run only reschedules itself.
        mHandler.removeCallbacks(mHandlerTask);
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume");

        super.onResume();
        // Paired with stopRepeatingTask in onPause, so polling happens only while the screen is in
        // the foreground.
        startRepeatingTask();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopRepeatingTask();
    }

    /**
     * Inner class holding an integer item type, plus string constants naming match centre sections
     * such as commentary, home and away line-ups, tables and stats.
     */
    public class MatchCentreTab {

        public final int itemType;

        public static final String COMMENTARY = "Commentary";
        public static final String LINEUP_HOME = "Home";
        public static final String LINEUP_AWAY = "Away";
        public static final String LEAGUE_TABLE = "League Table";
        public static final String TODAYS_GAMES = "Todays Games";
        public static final String PLAYER_STATS = "Player Stats";
        public static final String GAME_STATS = "Game Stats";
        public static final String BLOG = "Blog";
        public static final String SUMMARY = "Summary";

        /**
         * The item type is fixed at construction and cannot change afterwards.
         */
        public MatchCentreTab(int itemType) {

            this.itemType = itemType;
        }

    }

}
