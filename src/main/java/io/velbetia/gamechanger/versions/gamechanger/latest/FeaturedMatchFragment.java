/*
 * Shows either one fixture (teams, score or kick-off countdown, crests and action buttons) or,
 * once the season has ended, a season summary built from a league table request. Data arrives
 * through the "FIXTURE" and "SEASON_ENDED" arguments read in onCreate, or later through
 * updateMatchData. Both routes call setupViews to bind the view fields before
 * addFixtureDataToScreen or showSeasonSummary writes to them. addFixtureDataToScreen stores the
 * fixture in featuredMatch, lets setScreenActions pick the visible buttons, then fills text and
 * images and, for "PreMatch", starts a CountDownTimer whose day, hour and minute fields later gate
 * the live video and audio buttons. A local broadcast receiver re-runs the button or summary logic
 * after login, logout and entitlement broadcasts.
 */
package io.velbetia.gamechanger.versions.gamechanger.latest;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.apis.GcApiUrlsJvm;
import io.velbetia.gamechanger.auth.LoginManager;
import io.velbetia.gamechanger.helpers.ChromeTabLauncher;
import io.velbetia.gamechanger.helpers.OkHttpAdapter;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.models.retrofitresponses.Team;
import io.velbetia.gamechanger.models.tables.TableData;
import io.velbetia.gamechanger.models.tables.TeamStanding;
import io.velbetia.gamechanger.retrofit.DefaultRetryPolicy;
import io.velbetia.gamechanger.retrofit.JsonObjectRequest;
import io.velbetia.gamechanger.retrofit.Request;
import io.velbetia.gamechanger.utils.DateUtil;
import io.velbetia.gamechanger.utils.ImageUtil;
import io.velbetia.gamechanger.utils.StorageUtil;
import io.velbetia.gamechanger.versions.gamechanger.general.BaseFragment;
import io.velbetia.gamechanger.versions.gamechanger.match_centre.MatchCentreActivity;

import java.util.List;

import org.json.JSONException;

/**
 * Fragment to manage the featured fixture for the Dashboard or Match Centre.
 */

public class FeaturedMatchFragment extends BaseFragment {

    private static final String TAG = "FeaturedMatchFragment";

    /**
     * Root view from onCreateView, used by setupViews and showSeasonSummary to find children;
     * while it is null, setupViews binds nothing.
     */
    private View view;
    /**
     * Re-read from getContext in several methods; getTablesData, setScreenActions and
     * setFullScreenSizing check it for null before using it.
     */
    private Context mContext;
    /**
     * Becomes true only after setupViews found a root view; updateMatchData and the receiver use
     * it so views are bound before any field is written.
     */
    private boolean viewSetupComplete = false;

    /**
     * The fixture on screen; the button listeners read this field when clicked, so they always act
     * on the latest fixture rather than the one present when they were attached.
     */
    private Fixture featuredMatch;

    //UI
    private LinearLayout featuredMatchContainer,
                         countdownContainer,
                         scoreContainer,
                         seasonSummaryContainer,
                         actionsContainer,
                         subscriberActionsContainer,
                         packagesContainer,
                         buyTicketsButtonContainer,
                         listenLiveButtonContainer,
                         watchLiveButtonContainer;

    private AppCompatImageView backgroundImage,
                               homeCrest,
                               awayCrest,
                               competitionCrest,
                               seasonSummaryBackground,
                               seasonSummaryCompetitionCrest,
                               seasonSummaryTeamCrest;

    private AppCompatTextView date,
                              time,
                              location,
                              homeTeam,
                              awayTeam,
                              homeScore,
                              awayScore,
                              extraInfo,
                              seasonSummarySeasonName,
                              seasonSummaryLeaguePosition,
                              seasonSummaryGamesWon,
                              seasonSummaryGoalsScored,
                              seasonSummaryGoalDifference,
                              isLive,
                              countdownTimerDays,
                              countdownTimerHours,
                              countdownTimerMinutes,
                              countdownTimerSeconds,
                              countdownLabel;

    private View actionsSplitter,
                 subscriberActionsSplitter;

    private AppCompatButton buyTicketsButton,
                            listenLiveButton,
                            watchLiveButton,
                            matchCentreButton,
                            packagesButton;

    // CountDown Timer
    private CountDownTimer countDownTimer;
    /**
     * Countdown parts filled by onTick; -1 from onCreate means no countdown has run yet, and all
     * zeros means kick-off has passed; activateLiveVideoAndAudio and activateLiveAudio compare
     * them against their minute thresholds.
     */
    private long daysUntil, hoursUntil, minutesUntil, secondsUntil;

