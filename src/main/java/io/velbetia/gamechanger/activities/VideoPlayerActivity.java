/*
 * Plays one video in the Kaltura player and shows its details and a list of related videos.
 * onCreate reads the launch extras and either sets up the screen at once from VIDEO_DATA or first
 * fetches the video by entry id. setupVideoScreen checks entitlements and then either builds the
 * player directly or asks LoginManager for a KSession, whose callback builds it; related videos
 * are fetched with Volley and rendered by addVideosToAdapter. A login result or an
 * "entitlements-successful" local broadcast re-runs the entitlement check. Orientation changes,
 * the player's fullscreen toggle and picture-in-picture all switch between a full-screen player
 * and the detail layout. In picture-in-picture, play and pause buttons send broadcasts to a
 * receiver that exists only while the window is in that mode.
 */
package io.velbetia.gamechanger.activities;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.Rational;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.kaltura.playersdk.KPPlayerConfig;
import com.kaltura.playersdk.PlayerViewController;
import com.kaltura.playersdk.events.KPErrorEventListener;
import com.kaltura.playersdk.events.KPFullScreenToggledEventListener;
import com.kaltura.playersdk.events.KPPlayheadUpdateEventListener;
import com.kaltura.playersdk.events.KPStateChangedEventListener;
import com.kaltura.playersdk.events.KPlayerState;
import com.kaltura.playersdk.tracks.KTrackActions;
import com.kaltura.playersdk.tracks.TrackFormat;
import com.kaltura.playersdk.types.KPError;
import com.kaltura.playersdk.utils.LogUtils;
import com.brivolix.paymentsdk.models.CurrentCustomerSession;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.adapters.VideoAdapter;
import io.velbetia.gamechanger.auth.LoginManager;
import io.velbetia.gamechanger.helpers.AnalyticsManager;
import io.velbetia.gamechanger.helpers.VolleyRequest;
import io.velbetia.gamechanger.models.Player;
import io.velbetia.gamechanger.models.stream_amg_video.VideoData;
import io.velbetia.gamechanger.models.stream_amg_video.VideoFeed;
import io.velbetia.gamechanger.models.stream_amg_video.VideoSection;
import io.velbetia.gamechanger.models.youtube.YoutubeItem;
import io.velbetia.gamechanger.utils.DateUtil;
import io.velbetia.gamechanger.utils.VideoUtil;
import io.velbetia.gamechanger.v2.adapters.VideoAdapterV2;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * The activity itself is passed as the listener for player events, track events, adapter clicks
 * and KSession callbacks. Several of the adapter callbacks near the end of the class have empty
 * bodies.
 */
public class VideoPlayerActivity extends BaseActivity implements KTrackActions.VideoTrackEventListener, KTrackActions.AudioTrackEventListener, KTrackActions.TextTrackEventListener, KTrackActions.EventListener, KPErrorEventListener, KPPlayheadUpdateEventListener, KPStateChangedEventListener, KPFullScreenToggledEventListener, VideoAdapter.VideoListListener, LoginManager.AuthListener, VideoAdapterV2.ClickListener {

