/*
 * Shows one featured fixture, with its score or a kick-off countdown, team and competition crests,
 * and action buttons chosen by match state, login and entitlements, or a season summary built from
 * a league-table request once the season has ended. onActivityCreated reads the FIXTURE and
 * SEASON_ENDED arguments, caches views through setupViews and then calls either showSeasonSummary
 * or addFixtureDataToScreen; a host can push fresh data later through updateMatchData.
 * featuredMatch, seasonEnded, forceLiveButtons and the four countdown fields are shared state: the
 * timer writes the countdown values and the live-button methods read them. setupViews must have
 * run before any method that touches the cached view fields.
 */
package io.velbetia.gamechanger.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.format.DateUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.activities.MatchCentreActivity;
import io.velbetia.gamechanger.auth.LoginManager;
import io.velbetia.gamechanger.helpers.ChromeTabLauncher;
import io.velbetia.gamechanger.helpers.VolleyRequest;
import io.velbetia.gamechanger.models.TableData;
import io.velbetia.gamechanger.models.Team;
import io.velbetia.gamechanger.models.TeamStanding;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.utils.DateUtil;
import io.velbetia.gamechanger.utils.StorageUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FeaturedMatchFragment extends BaseFragment {

    private static final String TAG = "FeaturedMatchFragment";
    private View view;
    private Context mContext;
    private AppCompatImageView backgroundImage;
    private AppCompatTextView date;
    private AppCompatTextView location;
    private AppCompatTextView homeTeam;
    private AppCompatTextView awayTeam;
    private AppCompatTextView homeScore;
    private AppCompatTextView awayScore;
    private LinearLayout scoreContainer;
    private AppCompatTextView isLive;
    private AppCompatTextView time;
    private AppCompatImageView homeCrest;
    private AppCompatImageView awayCrest;
    private AppCompatImageView competitionCrest;
    private AppCompatTextView extraInfo;
    private LinearLayout countdownContainer;
    private AppCompatTextView countdownTimerDays;
    private AppCompatTextView countdownTimerHours;
    private AppCompatTextView countdownTimerMinutes;
    private AppCompatTextView countdownTimerSeconds;
    /**
     * At most one timer is kept; it is cancelled before a new one is created and again in
     * onDestroyView, so stale ticks never write into old views.
     */
    private CountDownTimer countDownTimer;
    /**
     * Remaining time until kick-off, split into parts; -1 means not yet computed, onTick
     * overwrites them every second, and activateLiveVideoAndAudio and activateLiveAudio read
     * hoursUntil and minutesUntil to decide whether the live buttons are enabled.
     */
    private long daysUntil;
    private long hoursUntil;
    private long minutesUntil;
    private long secondsUntil;
    /**
     * Set by updateMatchData and setFullScreenSizing; when true, addFixtureDataToScreen skips the
     * white competition pill and uses the full-colour one.
     */
    private boolean isFullScreen;
    private LinearLayout featuredMatchContainer;

    private LinearLayout actionsContainer;
    private LinearLayout subscriberActionsContainer;
    private LinearLayout packagesContainer;
    private LinearLayout subscribeButtonContainer;
    private LinearLayout buyTicketsButtonContainer;
    private LinearLayout listenLiveButtonContainer;
    private LinearLayout watchLiveButtonContainer;

    private View actionsSplitter;
    private View subscriberActionsSplitter;
    private AppCompatButton subscribeButton;
    private AppCompatButton buyTicketsButton;
    private AppCompatButton listenLiveButton;
    private AppCompatButton watchLiveButton;
    private AppCompatButton matchCentreButton;
    private AppCompatButton packagesButton;
    /**
     * Last fixture passed to addFixtureDataToScreen; the click listeners and the broadcast
     * receiver read this field when they run, so they always act on the latest fixture rather than
     * the one present when they were set.
     */
    private Fixture featuredMatch;

    private AppCompatTextView countdownLabel;

    /**
     * Becomes true only once setupViews has found the inflated view, so callers that run before
     * inflation retry the lookup later.
     */
    private boolean viewSetupComplete = false;

    private LinearLayout seasonSummaryContainer;
    private AppCompatImageView seasonSummaryBackground;
    /**
     * Chooses between the season summary and the fixture layout in onActivityCreated,
     * updateMatchData and the broadcast receiver.
     */
    private boolean seasonEnded = false;
    private AppCompatImageView seasonSummaryCompetitionCrest;
    private AppCompatImageView seasonSummaryTeamCrest;
    private AppCompatTextView seasonSummarySeasonName;
    private AppCompatTextView seasonSummaryLeaguePosition;
    private AppCompatTextView seasonSummaryGamesWon;
    private AppCompatTextView seasonSummaryGoalsScored;
    private AppCompatTextView seasonSummaryGoalDifference;

    /**
     * Copied from the fixture in addFixtureDataToScreen; when true it enables the match-day
     * buttons regardless of date, period or countdown.
     */
    private boolean forceLiveButtons = false;


    /**
     * Registered under three actions in onActivityCreated; a single unregisterReceiver call in
     * onDestroyView removes all three registrations, because LocalBroadcastManager drops every
     * filter tied to the receiver.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Refresh the screen whenever the login or entitlement state changes
            switch (intent.getAction()) {
                // All three actions fall through to the same refresh, so the button set is rebuilt
                // from scratch whenever login or entitlement state changes.
                case "login-successful":
                case "logout-successful":
                case "entitlements-successful":
                    // Retries the view lookup in case the first attempt ran before the view
                    // existed.
                    if (!viewSetupComplete) {
                        Log.d(TAG, "MESSAGE RECEIVED");
                        setupViews();
                    }
                    // setScreenActions returns without doing anything when featuredMatch is still
                    // null, so a broadcast that arrives before any fixture is harmless.
                    if (!seasonEnded) {
                        setScreenActions(featuredMatch);
                    } else {
                        showSeasonSummary();
                    }
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_featured_match, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mContext = getContext();
        // -1 marks the countdown as not computed; because hoursUntil == 0 is then false, pre-match
        // live buttons stay dimmed until a tick or the past-kick-off branch sets real values.
        daysUntil = -1;
        hoursUntil = -1;
        minutesUntil = -1;
        secondsUntil = -1;

        // Each filter matches a single action; the same receiver instance is registered under all
        // three.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mMessageReceiver, new IntentFilter("login-successful"));
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mMessageReceiver, new IntentFilter("logout-successful"));
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mMessageReceiver, new IntentFilter("entitlements-successful"));

        Bundle bundle = this.getArguments();

        if (bundle != null) {
            // getSerializable returns null when the key is absent, which leaves featuredMatch null
            // and skips addFixtureDataToScreen below.
            this.featuredMatch = (Fixture) bundle.getSerializable("FIXTURE");
            this.seasonEnded = bundle.getBoolean("SEASON_ENDED");
        }
        setupViews();

        // The season summary replaces the fixture layout entirely, so no fixture data is drawn in
        // that case even if one was supplied.
        if (seasonEnded) {
            showSeasonSummary();
        } else {
            if (featuredMatch != null) {
                addFixtureDataToScreen(featuredMatch);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Stops onTick from writing into views that are about to be destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mMessageReceiver);
        super.onDestroyView();
    }

    public void showSeasonSummary() {

        Log.d(TAG, "showSeasonSummary");

        // Hides the fixture layout and its background; setScreenActions makes them visible again
        // when the screen switches back to a fixture.
        featuredMatchContainer.setVisibility(View.GONE);
        backgroundImage.setVisibility(View.GONE);

        seasonSummaryContainer.setVisibility(View.VISIBLE);

        // The summary views are looked up here rather than in setupViews, so displaySeasonSummary
        // can rely on them only because it runs from the request started at the end of this
        // method.
        seasonSummaryCompetitionCrest = view.findViewById(R.id.season_summary_competition_crest);
        seasonSummaryTeamCrest = view.findViewById(R.id.season_summary_team_crest);
        seasonSummarySeasonName = view.findViewById(R.id.season_summary_season_name);
        seasonSummaryLeaguePosition = view.findViewById(R.id.season_summary_league_position);
        seasonSummaryGamesWon = view.findViewById(R.id.season_summary_games_won);
        seasonSummaryGoalsScored = view.findViewById(R.id.season_summary_goals_scored);
        seasonSummaryGoalDifference = view.findViewById(R.id.season_summary_goal_difference);

        List<Team> teams = StorageUtil.getInstance(mContext).getSavedTeamsListData();

        // Only the first saved team is summarised; with no saved teams, the summary container is
        // shown but no request is made, so its fields keep their layout defaults.
        if (teams != null && !teams.isEmpty()) {
            Team team = teams.get(0);
            getTablesData(team.getTeamID());
        }
    }


    public void updateMatchData(Fixture fixture, boolean isFullScreen, boolean seasonEnded) {

        // The context is fetched again because a host may call this before onActivityCreated has
        // stored it.
        mContext = getContext();
        this.seasonEnded = seasonEnded;
        this.isFullScreen = isFullScreen;

        Log.d(TAG, "SeaEND: " + this.seasonEnded);

        // If the view has not been inflated yet, setupViews does nothing and the calls below would
        // reach null view fields.
        if (!viewSetupComplete) {
            setupViews();
        }
        // Full-screen sizing is only ever applied here, never reverted, so later calls with false
        // keep the enlarged layout.
        if (isFullScreen) {
            setFullScreenSizing();
        }

        if (this.seasonEnded) {
            showSeasonSummary();
        } else {
            addFixtureDataToScreen(fixture);
        }
    }


    private void getTablesData(final String teamID) {

        if (teamID != null && mContext != null) {
            Uri.Builder builder = new Uri.Builder();

            // Base URL and table path are joined as an already-encoded path, while
            // appendQueryParameter encodes the team id, so an id such as "a b" is sent as
            // teamID=a%20b.
            builder.encodedPath(mContext.getString(R.string.base_api_url)+mContext.getString(R.string.league_table_url));
            builder.appendQueryParameter("teamID", teamID);

            String url = builder.build().toString();

            Log.d(TAG, url);

            JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d(TAG, response.toString());
                            Gson gson = new Gson();

                            try {
                                // The response holds a "body" field whose value is itself a JSON
                                // string; getString throws JSONException when that field is
                                // missing, which is caught and only printed.
                                TableData tableData = gson.fromJson(response.getString("body"), TableData.class);
                                if (tableData != null) {
                                    // The requested team id is stored on the parsed table before
                                    // it is displayed.
                                    tableData.setTeamID(teamID);
                                    displaySeasonSummary(tableData, teamID);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Failures are only logged, so the summary keeps whatever it showed
                            // before.
                            Log.d(TAG, error.toString());
                        }
                    });
            // Each attempt waits up to 5000 ms, with Volley's default retry count and backoff
            // multiplier.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Requests go through the shared queue from VolleyRequest, and the listener runs on
            // the main thread, so displaySeasonSummary can update views directly.
            VolleyRequest.getInstance(mContext).addToRequestQueue(stringRequest);
        }
    }

    private void displaySeasonSummary(TableData tableData, String teamID) {

        // The background is only ever turned on here; setScreenActions is what hides it again.
        if (mContext.getResources().getBoolean(R.bool.featured_match_show_background_image)) {
            seasonSummaryBackground.setVisibility(View.VISIBLE);
        }

        if (tableData.getCompetitionIcons() != null) {
            // The white pill is preferred when the resource flag is set and the table supplies
            // one; otherwise the full-colour pill is used, and with neither available the crest is
            // left untouched.
            if (mContext.getResources().getBoolean(R.bool.use_white_comp_logo_in_match_centre) && tableData.getCompetitionIcons().getPillWhiteColor() != null) {

                // Glide.with throws when given a destroyed Activity, so each image load is
                // guarded.
                if (isValidContextForGlide(mContext)) {
                    Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + tableData.getCompetitionIcons().getPillWhiteColor())
                            .fitCenter()
                            .into(seasonSummaryCompetitionCrest);
                }
            } else if (tableData.getCompetitionIcons().getPillFullColour() != null) {
                if (isValidContextForGlide(mContext)) {
                    Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + tableData.getCompetitionIcons().getPillFullColour())
                            .fitCenter()
                            .into(seasonSummaryCompetitionCrest);
                }
            }
        }

        seasonSummarySeasonName.setText(tableData.getSeasonName());

        // Every standing whose id equals teamID writes into the same fields; if none match, the
        // position, wins and goal fields keep their previous text.
        for (TeamStanding teamStanding : tableData.getLeagueTable().getTeamStandings()) {
            if (teamStanding.getTeamID().equals(teamID)) {

                if (isValidContextForGlide(mContext)) {
                    Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + teamStanding.getTeamCrest())
                            .fitCenter()
                            .into(seasonSummaryTeamCrest);
                }

                seasonSummaryLeaguePosition.setText(String.valueOf(teamStanding.getPosition()));
                seasonSummaryGamesWon.setText(String.valueOf(teamStanding.getWon()));
                seasonSummaryGoalsScored.setText(String.valueOf(teamStanding.getGoalsFor()));
                // Goal difference is goals for minus goals against; 45 for and 30 against shows
                // "15", while 20 for and 28 against shows "-8".
                int goalDifference = teamStanding.getGoalsFor() - teamStanding.getGoalsAgainst();
                seasonSummaryGoalDifference.setText(String.valueOf(goalDifference));
            }
        }
    }

    /**
     * Caches every fixture, countdown and action view from the inflated layout; when the view is
     * null, nothing is assigned and viewSetupComplete stays false.
     */
    private void setupViews() {
        mContext = getContext();

        if (view != null) {
            featuredMatchContainer = view.findViewById(R.id.featured_match_container);

            seasonSummaryContainer = view.findViewById(R.id.season_summary_container);
            seasonSummaryBackground = view.findViewById(R.id.season_summary_background_image);

            backgroundImage = view.findViewById(R.id.featured_match_background_image);
            date = view.findViewById(R.id.featured_match_date);
            location = view.findViewById(R.id.featured_match_location);
            homeTeam = view.findViewById(R.id.featured_match_home_team);
            awayTeam = view.findViewById(R.id.featured_match_away_team);
            scoreContainer = view.findViewById(R.id.featured_match_score_container);
            isLive = view.findViewById(R.id.featured_match_live);
            time = view.findViewById(R.id.featured_match_time);
            homeScore = view.findViewById(R.id.featured_match_home_score);
            awayScore = view.findViewById(R.id.featured_match_away_score);
            extraInfo = view.findViewById(R.id.featured_match_extra_info);
            homeCrest = view.findViewById(R.id.featured_match_home_crest);
            awayCrest = view.findViewById(R.id.featured_match_away_crest);
            competitionCrest = view.findViewById(R.id.featured_match_competition_crest);
            countdownContainer = view.findViewById(R.id.featured_match_countdown_container);
            countdownTimerDays = view.findViewById(R.id.featured_match_countdown_timer_days);
            countdownTimerHours = view.findViewById(R.id.featured_match_countdown_timer_hours);
            countdownTimerMinutes = view.findViewById(R.id.featured_match_countdown_timer_minutes);
            countdownTimerSeconds = view.findViewById(R.id.featured_match_countdown_timer_seconds);
            countdownLabel = view.findViewById(R.id.featured_match_countdown_label);

            actionsContainer = view.findViewById(R.id.featured_match_actions);
            subscriberActionsContainer = view.findViewById(R.id.featured_match_subscriber_actions);
            packagesContainer = view.findViewById(R.id.featured_match_packages_container);
            subscribeButtonContainer = view.findViewById(R.id.featured_match_subscribe_container);
            buyTicketsButtonContainer = view.findViewById(R.id.featured_match_buy_tickets_container);
            listenLiveButtonContainer = view.findViewById(R.id.featured_match_listen_live_container);
            watchLiveButtonContainer = view.findViewById(R.id.featured_match_watch_live_container);

            subscribeButton = view.findViewById(R.id.featured_match_subscribe);
            buyTicketsButton = view.findViewById(R.id.featured_match_buy_tickets);
            actionsSplitter = view.findViewById(R.id.featured_match_actions_splitter);
            subscriberActionsSplitter = view.findViewById(R.id.featured_match_subscriber_actions_splitter);
            listenLiveButton = view.findViewById(R.id.featured_match_listen_live);
            watchLiveButton = view.findViewById(R.id.featured_match_watch_live);
            matchCentreButton = view.findViewById(R.id.featured_match_match_centre_button);
            packagesButton = view.findViewById(R.id.featured_match_packages_button);

            viewSetupComplete = true;
        }


    }

    private void setScreenActions(final Fixture fixture) {
        // Without a fixture or a context, the current buttons are left exactly as they were.
        if (fixture != null && mContext != null) {

            // Switches back from the season summary in case it was showing.
            seasonSummaryContainer.setVisibility(View.GONE);
            seasonSummaryBackground.setVisibility(View.GONE);
            featuredMatchContainer.setVisibility(View.VISIBLE);

            if (mContext.getResources().getBoolean(R.bool.featured_match_show_background_image)) {
                backgroundImage.setVisibility(View.VISIBLE);
                // Only the exact string "Home" selects the home background; any other value gets
                // the away one.
                if (fixture.getHomeOrAway().equals("Home")) {
                    backgroundImage.setImageDrawable(mContext.getDrawable(R.drawable.match_centre_background_home));
                } else {
                    backgroundImage.setImageDrawable(mContext.getDrawable(R.drawable.match_centre_background_away));
                }
            } else {
                backgroundImage.setVisibility(View.GONE);
            }

            // Every action container, splitter and button is hidden first, so repeated calls, for
            // example after a logout broadcast, only show what the branches below turn back on.
            actionsContainer.setVisibility(View.GONE);
            subscriberActionsContainer.setVisibility(View.GONE);
            packagesContainer.setVisibility(View.GONE);
            subscribeButtonContainer.setVisibility(View.GONE);
            buyTicketsButtonContainer.setVisibility(View.GONE);
            listenLiveButtonContainer.setVisibility(View.GONE);
            watchLiveButtonContainer.setVisibility(View.GONE);

            actionsSplitter.setVisibility(View.GONE);
            subscriberActionsSplitter.setVisibility(View.GONE);
            matchCentreButton.setVisibility(View.GONE);

            // Listeners are reassigned on each call, replacing any that were set before.
            buyTicketsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = mContext.getString(R.string.buy_tickets_url);
                    ChromeTabLauncher.getInstance(getActivity()).launchChromeTab(Uri.parse(url));
                }
            });

            subscribeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the registration flow of the current auth method from the hosting
                    // activity.
                    LoginManager.getInstance(mContext).getAuthMethod().showRegistrationUI(getActivity(), 1089);
                }
            });

            matchCentreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads featuredMatch when clicked, so the most recent fixture is opened.
                    startMatchCentre(featuredMatch);
                }
            });

            // A full-time match from another day only offers the match centre; for example,
            // yesterday's FullTime fixture shows that button and nothing else.
            if (fixture.getPeriod().equals("FullTime") && DateUtil.matchIsToday(mContext, fixture.getKickOffUTC()) == false) {
                matchCentreButton.setVisibility(View.VISIBLE);
            } else {

                actionsContainer.setVisibility(View.VISIBLE);

                // Logged-in users never see the subscribe button; the countdown label depends on a
                // resource flag.
                if (LoginManager.getInstance(mContext).getAuthMethod().isUserLoggedIn()) {

                    subscribeButtonContainer.setVisibility(View.GONE);
                    actionsSplitter.setVisibility(View.GONE);
                    buyTicketsButtonContainer.setVisibility(View.GONE);

                    if (mContext.getResources().getBoolean(R.bool.show_countdown_label)) {
                        countdownLabel.setVisibility(View.VISIBLE);
                    } else {
                        countdownLabel.setVisibility(View.GONE);
                    }

                } else {
                    // Logged-out users are offered subscribe only when the app has a login system.
                    if (mContext.getResources().getBoolean(R.bool.has_login_system)) {
                        subscribeButtonContainer.setVisibility(View.VISIBLE);
                    }
                    buyTicketsButtonContainer.setVisibility(View.GONE);
                    actionsSplitter.setVisibility(View.GONE);
                    countdownLabel.setVisibility(View.GONE);
                }


                if (!fixture.getPeriod().equals("PreMatch")) {
                    buyTicketsButtonContainer.setVisibility(View.GONE);
                    actionsSplitter.setVisibility(View.GONE);
                }

                // You will not be able to watch video or listen if the game has been postponed or abandoned
                if (DateUtil.matchIsToday(mContext, fixture.getKickOffUTC()) == true && !fixture.getPeriod().equals("Postponed") && !fixture.getPeriod().equals("Abandoned") || forceLiveButtons) {

                    // ITS MATCH DAY!
                    Log.d(TAG, "ITS MATCH DAY!");
                    // The match centre button is shown on match day for every user, whether logged
                    // in or not.
                    matchCentreButton.setVisibility(View.VISIBLE);
                    if (LoginManager.getInstance(mContext).getAuthMethod().isUserLoggedIn()) {
                        // Video entitlement gives both watch and listen buttons, audio entitlement
                        // gives listen only, and a logged-in user with neither is shown the
                        // packages link.
                        if (LoginManager.getInstance(mContext).getAuthMethod().userHasVideoEntitlements) {
                            activateLiveVideoAndAudio();
                        } else if (LoginManager.getInstance(mContext).getAuthMethod().userHasAudioEntitlements) {
                            activateLiveAudio();
                        } else {
                            showPackages();
                        }
                    } else {
                        actionsContainer.setVisibility(View.VISIBLE);
                        if (mContext.getResources().getBoolean(R.bool.has_login_system)) {
                            subscribeButtonContainer.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    }

    private void startMatchCentre(Fixture fixture) {
        if (fixture != null) {
            // The fixture is passed under the FIXTURE_DATA key; a null fixture opens nothing.
            Intent intent = new Intent(getActivity(), MatchCentreActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("FIXTURE_DATA", fixture);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }


    /**
     * Shows the packages link, which opens the configured URL in a Chrome custom tab.
     */
    private void showPackages() {
        packagesContainer.setVisibility(View.VISIBLE);
        packagesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String url = mContext.getString(R.string.stream_view_packages);
                ChromeTabLauncher.getInstance(getActivity()).launchChromeTab(Uri.parse(url));
            }
        });
    }

    /**
     * Shows both live buttons and decides, for each one separately, whether it is active or dimmed
     * with a not-yet-live toast.
     */
    private void activateLiveVideoAndAudio() {

        Log.d(TAG, "activateLiveVideoAndAudio");

        subscriberActionsContainer.setVisibility(View.VISIBLE);
        subscriberActionsSplitter.setVisibility(View.VISIBLE);
        watchLiveButtonContainer.setVisibility(View.VISIBLE);
        listenLiveButtonContainer.setVisibility(View.VISIBLE);

        // Video is enabled from 30 minutes before kick-off, or once the period is no longer
        // PreMatch, or when forced; for example, at 0 h 25 m video is active but audio, whose
        // limit is 15 minutes, is still dimmed.
        if ((hoursUntil == 0 && minutesUntil <= 30) || featuredMatch.getPeriod().equals("PreMatch") == false || forceLiveButtons) {
            watchLiveButton.setAlpha(1f);
            watchLiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Log.d(TAG, "VIDEO CLICKED");
                    // The fixture is broadcast locally under this action for whichever receiver is
                    // registered to start playback.
                    Intent intent = new Intent("MESSAGE_LIVE_VIDEO_PLAYER");
                    intent.putExtra("FIXTURE_DATA", featuredMatch);
                    // Send the broadcast
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                }
            });
        } else {
            watchLiveButton.setAlpha(.5f);
            watchLiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(mContext, mContext.getString(R.string.stream_not_yet_live_message), Toast.LENGTH_SHORT).show();
                }
            });
        }

        // Audio opens later than video: at 0 h 14 m both buttons are active.
        if ((hoursUntil == 0 && minutesUntil <= 15) || featuredMatch.getPeriod().equals("PreMatch") == false || forceLiveButtons) {
            listenLiveButton.setAlpha(1f);
            listenLiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent("MESSAGE_LIVE_AUDIO_PLAYER");
                    intent.putExtra("FIXTURE_DATA", featuredMatch);
                    // Send the broadcast
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                }
            });
        } else {
            listenLiveButton.setAlpha(.5f);
            listenLiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(mContext, mContext.getString(R.string.stream_not_yet_live_message), Toast.LENGTH_SHORT).show();
                }
            });
        }

    }

    /**
     * Audio-only variant: hides the video button and its splitter, then applies the same 15-minute
     * rule as the listen button in the full version.
     */
    private void activateLiveAudio() {
        subscriberActionsContainer.setVisibility(View.VISIBLE);
        watchLiveButtonContainer.setVisibility(View.GONE);
        subscriberActionsSplitter.setVisibility(View.GONE);
        listenLiveButtonContainer.setVisibility(View.VISIBLE);

        // This is the same listen-button gate used in activateLiveVideoAndAudio.
        if ((hoursUntil == 0 && minutesUntil <= 15) || featuredMatch.getPeriod().equals("PreMatch") == false || forceLiveButtons) {
            listenLiveButton.setAlpha(1f);
            listenLiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent("MESSAGE_LIVE_AUDIO_PLAYER");
                    intent.putExtra("FIXTURE_DATA", featuredMatch);
                    // Send the broadcast
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                }
            });
        } else {
            listenLiveButton.setAlpha(.5f);
            listenLiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(mContext, mContext.getString(R.string.stream_not_yet_live_message), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Stores the fixture, rebuilds the action buttons, then fills in status, date, venue, teams,
     * scores, extra info and images; a null fixture is only logged.
     */
    private void addFixtureDataToScreen(Fixture fixture) {

        if (fixture != null) {

            featuredMatch = fixture;

            // Whether the fixture forces the live video and audio buttons to appear
            forceLiveButtons = featuredMatch.getForceVideoAudioButtonsToAppear();

            // This runs before showCountdownContainer below, so the live-button gating sees the
            // countdown values left by an earlier tick, or -1 on first display.
            setScreenActions(featuredMatch);

            Log.d(TAG, "addFixtureDataToScreen");

            // Handle match data and status

            Log.d(TAG, "PERIOD: " + fixture.getPeriod());
            // Score is the default view; only PreMatch swaps it for the countdown.
            scoreContainer.setVisibility(View.VISIBLE);
            countdownContainer.setVisibility(View.GONE);

            // Handle Status
            switch (fixture.getPeriod()) {
                case "PreMatch":
                    scoreContainer.setVisibility(View.GONE);
                    countdownContainer.setVisibility(View.VISIBLE);
                    showCountdownContainer(fixture);
                    break;
                case "FullTime":
                    isLive.setText("FT");
                    break;
                case "Abandoned":
                    isLive.setText("ABANDONED");
                    break;
                case "Postponed":
                    isLive.setText("POSTPONED");
                    break;
                default:
                    isLive.setText("LIVE");
                    break;
            }

            // Handle Date
            String matchDate = DateUtil.formatFixtureDate(mContext, fixture.getKickOffUTC(), fixture.getKickOffTZ());
            date.setText(matchDate);

            // Handle Location
            location.setText(fixture.getVenue());

            // Handle Team Data
            homeTeam.setText(fixture.getTeamData().get(0).getShortTeamName() != null ? fixture.getTeamData().get(0).getShortTeamName() : fixture.getTeamData().get(0).getTeamName());
            awayTeam.setText(fixture.getTeamData().get(1).getShortTeamName() != null ? fixture.getTeamData().get(1).getShortTeamName() : fixture.getTeamData().get(1).getTeamName());

            // Handle Score
            String homeScoreString = fixture.getTeamData().get(0).getScore();
            String awayScoreString = fixture.getTeamData().get(1).getScore();

            homeScore.setText(homeScoreString);
            awayScore.setText(awayScoreString);

            // Handle Extra Info

            extraInfo.setVisibility(View.GONE);

            // Penalties are shown only when both shoot-out scores exist; Integer.valueOf throws
            // NumberFormatException for non-numeric text.
            if (fixture.getTeamData().get(0).getPenaltyShootOutScore() != null && fixture.getTeamData().get(1).getPenaltyShootOutScore() != null) {

                int penaltiesHomeInt = Integer.valueOf(fixture.getTeamData().get(0).getPenaltyShootOutScore());
                int penaltiesAwayInt = Integer.valueOf(fixture.getTeamData().get(1).getPenaltyShootOutScore());

                // The winner's score is written first, so home "5" and away "4" gives "<home name>
                // win 5-4 on penalties".
                if (penaltiesHomeInt > penaltiesAwayInt) {
                    extraInfo.setText(fixture.getTeamData().get(0).getTeamName() + " win " + penaltiesHomeInt + "-" + penaltiesAwayInt + " on penalties");
                    extraInfo.setVisibility(View.VISIBLE);
                } else {
                    extraInfo.setText(fixture.getTeamData().get(1).getTeamName() + " win " + penaltiesAwayInt + "-" + penaltiesHomeInt + " on penalties");
                    extraInfo.setVisibility(View.VISIBLE);
                }

            }

            // Additional info is applied after the penalty text and replaces it when both exist.
            if (fixture.getAdditionalInfo() != null) {
                extraInfo.setText(fixture.getAdditionalInfo());
                extraInfo.setVisibility(View.VISIBLE);
            }

            // Handle Images
            if (isValidContextForGlide(mContext)) {

                // Competition Icon
                if (fixture.getCompetitionIcons() != null) {

                    // The white pill is used only when the flag is set, the fixture supplies it
                    // and the screen is not full screen; otherwise the full-colour pill is used.
                    if (mContext.getResources().getBoolean(R.bool.use_white_comp_logo_in_featured_match) && fixture.getCompetitionIcons().getPillWhiteColour() != null && !isFullScreen) {

                        Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + fixture.getCompetitionIcons().getPillWhiteColour())
                                .fitCenter()
                                .into(competitionCrest);
                    } else if (fixture.getCompetitionIcons().getPillFullColour() != null) {

                        Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + fixture.getCompetitionIcons().getPillFullColour())
                                .fitCenter()
                                .into(competitionCrest);
                    }
                }

                // Set Team icons
                Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(0).getTeamCrest())
                        .fitCenter()
                        .into(homeCrest);

                Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(1).getTeamCrest())
                        .fitCenter()
                        .into(awayCrest);


                // CUSTOM CROPPED CREST OVERRIDES

                // Competition Icon
                if (fixture.getCompetitionIconCustom() != null) {


                    // ".png" is appended to the custom name before it is loaded through the image
                    // handler URL.
                    Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + fixture.getCompetitionIconCustom()+".png")
                            .fitCenter()
                            .into(competitionCrest);

                }

                // Home Crest
                if (fixture.getTeamData().get(0).getTeamCrestCustom() != null) {


                    Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(0).getTeamCrestCustom()+".png")
                            .fitCenter()
                            .into(homeCrest);

                }

                // Away Crest
                if (fixture.getTeamData().get(1).getTeamCrestCustom() != null) {


                    Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(1).getTeamCrestCustom()+".png")
                            .fitCenter()
                            .into(awayCrest);

                }
            }
        } else {
            Log.d(TAG, "THERE WAS AN ERROR GETTING THE MATCH");
        }
    }

    // Handles and formats the data from the countdown timer
    private void showCountdownContainer(Fixture featuredMatch) {

        // Both values are epoch milliseconds, so their difference is the number of milliseconds
        // until kick-off.
        long koTime = featuredMatch.getKickOffUTCTimestamp();
        long currentTime = System.currentTimeMillis();

        Log.d(TAG, "KO Time:" + koTime);
        Log.d(TAG, "Test Time:" + currentTime);

        long timeUntil = koTime - currentTime;

        Log.d(TAG, "Time Until:" + timeUntil);

        // Only a future kick-off starts a timer; zero or negative remaining time goes to the else
        // branch.
        if (timeUntil > 0) {

            if (countDownTimer != null) {
                countDownTimer.cancel();
            }

            // Ticks every 1000 ms and counts down from the remaining milliseconds.
            countDownTimer = new CountDownTimer(timeUntil, 1000) {

                @Override
                public void onTick(long timeUntil) {
                    // Each unit is taken off the remainder before the next one is computed;
                    // 93,784,000 ms gives 1 day, leaves 7,384,000 for 2 hours, then 184,000 for 3
                    // minutes and 4,000 for 4 seconds, shown as 01 02 03 04.
                    daysUntil = timeUntil / DateUtils.DAY_IN_MILLIS;

                    timeUntil = (timeUntil - (daysUntil * DateUtils.DAY_IN_MILLIS));

                    hoursUntil = timeUntil / DateUtils.HOUR_IN_MILLIS;

                    timeUntil = (timeUntil - (hoursUntil * DateUtils.HOUR_IN_MILLIS));

                    minutesUntil = timeUntil / DateUtils.MINUTE_IN_MILLIS;

                    timeUntil = timeUntil - (minutesUntil * DateUtils.MINUTE_IN_MILLIS);

                    secondsUntil = timeUntil / DateUtils.SECOND_IN_MILLIS;

                    // DAYS
                    String d = String.format("%02d", daysUntil);

                    countdownTimerDays.setText(d);

                    // HOURS
                    String h = String.format("%02d", hoursUntil);

                    countdownTimerHours.setText(h);

                    // MINUTES
                    String m = String.format("%02d", minutesUntil);

                    countdownTimerMinutes.setText(m);

                    // SECONDS
                    String s = String.format("%02d", secondsUntil);

                    countdownTimerSeconds.setText(s);

                }

                // Only the countdown is hidden at zero; the score container stays hidden until
                // addFixtureDataToScreen runs again.
                @Override
                public void onFinish() {
                    countdownContainer.setVisibility(View.GONE);
                }
            }.start();

        } else {
            // The game is live or over, do not display timer
            daysUntil = 0;
            hoursUntil = 0;
            minutesUntil = 0;
            secondsUntil = 0;
            countdownContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Enlarges padding and countdown text for full-screen use; the view padding is skipped when
     * the view is missing, but the countdown views are still used.
     */
    private void setFullScreenSizing() {

        if (mContext == null) {
            mContext = getContext();
        }

        if (mContext != null) {
            this.isFullScreen = true;
            if (view != null) {
                // getDimension returns pixels as a float, which the cast truncates toward zero.
                int bottomPadding = (int) mContext.getResources().getDimension(R.dimen.fragment_bottom_space);
                int sidePadding = (int) mContext.getResources().getDimension(R.dimen.standard_padding);
                int topPadding = (int) mContext.getResources().getDimension(R.dimen.quad_padding);
                view.setPadding(sidePadding, topPadding, sidePadding, bottomPadding);
                // The countdown's bottom padding reuses the side padding value.
                countdownContainer.setPadding(0, topPadding, 0, sidePadding);
            }

            // COMPLEX_UNIT_PX is used because getDimension has already converted the dimension to
            // pixels, so the size is not scaled a second time.
            countdownTimerDays.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.match_centre_countdown_timer));
            countdownTimerHours.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.match_centre_countdown_timer));
            countdownTimerMinutes.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.match_centre_countdown_timer));
            countdownTimerSeconds.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.match_centre_countdown_timer));
        }
    }

    /**
     * Returns false for a null context or for an Activity that is destroyed or finishing; any
     * other context, such as the application context, is accepted.
     */
    public static boolean isValidContextForGlide(final Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return false;
            }
        }
        return true;
    }

}
