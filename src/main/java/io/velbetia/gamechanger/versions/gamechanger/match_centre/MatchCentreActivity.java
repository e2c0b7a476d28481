/*
 * Renders one match's centre screen from a Fixture passed in the launching intent, and keeps it
 * current while the screen is resumed. addFixtureToScreen is the single render path: onCreate
 * calls it with the intent data, and it runs again whenever the squad list arrives or a refreshed
 * fixture comes back from getSingleMatch, which the one-minute repeating task triggers. Each
 * render picks the pre-match or in-match header and sets the countdown before the ticket and live
 * video/audio buttons, because those buttons read the countdown fields. Local broadcasts link the
 * screen to a separate live audio player: the activity asks whether audio is live, shows or hides
 * a control bar from the replies, and sends play, close and live-start requests back.
 */
package io.velbetia.gamechanger.versions.gamechanger.match_centre;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.apis.GcApiUrlsJvm;
import io.velbetia.gamechanger.auth.LoginManager;
import io.velbetia.gamechanger.databinding.ActivityMatchCentreBinding;
import io.velbetia.gamechanger.fan_engagement.ShareDialogActivity;
import io.velbetia.gamechanger.fan_engagement.lineup_predictor.LineupPrediction;
import io.velbetia.gamechanger.fan_engagement.lineup_predictor.LineupPredictorActivity;
import io.velbetia.gamechanger.fan_engagement.score_predictor.ScorePredictorActivity;
import io.velbetia.gamechanger.helpers.AnalyticsManager;
import io.velbetia.gamechanger.helpers.ChromeTabLauncher;
import io.velbetia.gamechanger.helpers.OkHttpAdapter;
import io.velbetia.gamechanger.helpers.SponsorManager;
import io.velbetia.gamechanger.models.ConfigResponse;
import io.velbetia.gamechanger.models.MatchCentreTicketingUrl;
import io.velbetia.gamechanger.models.Player;
import io.velbetia.gamechanger.models.Sponsor;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.models.match_centre.ScorePrediction;
import io.velbetia.gamechanger.models.match_centre.SingleFixtureResponse;
import io.velbetia.gamechanger.models.news.News;
import io.velbetia.gamechanger.models.stream_amg_video.BrivoLixVideoData;
import io.velbetia.gamechanger.news_article.NativeNewsActivity;
import io.velbetia.gamechanger.retrofit.DefaultRetryPolicy;
import io.velbetia.gamechanger.retrofit.JsonObjectRequest;
import io.velbetia.gamechanger.retrofit.Request;
import io.velbetia.gamechanger.retrofit.RetrofitApiManager;
import io.velbetia.gamechanger.utils.DateUtil;
import io.velbetia.gamechanger.utils.ImageUtil;
import io.velbetia.gamechanger.utils.StorageUtil;
import io.velbetia.gamechanger.versions.gamechanger.general.BaseActivity;
import io.velbetia.gamechanger.versions.gamechanger.general.ParentTabsPagerAdapter;
import io.velbetia.gamechanger.videos2.Videos2Manager;
import io.velbetia.gamechanger.videos2.Videos2ViewModel;
import io.velbetia.gamechanger.videos2.models.Videos2Data;
import io.velbetia.gamechanger.videos2.models.Videos2VideoResponse;
import io.velbetia.gamechanger.viewmodels.SquadBasicViewModel;