    private static final String TAG = "VideoPlayerActivity";
    /**
     * Passed to the login UI and matched in onActivityResult. It is public and not final, so any
     * class can read or reassign it.
     */
    public static int LOGIN_REQUEST_CODE = 1099;
    /**
     * The action and extra are shared by the PendingIntents built in updatePictureInPictureActions
     * and the receiver registered in onPictureInPictureModeChanged, so both sides must use the
     * same constants.
     */
    private static final String ACTION_MEDIA_CONTROL = "media_control";
    private static final String EXTRA_CONTROL_TYPE = "control_type";
    /**
     * Value carried in EXTRA_CONTROL_TYPE. The picture-in-picture receiver resumes on PLAY and
     * releases the player on PAUSE.
     */
    private static final int CONTROL_TYPE_PLAY = 1;
    private static final int CONTROL_TYPE_PAUSE = 2;
    /**
     * Request codes for PendingIntent.getBroadcast. Using different codes keeps the play and pause
     * PendingIntents distinct instead of one replacing the other.
     */
    private static final int REQUEST_PLAY = 1;
    private static final int REQUEST_PAUSE = 2;
    private static final int REQUEST_INFO = 3;
    /**
     * The video being shown. It comes from the intent or from the search response, and stays null
     * until one of them supplies it.
     */
    private VideoData videoData;
    private String videoEntryId;
    /**
     * Read from the launch intent. Only izSession is forwarded to the player, in fetchKSession;
     * the player's KS comes from that callback's own argument.
     */
    private String kSession;
    private String izSession;
    /**
     * Created lazily by getPlayer and reused afterwards. It remains null if entitlements fail or a
     * KSession never arrives, which is why every lifecycle method checks it.
     */
    private PlayerViewController mPlayer;
    /**
     * The three values below are read from string resources in onCreate and become the
     * KPPlayerConfig in getPlayer.
     */
    private String serverUrl;
    private String partnerId;
    private String uiConf;
    private Context mContext;
    /**
     * Set in onCreate and cleared on the first onResume.
     */
    private boolean onCreate = false;
    private boolean isFullscreen = false;
    private Activity mActivity;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private VideoAdapter mAdapter;
    private VideoAdapterV2 mAdapterV2;
    /**
     * Number of related videos. It is read in loadRelatedVideos and is zero before that, so
     * addVideosToAdapter adds nothing while max is still zero.
     */
    private int max;
    /**
     * The last parsed related feed, kept so onActivityResult can rebuild the list after a login
     * without another request.
     */
    private VideoFeed relatedVideoFeed;
    // User information
    private CurrentCustomerSession currentCustomerSession;
    // Header
    private AppBarLayout appBar;
    private ImageButton backButton;
    private LinearLayout detailsContainer;
    private LinearLayout relatedContainer;
    private RelativeLayout playerContainer;
    private AppCompatImageView videoThumbnail;
    private TextView videoDate;
    private TextView videoCategory;
    private TextView videoTitle;
    private LinearLayout noMemberContainer;
    private LinearLayout buttonsContainer;
    private AppCompatTextView noMemberMessage;
    private AppCompatButton subscribeButton;
    private AppCompatButton loginButton;
    private boolean isInPIPMode;
    /**
     * Non-null only while the activity is in picture-in-picture mode.
     */
    private BroadcastReceiver mReceiver;
    /**
     * Only created on API 26 and above, so it is null on older devices. Callers reach it only
     * behind an API 26 check.
     */
    PictureInPictureParams.Builder pictureInPictureParamsBuilder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById call below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);

        // The application context serves resources, Volley, Glide and LocalBroadcastManager. The
        // activity is kept separately in mActivity because the login and registration screens need
        // an Activity to start from.
        mContext = getApplicationContext();

        // PictureInPictureParams exists only from API 26.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            pictureInPictureParamsBuilder = new PictureInPictureParams.Builder();
        }


        mActivity = this;


        // Get current user session states
        currentCustomerSession = LoginManager.getInstance(mContext).getAuthMethod().getCurrentCustomerSession();

        // Register to local broadcast to listen for logged in event
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mMessageReceiver, new IntentFilter("entitlements-successful"));

        // The local receiver registered just above is unregistered in onDestroy.
        onCreate = true;

        // Set up toolbar back button
        backButton = findViewById(R.id.toolbar_back);
        // The toolbar back button behaves exactly like the system back key.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Get the header and detail details container
        appBar = findViewById(R.id.appbar);
        // These containers must be found before configureScreen runs below, because it changes
        // their visibility and layout.
        detailsContainer = findViewById(R.id.video_details_container);
        relatedContainer = findViewById(R.id.video_related_container);
        playerContainer = findViewById(R.id.video_player_container);

        // Get the different sections of the details container
        noMemberContainer = findViewById(R.id.video_no_member_container);
        // These views are switched by setLoggedInStates depending on entitlement and login state.
        buttonsContainer = findViewById(R.id.video_no_member_buttons_container);
        noMemberMessage = findViewById(R.id.video_no_member_message);
        videoThumbnail = findViewById(R.id.video_player_thumbnail);
        videoDate = findViewById(R.id.video_details_date);
        videoCategory = findViewById(R.id.video_details_category);
        videoTitle = findViewById(R.id.video_details_title);


        // Adjust the layout for the current orientation
        configureScreen(getResources().getConfiguration());

        // Value used to load the video player
        serverUrl = mContext.getString(R.string.stream_amg_server_url);
        partnerId = mContext.getString(R.string.stream_amg_partner_id);
        uiConf = mContext.getString(R.string.stream_amg_ui_conf);

        // Get passed data from activity screen
        Intent intent = getIntent();
        // VIDEO_DATA takes priority over VIDEO_ID. If neither extra is present, no player, details
        // or related list are set up.
        videoEntryId = intent.getStringExtra("VIDEO_ID");
        videoData = (VideoData) intent.getSerializableExtra("VIDEO_DATA");
        kSession = intent.getStringExtra("K_SESSION");
        izSession = intent.getStringExtra("IZ_SESSION");

        if (videoData != null) {
            setupVideoScreen();
        } else if (videoEntryId != null) {
            // The search is asynchronous. setupVideoScreen runs later from its response, and only
            // when a match is found.
            searchForVideoData(videoEntryId);
        }
    }

    // Present the video player screen
    private void setupVideoScreen() {
        // Send the video screen analytics event
        HashMap<String, String> videoInfo = new HashMap<>();
        // setupVideoScreen assumes videoData and its media, meta and publication data are all
        // non-null.
        videoInfo.put("Video_Entry_ID", videoData.getMediaData().getEntryId());
        videoInfo.put("Video_Title", videoData.getMetaData().getTitle());
        AnalyticsManager.getInstance(mContext).sendEvent("Video_Player_Screen_Views", videoInfo);

        Log.d(TAG, new Gson().toJson(videoData));
        // Get the entitlements and set the player view configuration.
        if (mContext.getResources().getBoolean(R.bool.ksession_required)) {
            Log.d(TAG, "Here 2");
            // setLoggedInStates shows or hides the no-member panel and returns whether the user
            // may watch this video.
            boolean entitlementsPass = setLoggedInStates(videoData);
            if (entitlementsPass) {
                Log.d(TAG, "Here 3");
                // A "free" status plays without a KS. Any other status needs a KSession, which is
                // requested asynchronously.
                if (VideoUtil.getVideoStatus(mContext, videoData, currentCustomerSession).equals("free")) {
                    Log.d(TAG, "Here 4");
                    mPlayer = getPlayer(videoData.getMediaData().getEntryId(), null, null);
                } else {
                    Log.d(TAG, "Here 5");
                    // If the user is not logged in, no player is created here. They can log in
                    // through the no-member panel.
                    if (LoginManager.getInstance(mContext, this).getAuthMethod().isUserLoggedIn()) {
                        Log.d(TAG, "Here 6");
                        // The result is expected through the AuthListener methods fetchKSession or
                        // errorKSession below. Those methods build the player or show the error.
                        LoginManager.getInstance(mContext, this).getAuthMethod().getKSession(videoData.getMediaData().getEntryId());
                    }
                }
            }
        } else {
            // When the ksession_required resource is false, any entitled video plays with no KS at
            // all.
            boolean entitlementsPass = setLoggedInStates(videoData);
            if (entitlementsPass)
                mPlayer = getPlayer(videoData.getMediaData().getEntryId(), null, null);
        }
        // Set up the related video recycler view data
        videoDate.setText(DateUtil.formatVideoDate(mContext, videoData.getPublicationData().getReleaseFrom()));
        // Date, title and thumbnail are filled in whether or not the user is entitled.
        videoTitle.setText(videoData.getMetaData().getTitle());

        // "/width/600" is appended as an extra path segment to the thumbnail URL.
        Glide.with(mContext).load(videoData.getMediaData().getThumbnailUrl() + "/width/600").into(videoThumbnail);

        // The list is set up here rather than in onCreate so that related videos are only
        // requested once videoData is known.
        mRecyclerView = findViewById(R.id.video_related_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        swipeRefreshLayout = findViewById(R.id.swipe_refresh);
        // The swipe layout only serves as a loading spinner, so pull-to-refresh is disabled.
        swipeRefreshLayout.setEnabled(false);
        // A null section id makes loadRelatedVideos fall back to the all-videos endpoint.
        loadRelatedVideos(videoData.getSectionID());
    }

    /**
     * Looks up a video by entry id. The search expression "(mediaData.entryId:" + id + ")" is sent
     * as the "query" parameter, which appendQueryParameter percent-encodes. On failure the error
     * is only logged, and the screen stays without details or a player.
     */
    private void searchForVideoData(String entryId) {
        String url;

        Uri.Builder builder = new Uri.Builder();

        // encodedPath takes the resource string unchanged, so the built URL is that string
        // followed by "?query=" and the encoded expression.
        builder.encodedPath(mContext.getString(R.string.stream_amg_video_search));
        builder.appendQueryParameter("query", "(mediaData.entryId:" + entryId + ")");
        url = builder.build().toString();
        Log.d(TAG, url);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d(TAG, response.toString());
                Gson gson = new Gson();
                VideoFeed videoFeed = gson.fromJson(response.toString(), VideoFeed.class);
                // Only the first match is used. A null feed or an empty item list leaves the
                // screen as it is.
                if (videoFeed != null && videoFeed.getItemData().size() > 0) {
                    VideoData temp = videoFeed.getItemData().get(0);
                    if (temp != null) {
                        videoData = temp;
                        setupVideoScreen();
                    }
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, error.toString());
            }
        });
        // Sets a 5000 ms initial timeout; the retry count and backoff multiplier use Volley's
        // defaults.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Volley delivers the response and error callbacks on the main thread, so the listeners
        // can touch views directly.
        VolleyRequest.getInstance(mContext).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Runs after a successful login and when the entitlements broadcast arrives. It repeats the
     * ksession-required branch of setupVideoScreen whatever the ksession_required resource says.
     * Because getPlayer reuses an existing player, repeated calls do not build a second one.
     */
    private void checkVideoEntitlements() {
        // The session is re-read because a login may have replaced it, and setLoggedInStates uses
        // this field.
        currentCustomerSession = LoginManager.getInstance(mContext).getAuthMethod().getCurrentCustomerSession();
        // videoData can still be null if the entry-id search has not answered yet. In that case
        // nothing happens.
        if (videoData != null) {
            boolean entitlementsPass = setLoggedInStates(videoData);
            if (entitlementsPass) {
                if (VideoUtil.getVideoStatus(mContext, videoData, currentCustomerSession).equals("free")) {
                    mPlayer = getPlayer(videoData.getMediaData().getEntryId(), null, null);
                } else {
                    if (LoginManager.getInstance(mContext, this).getAuthMethod().isUserLoggedIn()) {
                        LoginManager.getInstance(mContext, this).getAuthMethod().getKSession(videoData.getMediaData().getEntryId());
                    }
                }
            }
        }
    }
    // KSession callback success listener
    @Override
    public void fetchKSession(String kSession, String videoId) {
        // Refreshes the no-member panel before creating the player. If a player already exists,
        // getPlayer returns it and the new KS is not applied.
        setLoggedInStates(videoData);
        Log.d(TAG, "fetchKSession: " + videoId + "  " + kSession);
        mPlayer = getPlayer(videoId, kSession, izSession);
    }

    // KSession callback error listener
    @Override
    public void errorKSession(String error) {
        // The error text is shown as a long toast; no player is created.
        Toast.makeText(mContext, error, Toast.LENGTH_LONG).show();
    }

    /**
     * Only the first call configures the player. Later calls return the existing instance and
     * ignore their arguments, so the entry id and sessions from the first call stay in effect.
     */
    private PlayerViewController getPlayer(String entryId, String kSession, String izSession) {
        if (mPlayer == null) {
            // Initialise the video player
            mPlayer = findViewById(R.id.player);
            // Add the player to the activity layout
            mPlayer.loadPlayerIntoActivity(this);
            // Create the player's configuration
            KPPlayerConfig config = new KPPlayerConfig(serverUrl, uiConf, partnerId);
            // Set the video id to be played
            config.setEntryId(entryId);
            // Set to autoplay the video
            config.setAutoPlay(true);
            // Modify some configuration to hide some elements.
            config.addConfig("autoPlay", "true");
            // These flags are passed to the player as strings. They turn off volume,
            // fullscreen-button and audio-selector plugins and turn on captions, a bitrate source
            // selector and a hovering control bar. Poster display is suppressed on start and stop.
            config.addConfig("volumeControl.plugin", "false");
            config.addConfig("fullScreenBtn.plugin", "false");
            config.addConfig("closedCaptions.plugin", "true");
            config.addConfig("sourceSelector.plugin", "true");
            config.addConfig("sourceSelector.displayMode", "bitrate");
            config.addConfig("audioSelector.plugin", "false");
            config.addConfig("closedCaptions.showEmbeddedCaptions", "false");
            config.addConfig("EmbedPlayer.HidePosterOnStart", "true");
            config.addConfig("EmbedPlayer.ShowPosterOnStop", "false");
            config.addConfig("controlBarContainer.plugin", "true");
            config.addConfig("controlBarContainer.hover", "true");
            // A KS is set only for paid videos; free videos are loaded with none.
            if (kSession != null)
                config.setKS(kSession);
            if (izSession != null)
                config.addConfig("izsession", izSession);

            // Initialise the player with the config
            mPlayer.initWithConfiguration(config);
            // The listeners are attached after initWithConfiguration, so this activity receives
            // the error, playhead, state and fullscreen events that follow.
            mPlayer.setOnKPErrorEventListener(this);
            mPlayer.setOnKPPlayheadUpdateEventListener(this);
            mPlayer.setOnKPStateChangedEventListener(this);
            mPlayer.setOnKPFullScreenToggledEventListener(this);
        }
        return mPlayer;
    }

    /**
     * Uses the currentCustomerSession field, so callers must refresh it first, as
     * checkVideoEntitlements does. There are three outcomes: entitled hides the panel; not
     * entitled but logged in shows a missing-entitlements message without buttons; logged out
     * shows the welcome text with subscribe and login buttons.
     */
    private boolean setLoggedInStates(VideoData videoData) {
        boolean entitlementPass = VideoUtil.checkVideoEntitlements(mContext, videoData, currentCustomerSession);
        if (entitlementPass) {
            noMemberContainer.setVisibility(View.GONE);
        } else {
            noMemberContainer.setVisibility(View.VISIBLE);
            if (LoginManager.getInstance(mContext).getAuthMethod().isUserLoggedIn()) {
                noMemberMessage.setText(mContext.getString(R.string.account_missing_entitlements));
                buttonsContainer.setVisibility(View.GONE);
            } else {
                noMemberMessage.setText(mContext.getString(R.string.account_welcome_instruction));
                buttonsContainer.setVisibility(View.VISIBLE);

                // The buttons are looked up and given listeners every time this branch runs. Each
                // setOnClickListener call replaces the previous listener.
                subscribeButton = findViewById(R.id.video_no_member_subscribe);
                subscribeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The registration screen is started with its own request code, distinct
                        // from LOGIN_REQUEST_CODE.
                        LoginManager.getInstance(mContext).getAuthMethod().showRegistrationUI(mActivity, 1089);
                    }
                });

                loginButton = findViewById(R.id.video_no_member_login);
                loginButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The login result returns through onActivityResult with
                        // LOGIN_REQUEST_CODE.
                        LoginManager.getInstance(mContext).getAuthMethod().showLoginUI(mActivity, LOGIN_REQUEST_CODE);
                    }
                });
            }
        }

        return entitlementPass;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After a successful login, the auth method is re-initialised, entitlements are rechecked
        // (which may create the player) and the related list is rebuilt from the cached feed.
        if (requestCode == LOGIN_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                LoginManager.getInstance(mContext).getAuthMethod().initialise();
                checkVideoEntitlements();
                if (relatedVideoFeed != null)
                    addVideosToAdapter(relatedVideoFeed);
            }
            if (resultCode == RESULT_CANCELED) {
                Log.d(TAG, "Login Cancelled");
            }
        }
        // Every result, handled here or not, is still passed to the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A fresh adapter is created on every call, so a rebuild after login replaces the old list
     * instead of appending to it. There are two passes, one over the first section's items and one
     * over the flat item list. Each pass skips the current video by id and stops after max
     * additions. For example, with max 5 and items [current, a, b, c, d, e, f], it adds a to e and
     * breaks at f.
     */
    private void addVideosToAdapter(VideoFeed videoFeed) {
        Log.d(TAG, "addVideosToAdapter");

        mAdapter = new VideoAdapter(mContext, this);
        mRecyclerView.setAdapter(mAdapter);

        // Add the related recommended videos of the same category if any
        if (videoFeed.getSections() != null && videoFeed.getSections().size() > 0) {
            // Only the first section is used, and its item list is assumed non-null.
            if (videoFeed.getSections().get(0).getItemData().size() > 0) {

                mAdapter.addHeader("Related Videos");
                int counter = 0;
                for (VideoData item : videoFeed.getSections().get(0).getItemData()) {
                    if (counter < max) {
                        if (!item.getId().equals(videoData.getId())) {
                            mAdapter.addItem(item);
                            counter++;
                        }
                    } else
                        break;
                }
            } else {
                // No recommended video for current video category
                if (mAdapter.getItemCount() == 0) {
                    // The empty placeholder is added only when the adapter shows nothing yet.
                    mAdapter.addEmptySection();
                }
            }
        }

        // Add related videos by latest publication date
        if (videoFeed.getItemData() != null) {
            // This header is added whenever the flat list has any items, even if the section pass
            // above already added one.
            if (videoFeed.getItemData().size() > 0) {
                // Only add the header if there are related videos
                mAdapter.addHeader("Related Videos");
                int counter = 0;
                for (VideoData item : videoFeed.getItemData()) {
                    if (counter < max) {
                        // The current video is filtered out by id, so it never appears among its
                        // own related videos.
                        if (!item.getId().equals(videoData.getId())) {
                            mAdapter.addItem(item);
                            counter++;
                        }
                    } else
                        break;
                }
            } else {
                // No related video to show
                mAdapter.addEmptySection();
            }
        }
        // Stops the spinner started by loadRelatedVideos.
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Requests page 0 with pageSize equal to max. The request goes to the sections endpoint with
     * section=sectionId, or to the all-videos endpoint when the id is null. With max 6, a page of
     * six that contains the current video leaves five items after addVideosToAdapter filters it.
     */
    private void loadRelatedVideos(String sectionId) {
        swipeRefreshLayout.setRefreshing(true);

        // max must be set here before the response arrives, because addVideosToAdapter uses it as
        // its cap.
        max = mContext.getResources().getInteger(R.integer.related_videos_count);

        String url;

        Uri.Builder builder = new Uri.Builder();
        if (sectionId != null) {
            builder.encodedPath(mContext.getString(R.string.stream_amg_video_sections));
            builder.appendQueryParameter("section", sectionId);
        } else {
            builder.encodedPath(mContext.getString(R.string.stream_amg_video_all));
        }
        builder.appendQueryParameter("pageIndex", String.valueOf(0));
        builder.appendQueryParameter("pageSize", String.valueOf(max));
        url = builder.build().toString();
        Log.d(TAG, url);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d(TAG, response.toString());
                Gson gson = new Gson();
                // The feed is cached so the list can be rebuilt after a login.
                relatedVideoFeed = gson.fromJson(response.toString(), VideoFeed.class);
                addVideosToAdapter(relatedVideoFeed);
                swipeRefreshLayout.setRefreshing(false);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, error.toString());
                // On failure, a new adapter with only the empty section replaces any previous
                // list, and the spinner stops.
                mAdapter = new VideoAdapter(mContext, VideoPlayerActivity.this);
                mRecyclerView.setAdapter(mAdapter);
                mAdapter.addEmptySection();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        // Uses the same retry policy as the search request.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyRequest.getInstance(mContext).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Android calls this only for configuration changes the activity declares it handles.
     * Otherwise the activity is recreated, and onCreate applies configureScreen.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        configureScreen(newConfig);
        // Landscape enters sticky immersive mode, hiding both bars while keeping the layout
        // stable. Portrait resets the flags with SYSTEM_UI_FLAG_VISIBLE.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    // set the content to appear under the system bars so that the
                    // content doesn't resize when the system bars hide and show.
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    // hide nav bar
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    // hide status bar
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else {

            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    /**
     * Called from onCreate and on configuration changes. Landscape shows only the player at full
     * size. Portrait restores the header, details and related list and gives the player the
     * video_detail_height dimension. The parent of playerContainer must be a LinearLayout, since
     * LinearLayout.LayoutParams are set on it.
     */
    private void configureScreen(Configuration newConfig) {
        // Check for the device orientation
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Set the player in full screen mode
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // The opposite flag is cleared each time so the two fullscreen flags are never set
            // together.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            // Hide the header and details container
            appBar.setVisibility(View.GONE);
            detailsContainer.setVisibility(View.GONE);
            relatedContainer.setVisibility(View.GONE);
            // Set the player container size to full screen
            playerContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        } else {
            // Load the details screen
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Show the header and details container
            appBar.setVisibility(View.VISIBLE);
            detailsContainer.setVisibility(View.VISIBLE);
            relatedContainer.setVisibility(View.VISIBLE);
            // Reset the player container to half screen size
            playerContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.video_detail_height)));
        }
    }

    /**
     * The player's fullscreen toggle is turned into a fixed requested orientation. The rotation
     * then drives configureScreen. While the orientation is fixed, rotating the device does not
     * change it.
     */
    @Override
    public void onKPlayerFullScreenToggled(PlayerViewController playerViewController, boolean isFull) {
        Log.d(TAG, "onKPlayerFullScreenToggled - " + isFull);

        isFullscreen = isFull;

        if (isFull) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    // Cycle the video play screen
    @Override
    public void onVideoItemClicked(View v, VideoData video) {
        Intent intent = new Intent(mContext, VideoPlayerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("VIDEO_DATA", video);
        intent.putExtras(bundle);
        // CLEAR_TOP with SINGLE_TOP keeps repeated related-video taps from stacking up player
        // screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        finish();
        overridePendingTransition(0, 0);
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        Log.d(TAG, "onPause");
        // The version check short-circuits before isInPictureInPictureMode, which only exists from
        // API 24. While in picture-in-picture, the player keeps running instead of being released.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || !isInPictureInPictureMode()) {
            if (mPlayer != null)
                mPlayer.releaseAndSavePosition(true);
        }

        super.onPause();
    }

    @Override
    protected void onStop() {
        // The player is released whenever the activity stops, including when a picture-in-picture
        // window is dismissed.
        super.onStop();
        if (mPlayer != null)
            mPlayer.releaseAndSavePosition(true);
    }

    @Override
    protected void onResume() {
        Log.d(TAG, "onResume");
        if (onCreate) {
            onCreate = false;
        }
        // Resumes the player that onPause or onStop released, and makes its view visible again.
        if (mPlayer != null) {
            mPlayer.resumePlayer();
            mPlayer.setVisibility(View.VISIBLE);

        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Removes the local receiver registered in onCreate, then tears down the player if it was
        // ever built.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mMessageReceiver);
        if (mPlayer != null) {
            mPlayer.removePlayer();
        }
        super.onDestroy();
    }


    @Override
    public void onKPlayerStateChanged(PlayerViewController playerViewController, KPlayerState newState) {
        LogUtils.LOGD(TAG, "onKPlayerStateChanged: state = " + newState.name());

        // The picture-in-picture button always offers the opposite of the current state: Play
        // while paused, Pause while playing. A pause reported before any playback time has passed
        // does not switch it to Play.
        if (newState == KPlayerState.PAUSED && playerViewController.getCurrentPlaybackTime() > 0) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                updatePictureInPictureActions(R.drawable.ic_action_play, "Play", CONTROL_TYPE_PLAY, REQUEST_PLAY);
            }
        } else if (newState == KPlayerState.PLAYING) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                updatePictureInPictureActions(R.drawable.ic_action_pause, "Pause", CONTROL_TYPE_PAUSE, REQUEST_PAUSE);
            }
        } else if (newState == KPlayerState.ENDED) {
        } else if (newState == KPlayerState.READY) {
        }
    }

    @Override
    public void onKPlayerError(PlayerViewController playerViewController, KPError error) {
        // Player errors are only logged; the screen does not change.
        LogUtils.LOGD(TAG, "onKPlayerError Error Received:" + error.getErrorMsg());
    }

    @Override
    public void onKPlayerPlayheadUpdate(PlayerViewController playerViewController, long sec) {
        // The argument is divided by 1000, so it is treated as milliseconds. For example, 45000
        // with a 180-second duration logs "45/180 => 25%".
        int playhead = (int) (sec / 1000);
        int duration = (int) playerViewController.getDurationSec();
        double perc = 0;
        // A zero duration, such as before metadata loads, leaves the percentage at 0 instead of
        // dividing by zero.
        if (duration > 0) {
            perc = ((double) playhead / duration) * 100;
        }
        LogUtils.LOGD(TAG, "onKPlayerPlayheadUpdate " + playhead + "/" + duration + " => " + ((int) perc) + "%");
    }

    @Override
    public void onTracksUpdate(KTrackActions newStates) {
        // Logs the audio, video and text track lists between separator lines each time the tracks
        // update.
        if (mPlayer != null) {
            LogUtils.LOGE(TAG, "----------------");
            for (TrackFormat tf : mPlayer.getTrackManager().getAudioTrackList()) {
                LogUtils.LOGD(TAG, tf.toString());
            }
            LogUtils.LOGE(TAG, "----------------");
            for (TrackFormat tf : mPlayer.getTrackManager().getVideoTrackList()) {
                LogUtils.LOGE(TAG, tf.toString());
            }
            LogUtils.LOGE(TAG, "----------------");
            for (TrackFormat tf : mPlayer.getTrackManager().getTextTrackList()) {
                LogUtils.LOGD(TAG, tf.toString());
            }
            LogUtils.LOGE(TAG, "----------------");
        }
    }

    @Override
    public void onVideoTrackChanged(int answer) {
        // The three track-change callbacks only log the index they receive.
        LogUtils.LOGD(TAG, "** onVideoTrackChanged ** " + answer);
    }

    @Override
    public void onTextTrackChanged(int answer) {
        LogUtils.LOGD(TAG, "** onTextTrackChanged ** " + answer);
    }

    @Override
    public void onAudioTrackChanged(int answer) {
        LogUtils.LOGD(TAG, "** onAudioTrackChanged ** " + answer);
    }


    // Re-check the entitlements when they have been updated
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "entitlements-successful":
                    Log.d(TAG, "mMessageReceiver - " + intent.getAction());
                    checkVideoEntitlements();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Of the adapter callbacks from here to YoutubeItem, only onVideoClicked acts; the rest are
     * empty.
     */
    @Override
    public void onVideoSectionViewAll(VideoSection videoSection) {

    }

    @Override
    public void onCategoryViewAll(VideoSection videoSection) {

    }

    @Override
    public void onYoutubeVideoClicked(YoutubeItem item) {

    }

    @Override
    public void onYoutubeViewAll() {

    }

    /**
     * Sends a recommended-video analytics event, then relaunches this screen with the chosen video
     * the same way as onVideoItemClicked.
     */
    @Override
    public void onVideoClicked(VideoData videoData) {
        HashMap<String, String> videoInfo = new HashMap<>();
        videoInfo.put("Video_Entry_ID", videoData.getMediaData().getEntryId());
        videoInfo.put("Video_Title", videoData.getMetaData().getTitle());
        AnalyticsManager.getInstance(mContext).sendEvent("Video_Player_Recommended_Selected", videoInfo);
        Intent intent = new Intent(mContext, VideoPlayerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("VIDEO_DATA", videoData);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        finish();
        overridePendingTransition(0, 0);
        startActivity(intent);
    }

    @Override
    public void FavPlayerClicked(Player player) {

    }

    @Override
    public void SponsorClicked(String url) {

    }

    @Override
    public void YoutubeItem(YoutubeItem item) {

    }


    @Override
    public void onUserLeaveHint() {
        // When the user leaves the app on API 26 or later, the activity enters picture-in-picture.
        // The aspect ratio is taken from the player container, so a 1080x608 container gives
        // Rational(1080, 608).
        if (supportsPiPMode()) {
            Rational aspectRatio;
            aspectRatio = new Rational(playerContainer.getWidth(), playerContainer.getHeight());

            // setAspectRatio updates the shared builder, so the actions set by
            // updatePictureInPictureActions are included in the params built on the next line.
            pictureInPictureParamsBuilder.setAspectRatio(aspectRatio).build();
            enterPictureInPictureMode(pictureInPictureParamsBuilder.build());
        }
    }

    /**
     * Only the API level is checked, returning true on 26 and above.
     */
    public boolean supportsPiPMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return true;
        } else {
            return false;
        }
    }


    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        // Each entry into picture-in-picture hides the surrounding views and registers a fresh
        // receiver. Each exit restores the views and unregisters it, so the receiver lives only
        // while the window is small.
        isInPIPMode = isInPictureInPictureMode;
        if (isInPIPMode) {
            // Hide the header and details container
            appBar.setVisibility(View.GONE);
            detailsContainer.setVisibility(View.GONE);
            relatedContainer.setVisibility(View.GONE);
            // Add PiP broadcast receiver
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent == null
                            || !ACTION_MEDIA_CONTROL.equals(intent.getAction())) {
                        return;
                    }
                    // A missing extra defaults to 0, which matches neither case, so the broadcast
                    // is ignored.
                    final int controlType = intent.getIntExtra(EXTRA_CONTROL_TYPE, 0);
                    switch (controlType) {
                        case CONTROL_TYPE_PLAY:
                            if (mPlayer != null) {
                                mPlayer.resumePlayer();
                            }
                            break;
                        case CONTROL_TYPE_PAUSE:
                            if (mPlayer != null) {
                                // Pause is done by releasing the player and saving its position,
                                // and Play by resumePlayer. These are the same calls used by
                                // onPause and onResume.
                                mPlayer.releaseAndSavePosition(true);
                            }
                            break;
                    }
                }
            };
            // A regular context registration is used here because the PendingIntents are broadcast
            // from the system's picture-in-picture controls.
            registerReceiver(mReceiver, new IntentFilter(ACTION_MEDIA_CONTROL));
        } else {
            // Present the header and details container
            appBar.setVisibility(View.VISIBLE);
            detailsContainer.setVisibility(View.VISIBLE);
            relatedContainer.setVisibility(View.VISIBLE);
            // Removed PiP broadcast receiver
            unregisterReceiver(mReceiver);
            // The field is cleared so it is non-null only while a receiver is registered.
            mReceiver = null;
        }
    }

    // Update picture-in-picture action for Android Oreo devices
    void updatePictureInPictureActions(
            int iconId, String title, int controlType, int requestCode) {
        // Builds a single action for the picture-in-picture window that broadcasts
        // ACTION_MEDIA_CONTROL with the given control type. It is applied immediately through
        // setPictureInPictureParams. Callers reach it only on API 26 and above, where the builder
        // exists.
        final ArrayList<RemoteAction> actions = new ArrayList<>();
        final PendingIntent intent =
                PendingIntent.getBroadcast(
                        VideoPlayerActivity.this,
                        requestCode,
                        new Intent(ACTION_MEDIA_CONTROL).putExtra(EXTRA_CONTROL_TYPE, controlType),
                        0);
        final Icon icon = Icon.createWithResource(VideoPlayerActivity.this, iconId);
        // The same title serves as both the action's title and its content description.
        actions.add(new RemoteAction(icon, title, title, intent));
        // The actions are stored on the shared builder, so the aspect ratio set in onUserLeaveHint
        // is kept in the params built next.
        pictureInPictureParamsBuilder.setActions(actions);
        setPictureInPictureParams(pictureInPictureParamsBuilder.build());
    }
}
