/*
 * Shows one fixture, received as a serialized intent extra, and rebuilds the screen from it each
 * time newer data arrives. addFixtureToScreen is the central rebuild, called from onCreate, after
 * the squad list loads and after each fixture refresh. It picks a pre-match layout with a
 * countdown or an in-match layout, then sets tabs, the toolbar scoreboard and the action buttons.
 * Volley requests load the squad, the match report, highlights and the refreshed fixture, and Gson
 * parses them; a Handler repeats the fixture request each minute while the activity is resumed.
 * Local broadcasts from a live audio player drive a slide-up control bar, and the countdown fields
 * shared between methods decide whether the live buttons are enabled.
 */
package io.velbetia.gamechanger.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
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
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.adapters.MatchEventsAdapter;
import io.velbetia.gamechanger.adapters.ParentTabsPagerAdapter;
import io.velbetia.gamechanger.auth.LoginManager;
import io.velbetia.gamechanger.helpers.AnalyticsManager;
import io.velbetia.gamechanger.helpers.ChromeTabLauncher;
import io.velbetia.gamechanger.helpers.SponsorManager;
import io.velbetia.gamechanger.helpers.VolleyRequest;
import io.velbetia.gamechanger.models.Globals;
import io.velbetia.gamechanger.models.Player;
import io.velbetia.gamechanger.models.Sponsor;
import io.velbetia.gamechanger.models.SponsorLocation;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.models.match_centre.MatchOfficial;
import io.velbetia.gamechanger.models.match_centre.TeamDatum;
import io.velbetia.gamechanger.models.news.News;
import io.velbetia.gamechanger.models.stream_amg_video.VideoData;
import io.velbetia.gamechanger.models.stream_amg_video.VideoFeed;
import io.velbetia.gamechanger.utils.DateUtil;
import io.velbetia.gamechanger.utils.StorageUtil;
import io.velbetia.gamechanger.v2.activities.NativeNewsActivity;
import io.velbetia.gamechanger.widgets.CustomTabLayout;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MatchCentreActivity extends AppCompatActivity {

    private static final String TAG = "MatchCentreActivity";

    /**
     * Set to this activity in onCreate; only used to request the screen orientation.
     */
    private Activity mActivity;
    /**
     * The application context, not the activity. It is used for resources, Glide, Volley,
     * analytics and local broadcasts, so those calls do not hold on to the activity.
     */
    private Context mContext;

    private CoordinatorLayout coordinatorLayout;
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbar;
    private RelativeLayout toolbarContainer;
    private LinearLayout toolbarMatchContainer;
    private AppCompatTextView statusTag;
    private AppCompatTextView toolbarMatchHomeTeam;
    private AppCompatTextView toolbarMatchHomeScore;
    private AppCompatTextView toolbarMatchAwayTeam;
    private AppCompatTextView toolbarMatchAwayScore;
    private AppCompatTextView toolbarMatchTime;
    private AppCompatImageView toolbarMatchHomeCrest;
    private AppCompatImageView toolbarMatchAwayCrest;

    private AppCompatTextView matchMinute;
    private AppCompatTextView date;
    private AppCompatTextView location;
    private AppCompatImageView competitionCrest;

    private LinearLayout preMatchContainer;
    private AppCompatTextView homeTeamPre;
    private AppCompatTextView awayTeamPre;
    private AppCompatImageView homeCrestPre;
    private AppCompatImageView awayCrestPre;

    private LinearLayout countdownContainer;
    /**
     * Held so that each rebuild can cancel the previous timer before starting a new one, and so
     * that onDestroy can stop it.
     */
    private CountDownTimer countDownTimer;
    /**
     * The four countdown fields start at -1 in onCreate. setCountdownTimer overwrites them, and
     * the live button checks read them, so while they are still -1 the test "hoursUntil == 0"
     * fails.
     */
    private long daysUntil;
    private long hoursUntil;
    private long minutesUntil;
    private long secondsUntil;
    private AppCompatTextView countdownTimerDays;
    private AppCompatTextView countdownTimerHours;
    private AppCompatTextView countdownTimerMinutes;
    private AppCompatTextView countdownTimerSeconds;

    private LinearLayout inMatchContainer;
    private AppCompatTextView homeTeam;
    private AppCompatTextView awayTeam;
    private AppCompatImageView homeCrest;
    private AppCompatImageView awayCrest;
    private AppCompatTextView homeScore;
    private AppCompatTextView awayScore;
    private AppCompatTextView attendance;
    private AppCompatTextView referee;
    private AppCompatTextView extraInfo;

    private RecyclerView homeEventsRecycler;
    private RecyclerView awayEventsRecycler;
    private MatchEventsAdapter homeEventsAdapter;
    private MatchEventsAdapter awayEventsAdapter;

    private CustomTabLayout tabLayout;
    private ViewPager viewPager;

    private LinearLayout actionsContainer;
    private LinearLayout nonSubActionsContainer;
    private LinearLayout subscriberActionsContainer;
    private View subscriberActionsSplitter;
    private LinearLayout packagesContainer;
    private LinearLayout buyTicketsButtonContainer;
    private LinearLayout listenLiveButtonContainer;
    private LinearLayout watchLiveButtonContainer;

    private AppCompatButton buyTicketsButton;
    private AppCompatButton listenLiveButton;
    private AppCompatButton watchLiveButton;
    private AppCompatButton packagesButton;

    private AppCompatButton matchReportButton;
    private AppCompatButton matchHighlightsButton;

    private AppCompatImageView matchCentreBackground;
    private AppCompatImageView matchCentreBackgroundGradient;

    private AppCompatImageButton backButton;


    /**
     * The period used by the last rebuild. App bar scrolling is switched only when the period
     * changes; the empty start value makes the first rebuild always switch it.
     */
    private String previousState = "";

    private String teamID;

    private Globals myGlobals;
    /**
     * False unless the stored globals say otherwise. When true, every branch of setScreenActions
     * leaves the ticket button hidden.
     */
    private boolean hideBuyTickets;
    /**
     * Copied from the fixture in onCreate. When true, setScreenActions takes the live stream
     * branch and the activate methods enable their buttons whatever the date or period.
     */
    private boolean forceLiveButtons = false;

    /**
     * Holds the first post returned by the report request; its content is cleared before it is
     * kept.
     */
    private News matchReport;
    private VideoData highlightsVideo;

    /**
     * Minutes before kick-off at which the watch live button turns active. The stored globals
     * replace this default when they hold a value.
     */
    private int videoEnableButtonMins = 30;
    /**
     * Minutes before kick-off at which the listen live button turns active. The stored globals can
     * replace this default as well.
     */
    private int audioEnableButtonMins = 15;

    private FrameLayout audioControlContainer;
    private AppCompatTextView audioControlTitle;
    private AppCompatTextView audioControlStatus;
    private AppCompatImageButton audioControlPlayPause;
    private AppCompatImageButton audioControlClose;

    /**
     * The title last sent by the audio player with LIVE_AUDIO_PLAYER_IS_LIVE. showAudioControls
     * shows it in the control bar.
     */
    private String audioTitle;

    /**
     * The current fixture. A successful refresh replaces it, and click handlers that read this
     * field send the newest data.
     */
    public Fixture fixture;
    /**
     * Stays null until the squad request succeeds, so the first tab set can be built with no squad
     * list.
     */
    public List<Player> squadList;

    /**
     * Set from the audio player's IS_LIVE reply. While true, the activate methods hide the action
     * buttons, because the audio bar takes their place.
     */
    private boolean audioServiceBound;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before findViewById, which finds nothing until the layout is inflated.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_centre);
        mContext = getApplicationContext();
        mActivity = this;

        // Portrait is forced unless both flags are true. For example, a phone with landscape
        // allowed is still locked to portrait, and so is a tablet whose landscape flag is false.
        boolean mIsTablet = mActivity.getResources().getBoolean(R.bool.is_tablet);
        boolean mLandscapeAllowed = mActivity.getResources().getBoolean(R.bool.landscape_allowed);
        // Check device orientation settings
        if (!mIsTablet || !mLandscapeAllowed) {
            // Force portrait screen mode on phone - prevent auto rotation
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // The sponsor strip does not depend on the fixture, so it is filled before the intent is
        // read.
        setSponsor();

        // The stored globals may be null. Each setting replaces its default only when its own
        // value is non-null.
        myGlobals = StorageUtil.getInstance(mContext).getGlobalVariables();
        if (myGlobals != null) {
            if (myGlobals.getHideBuyTickets() != null)
                hideBuyTickets = myGlobals.getHideBuyTickets();
            if(myGlobals.getAppLiveVideoButtonShowBeforeKickOffMins() != null) {
                videoEnableButtonMins = myGlobals.getAppLiveVideoButtonShowBeforeKickOffMins();
            }
            if(myGlobals.getAppLiveAudioButtonShowBeforeKickOffMins() != null) {
                audioEnableButtonMins = myGlobals.getAppLiveAudioButtonShowBeforeKickOffMins();
            }
        }

        // Marks the countdown as not yet computed. Only a pre-match fixture runs
        // setCountdownTimer, which replaces these values.
        daysUntil = -1;
        hoursUntil = -1;
        minutesUntil = -1;
        secondsUntil = -1;

        Intent i = getIntent();
        // The caller passes the whole fixture under "FIXTURE_DATA"; later refreshes replace this
        // field.
        fixture = (Fixture) i.getSerializableExtra("FIXTURE_DATA");

        // ANALYTICS START
        HashMap<String, String> eventDataMap = new HashMap<String, String>();
        // The analytics title is built from team entries 0 and 1, which the rest of this class
        // shows as home and away, for example "Home FC v Away FC".
        eventDataMap.put("Match_ID", fixture.getMatchID());
        String matchTitle = fixture.getTeamData().get(0).getTeamName() + " v " + fixture.getTeamData().get(1).getTeamName();
        eventDataMap.put("Match_Title", matchTitle);
        AnalyticsManager.getInstance(mContext).sendEvent("Match_Centre_Screen_Views", eventDataMap);
        // ANALYTICS END

        backButton = findViewById(R.id.toolbar_back);
        // Routes the toolbar back arrow through the same path as the system back key.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // LISTENER FOR AUDIO PLAYER BROADCASTS
        LocalBroadcastManager.getInstance(MatchCentreActivity.this).registerReceiver(mMessageReceiver,
                new IntentFilter("LIVE_AUDIO_PLAYER_STARTED"));
        // One receiver is registered once per action. onDestroy unregisters the receiver a single
        // time, which removes all seven filters together.
        LocalBroadcastManager.getInstance(MatchCentreActivity.this).registerReceiver(mMessageReceiver,
                new IntentFilter("LIVE_AUDIO_PLAYER_PAUSED"));
        LocalBroadcastManager.getInstance(MatchCentreActivity.this).registerReceiver(mMessageReceiver,
                new IntentFilter("LIVE_AUDIO_PLAYER_PLAY"));
        LocalBroadcastManager.getInstance(MatchCentreActivity.this).registerReceiver(mMessageReceiver,
                new IntentFilter("LIVE_AUDIO_PLAYER_STOP"));
        LocalBroadcastManager.getInstance(MatchCentreActivity.this).registerReceiver(mMessageReceiver,
                new IntentFilter("LIVE_AUDIO_PLAYER_RESUME"));
        LocalBroadcastManager.getInstance(MatchCentreActivity.this).registerReceiver(mMessageReceiver,
                new IntentFilter("LIVE_AUDIO_PLAYER_CLOSED"));
        LocalBroadcastManager.getInstance(MatchCentreActivity.this).registerReceiver(mMessageReceiver,
                new IntentFilter("LIVE_AUDIO_PLAYER_IS_LIVE"));

        // Asks the audio player whether it is already running. Its reply,
        // LIVE_AUDIO_PLAYER_IS_LIVE, reaches mMessageReceiver, which is why the receivers are
        // registered before this is sent.
        Intent audioServiceIntent = new Intent("LIVE_AUDIO_PLAYER_IS_LIVE_CHECK");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(audioServiceIntent);

        audioControlContainer = findViewById(R.id.audio_control_container);
        // The bar stays hidden until the audio player reports it is bound or has started.
        audioControlContainer.setVisibility(View.GONE);
        audioControlTitle = findViewById(R.id.audio_control_bar_title);
        audioControlStatus = findViewById(R.id.audio_control_bar_status);
        audioControlPlayPause = findViewById(R.id.audio_control_bar_play_pause);
        audioControlClose = findViewById(R.id.audio_control_bar_close);

        toolbarContainer = findViewById(R.id.toolbar_container);
        toolbarMatchContainer = findViewById(R.id.toolbar_match_container);

        coordinatorLayout = findViewById(R.id.coordinator_layout);
        appBarLayout = findViewById(R.id.appbar);
        // Swaps the full header for the compact scoreboard as the app bar collapses.
        appBarLayout.addOnOffsetChangedListener(onOffsetChangedListener);
        collapsingToolbar = findViewById(R.id.collapsing_toolbar);

        statusTag = findViewById(R.id.match_centre_status);
        matchMinute = findViewById(R.id.match_centre_minutes);
        date = findViewById(R.id.match_centre_date);
        location = findViewById(R.id.match_centre_location);
        competitionCrest = findViewById(R.id.match_centre_competition_crest);

        preMatchContainer = findViewById(R.id.match_centre_pre_match_container);
        homeTeamPre = findViewById(R.id.match_centre_home_team_pre);
        awayTeamPre = findViewById(R.id.match_centre_away_team_pre);
        homeCrestPre = findViewById(R.id.match_centre_home_crest_pre);
        awayCrestPre = findViewById(R.id.match_centre_away_crest_pre);
        countdownContainer = findViewById(R.id.match_centre_countdown_container);
        countdownTimerDays = findViewById(R.id.match_centre_countdown_timer_days);
        countdownTimerHours = findViewById(R.id.match_centre_countdown_timer_hours);
        countdownTimerMinutes = findViewById(R.id.match_centre_countdown_timer_minutes);
        countdownTimerSeconds = findViewById(R.id.match_centre_countdown_timer_seconds);

        inMatchContainer = findViewById(R.id.match_centre_in_match_container);
        homeTeam = findViewById(R.id.match_centre_home_team);
        awayTeam = findViewById(R.id.match_centre_away_team);
        homeCrest = findViewById(R.id.match_centre_home_crest);
        awayCrest = findViewById(R.id.match_centre_away_crest);
        homeScore = findViewById(R.id.match_centre_home_score);
        awayScore = findViewById(R.id.match_centre_away_score);
        attendance = findViewById(R.id.match_centre_attendance);
        referee = findViewById(R.id.match_centre_referee);
        extraInfo = findViewById(R.id.match_centre_extra_info);

        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewpager);

        actionsContainer = findViewById(R.id.match_centre_actions_container);
        nonSubActionsContainer = findViewById(R.id.match_centre_non_sub_actions);
        subscriberActionsContainer = findViewById(R.id.match_centre_subscriber_actions);
        packagesContainer = findViewById(R.id.match_centre_packages_container);
        buyTicketsButtonContainer = findViewById(R.id.match_centre_buy_tickets_container);
        listenLiveButtonContainer = findViewById(R.id.match_centre_listen_live_container);
        watchLiveButtonContainer = findViewById(R.id.match_centre_watch_live_container);
        buyTicketsButton = findViewById(R.id.match_centre_buy_tickets);
        subscriberActionsSplitter = findViewById(R.id.match_centre_subscriber_actions_splitter);
        listenLiveButton = findViewById(R.id.match_centre_listen_live);
        watchLiveButton = findViewById(R.id.match_centre_watch_live);
        packagesButton = findViewById(R.id.match_centre_packages_button);

        matchCentreBackground = findViewById(R.id.match_centre_background);
        matchCentreBackgroundGradient = findViewById(R.id.match_centre_background_gradient);

        matchReportButton = findViewById(R.id.match_centre_report_button);
        matchHighlightsButton = findViewById(R.id.match_centre_video_highlights_button_button);

        // forceLiveButtons must be set before addFixtureToScreen, because setScreenActions and the
        // activate methods read it during that call.
        if (fixture != null) {
            forceLiveButtons = fixture.getForceVideoAudioButtonsToAppear();

            // unpack fixture data and build screen
            addFixtureToScreen(fixture);

            // get squad list
            if (fixture.getHomeOrAway().equals("Home")) {
                teamID = fixture.getTeamData().get(0).getTeamID();
            } else {
                teamID = fixture.getTeamData().get(1).getTeamID();
            }
            // The squad response calls addFixtureToScreen again, so the screen is built twice on
            // open: once now and once when the squad arrives.
            getSquadData(teamID);
        }
    }


    /**
     * Fills the sponsor strip from the "matchCentre_FirstTeam_App" location. The container is
     * shown only when that location and its first sponsor exist, and the logo URL is
     * image_handler_url followed by the sponsor's image key.
     */
    private void setSponsor() {
        LinearLayout sponsorContainer = findViewById(R.id.sponsor_container);
        AppCompatTextView supportingText = findViewById(R.id.sponsor_supporting_text);
        AppCompatImageView logo = findViewById(R.id.sponsor_logo);

        SponsorLocation sponsorLocation = SponsorManager.getInstance(mContext).getSponsorLocation("matchCentre_FirstTeam_App");
        if(sponsorLocation != null) {
            Sponsor sponsor = sponsorLocation.getSponsor(0);
            if (sponsor != null) {
                sponsorContainer.setVisibility(View.VISIBLE);
                if (sponsor.getSupportingText() != null)
                    supportingText.setText(sponsorLocation.getSponsors().get(0).getSupportingText());
                if (sponsor.getImageKey() != null) {
                    Glide.with(mContext)
                            .load(mContext.getString(R.string.image_handler_url) + sponsor.getImageKey())
                            .fitCenter()
                            .into(logo);
                }
                if (sponsor.getLink() != null) {
                    logo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                }
            }
        }
    }


    /**
     * Rebuilds the whole screen from a fixture and can safely run again with a newer one. Each
     * call issues the highlights and report requests again and then sets layout, tabs, scoreboard
     * and actions. A pre-match fixture on match day gets tabs and a scrolling header. A pre-match
     * fixture on a later day gets no tabs and a fixed header. Every other period gets the in-match
     * layout.
     */
    private void addFixtureToScreen(final Fixture fixture) {
        if (fixture != null) {

            getMatchVideoHighlights(fixture);
            getMatchReport(fixture);

            // if available, add post feature image
            setBackgroundImage(fixture);

            // DateUtil converts the kick-off time using the fixture's own time zone field.
            date.setText(DateUtil.formatFixtureDate(mContext, fixture.getKickOffUTC(), fixture.getKickOffTZ()));
            location.setText(fixture.getVenue());

            // add competition icons if required
            if (fixture.getCompetitionIcons() != null) {
                // check for local settings, fall back to the full colour icon
                if(mContext.getResources().getBoolean(R.bool.use_white_comp_logo_in_match_centre)
                        && fixture.getCompetitionIcons().getPillWhiteColour() != null) {
                    Glide.with(mContext)
                            .load(mContext.getString(R.string.image_handler_url) + fixture.getCompetitionIcons().getPillWhiteColour())
                            .fitCenter()
                            .into(competitionCrest);
                } else if (fixture.getCompetitionIcons().getPillFullColour() != null) {
                    Glide.with(mContext)
                            .load(mContext.getString(R.string.image_handler_url) + fixture.getCompetitionIcons().getPillFullColour())
                            .fitCenter()
                            .into(competitionCrest);
                }
            }

            // In the pre-match branch the countdown runs first, which sets the countdown fields
            // before setScreenActions reads them at the end of this call.
            if(fixture.getPeriod().equals("PreMatch")) {
                showPreMatchElements(fixture);
                setCountdownTimer(fixture);
                if(DateUtil.matchIsToday(mContext, fixture.getKickOffUTC())) {
                    // For example, on first open previousState is "" and the period is "PreMatch",
                    // so scrolling is enabled once. Later refreshes with the same period skip
                    // this, so the app bar's layout params are not reset every minute.
                    if(!previousState.equals(fixture.getPeriod())) {
                        enableScroll();
                    }
                    previousState = fixture.getPeriod();
                    setupMatchCentreTabs(fixture);
                    setupToolbarScoreboard(fixture);
                } else {
                    if(!previousState.equals(fixture.getPeriod())) {
                        disableScroll();
                    }
                    previousState = fixture.getPeriod();
                    // On a later day the tabs are hidden and the pager stops nested scrolling,
                    // matching the fixed header set by disableScroll.
                    tabLayout.setVisibility(View.GONE);
                    viewPager.setVisibility(View.GONE);
                    viewPager.setNestedScrollingEnabled(false);
                }
            } else {
                // Any period other than PreMatch always enables scrolling when the period first
                // changes, for example from PreMatch to a live period.
                if(!previousState.equals(fixture.getPeriod())) {
                    enableScroll();
                }
                previousState = fixture.getPeriod();
                setupMatchCentreTabs(fixture);
                setupToolbarScoreboard(fixture);
                showInMatchElements(fixture);
            }

            // set fixture actions
            setScreenActions(fixture);
        }
    }

    /**
     * Uses the fixture's featured image, with a gradient overlay, when the media assets provide
     * one. Otherwise it hides the gradient and shows a bundled home or away background, chosen by
     * HomeOrAway.
     */
    private void setBackgroundImage(Fixture fixture) {
        // if available, add post feature image
        boolean usingFeaturedImage = false;
        if (fixture.getMediaAssets() != null && fixture.getMediaAssets().getFeaturedImageData() != null) {
            // The "fit-in/1600x1600/" path segment is placed between the image handler URL and the
            // image key; the cross-fade softens the swap from the placeholder.
            Glide.with(mContext)
                    .load(mContext.getString(R.string.image_handler_url) + "fit-in/1600x1600/" + fixture.getMediaAssets().getFeaturedImageData().getKey())
                    .fitCenter()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(matchCentreBackground);
            usingFeaturedImage = true;
            matchCentreBackgroundGradient.setVisibility(View.VISIBLE);
        }
        if (!usingFeaturedImage) {
            matchCentreBackgroundGradient.setVisibility(View.GONE);
            if (fixture.getHomeOrAway().equals("Home")) {
                matchCentreBackground.setImageDrawable(mContext.getDrawable(R.drawable.match_centre_background_home));
            } else {
                matchCentreBackground.setImageDrawable(mContext.getDrawable(R.drawable.match_centre_background_away));
            }
        }
    }

    /**
     * Shows the audio bar in place of the action buttons and slides it to its resting position
     * over 300 ms. Does nothing while the container field is still null.
     */
    private void showAudioControls() {
        if(audioControlContainer != null) {
            // animate the swipe up controls
            enableAudioControls(audioTitle);
            actionsContainer.setVisibility(View.GONE);
            audioControlContainer.setVisibility(View.VISIBLE);
            audioControlContainer.animate()
                    .translationY(0)
                    .setDuration(300)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // Once the slide ends, the button shows the pause icon, treating the
                            // stream as playing. Later player broadcasts switch the icon through
                            // mMessageReceiver.
                            audioControlPlayPause.setImageDrawable(getDrawable(R.drawable.ic_pause_black_24dp));
                        }
                    });
        }
    }

    /**
     * Requests the latest copy of this fixture. On success it replaces the field and rebuilds the
     * screen; on error it only logs, and the next scheduled run tries again.
     */
    private void getSingleMatch(Fixture fixture) {
        String webServiceUrl = mContext.getString(R.string.fixture_single_url);
        Uri.Builder builder = new Uri.Builder();
        // encodedPath takes the base and endpoint strings as they are, while appendQueryParameter
        // below encodes each value.
        builder.encodedPath(mContext.getString(R.string.base_api_url) + webServiceUrl);

        String teamID;
        // Unlike onCreate, this picks the team ID from the fixture's home or away ID fields rather
        // than from its team data list.
        if(fixture.getHomeOrAway().equals("Home")) {
            teamID = fixture.getHomeTeamID();
        } else {
            teamID = fixture.getAwayTeamID();
        }
        builder.appendQueryParameter("matchID", fixture.getMatchID());
        builder.appendQueryParameter("seasonID", String.valueOf(fixture.getSeasonID()));
        builder.appendQueryParameter("teamID", teamID);
        String myUrl = builder.build().toString();
        Log.d(TAG, myUrl);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, myUrl, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, response.toString());
                        Gson gson = new Gson();
                        try {
                            // The response wraps the fixture as a JSON string under "body", so it
                            // is read with getString and parsed a second time by Gson.
                            Fixture mFixture = gson.fromJson(response.getString("body"), Fixture.class);
                            if (mFixture != null) {
                                // refresh fixture data and build screen
                                MatchCentreActivity.this.fixture = mFixture;
                                addFixtureToScreen(mFixture);
                            }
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
        // 5000 ms socket timeout, with Volley's default retry count and backoff multiplier.
        int socketTimeout = 5000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjectRequest.setRetryPolicy(policy);
        // Adding request to request queue
        VolleyRequest.getInstance(mContext).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Fetches the news post behind the fixture's match report URL, but only when the media assets
     * include one. The post slug is the report URL with website_url removed; for example, the
     * website URL followed by "news/match-report" gives "news/match-report".
     */
    private void getMatchReport(Fixture fixture) {
        if(fixture.getMediaAssets() != null && fixture.getMediaAssets().getMatchReportUrl() != null) {
            String baseUrl = mContext.getString(R.string.website_url);
            String postSlug = fixture.getMediaAssets().getMatchReportUrl().replace(baseUrl, "");
            String webServiceUrl = mContext.getString(R.string.news_by_slug);
            Uri.Builder builder = new Uri.Builder();
            builder.encodedPath(mContext.getString(R.string.base_api_url) + webServiceUrl);
            builder.appendQueryParameter("postSlug", postSlug);
            String myUrl = builder.build().toString();
            Log.d(TAG, myUrl);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, myUrl, null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d(TAG, response.toString());
                            Gson gson = new Gson();
                            try {
                                // The body is a JSON string holding a list of posts. Only the
                                // first post is used, and an empty or null list leaves the report
                                // button as it is.
                                List<News> newsPosts = gson.fromJson(response.getString("body"), new TypeToken<List<News>>() {}.getType());
                                if (newsPosts != null && !newsPosts.isEmpty()) {
                                    matchReport = newsPosts.get(0);
                                    matchReport.setContent(null); // reduce memory
                                    displayMatchReport(matchReport);
                                }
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
            int socketTimeout = 5000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            // Adding request to request queue
            VolleyRequest.getInstance(mContext).addToRequestQueue(jsonObjectRequest);
        }
    }

    /**
     * Shows the report button and binds it to this post. Nothing in this class hides the button
     * again, so once shown it stays for the life of the activity.
     */
    private void displayMatchReport(final News matchReport) {
        if(matchReport != null) {
            matchReportButton.setVisibility(View.VISIBLE);
            matchReportButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ANALYTICS START
                    HashMap<String, String> eventDataMap = new HashMap<String, String>();
                    eventDataMap.put("News_ID", matchReport.getPostID());
                    eventDataMap.put("News_Title", matchReport.getPostTitle());
                    AnalyticsManager.getInstance(mContext).sendEvent("Match_Centre_Report_Selected", eventDataMap);
                    // ANALYTICS END

                    Intent myIntent = new Intent(MatchCentreActivity.this, NativeNewsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("NEWS_ITEM", matchReport);
                    myIntent.putExtras(bundle);
                    startActivity(myIntent);

                    overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                }
            });
        }
    }

    /**
     * Searches the video endpoint for the fixture's highlights entry ID, using a query of the form
     * "(mediaData.entryId:<id>)". Without an ID, no request is made.
     */
    private void getMatchVideoHighlights(Fixture fixture) {
        if(fixture != null && fixture.getMediaAssets() != null && fixture.getMediaAssets().getHighlightsVideoID() != null) {
            Uri.Builder builder = new Uri.Builder();
            builder.encodedPath(mContext.getString(R.string.stream_amg_video_search));
            String queryString = "(mediaData.entryId:" + fixture.getMediaAssets().getHighlightsVideoID() + ")";
            builder.appendQueryParameter("query", queryString);

            String myUrl = builder.build().toString();
            Log.d(TAG, myUrl);

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, myUrl, null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d(TAG, response.toString());

                            VideoFeed videoFeed;
                            Gson gson;
                            gson = new Gson();
                            // Unlike the other requests, this response is not wrapped in "body";
                            // the whole JSON object is parsed as the video feed.
                            videoFeed = gson.fromJson(response.toString(), VideoFeed.class);

                            displayVideoHighlights(videoFeed);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.d(TAG, error.toString());
                }
            });

            int socketTimeout = 5000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);

            // Adding request to request queue
            VolleyRequest.getInstance(mContext).addToRequestQueue(jsonObjectRequest);
        }
    }

    /**
     * Shows the highlights button only when the feed has at least one item, and binds it to the
     * first item.
     */
    private void displayVideoHighlights(VideoFeed videoFeed) {
        if(videoFeed != null && videoFeed.getItemData() != null && videoFeed.getItemData().size() > 0) {
            Log.d(TAG, "Highlights Video Available");
            final VideoData videoData = videoFeed.getItemData().get(0);
            matchHighlightsButton.setVisibility(View.VISIBLE);
            matchHighlightsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ANALYTICS START
                    HashMap<String, String> eventDataMap = new HashMap<String, String>();
                    eventDataMap.put("Video_Entry_ID", videoData.getMediaData().getEntryId());
                    eventDataMap.put("Video_Title", videoData.getMetaData().getTitle());
                    AnalyticsManager.getInstance(mContext).sendEvent("Match_Centre_Highlights_Selected", eventDataMap);
                    // ANALYTICS END

                    Intent myIntent = new Intent(MatchCentreActivity.this, VideoPlayerActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("VIDEO_DATA", videoData);
                    myIntent.putExtras(bundle);
                    startActivity(myIntent);
                }
            });
        }
    }

    /**
     * Chooses which action buttons to show. It hides every container first, so each rebuild starts
     * from blank, and then opens only the ones the period, date, login and entitlements allow. The
     * outer action container is not reset here; only the audio bar methods toggle it.
     */
    private void setScreenActions(final Fixture fixture) {
        if (fixture != null) {
            nonSubActionsContainer.setVisibility(View.GONE);
            subscriberActionsContainer.setVisibility(View.GONE);
            packagesContainer.setVisibility(View.GONE);
            buyTicketsButtonContainer.setVisibility(View.GONE);
            listenLiveButtonContainer.setVisibility(View.GONE);
            watchLiveButtonContainer.setVisibility(View.GONE);
            subscriberActionsSplitter.setVisibility(View.GONE);

            buyTicketsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String myUrl = mContext.getString(R.string.buy_tickets_url);
                    String fixtureTicketsURL = myUrl;
                    // Every fixture opens the same buy_tickets_url in a custom tab.
                    ChromeTabLauncher.getInstance(MatchCentreActivity.this).launchChromeTab(Uri.parse(fixtureTicketsURL));
                }
            });

            // no actions for a finished match that was not played today
            if (!fixture.getPeriod().equals("FullTime") || DateUtil.matchIsToday(mContext, fixture.getKickOffUTC())) {
                // Live stream options appear on match day unless the match is postponed or
                // abandoned, or whenever forceLiveButtons is set. For example, a pre-match fixture
                // tomorrow, not forced, falls through to the tickets-only branch below.
                if ((DateUtil.matchIsToday(mContext, fixture.getKickOffUTC())
                        && (!fixture.getPeriod().equals("Postponed")) && (!fixture.getPeriod().equals("Abandoned")))
                        || forceLiveButtons) { // normal rules

                    // Show live stream options
                    if (LoginManager.getInstance(mContext).getAuthMethod().isUserLoggedIn()) {
                        if (LoginManager.getInstance(mContext).getAuthMethod().userHasVideoEntitlements) {
                            activateLiveVideoAndAudio();
                        } else if (LoginManager.getInstance(mContext).getAuthMethod().userHasAudioEntitlements) {
                            activateLiveAudio();
                        } else {
                            showPackages();
                        }
                    } else {
                        nonSubActionsContainer.setVisibility(View.VISIBLE);
                        if (!hideBuyTickets) {
                            buyTicketsButtonContainer.setVisibility(View.VISIBLE);
                        }
                        // Logged-out users on match day see no ticket button before kick-off. By
                        // contrast, a pre-match fixture on a later day reaches the other branch
                        // and shows tickets, unless hideBuyTickets is set.
                        if(fixture.getPeriod().equals("PreMatch")) {
                            buyTicketsButtonContainer.setVisibility(View.GONE);
                        }
                    }
                } else { // special state - no live stream options
                    nonSubActionsContainer.setVisibility(View.VISIBLE);
                    subscriberActionsContainer.setVisibility(View.GONE);
                    if (LoginManager.getInstance(mContext).getAuthMethod().isUserLoggedIn()) {
                        if (!hideBuyTickets) {
                            buyTicketsButtonContainer.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Show tickets
                        if (!hideBuyTickets) {
                            buyTicketsButtonContainer.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    }

    /**
     * Binds the audio bar buttons. Both buttons are enabled again here because the close button
     * disables them. The play/pause button only sends a request; its icon changes when the
     * player's own broadcasts arrive in mMessageReceiver.
     */
    private void enableAudioControls(String title) {
        audioControlPlayPause.setEnabled(true);
        audioControlClose.setEnabled(true);

        audioControlTitle.setText(title);

        audioControlPlayPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent audioServiceIntent = new Intent("LIVE_AUDIO_PLAYER_PLAY_FROM_MATCH_CENTRE");
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(audioServiceIntent);
            }
        });

        audioControlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "audioControlClose");
                // Tells the player to close, slides the bar away at once without waiting for a
                // reply, and disables both buttons until showAudioControls binds them again.
                Intent audioServiceIntent = new Intent("LIVE_AUDIO_PLAYER_CLOSE_FROM_MATCH_CENTRE");
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(audioServiceIntent);
                liveAudioClosed();
                audioControlClose.setEnabled(false);
                audioControlPlayPause.setEnabled(false);
            }
        });
    }

    /**
     * Slides the bar down by its own height over 300 ms, then hides it and brings the action
     * buttons back. Both the close button and the player's LIVE_AUDIO_PLAYER_CLOSED broadcast use
     * this.
     */
    private void liveAudioClosed() {
        audioControlContainer.animate()
                .translationY(audioControlContainer.getHeight())
                .setDuration(300)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        audioControlContainer.setVisibility(View.GONE);
                        actionsContainer.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Shows the packages offer only if the resource flag allows it; the button opens the
     * stream_view_packages URL in a custom tab.
     */
    private void showPackages() {
        if (mContext.getResources().getBoolean(R.bool.match_centre_show_packages)) {
            packagesContainer.setVisibility(View.VISIBLE);
            packagesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String myUrl = mContext.getString(R.string.stream_view_packages);
                    ChromeTabLauncher.getInstance(MatchCentreActivity.this).launchChromeTab(Uri.parse(myUrl));
                }
            });
        }
    }

    /**
     * Shows both live buttons. Each one is fully active when kick-off is within its window, the
     * period is past PreMatch, or the buttons are forced; otherwise it is dimmed to half opacity
     * and only shows a toast. The check uses the countdown values at the time of the call and does
     * not track the timer, so the next rebuild updates it.
     */
    private void activateLiveVideoAndAudio() {

        Log.d(TAG, "activateLiveVideoAndAudio");
        if(audioServiceBound) {
            actionsContainer.setVisibility(View.GONE);
        }
        subscriberActionsContainer.setVisibility(View.VISIBLE);
        subscriberActionsSplitter.setVisibility(View.VISIBLE);
        watchLiveButtonContainer.setVisibility(View.VISIBLE);
        listenLiveButtonContainer.setVisibility(View.VISIBLE);

        // For example, with the default of 30, kick-off in 0 h 25 m passes, while 1 h 5 m fails
        // because hoursUntil is 1. Once kick-off has passed, setCountdownTimer sets both values to
        // 0, so the test passes.
        if((hoursUntil == 0 && minutesUntil <= videoEnableButtonMins) || (!fixture.getPeriod().equals("PreMatch")) || forceLiveButtons) {
            watchLiveButton.setAlpha(1f);
            // watch live button
            watchLiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d(TAG, "VIDEO CLICKED");
                    Intent videoPlayerIntent = new Intent("MESSAGE_LIVE_VIDEO_PLAYER");
                    // The fixture field is read at click time, so the player gets the latest
                    // refreshed copy.
                    videoPlayerIntent.putExtra("FIXTURE_DATA", fixture);
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(videoPlayerIntent);
                }
            });
        } else {
            watchLiveButton.setAlpha(0.5f);
            watchLiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(mContext, mContext.getString(R.string.stream_not_yet_live_message), Toast.LENGTH_SHORT).show();
                }
            });
        }

        if((hoursUntil == 0 && minutesUntil <= audioEnableButtonMins) || (!fixture.getPeriod().equals("PreMatch")) || forceLiveButtons) {
            listenLiveButton.setAlpha(1f);
            // audio live button
            listenLiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent audioServiceIntent = new Intent("MESSAGE_LIVE_AUDIO_PLAYER");
                    audioServiceIntent.putExtra("FIXTURE_DATA", fixture);
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(audioServiceIntent);
                }
            });
        } else {
            listenLiveButton.setAlpha(0.5f);
            listenLiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(mContext, mContext.getString(R.string.stream_not_yet_live_message), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * The audio-only version of activateLiveVideoAndAudio: the watch button and the splitter stay
     * hidden, and only the audio window is checked.
     */
    private void activateLiveAudio() {
        Log.d(TAG, "activateLiveAudio");
        if(audioServiceBound) {
            actionsContainer.setVisibility(View.GONE);
        }
        subscriberActionsContainer.setVisibility(View.VISIBLE);
        watchLiveButtonContainer.setVisibility(View.GONE);
        subscriberActionsSplitter.setVisibility(View.GONE);
        listenLiveButtonContainer.setVisibility(View.VISIBLE);

        // enable the button close to kick-off or once the match has started, otherwise show a message
        if((hoursUntil == 0 && minutesUntil <= audioEnableButtonMins) || (!fixture.getPeriod().equals("PreMatch")) || forceLiveButtons) {
            listenLiveButton.setAlpha(1f);
            // audio live button
            listenLiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent audioServiceIntent = new Intent("MESSAGE_LIVE_AUDIO_PLAYER");
                    audioServiceIntent.putExtra("FIXTURE_DATA", fixture);
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(audioServiceIntent);
                }
            });
        } else {
            listenLiveButton.setAlpha(0.5f);
            listenLiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(mContext, mContext.getString(R.string.stream_not_yet_live_message), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    /**
     * Fills the compact scoreboard shown when the app bar is collapsed. The views are looked up
     * again on every call. Scores are left as they were before kick-off, and the time label is
     * always "-".
     */
    private void setupToolbarScoreboard(Fixture fixture) {
        toolbarMatchHomeTeam = findViewById(R.id.toolbar_match_home_team);
        toolbarMatchHomeScore = findViewById(R.id.toolbar_match_home_score);
        toolbarMatchAwayTeam = findViewById(R.id.toolbar_match_away_team);
        toolbarMatchAwayScore = findViewById(R.id.toolbar_match_away_score);
        toolbarMatchTime = findViewById(R.id.toolbar_match_time);
        toolbarMatchHomeCrest = findViewById(R.id.toolbar_match_home_crest);
        toolbarMatchAwayCrest = findViewById(R.id.toolbar_match_away_crest);

        toolbarMatchHomeTeam.setText(fixture.getTeamData().get(0).getTeamNameInitials());
        toolbarMatchAwayTeam.setText(fixture.getTeamData().get(1).getTeamNameInitials());

        if(!fixture.getPeriod().equals("PreMatch")) {
            toolbarMatchHomeScore.setText(fixture.getTeamData().get(0).getScore());
            toolbarMatchAwayScore.setText(fixture.getTeamData().get(1).getScore());
        }

        toolbarMatchTime.setText("-");

        // The standard crests load first. When a custom crest key exists, a second load into the
        // same view takes over, because Glide cancels the earlier request for that target. Custom
        // keys get ".png" appended.
        Glide.with(mContext)
                .load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(0).getTeamCrest())
                .fitCenter()
                .into(toolbarMatchHomeCrest);
        Glide.with(mContext)
                .load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(1).getTeamCrest())
                .fitCenter()
                .into(toolbarMatchAwayCrest);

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
     * Fills the in-match header: attendance, referee, status tag, names, scores, penalty result,
     * crests and the two event lists. It shows this block and hides the pre-match one.
     */
    private void showInMatchElements(Fixture fixture) {
        inMatchContainer.setVisibility(View.VISIBLE);
        preMatchContainer.setVisibility(View.GONE);

        if(fixture.getAttendance() != null) {
            // The attendance string is parsed as a number and grouped by thousands; for example,
            // "12345" becomes "12,345" under an English locale.
            double amount = Double.parseDouble(fixture.getAttendance());
            DecimalFormat formatter = new DecimalFormat("#,###");
            attendance.setText(formatter.format(amount));
            attendance.setVisibility(View.VISIBLE);
        } else {
            attendance.setVisibility(View.GONE);
        }

        // The referee is the first match official's full name. The line is hidden when the list is
        // null or empty, or when its first entry is null.
        if (fixture.getMatchOfficial() != null) {
            if (fixture.getMatchOfficial().size() > 0) {
                if (fixture.getMatchOfficial().get(0) != null) {
                    referee.setText(fixture.getMatchOfficial().get(0).getFirstName() + " "
                            + fixture.getMatchOfficial().get(0).getSurname());
                    referee.setVisibility(View.VISIBLE);
                } else {
                    referee.setVisibility(View.GONE);
                }
            } else {
                referee.setVisibility(View.GONE);
            }
        } else {
            referee.setVisibility(View.GONE);
        }

        switch (fixture.getPeriod()) {
            case "PreMatch":
                statusTag.setVisibility(View.GONE);
                break;
            case "FullTime":
                statusTag.setText("FT");
                statusTag.setVisibility(View.VISIBLE);
                break;
            case "Abandoned":
                statusTag.setText("ABANDONED");
                statusTag.setVisibility(View.VISIBLE);
                break;
            case "Postponed":
                statusTag.setText("POSTPONED");
                statusTag.setVisibility(View.VISIBLE);
                break;
            // Any period not listed counts as live. The minute comes from the field, which every
            // caller sets to the same fixture before this runs; a minute of "67" shows as "67'
            // MINS".
            default:
                statusTag.setText("LIVE");
                statusTag.setVisibility(View.VISIBLE);
                if(this.fixture.getMatchMinute() != null) {
                    matchMinute.setText(this.fixture.getMatchMinute() + "' MINS");
                    matchMinute.setVisibility(View.VISIBLE);
                }
                break;
        }

        // The short team name is preferred, and the full name is used when it is null.
        homeTeam.setText(fixture.getTeamData().get(0).getShortTeamName() != null
                ? fixture.getTeamData().get(0).getShortTeamName()
                : fixture.getTeamData().get(0).getTeamName());
        awayTeam.setText(fixture.getTeamData().get(1).getShortTeamName() != null
                ? fixture.getTeamData().get(1).getShortTeamName()
                : fixture.getTeamData().get(1).getTeamName());

        homeScore.setText(fixture.getTeamData().get(0).getScore());
        awayScore.setText(fixture.getTeamData().get(1).getScore());

        // The line appears only when both shoot-out scores exist. The winner's name and score come
        // first; for example, home 3 and away 5 give "Away win 5-3 on penalties".
        if ((fixture.getTeamData().get(0).getPenaltyShootOutScore() != null) && (fixture.getTeamData().get(1).getPenaltyShootOutScore() != null)) {
            int homePen = Integer.valueOf(fixture.getTeamData().get(0).getPenaltyShootOutScore());
            int awayPen = Integer.valueOf(fixture.getTeamData().get(1).getPenaltyShootOutScore());

            if (homePen > awayPen) {
                extraInfo.setText(fixture.getTeamData().get(0).getTeamName() + " win " + homePen + "-" + awayPen + " on penalties");
                extraInfo.setVisibility(View.VISIBLE);
            } else {
                extraInfo.setText(fixture.getTeamData().get(1).getTeamName() + " win " + awayPen + "-" + homePen + " on penalties");
                extraInfo.setVisibility(View.VISIBLE);
            }
        } else {
            extraInfo.setVisibility(View.GONE);
        }

        if (fixture.getTeamData().get(0).getTeamCrest() != null) {
            Glide.with(mContext)
                    .load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(0).getTeamCrest())
                    .fitCenter()
                    .into(homeCrest);
        }
        if (fixture.getTeamData().get(1).getTeamCrest() != null) {
            Glide.with(mContext)
                    .load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(1).getTeamCrest())
                    .fitCenter()
                    .into(awayCrest);
        }
        if (fixture.getTeamData().get(0).getTeamCrestCustom() != null) {
            Glide.with(mContext)
                    .load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(0).getTeamCrestCustom() + ".png")
                    .fitCenter()
                    .into(homeCrest);
        }
        if (fixture.getTeamData().get(1).getTeamCrestCustom() != null) {
            Glide.with(mContext)
                    .load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(1).getTeamCrestCustom() + ".png")
                    .fitCenter()
                    .into(awayCrest);
        }

        // events
        homeEventsRecycler = (RecyclerView) findViewById(R.id.match_centre_home_events);
        awayEventsRecycler = (RecyclerView) findViewById(R.id.match_centre_away_events);

        RecyclerView.LayoutManager mLayoutManager1 = new LinearLayoutManager(mContext);
        RecyclerView.LayoutManager mLayoutManager2 = new LinearLayoutManager(mContext);
        homeEventsRecycler.setLayoutManager(mLayoutManager1);
        awayEventsRecycler.setLayoutManager(mLayoutManager2);
        homeEventsAdapter = new MatchEventsAdapter(mContext, fixture.getTeamData().get(0).getTeamEvents());
        homeEventsRecycler.setAdapter(homeEventsAdapter);
        awayEventsAdapter = new MatchEventsAdapter(mContext, fixture.getTeamData().get(1).getTeamEvents());
        awayEventsRecycler.setAdapter(awayEventsAdapter);
    }

    /**
     * The pre-match header: it shows team names (short name first) and crests, with custom crests
     * loaded over the standard ones, and hides the in-match block.
     */
    private void showPreMatchElements(Fixture fixture) {
        preMatchContainer.setVisibility(View.VISIBLE);
        inMatchContainer.setVisibility(View.GONE);

        homeTeamPre.setText(fixture.getTeamData().get(0).getShortTeamName() != null
                ? fixture.getTeamData().get(0).getShortTeamName()
                : fixture.getTeamData().get(0).getTeamName());
        awayTeamPre.setText(fixture.getTeamData().get(1).getShortTeamName() != null
                ? fixture.getTeamData().get(1).getShortTeamName()
                : fixture.getTeamData().get(1).getTeamName());

        if (fixture.getTeamData().get(0).getTeamCrest() != null) {
            Glide.with(mContext)
                    .load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(0).getTeamCrest())
                    .fitCenter()
                    .into(homeCrestPre);
        }
        if (fixture.getTeamData().get(1).getTeamCrest() != null) {
            Glide.with(mContext)
                    .load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(1).getTeamCrest())
                    .fitCenter()
                    .into(awayCrestPre);
        }
        if (fixture.getTeamData().get(0).getTeamCrestCustom() != null) {
            Glide.with(mContext)
                    .load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(0).getTeamCrestCustom() + ".png")
                    .fitCenter()
                    .into(homeCrestPre);
        }
        if (fixture.getTeamData().get(1).getTeamCrestCustom() != null) {
            Glide.with(mContext)
                    .load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(1).getTeamCrestCustom() + ".png")
                    .fitCenter()
                    .into(awayCrestPre);
        }
    }

    /**
     * Counts down to kick-off in whole days, hours, minutes and seconds. The fields it sets are
     * shared with the live button checks.
     */
    private void setCountdownTimer(final Fixture fixture) {
        Log.d(TAG, "setCountdownTimer");

        long timeUntilKickOff = fixture.getKickOffUTCTimestamp() - System.currentTimeMillis();
        if (timeUntilKickOff > 0) {
            // A rebuild calls this again, so the old timer is cancelled first; otherwise two
            // timers would update the same labels.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countDownTimer = new CountDownTimer(timeUntilKickOff, 1000) {
                public void onTick(long millisUntilFinished) {
                    // Worked example: 93,784,000 ms leaves 1 day (86,400,000), then 2 h
                    // (7,200,000), then 3 min (180,000), then 4 s, shown as 01, 02, 03 and 04.
                    daysUntil = millisUntilFinished / (24 * 60 * 60 * 1000);
                    millisUntilFinished -= daysUntil * (24 * 60 * 60 * 1000);
                    hoursUntil = millisUntilFinished / (60 * 60 * 1000);
                    millisUntilFinished -= hoursUntil * (60 * 60 * 1000);
                    minutesUntil = millisUntilFinished / (60 * 1000);
                    millisUntilFinished -= minutesUntil * (60 * 1000);
                    secondsUntil = millisUntilFinished / 1000;

                    String text;
                    text = String.format("%02d", daysUntil);
                    countdownTimerDays.setText(text);
                    text = String.format("%02d", hoursUntil);
                    countdownTimerHours.setText(text);
                    text = String.format("%02d", minutesUntil);
                    countdownTimerMinutes.setText(text);
                    text = String.format("%02d", secondsUntil);
                    countdownTimerSeconds.setText(text);
                }

                // At zero the countdown block is hidden; the layout switches away from pre-match
                // only when a refreshed fixture arrives.
                public void onFinish() {
                    countdownContainer.setVisibility(View.GONE);
                }

            }.start();
            // Calls onTick directly so the fields and labels are set before setScreenActions runs
            // in the same rebuild. Otherwise they would wait for the timer's first callback from
            // its handler.
            countDownTimer.onTick(timeUntilKickOff);
        } else {
            // Kick-off time has already passed, so the values are set to zero. With zeros,
            // "hoursUntil == 0 && minutesUntil <= N" holds and the live buttons become active.
            daysUntil = 0;
            hoursUntil = 0;
            minutesUntil = 0;
            secondsUntil = 0;
            countdownContainer.setVisibility(View.GONE);
        }

    }

    /**
     * Builds the tab pager once and afterwards only updates it. With no tabs yet, it makes the
     * five-page adapter from the fixture and the squad list. Later calls broadcast
     * "match-centre-update" so the existing fragments refresh in place.
     */
    private void setupMatchCentreTabs(final Fixture fixture) {
        tabLayout.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        viewPager.setNestedScrollingEnabled(true);
        if ((tabLayout.getTabCount() == 0)) {
            // add new tabs
            String[] titles = new String[]{"Min by min", "Lineups", "Stats", "Today's Games", "Table"};
            tabLayout.removeAllTabs();
            for (int i = 0; i < titles.length; i++) {
                tabLayout.addTab(tabLayout.newTab());
            }

            Bundle data = new Bundle();//Use bundle to pass data
            data.putSerializable("MATCH_CENTRE_FIXTURE", fixture);
            // squadList can still be null here when the squad request has not returned; the squad
            // response triggers a rebuild, and that rebuild sends the list through the update
            // broadcast.
            data.putSerializable("MATCH_CENTRE_SQUAD_LIST", (Serializable) squadList);

            // Create an adapter that knows which fragment should be shown on each page
            ParentTabsPagerAdapter adapter = new ParentTabsPagerAdapter(getSupportFragmentManager(), titles, data);
            viewPager.setAdapter(adapter);

            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            tabLayout.setupWithViewPager(viewPager);
            // Scrollable mode lets all five tabs keep their full width instead of being squeezed
            // to fit the screen.
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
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
            // update existing tab fragments
            Intent intent = new Intent("match-centre-update");
            Bundle data = new Bundle();
            // Fragments read the fixture under "FIXTURE_DATA" here, while the first build used
            // "MATCH_CENTRE_FIXTURE".
            data.putSerializable("FIXTURE_DATA", fixture);
            data.putSerializable("MATCH_CENTRE_SQUAD_LIST", (Serializable) squadList);
            intent.putExtras(data);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

    /**
     * Switches between the full header and the compact scoreboard as the app bar scrolls. The
     * offset is 0 when fully expanded and grows more negative as it collapses. For example, with a
     * scroll range of 400, 0 is expanded, -150 is in between and -400 is collapsed.
     */
    AppBarLayout.OnOffsetChangedListener onOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
        // The last band seen, so visibility changes only when the band changes; it starts null, so
        // the first callback always applies.
        private State state;
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
            if (i == 0) {
                if (state != State.EXPANDED) {
                    Log.d(TAG, "Expanded");
                    toolbarContainer.setVisibility(View.VISIBLE);
                    toolbarMatchContainer.setVisibility(View.GONE);
                }
                state = State.EXPANDED;
            } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                if (state != State.COLLAPSED) {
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
     * The three offset bands tracked by the app bar listener: fully open, fully collapsed, and
     * anywhere in between.
     */
    private enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Fixes the header in place: the app bar and collapsing toolbar fill the parent, scroll flags
     * are cleared, and the app bar behaviour is removed so it cannot collapse. The params are
     * re-read after being replaced so the casts act on the new objects.
     */
    public void disableScroll() {
        appBarLayout.setLayoutParams(new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.MATCH_PARENT));
        collapsingToolbar.setLayoutParams(new AppBarLayout.LayoutParams(AppBarLayout.LayoutParams.MATCH_PARENT, AppBarLayout.LayoutParams.MATCH_PARENT));
        final AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
        params.setScrollFlags(0);
        collapsingToolbar.setLayoutParams(params);
        CoordinatorLayout.LayoutParams coordinatorParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        coordinatorParams.setBehavior(null);
        appBarLayout.setLayoutParams(coordinatorParams);
    }

    /**
     * Restores collapsing: the app bar wraps its content, the collapsing toolbar scrolls until
     * collapsed, and a new AppBarLayout.Behavior lets the coordinator drive it.
     */
    public void enableScroll() {
        appBarLayout.setLayoutParams(new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.WRAP_CONTENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT));
        final AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        collapsingToolbar.setLayoutParams(params);
        CoordinatorLayout.LayoutParams coordinatorParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        coordinatorParams.setBehavior(new AppBarLayout.Behavior());
        appBarLayout.setLayoutParams(coordinatorParams);
    }

    /**
     * Loads the squad for the given team ID, stores it, and rebuilds the screen so the tabs
     * receive it. It uses a longer 20000 ms timeout than the other requests.
     */
    private void getSquadData(String teamID) {

        Uri.Builder builder = new Uri.Builder();
        builder.encodedPath(mContext.getString(R.string.base_api_url) + mContext.getString(R.string.squad_list_url));
        builder.appendQueryParameter("teamID", teamID);

        String myUrl = builder.build().toString();
        Log.d(TAG, myUrl);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, myUrl, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, response.toString());
                        Gson gson = new Gson();
                        try {
                            // The body is a JSON string holding a list of players.
                            squadList = gson.fromJson(response.getString("body"), new TypeToken<List<Player>>() {}.getType());
                            addFixtureToScreen(fixture);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        int socketTimeout = 20000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjectRequest.setRetryPolicy(policy);
        // Adding request to request queue
        VolleyRequest.getInstance(mContext).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Removes the receiver for all its actions and stops the countdown so no further ticks touch
     * this activity's views. Handler callbacks are already removed in onPause.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Keeps the audio bar in step with the player. PAUSED or STOP shows the play icon, PLAY or
     * RESUME shows pause, and CLOSED slides the bar away. IS_LIVE records whether the player is
     * bound and its title, then shows the bar only when bound, while STARTED shows the bar with
     * the last title received. Other actions are ignored.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "LIVE_AUDIO_PLAYER_PAUSED":
                case "LIVE_AUDIO_PLAYER_STOP":
                    if(audioControlPlayPause != null) {
                        audioControlPlayPause.setImageDrawable(getDrawable(R.drawable.ic_play_arrow_black_24dp));
                    }
                    break;
                case "LIVE_AUDIO_PLAYER_PLAY":
                case "LIVE_AUDIO_PLAYER_RESUME":
                    if(audioControlPlayPause != null) {
                        audioControlPlayPause.setImageDrawable(getDrawable(R.drawable.ic_pause_black_24dp));
                    }
                    break;
                case "LIVE_AUDIO_PLAYER_CLOSED":
                    liveAudioClosed();
                    break;
                case "LIVE_AUDIO_PLAYER_IS_LIVE":
                    audioServiceBound = intent.getBooleanExtra("AUDIO_SERVICE_BOUND", false);
                    audioTitle = intent.getStringExtra("AUDIO_TITLE");
                    if(audioServiceBound) {
                        showAudioControls();
                    }
                    break;
                case "LIVE_AUDIO_PLAYER_STARTED":
                    showAudioControls();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Milliseconds between fixture refreshes, so one request per minute.
     */
    private static final int INTERVAL = 60000;

    /**
     * Created with the activity on the main thread, so the refresh task and its network calls
     * start on the UI thread.
     */
    Handler mHandler = new Handler();

    /**
     * Always posts itself again, even after full time, so the chain keeps running and only the
     * request is skipped until onPause removes it.
     */
    Runnable mHandlerTask = new Runnable() {
        @Override
        public void run() {
            // refresh the fixture while the match is not finished
            if((fixture != null) && (!fixture.getPeriod().equals("FullTime"))) {
                getSingleMatch(fixture);
            }
            mHandler.postDelayed(mHandlerTask, INTERVAL);
        }
    };

    /**
     * Runs the task at once on the calling thread; the task then schedules each later run.
     */
    void startRepeatingTask() {
        mHandlerTask.run();
    }

    /**
     * Removes only the pending refresh task; onPause also clears the separate starter runnable.
     */
    void stopRepeatingTask() {
        mHandler.removeCallbacks(mHandlerTask);
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume");
        super.onResume();
        // The first refresh waits one minute after resume, since the screen was just built from
        // the intent or from an earlier refresh; after that the task repeats every INTERVAL.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startRepeatingTask();
            }
        }, 60000);
    }

    @Override
    public void onPause() {
        super.onPause();
        stopRepeatingTask();
        // The delayed starter posted in onResume is a different Runnable, which
        // removeCallbacks(mHandlerTask) would not catch, so every pending message is dropped as
        // well.
        mHandler.removeCallbacksAndMessages(null);

    }

}