import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MatchCentreActivity extends BaseActivity {
    /**
     * Refresh period in milliseconds (60 seconds). onResume uses it as the delay before the first
     * refresh, and mHandlerTask uses it as the gap between later refreshes.
     */
    private static final int INTERVAL = 60000;
    private static final String TAG = "MatchCentreActivity";
    private ActivityMatchCentreBinding binding;
    private Context mContext;
    private CountDownTimer countDownTimer;
    private ConfigResponse config;
    private boolean hideBuyTickets;
    /**
     * Parts of the time left until kick-off, filled by setCountdownTimer. They start at -1 so that
     * no pre-match button gate sees "0 hours" before a countdown has run. Non-PreMatch fixtures
     * never set them, but the live button checks also pass on any period other than PreMatch.
     */
    private long daysUntil,hoursUntil,minutesUntil,secondsUntil;
    private LinearLayout audioContainer;
    private String teamID;
    /**
     * Replaced by each successful getSingleMatch response, so click lambdas and mHandlerTask that
     * read this field see the latest fixture, not the one the activity was launched with.
     */
    public Fixture fixture;
    /**
     * Null until the SquadBasicViewModel observer delivers a list. Tabs built before then receive
     * null in their bundle; later values reach them through the "match-centre-update" broadcast.
     */
    public ArrayList<Player> squadList;
    /**
     * Rebuilt on every showInMatchElements call from the current fixture's per-team event lists.
     */
    private MatchEventsAdapter homeEventsAdapter,awayEventsAdapter;
    /**
     * Set from the AUDIO_SERVICE_BOUND extra of the IS_LIVE reply. When true, the activate methods
     * hide the actions container so the audio control bar takes its place.
     */
    private boolean audioServiceBound;
    private String audioTitle;
    private SquadBasicViewModel squadBasicViewModel;
    private boolean matchReportIsExternal;
    private boolean liveButtonsDisabled = false;
    private News matchReport;
    private BrivoLixVideoData highlightsVideo;
    /**
     * Period string of the last render. Scroll is only enabled or disabled when the period
     * changes, so repeated refreshes in the same period don't rebuild the app bar layout params.
     * It starts empty, so the first render always applies one or the other.
     */
    private String previousState = "";
    /**
     * Copied from the fixture in onCreate. When true it bypasses both the "match is today" check
     * and the countdown windows for the live buttons.
     */
    private boolean forceLiveButtons = false;
    /**
     * Minutes before kick-off from which Watch Live becomes active. It is compared only when
     * hoursUntil is 0: for example, 0h 25m left opens video (25 <= 30) while 1h 5m does not.
     */
    private int videoEnableButtonMins = 30;
    /**
     * Same window for Listen Live. With 0h 25m left, audio stays dimmed (25 > 15) even though
     * video is already open.
     */
    private int audioEnableButtonMins = 15;

    private View myToolbar;
    /**
     * Registered in onCreate under seven separate filters and removed in onDestroy with one
     * unregister call, which drops every filter of this receiver.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "LIVE_AUDIO_PLAYER_IS_LIVE":
                    // This is the reply to the IS_LIVE_CHECK broadcast sent in onCreate. The title
                    // is stored before showAudioControls runs, because enableAudioControls reads
                    // it from the field.
                    audioServiceBound = intent.getBooleanExtra("AUDIO_SERVICE_BOUND",false);
                    audioTitle = intent.getStringExtra("AUDIO_TITLE");
                    if (audioServiceBound){
                        showAudioControls();
                    }
                    break;
                case "LIVE_AUDIO_PLAYER_PAUSED":
                case "LIVE_AUDIO_PLAYER_STOP":
                    // Paused and stopped both show the play icon, so the next tap on the button is
                    // a play request.
                    if (binding.audioControls.audioControlBarPlayPause != null){
                        binding.audioControls.audioControlBarPlayPause.setImageDrawable(getDrawable(R.drawable.ic_play_arrow));
                    }
                    break;
                case "LIVE_AUDIO_PLAYER_RESUME":
                case "LIVE_AUDIO_PLAYER_PLAY":
                    // Resume and play both switch the button to the pause icon.
                    if (binding.audioControls.audioControlBarPlayPause != null){
                        binding.audioControls.audioControlBarPlayPause.setImageDrawable(getDrawable(R.drawable.ic_pause));
                    }
                    break;
                case "LIVE_AUDIO_PLAYER_CLOSED":
                    liveAudioClosed();
                    break;
                case "LIVE_AUDIO_PLAYER_STARTED":
                    showAudioControls();
                    break;
            }
        }
    };
    /**
     * Last known app bar position, used to react only to transitions between fully expanded, fully
     * collapsed and in between.
     */
    private enum State {EXPANDED, COLLAPSED, IDLE}

    /**
     * Swaps the full toolbar for the compact scoreboard toolbar once the app bar is fully
     * collapsed. The offset is 0 when expanded and grows negative while collapsing. With a scroll
     * range of 400, an offset of -400 counts as collapsed, and -200 counts as IDLE, which still
     * shows the full toolbar.
     */
    AppBarLayout.OnOffsetChangedListener onOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
        // Starts null, so the first offset callback always applies the visibilities for whichever
        // state it lands in.
        private State state;

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int i) {

            if (i == 0) {
                if (state != State.EXPANDED) {
                    Log.d("MatchCentreActivity", "Expanded");
                    binding.toolbarContainer.setVisibility(View.VISIBLE);
                    binding.toolbarMatchContainer.setVisibility(View.GONE);
                }
                state = State.EXPANDED;
            } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                if (state != State.COLLAPSED) {
                    binding.toolbarContainer.setVisibility(View.GONE);
                    binding.toolbarMatchContainer.setVisibility(View.VISIBLE);
                }
                state = State.COLLAPSED;
            } else {
                if (state != State.IDLE) {
                    binding.toolbarContainer.setVisibility(View.VISIBLE);
                    binding.toolbarMatchContainer.setVisibility(View.GONE);
                }
                state = State.IDLE;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // View binding inflation; every view lookup in this class goes through binding, so it must
        // be set before any helper below runs.
        binding = ActivityMatchCentreBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The application context is used for resources, Glide loads, toasts and broadcasts.
        // Activity starts use this instead.
        mContext = getApplicationContext();
        // Kept so getTopPaddingView and getBottomPaddingView can return them to BaseActivity when
        // the edge-to-edge insets are applied.
        myToolbar = binding.toolbar;
        audioContainer = binding.matchCentreActionsContainer;

        // Apply edge-to-edge safe padding
        applyEdgeToEdgeInsets();

        // Locks to portrait unless on a tablet that allows landscape
        boolean isTablet = getResources().getBoolean(R.bool.is_tablet);
        boolean isLandscapeAllowed = getResources().getBoolean(R.bool.landscape_allowed);
        // Portrait is forced unless the device is a tablet and the landscape flag is on. Both
        // resource flags must be true for rotation to stay free.
        if (!isTablet || !isLandscapeAllowed) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // When true, setScreenActions never shows subscriber live buttons, even to logged-in users
        // with entitlements.
        liveButtonsDisabled = mContext.getResources().getBoolean(R.bool.disable_match_centre_live_buttons);
        setSponsor();
        config = StorageUtil.getInstance(mContext).getConfig();
        // Starting value from config. setScreenActions reassigns hideBuyTickets on every render,
        // from the ticket link resource or from the resolved ticket URL.
        if (config != null && config.getSport().getSportConfig().getHideBuyTickets() != null)
            hideBuyTickets = config.getSport().getSportConfig().getHideBuyTickets();

        // Reset to the -1 sentinel so the live button gates stay closed until a countdown has
        // filled real values.
        daysUntil = -1;
        hoursUntil = -1;
        minutesUntil = -1;
        secondsUntil = -1;

        Intent intent = getIntent();
        // The fixture extra is required here: the analytics step below reads its match ID and the
        // names of team data entries 0 and 1.
        fixture = (Fixture) intent.getSerializableExtra("FIXTURE_DATA");
        // When true, a fresh copy of the fixture is requested after the first render from intent
        // data.
        boolean fixtureDataChanged = intent.getBooleanExtra("REQUIRES_FIXTURE_DATA",false);
        Map<String, String> params = new HashMap<>();
        params.put("Match_ID", fixture.getMatchID());
        // Title in the form "Home v Away", with team data entry 0 as the home side, the same as
        // the rest of this class.
        params.put("Match_Title", fixture.getTeamData().get(0).getTeamName() + " v " + fixture.getTeamData().get(1).getTeamName());
        AnalyticsManager.INSTANCE.sendEvent("Match_Centre_Screen_Views", params);

        binding.toolbarBack.setOnClickListener(view -> onBackPressed());

        // Each audio player event gets its own filter on the same receiver. The onReceive switch
        // tells them apart by action.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("LIVE_AUDIO_PLAYER_STARTED"));
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("LIVE_AUDIO_PLAYER_PAUSED"));
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("LIVE_AUDIO_PLAYER_PLAY"));
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("LIVE_AUDIO_PLAYER_STOP"));
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("LIVE_AUDIO_PLAYER_RESUME"));
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("LIVE_AUDIO_PLAYER_CLOSED"));
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("LIVE_AUDIO_PLAYER_IS_LIVE"));
        // Asks the audio player whether it is currently live. The answer, if any, arrives as
        // LIVE_AUDIO_PLAYER_IS_LIVE on mMessageReceiver and may show the control bar.
        Intent messageIntent = new Intent("LIVE_AUDIO_PLAYER_IS_LIVE_CHECK");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(messageIntent);
        // The control bar stays hidden until a broadcast reports live audio.
        binding.audioControlContainer.setVisibility(View.GONE);


        // Attached before the first render so the toolbar swap follows the app bar from the start.
        binding.appbar.addOnOffsetChangedListener(onOffsetChangedListener);

        if(fixture != null){
            // Custom fixtures have no match centre. The screen shows a toast and finishes, and
            // returns before any render, squad fetch or refresh request.
            if (fixture.getCustom()){
                matchCentreUnavailable();
                return;
            }
            // Read before addFixtureToScreen, because setScreenActions in that render checks it.
            forceLiveButtons = fixture.getForceVideoAudioButtonsToAppear();
            addFixtureToScreen(fixture);
            // The club's own team ID: entry 0 when the club plays at home, otherwise entry 1. It
            // keys the single-fixture request, the squad lookup and the ticketing URL map.
            teamID = fixture.getHomeOrAway().equals("Home") ? fixture.getTeamData().get(0).getTeamID() : fixture.getTeamData().get(1).getTeamID();
            // The screen is drawn from intent data first. The refreshed fixture redraws it when
            // the response arrives.
            if(fixtureDataChanged) { getSingleMatch(fixture);}
            // When the squad arrives, its observer triggers another full render.
            getSquadData(teamID);
        }
    }

    @Override
    protected View getTopPaddingView() {
        return myToolbar;
    }

    @Override
    protected View getBottomPaddingView() {
        return audioContainer;
    }

    /**
     * Shows the match centre sponsor block only when SponsorManager has a sponsor for this
     * placement key. The logo is loaded from the image handler URL with the sponsor's image key
     * appended, and the supporting text is set only when present.
     */
    private void setSponsor() {
        Sponsor sponsor = SponsorManager.getInstance(mContext).getSponsor("matchCentre_FirstTeam_App");
        if (sponsor != null) {
            binding.sponsorContainer.setVisibility(View.VISIBLE);
            if(sponsor.getSupportingText() != null) binding.sponsorSupportingText.setText(sponsor.getSupportingText());
            if(sponsor.getImageKey() != null) {
                Log.d("MatchCentreActivity", "setSponsor: " + GcApiUrlsJvm.IMAGE_HANDLER_URL + sponsor.getImageKey());
                Glide.with(mContext)
                        .load(GcApiUrlsJvm.IMAGE_HANDLER_URL + sponsor.getImageKey())
                        .fitCenter().into(binding.sponsorLogo);
            }
            if(sponsor.getLink() != null){
                binding.sponsorLogo.setOnClickListener(view ->
                {
                });
            }
        }
    }


    /**
     * Central render step, safe to repeat on the same or a newer fixture. Highlights, match
     * report, fan engagement and background are refreshed first. Then the header branch depends on
     * period, and the action buttons come last.
     */
    private void addFixtureToScreen(Fixture fixture){

        if(fixture != null){


            getMatchVideoHighlights(fixture);

            getMatchReport(fixture);

            addFanEngagementElements(fixture);

            setBackgroundImage(fixture);

            // A custom kick-off text, when present, replaces the formatted UTC date and time zone.
            if(fixture.getKickOffTime_Custom() != null){
                binding.matchCentreDate.setText(fixture.getKickOffTime_Custom());
            }
            else {
                binding.matchCentreDate.setText(DateUtil.fixtureDateFormatted(fixture.getKickOffUTC(), fixture.getKickOffTZ()));
            }

            binding.matchCentreLocation.setText(fixture.getVenue());

            if (fixture.getCompetitionIcons() != null) {
                // The white pill crest is used when the resource flag asks for it and the asset
                // exists; otherwise the full colour pill is used. When neither exists, the crest
                // view keeps whatever it showed before.
                if (mContext.getResources().getBoolean(R.bool.use_white_comp_logo_in_match_centre) && fixture.getCompetitionIcons().getPillWhiteColour() != null) {
                    Glide.with(mContext).load(GcApiUrlsJvm.IMAGE_HANDLER_URL + fixture.getCompetitionIcons().getPillWhiteColour()).fitCenter().into(binding.matchCentreCompetitionCrest);
                } else if (fixture.getCompetitionIcons().getPillFullColour() != null) {
                    Glide.with(mContext).load(GcApiUrlsJvm.IMAGE_HANDLER_URL + fixture.getCompetitionIcons().getPillFullColour()).fitCenter().into(binding.matchCentreCompetitionCrest);
                }
            }
            // PreMatch shows the pre-match header and starts the countdown. The period string must
            // be non-null here and in the later equals checks.
            if (fixture.getPeriod().equals("PreMatch")) {
                showPreMatchElements(fixture);
                setCountdownTimer(fixture);

                 // On match day, the tabs and the compact scoreboard are already available before
                 // kick-off. On any other day the app bar is locked and the tabs are hidden.
                 boolean isToday = DateUtil.matchIsToday(fixture.getKickOffUTC());
                 if(isToday) {
                     // Scroll is toggled only when the period changes, for the reason given on
                     // previousState.
                     if(!previousState.equals(fixture.getPeriod())) {
                         enableScroll();
                     }
                     previousState = fixture.getPeriod();
                     setupMatchCentreTabs(fixture);
                     setupToolbarScoreboard(fixture);
                 }
                else {
                    if(!previousState.equals(fixture.getPeriod())) {
                        disableScroll();
                    }
                     previousState = fixture.getPeriod();
                     binding.tabs.setVisibility(View.GONE);
                     binding.viewpager.setVisibility(View.GONE);
                     // Nested scrolling is turned off together with hiding the pager, so the
                     // hidden pager does not drive the app bar.
                     binding.viewpager.setNestedScrollingEnabled(false);
                 }

            } else {
                // Every non-PreMatch period (live, half time, full time, postponed and so on)
                // takes this branch and shows the in-match header, tabs and scoreboard.
                if(!previousState.equals(fixture.getPeriod())) {
                    enableScroll();
                }
                previousState = fixture.getPeriod();
                setupMatchCentreTabs(fixture);
                setupToolbarScoreboard(fixture);
                showInMatchElements(fixture);

            }
            // This runs after setCountdownTimer, so the live button gates read the current
            // countdown values.
            setScreenActions(fixture);
        }
    }


    /**
     * Before kick-off of the stored featured match, and while lineups are not yet out, the
     * predictor entry points are shown. Otherwise saved predictions for this match are offered for
     * sharing.
     */
    private void addFanEngagementElements(Fixture fixture) {

        Fixture featuredMatch = StorageUtil.getInstance(mContext).getFeaturedMatch();

        // All three conditions must hold: same match ID as the featured match, PreMatch period and
        // no lineups. A refresh after lineups are published switches the screen to the share view.
        if(featuredMatch != null &&
                featuredMatch.getMatchID().equals(fixture.getMatchID()) &&
                fixture.getPeriod().equals("PreMatch") &&
                !fixture.lineupsAvailable()){

            binding.fanEngagementPregameContainer.setVisibility(View.VISIBLE);
            binding.fanEngagementContainer.setVisibility(View.GONE);

            // The lambda captures the fixture passed in, so the predictor opens with the fixture
            // from this render.
            binding.scorePredictor.setOnClickListener(v -> {
                Intent intent = new Intent(this, ScorePredictorActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("FIXTURE", fixture);
                intent.putExtras(b);
                startActivity(intent);
            });

            binding.lineupPredictor.setOnClickListener(v -> {
                Intent intent = new Intent(this, LineupPredictorActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("FIXTURE", fixture);
                intent.putExtras(b);
                startActivity(intent);
            });
        }
        else{
            binding.fanEngagementContainer.setVisibility(View.VISIBLE);
            binding.fanEngagementPregameContainer.setVisibility(View.GONE);

            // Saved predictions are looked up by match ID. A missing one hides its button instead
            // of leaving an old listener active.
            ScorePrediction scorePrediction = StorageUtil.getInstance(mContext).getScorePrediction(fixture.getMatchID());
            if(scorePrediction != null){
                binding.scorePrediction.setVisibility(View.VISIBLE);
                binding.scorePrediction.setOnClickListener(v -> {

                    Intent intent = new Intent(this, ShareDialogActivity.class);
                    Bundle b = new Bundle();
                    b.putSerializable("FIXTURE", fixture);
                    b.putSerializable("SCORE_PREDICTION", scorePrediction);
                    intent.putExtras(b);
                    startActivity(intent);
                });
            }
            else{
                binding.scorePrediction.setVisibility(View.GONE);
            }


            LineupPrediction lineupPrediction = StorageUtil.getInstance(mContext).getLineupPrediction(fixture.getMatchID());
            if(lineupPrediction != null){
                binding.lineupPrediction.setVisibility(View.VISIBLE);
                binding.lineupPrediction.setOnClickListener(v -> {

                    Intent intent = new Intent(this, ShareDialogActivity.class);
                    Bundle b = new Bundle();
                    b.putSerializable("FIXTURE", fixture);
                    b.putSerializable("LINEUP_PREDICTION", lineupPrediction);
                    intent.putExtras(b);
                    startActivity(intent);
                });
            }
            else{
                binding.lineupPrediction.setVisibility(View.GONE);
            }

            // With neither prediction saved, the whole share container is hidden, even though it
            // was made visible above.
            if(scorePrediction == null && lineupPrediction == null){
                binding.fanEngagementContainer.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Sets the match background through Fixture.setFixtureBackground, but only while the activity
     * is alive and the view is attached. Otherwise the load waits for attachment. Each early
     * return leaves the background unchanged.
     */
    private void setBackgroundImage(Fixture fixture) {
        if(fixture == null) return;
        if(binding == null) return;
        if(binding.matchCentreBackground == null) return;

        final ImageView imageView = binding.matchCentreBackground;

        // Safe activity context check
        android.app.Activity activity = (imageView.getContext() instanceof android.app.Activity)
                ? (android.app.Activity) imageView.getContext()
                : null;

        // If the view's context is not an Activity instance, the finishing check is skipped and
        // the load goes ahead.
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) return;

        // Attach guard: only set the background when attached (and still valid)
        if (!imageView.isAttachedToWindow()) {
            // The listener waits for attachment and then performs the same load once.
            imageView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override public void onViewAttachedToWindow(View v) {
                    // The listener removes itself first, so later attach events don't reload the
                    // background.
                    imageView.removeOnAttachStateChangeListener(this);

                    android.app.Activity act = (imageView.getContext() instanceof android.app.Activity)
                            ? (android.app.Activity) imageView.getContext()
                            : null;

                    // Unlike the check before attachment, a context that is not an Activity stops
                    // the load here.
                    if (act == null || act.isFinishing() || act.isDestroyed()) return;

                    // An IllegalArgumentException from setFixtureBackground is logged and the
                    // background is left as it was.
                    try {
                        fixture.setFixtureBackground(imageView.getContext(), imageView, null);
                    } catch (IllegalArgumentException e) {
                        Log.d(TAG, "setBackgroundImage: " + e);
                    }
                }
                @Override public void onViewDetachedFromWindow(View v) { /* no-op */ }
            });
            return;
        }

        // Already attached: run immediately, but guarded
        try {
            fixture.setFixtureBackground(imageView.getContext(), imageView, null);
        } catch (IllegalArgumentException e) {
            Log.d(TAG, "setBackgroundImage: " + e);
        }
    }

    /**
     * Replaces the actions container with the audio control bar and slides the bar to its resting
     * position over 300 ms. The pause icon is set when the slide ends, since audio is playing by
     * then.
     */
    private void showAudioControls(){
        if(binding.audioControlContainer != null) {
            // The title comes from the last IS_LIVE reply. For a STARTED event it keeps the value
            // from any earlier reply, or null if none came.
            enableAudioControls(audioTitle);
            binding.matchCentreActionsContainer.setVisibility(View.GONE);
            binding.audioControlContainer.setVisibility(View.VISIBLE);
            binding.audioControlContainer.animate().translationY(0).setDuration(300).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    binding.audioControls.audioControlBarPlayPause.setImageDrawable(getDrawable(R.drawable.ic_pause));
                }
            });
        }
    }


    /**
     * Requests the latest copy of this fixture with the match ID, season ID and club team ID.
     * Retrofit delivers the callbacks on the main thread, so the response can redraw the views
     * directly.
     */
    private void getSingleMatch(Fixture fixture){


        RetrofitApiManager.INSTANCE.getGamechangerApi().getFixture(GcApiUrlsJvm.FIXTURE_SINGLE_URL,fixture.getMatchID(), String.valueOf(fixture.getSeasonID()),teamID).enqueue(new Callback<SingleFixtureResponse>() {
            @Override
            public void onResponse(Call<SingleFixtureResponse> call, Response<SingleFixtureResponse> response) {
                Log.d(TAG, "onResponse: " + response.raw());
                if(response.body() != null && response.body().getBody() != null){
                    // The new fixture replaces the field before the render, so later clicks,
                    // refreshes and getTeamTicketingLink use it.
                    MatchCentreActivity.this.fixture = response.body().getBody();
                    // A fixture that became custom on the server closes the screen, as it does in
                    // onCreate.
                    if(!MatchCentreActivity.this.fixture.getCustom()) {
                        addFixtureToScreen(MatchCentreActivity.this.fixture);
                    }
                    else{
                        matchCentreUnavailable();
                    }
                }
            }

            @Override
            public void onFailure(Call<SingleFixtureResponse> call, Throwable t) {
                // A failure is only logged. The screen keeps its current data until the next
                // scheduled refresh repeats the request.
                Log.d(TAG, "onFailure: " + t);
            }
        });

    }

    /**
     * Shows the toast with the application context, so it stays visible after finish closes the
     * activity.
     */
    private void matchCentreUnavailable(){
        Toast.makeText(mContext, "Match centre unavailable", Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Looks up the match report as a native news item by its slug. If the lookup fails, the report
     * button falls back to opening the report URL in a browser tab. Nothing is shown when the
     * fixture has no report URL.
     */
    private void getMatchReport(Fixture fixture) {

        if (fixture.getMediaAssets() != null && fixture.getMediaAssets().getMatchReportUrl() != null) {
            String postSlug;
            try {
                // Only the path of the report URL is used as the slug. A URL whose path is
                // /news/report gives "/news/report". A string that cannot be parsed as a URL is
                // used whole.
                postSlug = new URL(fixture.getMediaAssets().getMatchReportUrl()).getPath();
            } catch (MalformedURLException e) {
                postSlug = fixture.getMediaAssets().getMatchReportUrl();
            }
            Log.d("MatchCentreActivity", "Match Report: " + postSlug);

            if (postSlug != null) {
                Uri.Builder builder = new Uri.Builder();
                // The slug is added as an encoded query parameter, so slashes and spaces in the
                // path are escaped in the lookup URL.
                builder.encodedPath(GcApiUrlsJvm.NEWS_BY_SLUG);
                builder.appendQueryParameter("postSlug", postSlug);
                String url = builder.build().toString();
                Log.d("MatchCentreActivity", url);
                JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, response -> {
                    Log.d("MatchCentreActivity", response.toString());
                    try {
                        Gson gson = new Gson();

                        Type type = new TypeToken<List<News>>(){}.getType();
                        // The body field is a JSON string holding a list of news items, and only
                        // the first one is used. An empty or null list leaves the report button
                        // hidden.
                        List<News> matchReports = gson.fromJson(response.getString("body"), type);
                        if (matchReports != null && !matchReports.isEmpty()){
                            matchReportIsExternal = false;
                            matchReport = matchReports.get(0);
                            // The content is cleared before the item is stored, so
                            // NativeNewsActivity receives the news item without its content.
                            matchReport.setContent(null);
                            displayMatchReport();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> {
                    Log.d("MatchCentreActivity", error.toString());
                    // This check is on the lookup URL built above, not on the report URL. When it
                    // passes, the button opens the report URL from the fixture externally.
                    if(URLUtil.isValidUrl(url)){
                        Log.d("MatchCentreActivity", "URL VALID");
                        matchReportIsExternal = true;
                        displayMatchReport();
                    }
                    else{
                        Log.d("MatchCentreActivity", "URL NOT VALID");
                    }
                });
                // 5000 ms timeout per attempt, with the library's default retry count and backoff
                // multiplier.
                request.setRetryPolicy(new DefaultRetryPolicy(5000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                OkHttpAdapter.INSTANCE.enqueueRequest(request);
            }
        }
    }

    /**
     * Shows the report button and binds one click handler that reads matchReportIsExternal and the
     * fixture field at click time, so a later lookup result or refresh changes what a tap opens.
     */
    private void displayMatchReport() {

        binding.matchCentreReportButton.setVisibility(View.VISIBLE);
        binding.matchCentreReportButton.setOnClickListener(v -> {
            if (!matchReportIsExternal){
                if (matchReport != null) {
                    Log.d("MatchCentreActivity", "MATCH REPORT:" + matchReport.getPostTitle());
                    // The selection is sent to analytics with the post ID and title before the
                    // native article is opened.
                    Map<String, String> params = new HashMap<>();
                    params.put("News_ID", matchReport.getPostID());
                    params.put("News_Title", matchReport.getPostTitle());
                    AnalyticsManager.INSTANCE.sendEvent("Match_Centre_Report_Selected", params);
                    Intent intent = new Intent(MatchCentreActivity.this, NativeNewsActivity.class);
                    Bundle b = new Bundle();
                    b.putSerializable("NEWS_ITEM", matchReport);
                    intent.putExtras(b);
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                }
            } else {
                // The external branch reads the current fixture's media assets, which must still
                // be present after any refresh.
                if (fixture.getMediaAssets().getMatchReportUrl() != null) {
                    Log.d("MatchCentreActivity", "MATCH REPORT EXTERNAL: " + fixture.getMediaAssets().getMatchReportUrl());
                    ChromeTabLauncher.INSTANCE.launchChromeTab(MatchCentreActivity.this, Uri.parse(fixture.getMediaAssets().getMatchReportUrl()));
                }
            }

        });
    }

    /**
     * Highlights are only looked up when the fixture names a highlights video ID. Otherwise the
     * button keeps its layout visibility.
     */
    private void getMatchVideoHighlights(Fixture fixture) {
        if( fixture != null && fixture.getMediaAssets() != null && fixture.getMediaAssets().getHighlightsVideoID() != null)
            getVideoById(fixture.getMediaAssets().getHighlightsVideoID());
    }

    /**
     * A non-null video makes the highlights button visible and hands the click to the videos
     * provider with this activity.
     */
    private void setupHighlightsVideo(Videos2Data videoData) {
        if ( videoData != null) {
            binding.matchCentreVideoHighlightsButtonButton.setVisibility(View.VISIBLE);
            binding.matchCentreVideoHighlightsButtonButton.setOnClickListener(v -> Videos2Manager.getInstance(mContext).getVideosProvider().onVideoClicked(this, videoData, null));
        }
    }

    /**
     * Fetches the video through the provider's ViewModel. With no factory from the provider, no
     * highlights button is set up.
     */
    private void getVideoById(String videoID) {
        ViewModelProvider.Factory factory = Videos2Manager.getInstance(this).getVideosProvider().getViewModelFactory();
        if ( factory != null) {
            // ViewModelProvider returns the same Videos2ViewModel for this activity on every call,
            // so repeated renders share one getSingleVideo stream.
            Videos2ViewModel viewModel = new ViewModelProvider(this, factory).get(Videos2ViewModel.class);
            viewModel.getVideoById(videoID);
            viewModel.getSingleVideo().observe(this, (Videos2VideoResponse response) ->{
                if (response != null) {
                    // Responses are tagged with the requested ID. A response for a different video
                    // on the shared stream is ignored.
                    if (Objects.equals(response.getTag(), videoID)){
                        Videos2Data videoData = response.getData();
                        if (videoData != null) {
                            setupHighlightsVideo(videoData);
                        }
                    }
                }
            });
        }
    }
    /**
     * Decides which ticket and live buttons appear for the current fixture, login state and
     * entitlements. Every container is hidden first, so each render starts clean and a button
     * stays visible only if a branch below shows it again.
     */
    private void setScreenActions(Fixture fixture) {

        if (fixture != null) {


            binding.matchCentreNonSubActions.setVisibility(View.GONE);
            binding.matchCentreSubscriberActions.setVisibility(View.GONE);
            binding.matchCentrePackagesContainer.setVisibility(View.GONE);
            binding.matchCentreBuyTicketsContainer.setVisibility(View.GONE);
            binding.matchCentreListenLiveContainer.setVisibility(View.GONE);
            binding.matchCentreWatchLiveContainer.setVisibility(View.GONE);
            binding.matchCentreSubscriberActionsSplitter.setVisibility(View.GONE);

            // Ticket URL priority: a non-empty resource link first, then the fixture's own ticket
            // URL, then the team ticketing link from config.
            String matchCentreTicketLink = mContext.getResources().getString(R.string.match_centre_ticket_link);
            if(!matchCentreTicketLink.isEmpty()){
                binding.matchCentreBuyTickets.setOnClickListener(v -> ChromeTabLauncher.INSTANCE.launchChromeTab(this, Uri.parse(matchCentreTicketLink)));
                hideBuyTickets = false;
            }
            else{
                String buyTicketUrl = null;

                if(fixture.getMediaAssets() != null && fixture.getMediaAssets().getTicketUrl() != null){
                    buyTicketUrl = fixture.getMediaAssets().getTicketUrl();
                }
                else{
                    buyTicketUrl = getTeamTicketingLink();
                }

                // getTeamTicketingLink always returns a string, so buy tickets is hidden only when
                // the resolved URL is empty.
                if (buyTicketUrl !=null && !buyTicketUrl.isEmpty()){
                    Log.d(TAG, "setScreenActions: " + buyTicketUrl);
                    hideBuyTickets = false;
                    // Copied into a final local so the click lambda can capture it.
                    String finalBuyTicketUrl = buyTicketUrl;
                    binding.matchCentreBuyTickets.setOnClickListener(v -> ChromeTabLauncher.INSTANCE.launchChromeTab(this, Uri.parse(finalBuyTicketUrl)));
                }
                else{
                    hideBuyTickets = true;
                }
            }
            Log.d(TAG, "setScreenActions: " + hideBuyTickets);
            // Final whistle config case
            if (fixture.getPeriod().equals("FullTime") && !DateUtil.matchIsToday(fixture.getKickOffUTC())){ // If the match is full time and the match isn't today we don't show the live buttons
                return;
            }

            // In Match config case
            if ((DateUtil.matchIsToday(fixture.getKickOffUTC()) && !fixture.getPeriod().equals("Postponed") && !fixture.getPeriod().equals("Abandoned")) || forceLiveButtons) {
                    // Subscriber buttons need both a logged-in user and the resource flag not
                    // disabling them. Video entitlement shows video and audio, audio entitlement
                    // shows audio only, and no entitlement goes to showPackages.
                    if(LoginManager.INSTANCE.getAuthMethod(mContext).isUserLoggedIn() && !liveButtonsDisabled){
                        if (LoginManager.INSTANCE.getAuthMethod(mContext).userHasVideoEntitlements) {
                            activateLiveVideoAndAudio();
                        }
                        else if (LoginManager.INSTANCE.getAuthMethod(mContext).userHasAudioEntitlements) {
                            activateLiveAudio();
                            }
                        else{
                            showPackages();
                        }
                    }
                    else{
                        // Logged-out users, or any user while live buttons are disabled, get the
                        // non-subscriber row. Before kick-off the tickets button is hidden here
                        // even when a ticket URL exists.
                        binding.matchCentreNonSubActions.setVisibility(View.VISIBLE);
                        if (!hideBuyTickets) {
                            binding.matchCentreBuyTicketsContainer.setVisibility(View.VISIBLE);
                        }
                        if (fixture.getPeriod().equals("PreMatch")) {
                            binding.matchCentreBuyTicketsContainer.setVisibility(View.GONE);
                        }
                        // else  we use the default, which is off
                    }
                }

                // Not live today (or postponed / abandoned) config case
            else {

                // Not live today, or postponed or abandoned: the non-subscriber row with tickets
                // whenever a ticket URL exists. Logged-in and logged-out users see the same
                // result.
                binding.matchCentreNonSubActions.setVisibility(View.VISIBLE);
                binding.matchCentreSubscriberActions.setVisibility(View.GONE);
                    if (LoginManager.INSTANCE.getAuthMethod(mContext).isUserLoggedIn()) {

                        if (!hideBuyTickets) {
                            binding.matchCentreBuyTicketsContainer.setVisibility(View.VISIBLE);
                        }
                        // else  we use the default, which is off
                    } else {
                        if (!hideBuyTickets) {
                            binding.matchCentreBuyTicketsContainer.setVisibility(View.VISIBLE);
                        }
                        // else  we use the default, which is off
                    }

            }
        }
    }



    /**
     * Looks up ticket links in the config map keyed by team ID, using this.fixture's home or away
     * side. For an away match whose entry has only home and default links, the default link is
     * returned. Each missing level falls back to the buy_tickets_url resource string.
     */
    private String getTeamTicketingLink() {

        if(teamID != null){
            ConfigResponse responseConfig = StorageUtil.getInstance(mContext).getConfig();
            if(responseConfig != null && responseConfig.getSport().getSportConfig().getMatchCentreTicketingURLs() != null){
                MatchCentreTicketingUrl urls = responseConfig.getSport().getSportConfig().getMatchCentreTicketingURLs().get(teamID);
                if(urls != null){
                    if( fixture.getHomeOrAway().equals("Home") && urls.getHome() != null){
                        return urls.getHome();
                    }
                    else if (!fixture.getHomeOrAway().equals("Home") && urls.getAway() != null){
                        return urls.getAway();
                    }
                    else if (urls.getDefault() != null){
                        return urls.getDefault();
                    }
                    else{
                        return mContext.getString(R.string.buy_tickets_url);
                    }
                }
                else{
                    return mContext.getString(R.string.buy_tickets_url);
                }
            }
            else{
                return mContext.getString(R.string.buy_tickets_url);
            }
        }
        else{
            return mContext.getString(R.string.buy_tickets_url);
        }
    }

    /**
     * Enables the bar buttons, sets the title and binds handlers that send requests to the audio
     * player through local broadcasts. The close button disables both buttons until the next call
     * enables them again.
     */
    private void enableAudioControls(String title) {

        binding.audioControls.audioControlBarPlayPause.setEnabled(true);
        binding.audioControls.audioControlBarClose.setEnabled(true);
        binding.audioControls.audioControlBarTitle.setText(title);

        binding.audioControls.audioControlBarPlayPause.setOnClickListener(v -> {
            // The same broadcast is sent on every tap. The icon then changes from the player's
            // PLAY, RESUME, PAUSED or STOP reply.
            Intent messageIntent = new Intent("LIVE_AUDIO_PLAYER_PLAY_FROM_MATCH_CENTRE");
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(messageIntent);

        });

        binding.audioControls.audioControlBarClose.setOnClickListener(v -> {
            Log.d(TAG, "audioControlClose");
            Intent messageIntent = new Intent("LIVE_AUDIO_PLAYER_CLOSE_FROM_MATCH_CENTRE");
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(messageIntent);
            // The bar is hidden locally right away rather than waiting for the player's CLOSED
            // broadcast.
            liveAudioClosed();
            binding.audioControls.audioControlBarClose.setEnabled(false);
            binding.audioControls.audioControlBarPlayPause.setEnabled(false);
        });
    }

    /**
     * Slides the control bar down by its own height over 300 ms, then hides it and restores the
     * actions container in its place.
     */
    private void liveAudioClosed(){
        binding.audioControlContainer.animate().translationY(binding.audioControlContainer.getHeight()).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                binding.audioControlContainer.setVisibility(View.GONE);
                binding.matchCentreActionsContainer.setVisibility(View.VISIBLE);
            }
        });
    }

    private void showPackages() {
        // Reads the match_centre_show_packages resource flag; the result is not stored or used.
        mContext.getResources().getBoolean(R.bool.match_centre_show_packages);
    }

    private void openChromeTab(String url, View v){
        ChromeTabLauncher.INSTANCE.launchChromeTab(this, Uri.parse(url));
    }

    /**
     * Shows video and audio buttons. Each is fully opaque and broadcasts a start request with the
     * current fixture once inside its window; otherwise it is dimmed to half opacity and taps only
     * show a not-yet-live toast.
     */
    private void activateLiveVideoAndAudio() {
        Log.d("MatchCentreActivity", "activateLiveVideoAndAudio");

        if (audioServiceBound) {
            binding.matchCentreActionsContainer.setVisibility(View.GONE);
        }
        binding.matchCentreSubscriberActions.setVisibility(View.VISIBLE);
        binding.matchCentreSubscriberActionsSplitter.setVisibility(View.VISIBLE);
        binding.matchCentreWatchLiveContainer.setVisibility(View.VISIBLE);
        binding.matchCentreListenLiveContainer.setVisibility(View.VISIBLE);
        // The window is open when under an hour remains and the minutes are within
        // videoEnableButtonMins, after kick-off, or when forced. The gate is computed only at
        // render time, so a dimmed button opens on the first refresh after the window starts, not
        // on a countdown tick.
        if((hoursUntil == 0 && minutesUntil <= videoEnableButtonMins) || !fixture.getPeriod().equals("PreMatch") || forceLiveButtons){
                binding.matchCentreWatchLive.setAlpha(1);
                binding.matchCentreWatchLive.setOnClickListener(v -> {
                    Log.d(TAG, "VIDEO CLICKED");
                    Intent messageIntent = new Intent("MESSAGE_LIVE_VIDEO_PLAYER");
                    // The extra is read at tap time from the field, so the player gets the most
                    // recently refreshed fixture.
                    messageIntent.putExtra("FIXTURE_DATA", fixture);
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(messageIntent);
                });
        }
        else{
            binding.matchCentreWatchLive.setAlpha(.5f);
            binding.matchCentreWatchLive.setOnClickListener(v -> {
                Toast.makeText(mContext, mContext.getString(R.string.stream_not_yet_live_message), Toast.LENGTH_SHORT).show();
            });
        }
        // Audio uses the shorter audioEnableButtonMins window. With 0h 20m left, video is open (20
        // <= 30) and audio stays dimmed (20 > 15).
        if((hoursUntil == 0 && minutesUntil <= audioEnableButtonMins) || !fixture.getPeriod().equals("PreMatch") || forceLiveButtons){
                binding.matchCentreListenLive.setAlpha(1);
                binding.matchCentreListenLive.setOnClickListener(v -> {
                    Intent messageIntent = new Intent("MESSAGE_LIVE_AUDIO_PLAYER");
                    messageIntent.putExtra("FIXTURE_DATA", fixture);
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(messageIntent);
                });
        }
        else {
            binding.matchCentreListenLive.setAlpha(.5f);
            binding.matchCentreListenLive.setOnClickListener(v -> {
                Toast.makeText(mContext, mContext.getString(R.string.stream_not_yet_live_message), Toast.LENGTH_SHORT).show();
            });
        }
    }
    /**
     * Audio-only version for users with audio but no video entitlement. The watch container and
     * the splitter are hidden, and the listen gate is the same as in activateLiveVideoAndAudio.
     */
    private void activateLiveAudio() {
        Log.d("MatchCentreActivity", "activateLiveAudio");
        if (audioServiceBound) {
            binding.matchCentreActionsContainer.setVisibility(View.GONE);
        }
        binding.matchCentreSubscriberActions.setVisibility(View.VISIBLE);
        binding.matchCentreWatchLiveContainer.setVisibility(View.GONE);
        binding.matchCentreSubscriberActionsSplitter.setVisibility(View.GONE);
        binding.matchCentreListenLiveContainer.setVisibility(View.VISIBLE);

        if((hoursUntil == 0 && minutesUntil <= audioEnableButtonMins) || !fixture.getPeriod().equals("PreMatch") || forceLiveButtons){
            binding.matchCentreListenLive.setAlpha(1);
            binding.matchCentreListenLive.setOnClickListener(v -> {
                Intent messageIntent = new Intent("MESSAGE_LIVE_AUDIO_PLAYER");
                messageIntent.putExtra("FIXTURE_DATA", fixture);
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(messageIntent);

            });
        }
        else{
            binding.matchCentreListenLive.setAlpha(.5f);
            binding.matchCentreListenLive.setOnClickListener(v -> {
                Toast.makeText(mContext, mContext.getString(R.string.stream_not_yet_live_message), Toast.LENGTH_SHORT).show();
            });
        }
    }

    /**
     * Fills the compact scoreboard shown when the app bar is collapsed. Before kick-off the score
     * fields keep their previous text, and the match time always shows a dash.
     */
    private void setupToolbarScoreboard(Fixture fixture) {
        binding.toolbarMatchHomeTeam.setText(fixture.getTeamData().get(0).getTeamNameInitials());
        binding.toolbarMatchAwayTeam.setText(fixture.getTeamData().get(1).getTeamNameInitials());


        if (!fixture.getPeriod().equals("PreMatch")) {
            binding.toolbarMatchHomeScore.setText(fixture.getTeamData().get(0).getScore());
            binding.toolbarMatchAwayScore.setText(fixture.getTeamData().get(1).getScore());
        }
        binding.toolbarMatchTime.setText("-");

        // The flag picks the alternate crest resource for both teams through ImageUtil, the same
        // as in the other crest loads.
        boolean useAltResourceForCrests = mContext.getResources().getBoolean(R.bool.match_centre_use_alt_crest);

        Glide.with(mContext).load(ImageUtil.getTeamCrestUri(mContext, fixture, 0, useAltResourceForCrests)).into(binding.toolbarMatchHomeCrest);
        Glide.with(mContext).load(ImageUtil.getTeamCrestUri(mContext, fixture, 1, useAltResourceForCrests)).into(binding.toolbarMatchAwayCrest);
    }

    /**
     * Shows the in-match header: attendance, referee, a status label chosen by period, names,
     * scores, shoot-out result, crests and per-team event lists.
     */
    private void showInMatchElements(Fixture fixture) {

        binding.matchCentreInMatchContainer.setVisibility(View.VISIBLE);
        binding.matchCentrePreMatchContainer.setVisibility(View.GONE);

        if(fixture.getAttendance() != null){
            // Attendance is a numeric string formatted with grouping, so "12345" shows as
            // "12,345". Double.parseDouble throws NumberFormatException for text that is not a
            // number.
            double attendance = Double.parseDouble(fixture.getAttendance());
            DecimalFormat formatter = new DecimalFormat("#,###");
            String attendanceFormatted = formatter.format(attendance);
            binding.matchCentreAttendance.setText(attendanceFormatted);
            binding.matchCentreAttendance.setVisibility(View.VISIBLE);
        }
        else{
            binding.matchCentreAttendance.setVisibility(View.GONE);
        }

        // Only the first listed official is shown, as first name and surname. A missing or empty
        // list hides the referee line.
        if(fixture.getMatchOfficial() != null && !fixture.getMatchOfficial().isEmpty() && fixture.getMatchOfficial().get(0) != null){
            binding.matchCentreReferee.setText(getString(R.string.two_strings_with_space, fixture.getMatchOfficial().get(0).getFirstName(), fixture.getMatchOfficial().get(0).getSurname()));
            binding.matchCentreReferee.setVisibility(View.VISIBLE);
        }
        else{
            binding.matchCentreReferee.setVisibility(View.GONE);
        }


        // Named periods get a fixed label. Any other period value is treated as live and shows the
        // LIVE label with the match minute when known. Only half time hides the minute view; the
        // other cases leave it as it was.
        switch (fixture.getPeriod()){
            case "PreMatch":
                binding.matchCentreStatus.setVisibility(View.GONE);
                break;
            case "FullTime":
                binding.matchCentreStatus.setText(getString(R.string.full_time));
                binding.matchCentreStatus.setVisibility(View.VISIBLE);
                break;
            case "HalfTime":
                binding.matchCentreStatus.setText(getString(R.string.half_time));
                binding.matchCentreStatus.setVisibility(View.VISIBLE);
                binding.matchCentreMinutes.setVisibility(View.GONE);
                break;
            case "Postponed":
                binding.matchCentreStatus.setText(getString(R.string.postponed));
                binding.matchCentreStatus.setVisibility(View.VISIBLE);
                break;
            case "Abandoned":
                binding.matchCentreStatus.setText(getString(R.string.abandoned));
                binding.matchCentreStatus.setVisibility(View.VISIBLE);
                break;
            case "Cancelled":
                binding.matchCentreStatus.setText(getString(R.string.cancelled));
                binding.matchCentreStatus.setVisibility(View.VISIBLE);
                break;
            default:
                binding.matchCentreStatus.setText(getString(R.string.live_caps));
                binding.matchCentreStatus.setVisibility(View.VISIBLE);
                // The minute is read from the fixture field, not the parameter. Both are the same
                // object in every call shown here.
                if(this.fixture.getMatchMinute() != null){
                    binding.matchCentreMinutes.setText(getString(R.string.match_mins,this.fixture.getMatchMinute()));
                    binding.matchCentreMinutes.setVisibility(View.VISIBLE);
                }
                break;
        }

        // The short team name is preferred, with the full name as fallback.
        binding.matchCentreHomeTeam.setText(fixture.getTeamData().get(0).getShortTeamName() != null ? fixture.getTeamData().get(0).getShortTeamName() : fixture.getTeamData().get(0).getTeamName());
        binding.matchCentreAwayTeam.setText(fixture.getTeamData().get(1).getShortTeamName() != null ? fixture.getTeamData().get(1).getShortTeamName() : fixture.getTeamData().get(1).getTeamName());

        binding.matchCentreHomeScore.setText(fixture.getTeamData().get(0).getScore());
        binding.matchCentreAwayScore.setText(fixture.getTeamData().get(1).getScore());

        // Shoot-out text appears only when both teams have a shoot-out score. The winner's name
        // goes first with the winner's score first: home 4 and away 3 gives the home name, 4, 3. A
        // tie takes the away branch.
        if(fixture.getTeamData().get(0).getPenaltyShootOutScore() != null && fixture.getTeamData().get(1).getPenaltyShootOutScore() != null ){
            Integer homePenaltyScore = Integer.valueOf(fixture.getTeamData().get(0).getPenaltyShootOutScore());
            Integer awayPenaltyScore = Integer.valueOf(fixture.getTeamData().get(1).getPenaltyShootOutScore());

            if (homePenaltyScore > awayPenaltyScore){
                binding.matchCentreExtraInfo.setText(getString(R.string.extra_info_penalties, fixture.getTeamData().get(0).getTeamName(), homePenaltyScore, awayPenaltyScore));
                binding.matchCentreExtraInfo.setVisibility(View.VISIBLE);
            }
            else{
                binding.matchCentreExtraInfo.setText(getString(R.string.extra_info_penalties, fixture.getTeamData().get(1).getTeamName(), awayPenaltyScore, homePenaltyScore));
                binding.matchCentreExtraInfo.setVisibility(View.VISIBLE);
            }
        }
        else{
            binding.matchCentreExtraInfo.setVisibility(View.GONE);
        }

        boolean useAltResourceForCrests = mContext.getResources().getBoolean(R.bool.match_centre_use_alt_crest);

        Glide.with(mContext).load(ImageUtil.getTeamCrestUri(mContext, fixture, 0, useAltResourceForCrests)).into(binding.matchCentreHomeCrest);
        Glide.with(mContext).load(ImageUtil.getTeamCrestUri(mContext, fixture, 1, useAltResourceForCrests)).into(binding.matchCentreAwayCrest);

        // New layout managers and adapters are created on every render, so the event lists always
        // reflect the latest fixture.
        binding.matchCentreHomeEvents.setLayoutManager(new LinearLayoutManager(mContext));
        binding.matchCentreAwayEvents.setLayoutManager(new LinearLayoutManager(mContext));

        homeEventsAdapter = new MatchEventsAdapter(mContext, fixture.getTeamData().get(0).getTeamEvents());
        binding.matchCentreHomeEvents.setAdapter(homeEventsAdapter);

        awayEventsAdapter = new MatchEventsAdapter(mContext, fixture.getTeamData().get(1).getTeamEvents());
        binding.matchCentreAwayEvents.setAdapter(awayEventsAdapter);

    }

    /**
     * Shows the pre-match header with short or full team names and both crests, and hides the
     * in-match header. Countdown values are set separately by setCountdownTimer.
     */
    private void showPreMatchElements(Fixture fixture) {

        binding.matchCentrePreMatchContainer.setVisibility(View.VISIBLE);
        binding.matchCentreInMatchContainer.setVisibility(View.GONE);

        binding.matchCentreHomeTeamPre.setText(fixture.getTeamData().get(0).getShortTeamName() != null ? fixture.getTeamData().get(0).getShortTeamName() : fixture.getTeamData().get(0).getTeamName());
        binding.matchCentreAwayTeamPre.setText(fixture.getTeamData().get(1).getShortTeamName() != null ? fixture.getTeamData().get(1).getShortTeamName() : fixture.getTeamData().get(1).getTeamName());

        // Load team crests
        boolean useAltResourceForCrests = mContext.getResources().getBoolean(R.bool.match_centre_use_alt_crest);

        Glide.with(mContext).load(ImageUtil.getTeamCrestUri(mContext, fixture, 0, useAltResourceForCrests)).into(binding.matchCentreHomeCrestPre);
        Glide.with(mContext).load(ImageUtil.getTeamCrestUri(mContext, fixture, 1, useAltResourceForCrests)).into(binding.matchCentreAwayCrestPre);

    }

    /**
     * Starts a one-second countdown to kick-off and splits the remaining time into the shared
     * days, hours, minutes and seconds fields that the live button gates read.
     */
    private void setCountdownTimer(Fixture fixture){
        Log.d(TAG, "setCountdownTimer");
        // Positive while kick-off is in the future. Zero or negative takes the else branch.
        long countDownMillis = fixture.getKickOffUTCTimestamp() - System.currentTimeMillis();
        if (countDownMillis > 0){

            // A previous timer is cancelled so repeated renders don't leave several timers writing
            // the same labels.
            if(countDownTimer != null){
                countDownTimer.cancel();
            }

            countDownTimer = new CountDownTimer(countDownMillis, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Each part is taken off before the next division. For 90,061,000 ms: 1 day
                    // (86,400,000) leaves 3,661,000, then 1 hour leaves 61,000, then 1 minute
                    // leaves 1,000, which is 1 second.
                    daysUntil = millisUntilFinished / (24 * 60 * 60 * 1000);
                    millisUntilFinished -= daysUntil * (24 * 60 * 60 * 1000);
                    hoursUntil = millisUntilFinished / (60 * 60 * 1000);
                    millisUntilFinished -= hoursUntil * (60 * 60 * 1000);
                    minutesUntil = millisUntilFinished / (60 * 1000);
                    millisUntilFinished -= minutesUntil * (60 * 1000);
                    secondsUntil = millisUntilFinished / 1000;
                    // %02d pads each part to two digits, so 5 shows as "05"; 100 or more days
                    // shows three digits.
                    String timeLeftFormattedDays = String.format("%02d", daysUntil);
                    binding.matchCentreCountdownTimerDays.setText(timeLeftFormattedDays);
                    String timeLeftFormattedHours = String.format("%02d", hoursUntil);
                    binding.matchCentreCountdownTimerHours.setText(timeLeftFormattedHours);
                    String timeLeftFormattedMins = String.format("%02d", minutesUntil);
                    binding.matchCentreCountdownTimerMinutes.setText(timeLeftFormattedMins);
                    String timeLeftFormattedSecs = String.format("%02d", secondsUntil);
                    binding.matchCentreCountdownTimerSeconds.setText(timeLeftFormattedSecs);

                }
                @Override
                public void onFinish() {
                    // Only hides the countdown. The buttons are updated by the next render.
                    binding.matchCentreCountdownContainer.setVisibility(View.GONE);
                }
            };
            countDownTimer.start();
            // Calling onTick directly fills the fields and labels now, instead of after the
            // timer's first tick, so setScreenActions later in the same render reads real values.
            countDownTimer.onTick(countDownMillis);
        }
        else{
            // Kick-off has passed, so all parts are zero. This opens the pre-match live button
            // windows on this draw.
            daysUntil = 0;
            hoursUntil = 0;
            minutesUntil = 0;
            secondsUntil = 0;
            binding.matchCentreCountdownContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The first call builds the five tabs and the pager adapter with the fixture and squad list in
     * a bundle. Later calls leave the tabs in place and send the data to them as a
     * "match-centre-update" local broadcast instead.
     */
    private void setupMatchCentreTabs(Fixture fixture) {

        binding.tabs.setVisibility(View.VISIBLE);
        binding.viewpager.setVisibility(View.VISIBLE);
        binding.viewpager.setNestedScrollingEnabled(true);

        // A tab count of 0 marks the first setup. After it, the count stays above 0 and every
        // later call takes the broadcast branch.
        if(binding.tabs.getTabCount() == 0){
            String[] tabTitlesMatchCentre = new String[] {
                    "Min by min",
                    "Lineups",
                    "Stats",
                    "Today's Games",
                    "Table",
            };

            binding.tabs.removeAllTabs();
            for (int j = 0; j < tabTitlesMatchCentre.length; j++) {
                binding.tabs.addTab(binding.tabs.newTab());
            }
            Bundle data = new Bundle();
            data.putSerializable("MATCH_CENTRE_FIXTURE", fixture);
            // squadList is null if the squad has not arrived yet.
            data.putSerializable("MATCH_CENTRE_SQUAD_LIST", squadList);

            ParentTabsPagerAdapter adapterMatchCentre = new ParentTabsPagerAdapter(getLifecycle(), getSupportFragmentManager(), tabTitlesMatchCentre,data);

            binding.viewpager.setAdapter(adapterMatchCentre);
            // With saving off, the pager does not keep its page state across a recreation of the
            // activity.
            binding.viewpager.setSaveEnabled(false);
            binding.tabs.setTabMode(TabLayout.MODE_SCROLLABLE);

            TabLayoutMediator mediator = new TabLayoutMediator(binding.tabs, binding.viewpager, (tab, position) -> {
                adapterMatchCentre.setTabTitle(tabTitlesMatchCentre, position, tab);

            });
            mediator.attach();

            // Loaded once per setup and reused by the select and unselect callbacks below, so
            // every tab's text uses this font.
            Typeface font = Typeface.createFromAsset(getAssets(), getString(R.string.tab_font));

            // The first tab is styled directly because selecting it happens before the listener is
            // added.
            setTabTypeface(binding.tabs.getTabAt(0), font);

            binding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    setTabTypeface(tab, font);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    setTabTypeface(tab, font);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }
        else{
            // The update uses the key FIXTURE_DATA, while the first bundle uses
            // MATCH_CENTRE_FIXTURE. A receiver must read the key for the path it handles.
            Intent intent = new Intent("match-centre-update");
            Bundle data = new Bundle();
            data.putSerializable("FIXTURE_DATA", fixture);
            data.putSerializable("MATCH_CENTRE_SQUAD_LIST", squadList);
            intent.putExtras(data);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }


    /**
     * Applies the font to each TextView that is a direct child of the tab's view. Nested views are
     * not searched.
     */
    private void setTabTypeface(TabLayout.Tab tab, Typeface font) {
        for (int i = 0; i < tab.view.getChildCount(); i++) {
            View tabViewChild = tab.view.getChildAt(i);
            if (tabViewChild instanceof TextView) {
                ((TextView) tabViewChild).setTypeface(font);
            }
        }
    }

    // This method will lock the app bar in, so it is no longer draggable and no longer reacts to scroll events.
    public void disableScroll() {
        // The app bar is set to fill the coordinator and the toolbar gets no scroll flags, so the
        // header takes the whole screen when the tabs are hidden.
        binding.appbar.setLayoutParams(new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        binding.collapsingToolbar.setLayoutParams(new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        AppBarLayout.LayoutParams toolbarLayoutParams = (AppBarLayout.LayoutParams) binding.collapsingToolbar.getLayoutParams();
        toolbarLayoutParams.setScrollFlags(0);
        binding.collapsingToolbar.setLayoutParams(toolbarLayoutParams);

        //With behavior == null the app bar is locked in
        CoordinatorLayout.LayoutParams appBarLayoutParams = (CoordinatorLayout.LayoutParams) binding.appbar.getLayoutParams();
        appBarLayoutParams.setBehavior(null);
        binding.appbar.setLayoutParams(appBarLayoutParams);
    }

    // This method will unlock the app bar so that it is draggable again.
    public void enableScroll() {
        // New layout params carry no behavior, so the behavior must be set again below for
        // dragging to work.
        binding.appbar.setLayoutParams(new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        AppBarLayout.LayoutParams toolbarLayoutParams = (AppBarLayout.LayoutParams) binding.collapsingToolbar.getLayoutParams();
        // Scroll plus exit-until-collapsed lets the header scroll away down to its minimum height,
        // which the offset listener treats as collapsed.
        toolbarLayoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL|AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        binding.collapsingToolbar.setLayoutParams(toolbarLayoutParams);

        CoordinatorLayout.LayoutParams appBarLayoutParams = (CoordinatorLayout.LayoutParams) binding.appbar.getLayoutParams();
        appBarLayoutParams.setBehavior(new AppBarLayout.Behavior());
        binding.appbar.setLayoutParams(appBarLayoutParams);

    }


    /**
     * Observes the club squad for teamID and redraws the whole screen on each non-null delivery,
     * so the tabs or their update broadcast get the squad list. A null teamID skips the fetch.
     */
    private void getSquadData(String teamID) {

        if (teamID != null){
            squadBasicViewModel = new SquadBasicViewModel(teamID);
            squadBasicViewModel.getSquads().observe(this, squads_ -> {
                if (squads_ != null) {
                    // The delivered list is copied into a new ArrayList, which is the type passed
                    // to the tabs in their bundle.
                    squadList = new ArrayList<>(squads_);
                    addFixtureToScreen(fixture);

                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // One unregister call removes this receiver for all seven filters registered in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        // Cancelling stops onTick from updating the countdown views after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped with ViewPump so that views inflated by this activity go
        // through ViewPump.
        Context wrappedContext = ViewPumpContextWrapper.wrap(newBase);
        super.attachBaseContext(wrappedContext);
    }
    /**
     * Created while the activity is constructed, so it posts to the main thread where the refresh
     * callbacks update views.
     */
    Handler mHandler = new Handler();
    /**
     * Runs one refresh at once. The task then posts itself again every INTERVAL.
     */
    void startRepeatingTask() {
        mHandlerTask.run();
    }

    /**
     * Removes only the repeating task. onPause also clears the start request posted by onResume.
     */
    void stopRepeatingTask() {
        mHandler.removeCallbacks(mHandlerTask);
    }
    // Refreshes the fixture every minute until full time
    Runnable mHandlerTask = new Runnable() {
        @Override
        public void run() {
            // At full time the request is skipped, but the task still posts itself again, so it
            // keeps checking every minute until the screen pauses.
            if(fixture != null && !fixture.getPeriod().equals("FullTime")) {
                getSingleMatch(fixture);
            }
            mHandler.postDelayed(mHandlerTask, INTERVAL);
        }
    };

    @Override
    public void onResume() {
            Log.d(TAG, "onResume");
            super.onResume();
            // The first refresh comes one INTERVAL after resuming, not at once, because the intent
            // data or onCreate's request has just drawn the screen.
            mHandler.postDelayed(this::startRepeatingTask, INTERVAL);
    }
    @Override
    public void onPause() {
        super.onPause();
            stopRepeatingTask();
            // Clearing every callback also drops a pending startRepeatingTask that has not run
            // yet, so a quick pause after resume starts no refresh cycle.
            mHandler.removeCallbacksAndMessages(null);
    }
}