    /**
     * When true, addFixtureDataToScreen skips the white competition logo and uses the full colour
     * one.
     */
    private boolean isFullScreen;
    /**
     * Chooses between the season summary and the fixture display in onViewCreated, updateMatchData
     * and the receiver.
     */
    private boolean seasonEnded = false;
    /**
     * Copied from the fixture; when true the live buttons are shown and enabled whatever the date,
     * period or countdown.
     */
    private boolean forceLiveButtons = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself;
        // the reference is kept for later lookups.
        view = inflater.inflate(R.layout.fragment_featured_match, container, false);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // By onCreate the fragment is attached, so this context is the host's and is used to
        // register the receivers below.
        mContext = getContext();

        // -1 rather than 0 keeps the "daysUntil == 0 && hoursUntil == 0" tests false until a
        // countdown has computed real values.
        daysUntil = -1;
        hoursUntil = -1;
        minutesUntil= -1;
        secondsUntil = -1;

        // The same receiver object is registered for three actions; the single unregisterReceiver
        // call in onDestroy removes all three registrations.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mMessageReceiver,
                new IntentFilter("login-successful"));

        LocalBroadcastManager.getInstance(mContext).registerReceiver(mMessageReceiver,
                new IntentFilter("logout-successful"));

        LocalBroadcastManager.getInstance(mContext).registerReceiver(mMessageReceiver,
                new IntentFilter("entitlements-successful"));

        // Get any data sent through the arguments
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // A missing "FIXTURE" entry leaves featuredMatch null, so onViewCreated shows no
            // fixture until updateMatchData supplies one.
            featuredMatch = (Fixture) bundle.getSerializable("FIXTURE");
            // getBoolean defaults to false when the key is absent, so the fixture display is the
            // default.
            seasonEnded = bundle.getBoolean("SEASON_ENDED");
        }
    }

    @Override
    public void onViewCreated (View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);

        // Must run before either display path, since both write to the fields it binds.
        setupViews();

        // A season that has ended shows the summary even if a fixture was also passed in.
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
        // onViewCreated starts the countdown again for a new view.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // requireContext succeeds here because onDestroy runs before the fragment is detached.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(mMessageReceiver);
    }

    /**
     * Switches the screen to the summary container and starts the table request; the summary
     * values are written later, asynchronously, by displaySeasonSummary.
     */
    public void showSeasonSummary(){

        Log.d(TAG, "showSeasonSummary");

        // Set visibility
        featuredMatchContainer.setVisibility(View.GONE);
        backgroundImage.setVisibility(View.GONE);
        seasonSummaryContainer.setVisibility(View.VISIBLE);

        // Get views
        seasonSummaryCompetitionCrest = view.findViewById(R.id.season_summary_competition_crest);
        // These summary views are bound here rather than in setupViews; they must be bound before
        // getTablesData is called, because its response writes to them.
        seasonSummaryTeamCrest = view.findViewById(R.id.season_summary_team_crest);
        seasonSummarySeasonName = view.findViewById(R.id.season_summary_season_name);
        seasonSummaryLeaguePosition= view.findViewById(R.id.season_summary_league_position);
        seasonSummaryGamesWon= view.findViewById(R.id.season_summary_games_won);
        seasonSummaryGoalsScored= view.findViewById(R.id.season_summary_goals_scored);
        seasonSummaryGoalDifference= view.findViewById(R.id.season_summary_goal_difference);

        StorageUtil storageUtil = StorageUtil.getInstance(mContext);
        // The first saved team is the one whose standing is summarised; a null list sends no
        // request and leaves the summary with its layout defaults.
        List<Team> teamsList = storageUtil.getSavedTeamsListDataV2();

        if (teamsList != null) {
            Team team = teamsList.get(0);
            getTablesData(team.getId());
        }
    }

    /**
     * Public entry point for the host to push a new fixture; it binds views once, applies
     * full-screen sizing before content, then chooses the summary or the fixture.
     */
    public void updateMatchData(Fixture fixture, boolean isFullScreen, boolean seasonEnded){

        // Context is refreshed because the host may call this at any point after the fragment was
        // created.
        mContext = getContext();
        this.seasonEnded = seasonEnded;
        this.isFullScreen = isFullScreen;

        Log.d(TAG, "SeaEND: " + this.seasonEnded);

        if (!viewSetupComplete) {
            setupViews();
        }

        if (isFullScreen) {
            setFullScreenSizing();
        }

        if (this.seasonEnded) {
            showSeasonSummary();
        } else{
            addFixtureDataToScreen(fixture);
        }
    }

    /**
     * Sends a GET for the league table of one team and passes the parsed result to
     * displaySeasonSummary; with a null team id or no context, nothing is sent.
     */
    private void getTablesData(final String teamId){

        if (teamId != null && mContext != null){

            final Uri.Builder builder = new Uri.Builder();
            // encodedPath takes the base URL unchanged, and appendQueryParameter encodes the id;
            // for team id "123" the result is the base URL followed by "?teamID=123".
            builder.encodedPath(GcApiUrlsJvm.LEAGUE_TABLE_URL);
            builder.appendQueryParameter("teamID", teamId);
            String url = builder.build().toString();

            Log.d(TAG, url);

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                    Request.Method.GET,
                    url,
                    null,
                    response -> {

                        Log.d(TAG, response.toString());

                        // Parse data
                        Gson gson = new Gson();
                        TableData tableData = null;

                        try {
                            // The "body" field holds JSON as a string, so it is parsed twice:
                            // first as a JSONObject field, then by Gson into TableData; a missing
                            // "body" throws JSONException, which is printed and leaves the screen
                            // unchanged.
                            tableData = gson.fromJson(response.getString("body"), TableData.class);

                            if (tableData != null) {
                                // The requested id is stamped onto the parsed data before it is
                                // displayed.
                                tableData.setTeamId(teamId);
                                // Update the ui
                                displaySeasonSummary(tableData, teamId);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    },

                    error -> Log.d(TAG, error.toString()));

            // 5000 ms timeout with the library's default retry count and backoff multiplier.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                    5000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // Queued asynchronously; the response and error lambdas run later.
            OkHttpAdapter.INSTANCE.enqueueRequest(jsonObjectRequest);
        }
    }

    private void displaySeasonSummary(TableData tableData, String teamId){

        // Set background image
        if (mContext.getResources().getBoolean(R.bool.featured_match_show_background_image)) {
            // The summary background only appears when this resource flag is true; otherwise it
            // keeps its current visibility.
            seasonSummaryBackground.setVisibility(View.VISIBLE);
        }

        if (tableData.getCompetitionIcons() != null) {

            // The white pill is used only when the flag is set and a white URL exists; otherwise
            // the full colour pill is used if present, and if neither exists the crest keeps its
            // previous image.
            if (mContext.getResources().getBoolean(R.bool.use_white_comp_logo_in_match_centre) &&
                    tableData.getCompetitionIcons().getPillWhiteColour() != null) {

                // Glide cannot start a load for a destroyed activity, so each load is guarded by
                // isValidContextForGlide.
                if (isValidContextForGlide(mContext)) {

                    Glide.with(mContext)
                            .load(GcApiUrlsJvm.IMAGE_HANDLER_URL + tableData.getCompetitionIcons().getPillWhiteColour())
                            .fitCenter()
                            .into(seasonSummaryCompetitionCrest);
                }
            } else {
                if (tableData.getCompetitionIcons().getPillFullColour() != null) {

                    if (isValidContextForGlide(mContext)) {

                        Glide.with(mContext)
                                .load(GcApiUrlsJvm.IMAGE_HANDLER_URL + tableData.getCompetitionIcons().getPillFullColour())
                                .fitCenter()
                                .into(seasonSummaryCompetitionCrest);

                    }
                }
            }
        }

        seasonSummarySeasonName.setText(tableData.getSeasonName());

        // Every standing is scanned and matched by string equality on team id; if none matches,
        // the crest and numbers keep their previous values.
        for (TeamStanding teamStanding : tableData.getLeagueTable().getTeamStandings()) {

            if (teamStanding.getTeamID().equals(teamId)) {

                if (isValidContextForGlide(mContext)) {
                    Glide.with(mContext)
                            .load(GcApiUrlsJvm.IMAGE_HANDLER_URL + teamStanding.getTeamCrest())
                            .fitCenter()
                            .into(seasonSummaryTeamCrest);
                }

                seasonSummaryLeaguePosition.setText(String.valueOf(teamStanding.getPosition()));
                seasonSummaryGamesWon.setText(String.valueOf(teamStanding.getWon()));
                seasonSummaryGoalsScored.setText(String.valueOf(teamStanding.getGoalsFor()));

                // Goal difference is derived, not read: 45 for and 30 against gives 15, and 20 for
                // and 25 against shows -5.
                int goalDiff = teamStanding.getGoalsFor() - teamStanding.getGoalsAgainst();
                seasonSummaryGoalDifference.setText(String.valueOf(goalDiff));
            }
        }

    }

    /**
     * Binds every fixture and action view from the root; season summary detail views are bound in
     * showSeasonSummary instead.
     */
    private void setupViews(){

        mContext = getContext();

        // Before onCreateView the root is null, so nothing is bound and viewSetupComplete stays
        // false, letting a later caller try again.
        if (view != null) {

            // Views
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
            buyTicketsButtonContainer = view.findViewById(R.id.featured_match_buy_tickets_container);
            listenLiveButtonContainer = view.findViewById(R.id.featured_match_listen_live_container);
            watchLiveButtonContainer = view.findViewById(R.id.featured_match_watch_live_container);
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

    /**
     * Decides which action buttons appear from the fixture period, whether kick-off is today,
     * login state and entitlements; a null fixture or context leaves the screen as it was.
     */
    private void setScreenActions(Fixture fixture){

        if (fixture != null && mContext != null) {

            // Hide / show views relevant to season summary / featured match
            seasonSummaryContainer.setVisibility(View.GONE);
            // Switching from summary to fixture hides the summary background too, so it cannot
            // show behind the match.
            seasonSummaryBackground.setVisibility(View.GONE);
            featuredMatchContainer.setVisibility(View.VISIBLE);

            // Set background image
            if (mContext.getResources().getBoolean(R.bool.featured_match_show_background_image)) {
                // Only the exact period value "Home" picks the home background; any other value,
                // including a differently cased one, picks the away background.
                backgroundImage.setVisibility(View.VISIBLE);
                String type = fixture.getHomeOrAway();
                if (type.equals("Home")) {
                    backgroundImage.setImageDrawable(mContext.getDrawable(R.mipmap.match_centre_background_home));
                } else {
                    backgroundImage.setImageDrawable(mContext.getDrawable(R.mipmap.match_centre_background_away));
                }
            } else {
                backgroundImage.setVisibility(View.GONE);
            }

            // Every action element is reset to GONE first, so a re-run after login or logout
            // starts from a clean state and does not keep buttons from an earlier pass.
            actionsContainer.setVisibility(View.GONE);
            subscriberActionsContainer.setVisibility(View.GONE);
            packagesContainer.setVisibility(View.GONE);
            buyTicketsButtonContainer.setVisibility(View.GONE);
            listenLiveButtonContainer.setVisibility(View.GONE);
            watchLiveButtonContainer.setVisibility(View.GONE);
            actionsSplitter.setVisibility(View.GONE);
            subscriberActionsSplitter.setVisibility(View.GONE);
            matchCentreButton.setVisibility(View.GONE);

            // Setting a listener replaces any earlier one, so repeated calls do not stack click
            // handlers.
            buyTicketsButton.setOnClickListener(view -> {

                String url = mContext.getString(R.string.buy_tickets_url);
                ChromeTabLauncher.INSTANCE.launchChromeTab(getContext(), Uri.parse(url));
            });

            // Reads featuredMatch when clicked, not the fixture argument given to this method.
            matchCentreButton.setOnClickListener(view -> {
                startMatchCentre(featuredMatch);
            });

            // True for a "FullTime" fixture whose kick-off is not today: a game finished yesterday
            // shows only the Match Centre button, while one finished today takes the else branch.
            boolean isPreMatch = fixture.getPeriod().equals("FullTime") && !DateUtil.matchIsToday(fixture.getKickOffUTC());

            if (isPreMatch){

                matchCentreButton.setVisibility(View.VISIBLE);

            } else {

                actionsContainer.setVisibility(View.VISIBLE);

                // Both branches hide the buy tickets button and its splitter; they differ only in
                // whether the countdown label may be shown.
                if (LoginManager.INSTANCE.getAuthMethod(mContext).isUserLoggedIn()) {

                    actionsSplitter.setVisibility(View.GONE);
                    buyTicketsButtonContainer.setVisibility(View.GONE);

                    boolean showCountDownLabel = mContext.getResources().getBoolean(R.bool.show_countdown_label);
                    if (showCountDownLabel) {
                        countdownLabel.setVisibility(View.VISIBLE);
                    } else {
                        countdownLabel.setVisibility(View.GONE);
                    }
                } else {
                    buyTicketsButtonContainer.setVisibility(View.GONE);
                    actionsSplitter.setVisibility(View.GONE);
                    countdownLabel.setVisibility(View.GONE);
                }

                boolean preMatch = fixture.getPeriod().equals("PreMatch");
                if (!preMatch) {
                    buyTicketsButtonContainer.setVisibility(View.GONE);
                    actionsSplitter.setVisibility(View.GONE);
                }

                // Date-based only: true for the whole of the kick-off day, before and after
                // kick-off, as decided by DateUtil.matchIsToday.
                boolean isLiveNow = DateUtil.matchIsToday(fixture.getKickOffUTC());
                boolean postpondedOrAbandoned = fixture.getPeriod().equals("Postponed") || fixture.getPeriod().equals("Abandoned");

                // forceLiveButtons bypasses both the match-day test and the postponed or abandoned
                // exclusion.
                if ((isLiveNow && !postpondedOrAbandoned) || forceLiveButtons) {
                    Log.d(TAG, "ITS MATCH DAY!");
                    matchCentreButton.setVisibility(View.VISIBLE);
                    // Show listen and watch live buttons depending on if user is subscribed and what type they have
                    if (LoginManager.INSTANCE.getAuthMethod(mContext).isUserLoggedIn()) {

                        // Video entitlement takes precedence and shows both watch and listen;
                        // audio entitlement alone shows only listen; a logged-in user with neither
                        // is offered the packages link.
                        if (LoginManager.INSTANCE.getAuthMethod(mContext).userHasVideoEntitlements) {
                            activateLiveVideoAndAudio();
                        } else if (LoginManager.INSTANCE.getAuthMethod(mContext).userHasAudioEntitlements) {
                            activateLiveAudio();
                        } else {
                            showPackages();
                        }
                    } else {
                        actionsContainer.setVisibility(View.VISIBLE);
                    }
                }

            }
        }
    }

    /**
     * Opens MatchCentreActivity with the fixture under "FIXTURE_DATA"; a null fixture starts
     * nothing.
     */
    private void startMatchCentre(Fixture fixture){

        if (fixture != null) {

            // Start the match centre
            Intent intent = new Intent(getActivity(),MatchCentreActivity.class);

            Bundle bundle = new Bundle();
            bundle.putSerializable("FIXTURE_DATA", fixture);
            intent.putExtras(bundle);

            startActivity(intent);
        }
    }

    /**
     * Reveals the packages container; the button opens the packages URL from resources in a custom
     * tab.
     */
    private void showPackages(){

        packagesContainer.setVisibility(View.VISIBLE);

        packagesButton.setOnClickListener(view -> {

            String url = mContext.getString(R.string.stream_view_packages);
            ChromeTabLauncher.INSTANCE.launchChromeTab(getContext(), Uri.parse(url));

        });
    }

    /**
     * Shows both subscriber buttons and enables each one separately against its own
     * minutes-before-kick-off threshold.
     */
    private void activateLiveVideoAndAudio(){

        Log.d(TAG, "activateLiveVideoAndAudio");

        // Set view visibility
        subscriberActionsContainer.setVisibility(View.VISIBLE);
        subscriberActionsSplitter.setVisibility(View.VISIBLE);
        watchLiveButtonContainer.setVisibility(View.VISIBLE);
        listenLiveButtonContainer.setVisibility(View.VISIBLE);

        // Check and enable, or "grey out" button
        if ((daysUntil == 0 && hoursUntil == 0 && minutesUntil <= 30) || !featuredMatch.getPeriod().equals("PreMatch") || forceLiveButtons){

            // Enabled when within 30 minutes of kick-off, when the period is no longer "PreMatch",
            // or when forced; 0 d 0 h 25 min enables it, while 0 d 1 h 10 min or the initial -1
            // values grey it out. The check runs only when this method is called, not on each
            // countdown tick.
            watchLiveButton.setAlpha(1.0f);

            // Clicking broadcasts a local "MESSAGE_LIVE_VIDEO_PLAYER" intent carrying the current
            // featuredMatch for whichever receiver handles that action.
            watchLiveButton.setOnClickListener(view -> {

                Log.d(TAG, "VIDEO CLICKED");

                Intent intent = new Intent("MESSAGE_LIVE_VIDEO_PLAYER");
                intent.putExtra("FIXTURE_DATA", featuredMatch);
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

            });
        } else {
            // A greyed button stays clickable and shows a not-yet-live toast instead of sending a
            // broadcast.
            watchLiveButton.setAlpha(0.5f);
            watchLiveButton.setOnClickListener(view -> {
                Toast.makeText(mContext, mContext.getString(R.string.stream_not_yet_live_message), Toast.LENGTH_SHORT).show();
            });
        }

        // Audio uses a shorter 15-minute window, so at 20 minutes before kick-off watch is enabled
        // while listen is still greyed.
        if ((daysUntil == 0 && hoursUntil == 0 && minutesUntil <= 15) || !featuredMatch.getPeriod().equals("PreMatch") || forceLiveButtons){

            listenLiveButton.setAlpha(1.0f);

            listenLiveButton.setOnClickListener(view -> {

                Intent intent = new Intent("MESSAGE_LIVE_AUDIO_PLAYER");
                intent.putExtra("FIXTURE_DATA", featuredMatch);
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

            });
        } else {
            listenLiveButton.setAlpha(0.5f);
            listenLiveButton.setOnClickListener(view -> {
                Toast.makeText(mContext, mContext.getString(R.string.stream_not_yet_live_message), Toast.LENGTH_SHORT).show();
            });
        }

    }

    /**
     * Audio-only variant: the watch button and the splitter between the two buttons are hidden,
     * and listen follows the same 15-minute rule as above.
     */
    private void activateLiveAudio(){

        // Set View Visibility
        subscriberActionsContainer.setVisibility(View.VISIBLE);
        watchLiveButtonContainer.setVisibility(View.GONE);
        subscriberActionsSplitter.setVisibility(View.GONE);
        listenLiveButtonContainer.setVisibility(View.VISIBLE);

        // Check and enable, or "grey out" button
        if ((daysUntil == 0 && hoursUntil == 0 && minutesUntil <= 15) || !featuredMatch.getPeriod().equals("PreMatch") || forceLiveButtons){

            listenLiveButton.setAlpha(1.0f);

            listenLiveButton.setOnClickListener(view -> {

                Intent intent = new Intent("MESSAGE_LIVE_AUDIO_PLAYER");
                intent.putExtra("FIXTURE_DATA", featuredMatch);
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

            });
        } else {
            listenLiveButton.setAlpha(0.5f);
            listenLiveButton.setOnClickListener(view -> {
                Toast.makeText(mContext, mContext.getString(R.string.stream_not_yet_live_message), Toast.LENGTH_SHORT).show();
            });
        }
    }

    /**
     * Stores the fixture, sets up the actions, then fills status, date, venue, names, scores,
     * extra info and images; a null fixture only logs.
     */
    private void addFixtureDataToScreen(Fixture fixture){

        if (fixture != null){

            // Set the global fixture
            featuredMatch = fixture;

            // Must be set before setScreenActions runs, because that method and the activate
            // methods read forceLiveButtons.
            forceLiveButtons = featuredMatch.getForceVideoAudioButtonsToAppear();

            // Set up the action buttons
            setScreenActions(featuredMatch);

            Log.d(TAG, "addFixtureDataToScreen");
            Log.d(TAG, "PERIOD: " + featuredMatch.getPeriod());

            // For consistency, ensure countdown is hidden and score is visible before we continue
            scoreContainer.setVisibility(View.VISIBLE);
            countdownContainer.setVisibility(View.GONE);

            // Parse fixture state
            switch (featuredMatch.getPeriod()) {

                // "PreMatch" swaps the score for the countdown; the three named end states set
                // their own label; any other period value is shown with the live label.
                case "PreMatch":
                    scoreContainer.setVisibility(View.GONE);
                    countdownContainer.setVisibility(View.VISIBLE);
                    // May hide the countdown again straight away if the kick-off time has already
                    // passed.
                    showCountdownContainer(fixture);
                    break;
                case "FullTime":
                    isLive.setText(requireContext().getString(R.string.full_time));
                    break;
                case "Postponed":
                    isLive.setText(requireContext().getString(R.string.postponed));
                    break;
                case "Abandoned":
                    isLive.setText(requireContext().getString(R.string.abandoned));
                    break;
                default:
                    isLive.setText(requireContext().getString(R.string.live_caps));
                    break;
            }

            // Date
            String kickOffCustomTime = featuredMatch.getKickOffTime_Custom();
            // Server-supplied custom kick-off text replaces the formatted UTC date and time zone.
            if (kickOffCustomTime != null) {
                date.setText(featuredMatch.getKickOffTime_Custom());
            } else {
                date.setText(DateUtil.fixtureDateFormatted(featuredMatch.getKickOffUTC(), featuredMatch.getKickOffTZ()));
            }

            // Location
            location.setText(featuredMatch.getVenue());

            // Team Names
            String homeTeamName = "";
            String awayTeamName = "";

            // Team data index 0 is treated as home and index 1 as away; the short name is
            // preferred, with the full name used when it is null.
            if (featuredMatch.getTeamData().get(0).getShortTeamName() != null){
                homeTeamName = featuredMatch.getTeamData().get(0).getShortTeamName();
            } else {
                homeTeamName = featuredMatch.getTeamData().get(0).getTeamName();
            }

            if (featuredMatch.getTeamData().get(1).getShortTeamName() != null){
                awayTeamName = featuredMatch.getTeamData().get(1).getShortTeamName();
            } else {
                awayTeamName = featuredMatch.getTeamData().get(1).getTeamName();
            }

            homeTeam.setText(homeTeamName);
            awayTeam.setText(awayTeamName);

            // Team Scores
            homeScore.setText(featuredMatch.getTeamData().get(0).getScore());
            awayScore.setText(featuredMatch.getTeamData().get(1).getScore());

            // Penalty shootout scores
            extraInfo.setVisibility(View.GONE);

            // Penalty text needs both shoot-out scores; the winner's full team name comes first,
            // then its score, so home "4" and away "3" gives the home team with 4 then 3.
            if (featuredMatch.getTeamData().get(0).getPenaltyShootOutScore() != null && featuredMatch.getTeamData().get(1).getPenaltyShootOutScore() != null){

                int homePenalties = Integer.valueOf(featuredMatch.getTeamData().get(0).getPenaltyShootOutScore());
                int awayPenalties = Integer.valueOf(featuredMatch.getTeamData().get(1).getPenaltyShootOutScore());

                if (homePenalties > awayPenalties){

                    String homePenaltiesWin =
                            requireContext().getString(R.string.extra_info_penalties,
                                    featuredMatch.getTeamData().get(0).getTeamName(),
                                    homePenalties, awayPenalties);

                    extraInfo.setText(homePenaltiesWin);
                    extraInfo.setVisibility(View.VISIBLE);

                } else {

                    String awayPenaltiesWin =
                            requireContext().getString(R.string.extra_info_penalties,
                                    featuredMatch.getTeamData().get(1).getTeamName(),
                                    awayPenalties, homePenalties);

                    extraInfo.setText(awayPenaltiesWin);
                    extraInfo.setVisibility(View.VISIBLE);

                }
            }

            // Additional info
            if (featuredMatch.getAdditionalInfo() != null) {
                // Written after the penalty text, so additional info replaces it when both are
                // present.
                extraInfo.setText(featuredMatch.getAdditionalInfo());
                extraInfo.setVisibility(View.VISIBLE);
            }

            if (isValidContextForGlide(mContext)) {

                // Competition Crest
                if (featuredMatch.getCompetitionIcons() != null) {

                    // The white logo is used only in the embedded view; full screen falls back to
                    // the full colour pill.
                    if (mContext.getResources().getBoolean(R.bool.use_white_comp_logo_in_featured_match) &&
                            featuredMatch.getCompetitionIcons().getPillWhiteColour() != null &&
                            !isFullScreen) {

                        Glide.with(mContext)
                                .load(GcApiUrlsJvm.IMAGE_HANDLER_URL + featuredMatch.getCompetitionIcons().getPillWhiteColour())
                                .fitCenter()
                                .into(competitionCrest);

                    } else {

                        if (featuredMatch.getCompetitionIcons().getPillFullColour() != null) {

                            Glide.with(mContext)
                                    .load(GcApiUrlsJvm.IMAGE_HANDLER_URL + featuredMatch.getCompetitionIcons().getPillFullColour())
                                    .fitCenter()
                                    .into(competitionCrest);

                        }

                    }

                }

                // Team Crests
                Glide.with(mContext)
                        .load(ImageUtil.getTeamCrestUri(mContext, featuredMatch, 0, false))
                        .into(homeCrest);

                // Crest URIs come from ImageUtil with team index 0 for home and 1 for away.
                Glide.with(mContext)
                        .load(ImageUtil.getTeamCrestUri(mContext, featuredMatch, 1, false))
                        .into(awayCrest);

                // Custom competition crest if supplied by server
                if (featuredMatch.getCompetitionIconCustom() != null) {
                    // Loaded last into the same view, so a custom icon replaces any pill crest set
                    // above; ".png" is appended to the server value.
                    Glide.with(mContext)
                            .load(GcApiUrlsJvm.IMAGE_HANDLER_URL + featuredMatch.getCompetitionIconCustom() + ".png")
                            .fitCenter()
                            .into(competitionCrest);
                }
            }

        } else {
            Log.d(TAG, "THERE WAS AN ERROR GETTING THE MATCH");
        }
    }

    /**
     * Starts a one-second countdown to kick-off, or zeroes the countdown fields when kick-off has
     * passed.
     */
    private void showCountdownContainer(Fixture fixture){

        // Prematch
        long kickOffTime = fixture.getKickOffUTCTimestamp();
        // Both values are epoch milliseconds, so their difference is the milliseconds left until
        // kick-off.
        long testComparison = System.currentTimeMillis();

        Log.d(TAG, "KO Time:" + kickOffTime);
        Log.d(TAG, "Test Time:" + testComparison);

        long timeUntil = kickOffTime - testComparison;

        Log.d(TAG, "Time Until:" + timeUntil);

        // Only a positive remainder starts a timer; any earlier timer is cancelled first so that
        // only one instance writes to the digits.
        if (timeUntil > 0 ) {

            if (countDownTimer != null){
                countDownTimer.cancel();
            }

            countDownTimer = new CountDownTimer(timeUntil, 1000) {

                @Override
                public void onTick(long millisecondUntilLiveTime) {

                    long ms = millisecondUntilLiveTime;

                    // Each unit is taken off the remainder in turn: 93,784,000 ms gives 1 day,
                    // then 7,384,000 leaves 2 h, then 184,000 leaves 3 min, then 4 s, shown as 01
                    // 02 03 04; the largest product, 86,400,000, still fits in an int.
                    daysUntil = ms / (24 * 60 * 60 * 1000);
                    ms = ms - (daysUntil * (24 * 60 * 60 * 1000));

                    hoursUntil = ms / (60 * 60 * 1000);
                    ms = ms - (hoursUntil * (60 * 60 * 1000));

                    minutesUntil = ms / (60 * 1000);
                    ms = ms - (minutesUntil * (60 * 1000));

                    secondsUntil = ms / 1000;

                    // %02d pads to two digits; a countdown above 99 days shows three digits.
                    String daysValue = String.format("%02d", daysUntil);
                    countdownTimerDays.setText(daysValue);

                    String hoursValue = String.format("%02d", hoursUntil);
                    countdownTimerHours.setText(hoursValue);

                    String minutesValue = String.format("%02d", minutesUntil);
                    countdownTimerMinutes.setText(minutesValue);

                    String secondsValue = String.format("%02d", secondsUntil);
                    countdownTimerSeconds.setText(secondsValue);
                }

                @Override
                public void onFinish() {
                    // Only hides the countdown; the score container and period label stay as they
                    // were until new fixture data arrives.
                    countdownContainer.setVisibility(View.GONE);
                }

            }.start();

        } else {
            // Zeros make the time-based tests in the activate methods pass on later calls; for
            // example, a "PreMatch" fixture already past kick-off enables both buttons.
            daysUntil = 0;
            hoursUntil = 0;
            minutesUntil = 0;
            secondsUntil = 0;
            countdownContainer.setVisibility(View.GONE);
        }

    }

    // Adjust the padding and countdown text size when shown full screen.
    private void setFullScreenSizing(){

        // Falls back to getContext when no context was stored; if still null, no sizing is
        // applied.
        if (mContext == null) {
            mContext = getContext();
        }

        if (mContext != null) {

            isFullScreen = true;
            int padding = 0;

            if (view != null) {

                // getDimension returns pixels as a float; the casts truncate toward zero.
                int bottom = (int) mContext.getResources().getDimension(R.dimen.fragment_bottom_space);
                padding = (int) mContext.getResources().getDimension(R.dimen.standard_padding);

                int sides = padding;
                int top = (int) mContext.getResources().getDimension(R.dimen.quad_padding);

                // Root gets standard padding on the sides, quad padding on top and the
                // bottom-space dimension below; the countdown gets matching top padding.
                view.setPadding(sides, top, sides, bottom);
                countdownContainer.setPadding(0, top, 0, padding);

            }

            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the pixel value from getDimension is
            // applied as is, without being scaled a second time.
            countdownTimerDays.setTextSize(0, mContext.getResources().getDimension(R.dimen.match_centre_countdown_timer));
            countdownTimerHours.setTextSize(0, mContext.getResources().getDimension(R.dimen.match_centre_countdown_timer));
            countdownTimerMinutes.setTextSize(0, mContext.getResources().getDimension(R.dimen.match_centre_countdown_timer));
            countdownTimerSeconds.setTextSize(0, mContext.getResources().getDimension(R.dimen.match_centre_countdown_timer));

        }
    }

    //Helpers

    // Handles login, logout and entitlement broadcasts by refreshing the shown content.
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {

        // All three actions share one path: bind views if needed, then refresh either the fixture
        // buttons or the season summary.
        @Override
        public void onReceive(Context context, Intent intent) {
            switch(intent.getAction()) {
                case "logout-successful":
                case "login-successful":
                case "entitlements-successful":
                    if (!viewSetupComplete) {
                        Log.d(TAG, "MESSAGE RECEIVED");
                        setupViews();
                    }
                    // featuredMatch may still be null here; setScreenActions returns early in that
                    // case.
                    if (!seasonEnded) {
                        setScreenActions(featuredMatch);
                    } else {
                        showSeasonSummary();
                    }
                    break;
            }
        }
    };

    /**
     * Null is rejected, and so is an Activity that is destroyed or finishing; any other non-null
     * context, such as an application context, is accepted.
     */
    public static boolean isValidContextForGlide(Context context) {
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
