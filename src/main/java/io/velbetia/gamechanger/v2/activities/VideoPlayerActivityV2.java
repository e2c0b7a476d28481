/*
 * Plays one streamed video, shows its details and a list of related videos, and holds playback
 * back behind a membership overlay when the video's profile requires it. onCreate binds the views,
 * applies the current orientation, and then either uses the VideoData passed in the intent or
 * looks it up by entry id; both paths end in setupVideoScreen. setupVideoScreen sends analytics,
 * rewards and CRM actions, decides whether to build the player, fills in the details and requests
 * related videos. The player is created lazily in getPlayer, then paused, resumed and removed with
 * the activity lifecycle. A login result re-checks membership and requests a session, and
 * fetchKSession then builds the player. The asynchronous callbacks share the fields videoData and
 * relatedVideoFeed.
 */
package io.velbetia.gamechanger.v2.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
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
import com.google.android.material.snackbar.Snackbar;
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
import io.velbetia.gamechanger.activities.BaseActivity;
import io.velbetia.gamechanger.adapters.VideoAdapter;
import io.velbetia.gamechanger.auth.LoginManager;
import io.velbetia.gamechanger.crm.CrmManager;
import io.velbetia.gamechanger.helpers.AnalyticsManager;
import io.velbetia.gamechanger.helpers.ChromeTabLauncher;
import io.velbetia.gamechanger.helpers.VolleyRequest;
import io.velbetia.gamechanger.models.Player;
import io.velbetia.gamechanger.models.stream_amg_video.VideoData;
import io.velbetia.gamechanger.models.stream_amg_video.VideoFeed;
import io.velbetia.gamechanger.models.stream_amg_video.VideoSection;
import io.velbetia.gamechanger.models.youtube.YoutubeItem;
import io.velbetia.gamechanger.rewards.RewardsActionEnum;
import io.velbetia.gamechanger.rewards.RewardsManager;
import io.velbetia.gamechanger.rewards.RewardsMethod;
import io.velbetia.gamechanger.utils.DateUtil;
import io.velbetia.gamechanger.v2.adapters.VideoAdapterV2;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * Registers itself with the player for error, playhead, state and fullscreen events, with the
 * adapter for clicks, with the rewards provider for point results and with LoginManager for
 * session results; the track, error and playhead handlers only write log output.
 */
public class VideoPlayerActivityV2 extends BaseActivity implements KTrackActions.VideoTrackEventListener, KTrackActions.AudioTrackEventListener, KTrackActions.TextTrackEventListener, KTrackActions.EventListener, KPErrorEventListener, KPPlayheadUpdateEventListener, KPStateChangedEventListener, KPFullScreenToggledEventListener, LoginManager.AuthListener, VideoAdapterV2.ClickListener, View.OnClickListener, RewardsMethod.AssignPointsCallback
{
	/**
	 * Log tag used by every Log and LogUtils call in this activity.
	 */
	private static final String TAG = "VideoPlayerActivity";
	
	/**
	 * mContext holds the application context, used for resources, singletons, Glide and toasts;
	 * mActivity is this activity, passed to showLoginUI, which needs an Activity rather than a
	 * Context.
	 */
	private Context mContext;
	private Activity mActivity;
	
	/**
	 * Player server settings, read from string resources in onCreate and passed to KPPlayerConfig
	 * in getPlayer.
	 */
	private String serverUrl;
	private String partnerId;
	private String uiConf;
	
	/**
	 * Values from the intent extras VIDEO_ID, K_SESSION and IZ_SESSION; videoEntryId is only used
	 * when no VIDEO_DATA extra is present.
	 */
	private String videoEntryId;
	private String kSession;
	private String izSession;
	
	/**
	 * videoData is the video on screen, set from the intent or from the search result;
	 * relatedVideoFeed keeps the last parsed related feed so a login result can rebuild the list
	 * without a new request.
	 */
	private VideoData videoData;
	private VideoFeed relatedVideoFeed;

	/**
	 * Passed to showLoginUI and matched in onActivityResult to recognise the login screen's
	 * result.
	 */
	public static int LOGIN_REQUEST_CODE = 1099;
	
	/**
	 * Snapshot of the customer session, taken in onCreate and refreshed after a successful login.
	 */
	private CurrentCustomerSession currentCustomerSession;

	/**
	 * mRecyclerView is only bound in setupVideoScreen, so addVideosToAdapter must not run before
	 * it; max is the page size of the related-videos request, read from an integer resource.
	 */
	private RecyclerView mRecyclerView;
	private VideoAdapterV2 mAdapterV2;
	private VideoAdapter mAdapter;
	private int max;
	/**
	 * Set true in onCreate and cleared by the first onResume.
	 */
	private boolean onCreate = false;

	/**
	 * Overlays shown by setLoggedInStates while the video's membership requirement is not met.
	 */
	private LinearLayout membershipFreemiumContainer;
	private LinearLayout membershipPaidContainer;

	private LinearLayout detailsContainer;
	private LinearLayout relatedContainer;
	private RelativeLayout playerContainer;
	/**
	 * Stays null until getPlayer builds the player; the lifecycle methods check for null before
	 * touching it.
	 */
	private PlayerViewController mPlayer;
	private AppBarLayout appBar;
	private SwipeRefreshLayout swipeRefreshLayout;

	private ImageButton backButton;

	/**
	 * Records the last fullscreen state reported by the player.
	 */
	private boolean isFullscreen = false;

	private AppCompatButton freemiumSigninButton;
	private AppCompatButton paidFindOutMore;

	private AppCompatImageView videoThumbnail;
	private TextView videoDate;
	private TextView videoCategory;
	private TextView videoTitle;

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		// Views are bound before configureScreen runs, because configureScreen sets the visibility
		// of the app bar and containers and would fail on null fields.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v2_activity_video_player);

		mContext = getApplicationContext();
		mActivity = this;

		// Taken now and refreshed in onActivityResult after a login.
		currentCustomerSession = LoginManager.getInstance(mContext).getAuthMethod().getCurrentCustomerSession();

		onCreate = true;

		backButton = findViewById(R.id.toolbar_back);
		backButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				onBackPressed();
			}
		});
		appBar = findViewById(R.id.appbar);
		detailsContainer = findViewById(R.id.video_details_container);
		relatedContainer = findViewById(R.id.video_related_container);
		playerContainer = findViewById(R.id.video_player_container);

		membershipFreemiumContainer = findViewById(R.id.membership_freemium_container);
		membershipPaidContainer = findViewById(R.id.membership_paid_container);

		freemiumSigninButton = findViewById(R.id.membership_freemium_sign_in);
		paidFindOutMore = findViewById(R.id.membership_paid_find_out_more);

		freemiumSigninButton.setOnClickListener(this);
		paidFindOutMore.setOnClickListener(this);

		videoThumbnail = findViewById(R.id.video_player_thumbnail);
		videoDate = findViewById(R.id.video_details_date);
		videoCategory = findViewById(R.id.video_details_category);
		videoTitle = findViewById(R.id.video_details_title);

		configureScreen(getResources().getConfiguration());

		serverUrl = mContext.getString(R.string.stream_amg_server_url);
		partnerId = mContext.getString(R.string.stream_amg_partner_id);
		uiConf = mContext.getString(R.string.stream_amg_ui_conf);

		Intent i = getIntent();
		videoEntryId = i.getStringExtra("VIDEO_ID");
		videoData = (VideoData) i.getSerializableExtra("VIDEO_DATA");
		kSession = i.getStringExtra("K_SESSION");
		izSession = i.getStringExtra("IZ_SESSION");

		// A full VideoData extra is used directly; otherwise the entry id is searched for. If
		// neither extra is present, nothing loads and the screen stays empty.
		if (videoData != null)
		{
			setupVideoScreen();
		}
		else if (videoEntryId != null)
		{
			searchForVideoData(videoEntryId);
		}
	}

	/**
	 * Looks up one video by entry id. The query is built as "(mediaData.entryId:" + id + ")", so
	 * id abc gives (mediaData.entryId:abc), which appendQueryParameter URL-encodes. Only the first
	 * item of the returned feed is used, and an empty feed or a failed request leaves the screen
	 * unfilled.
	 */
	private void searchForVideoData(String videoEntryId)
	{
		Uri.Builder builder = new Uri.Builder();
		builder.encodedPath(mContext.getString(R.string.stream_amg_video_search));
		builder.appendQueryParameter("query", "(mediaData.entryId:" + videoEntryId + ")");

		String url = builder.build().toString();
		Log.d(TAG, url);
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>()
		{
			@Override
			public void onResponse(JSONObject response)
			{
				Log.d(TAG, response.toString());
				Gson gson = new Gson();
				// Gson maps the response text onto VideoFeed, the same model that
				// loadRelatedVideos parses.
				VideoFeed videoFeed = gson.fromJson(response.toString(), VideoFeed.class);

				if (videoFeed != null && videoFeed.getItemData().size() > 0)
				{
					VideoData tmpVideoData = videoFeed.getItemData().get(0);
					if (tmpVideoData != null)
					{
						videoData = tmpVideoData;
						setupVideoScreen();
					}
				}
			}
		}, new Response.ErrorListener()
		{
			@Override
			public void onErrorResponse(VolleyError error)
			{
				Log.d(TAG, error.toString());
			}
		});

		// 5000 ms initial timeout, with Volley's default retry count and backoff multiplier.
		request.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

		// Add the request to the RequestQueue.
		VolleyRequest.getInstance(mContext).addToRequestQueue(request);
	}

	/**
	 * Needs a videoData with media, meta and publication data. It runs once per video, from
	 * onCreate or from the search response.
	 */
	private void setupVideoScreen()
	{
		HashMap<String, String> params = new HashMap<>();
		params.put("Video_Entry_ID", videoData.getMediaData().getEntryId());
		params.put("Video_Title", videoData.getMetaData().getTitle());
		AnalyticsManager.getInstance(mContext).sendEvent("Video_Player_Screen_Views", params);

		// Passes this as the callback, so the outcome arrives in assignPointsSuccess or
		// assignPointsError.
		RewardsManager.getInstance(mContext).getRewardsProvider().allocateRewardPoints(this, RewardsActionEnum.ACTION_VIDEO_WATCHED, videoData.getMediaData().getEntryId(), null);

		// CRM action 2 is recorded for every view, and action 3 is recorded as well when the
		// section name contains "women" in any letter case.
		CrmManager.getInstance(mContext).getCrmProvider().recordCRMAction(2, DateUtil.getDateNow(mContext));
		if (videoData.getSectionName()!=null && videoData.getSectionName().toLowerCase().contains("women".toLowerCase()))
		{
			CrmManager.getInstance(mContext).getCrmProvider().recordCRMAction(3, DateUtil.getDateNow(mContext));
		}

		// The player is only built when setLoggedInStates allows playback; otherwise the overlay
		// stays up and mPlayer stays null until a login succeeds.
		if (setLoggedInStates(videoData))
			getPlayer(videoData.getMediaData().getEntryId());

		videoDate.setText(DateUtil.formatVideoDate(mContext, videoData.getPublicationData().getReleaseFrom()));
		videoTitle.setText(videoData.getMetaData().getTitle());

		// Appends the path segment "/width/600" to the thumbnail URL before Glide loads it into
		// the poster view.
		Glide.with(mContext).load(videoData.getMediaData().getThumbnailUrl() + "/width/600").into(videoThumbnail);

		mRecyclerView = (RecyclerView) findViewById(R.id.video_related_recycler);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
		mRecyclerView.setLayoutManager(linearLayoutManager);

		swipeRefreshLayout = findViewById(R.id.swipe_refresh);
		// Pull-to-refresh is disabled for the user, but its spinner still serves as the loading
		// indicator for related videos.
		swipeRefreshLayout.setEnabled(false);

		// A null section id makes loadRelatedVideos fall back to the all-videos endpoint.
		loadRelatedVideos(videoData.getSectionID());
	}

	/**
	 * Re-applies the membership overlays and then asks getPlayer for the given entry; kSession is
	 * only logged. If a player already exists, getPlayer returns it unchanged.
	 */
	@Override
	public void fetchKSession(String kSession, String entryId)
	{
		setLoggedInStates(videoData);
		Log.d(TAG, "fetchKSession: " + entryId + "  " + kSession);
		this.getPlayer(entryId);
	}

	@Override
	public void errorKSession(String error)
	{
		Toast.makeText(mContext, error, Toast.LENGTH_LONG).show();
	}

	/**
	 * Builds the player once. The first call binds the view, attaches it to the activity, applies
	 * the configuration and registers this activity for events; later calls return the existing
	 * player and ignore entryId.
	 */
	private PlayerViewController getPlayer(String entryId)
	{
		if (this.mPlayer == null)
		{
			this.mPlayer = findViewById(R.id.player);
			mPlayer.loadPlayerIntoActivity(this);

			final KPPlayerConfig config = new KPPlayerConfig(serverUrl, uiConf, partnerId);
			config.setEntryId(entryId);
			// Autoplay is set both through the setter and as a config key; the config keys turn
			// off the player's own volume, fullscreen, caption, source and audio controls and keep
			// the control bar shown on hover.
			config.setAutoPlay(true);
			config.addConfig("autoPlay", "true");
			config.addConfig("volumeControl.plugin", "false");
			config.addConfig("fullScreenBtn.plugin", "false");
			config.addConfig("closedCaptions.plugin", "false");
			config.addConfig("sourceSelector.plugin", "false");
			config.addConfig("sourceSelector.displayMode", "bitrate");
			config.addConfig("audioSelector.plugin", "false");
			config.addConfig("closedCaptions.showEmbeddedCaptions", "false");
			config.addConfig("EmbedPlayer.HidePosterOnStart", "true");
			config.addConfig("EmbedPlayer.ShowPosterOnStop", "false");

			config.addConfig("controlBarContainer.plugin","true");
			config.addConfig("controlBarContainer.hover","true");

			mPlayer.initWithConfiguration(config);
			mPlayer.setOnKPErrorEventListener(this);
			mPlayer.setOnKPPlayheadUpdateEventListener(this);
			mPlayer.setOnKPStateChangedEventListener(this);
			mPlayer.setOnKPFullScreenToggledEventListener(this);
		}

		return this.mPlayer;
	}

	/**
	 * Returns whether playback may start for the video's user profile. "Freemium" requires a
	 * logged-in user; "Paid" requires a logged-in paid member. A null profile, or any other value,
	 * allows playback and leaves the overlays alone. For example, a "Paid" video with a logged-in
	 * user who is not a paid member shows the paid overlay and returns false.
	 */
	private boolean setLoggedInStates(VideoData videoData)
	{
		if (videoData.getMetaData().getUserprofile() != null)
		{
			switch (videoData.getMetaData().getUserprofile()) {
				case "Freemium":
					// The overlay is shown first and then hidden again only if the requirement is
					// met, so after each check it reflects the current login state.
					membershipFreemiumContainer.setVisibility(View.VISIBLE);
					if (LoginManager.getInstance(mContext).getAuthMethod().isUserLoggedIn())
						membershipFreemiumContainer.setVisibility(View.GONE);
					else
						return false;

					return true;

				case "Paid":
					membershipPaidContainer.setVisibility(View.VISIBLE);
					if (LoginManager.getInstance(mContext).getAuthMethod().isUserLoggedIn() && LoginManager.getInstance(mContext).getAuthMethod().isPaidMember())
						membershipPaidContainer.setVisibility(View.GONE);
					else
						return false;

					return true;
			}
		}
		return true;
	}

	/**
	 * Handles only the login request code. On success, it re-initialises authentication, refreshes
	 * the session, requests a session for the current video with this activity as listener if
	 * playback is now allowed, and rebuilds the related list. The call to super is made for every
	 * request code.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode == LOGIN_REQUEST_CODE)
		{
			if (resultCode == Activity.RESULT_OK)
			{
				LoginManager.getInstance(mContext).getAuthMethod().initialise();
				currentCustomerSession = LoginManager.getInstance(mContext).getAuthMethod().getCurrentCustomerSession();

				if (videoData!=null)
				{
					if (setLoggedInStates(videoData))
						LoginManager.getInstance(mContext, this).getAuthMethod().getKSession(videoData.getMediaData().getEntryId());
				}

				// Null when the related-videos request has not returned yet; the list is then
				// filled by that response instead.
				VideoFeed videoFeed = relatedVideoFeed;
				if (videoFeed != null)
					addVideosToAdapter(videoFeed);
			}

			if (resultCode == Activity.RESULT_CANCELED)
			{
				Log.d(TAG, "Login Cancelled");
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Creates a new adapter on every call, replacing the old one, so a rebuild never duplicates
	 * rows. In each section, the current video is removed by id, and the section is added only if
	 * items remain. For example, a section of 3 that includes the current video shows 2, and a
	 * section holding only the current video is skipped.
	 */
	private void addVideosToAdapter(VideoFeed relatedVideoFeed)
	{
		Log.d(TAG, "addVideosToAdapter");

		Log.d(TAG, "APP_VERSION 2");
		mAdapterV2 = new VideoAdapterV2(mContext, this);
		mRecyclerView.setAdapter(mAdapterV2);

		if (relatedVideoFeed.getSections() != null)
		{
			Log.d(TAG, "getSections");
			for (VideoSection vs : relatedVideoFeed.getSections())
			{
				// The removal goes through the iterator because removing from the list inside a
				// for-each loop would throw ConcurrentModificationException; it changes the feed's
				// own lists in place.
				Iterator<VideoData> iVideo = vs.getItemData().iterator();
				while (iVideo.hasNext())
				{
					VideoData vd = iVideo.next();
					if (vd.getId().equals(videoData.getId()))
						iVideo.remove();
				}
				if (vs.getItemData().size() > 0)
					mAdapterV2.addCategoryHorizontal(vs);
			}
		}

		if (relatedVideoFeed.getItemData() != null)
		{
			Iterator<VideoData> iVideo = relatedVideoFeed.getItemData().iterator();
			while (iVideo.hasNext())
			{
				VideoData vd = iVideo.next();
				if (vd.getId().equals(videoData.getId()))
					iVideo.remove();
			}
			// Loose items at the feed's top level are wrapped into a section named "Recommended"
			// so the adapter can show them as a horizontal row.
			VideoSection vs = new VideoSection();
			vs.setItemData(relatedVideoFeed.getItemData());
			vs.setName("Recommended");

			if (vs.getItemData().size() > 0)
				mAdapterV2.addCategoryHorizontal(vs);
		}
		swipeRefreshLayout.setRefreshing(false);
	}

	/**
	 * Starts the spinner and requests page 0 of up to max videos, from the section endpoint with a
	 * section parameter or from the all-videos endpoint. The parsed feed is stored for later
	 * rebuilds; on error, only the spinner is stopped.
	 */
	private void loadRelatedVideos(String sectionID)
	{
		swipeRefreshLayout.setRefreshing(true);
		max = mContext.getResources().getInteger(R.integer.related_videos_count);

		Uri.Builder builder = new Uri.Builder();
		if (sectionID != null)
		{
			builder.encodedPath(mContext.getString(R.string.stream_amg_video_sections));
			builder.appendQueryParameter("section", sectionID);
		}
		else
		{
			builder.encodedPath(mContext.getString(R.string.stream_amg_video_all));
		}

		builder.appendQueryParameter("pageIndex", String.valueOf(0));
		builder.appendQueryParameter("pageSize", String.valueOf(max));

		String url = builder.build().toString();
		Log.d(TAG, url);
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>()
		{
			@Override
			public void onResponse(JSONObject response)
			{
				Log.d(TAG, response.toString());

				Gson gson = new Gson();
				relatedVideoFeed = gson.fromJson(response.toString(), VideoFeed.class);
				addVideosToAdapter(relatedVideoFeed);
				swipeRefreshLayout.setRefreshing(false);
			}
		}, new Response.ErrorListener()
		{
			@Override
			public void onErrorResponse(VolleyError error)
			{
				Log.d(TAG, error.toString());
				swipeRefreshLayout.setRefreshing(false);
			}
		});

		request.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

		// Add the request to the RequestQueue.
		VolleyRequest.getInstance(mContext).addToRequestQueue(request);
	}

	/**
	 * Runs when the activity handles configuration changes itself. It re-applies the layout, then
	 * hides the system bars in landscape with sticky immersive flags and clears those flags in
	 * portrait.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		configureScreen(newConfig);

		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		else
			getWindow().getDecorView().setSystemUiVisibility(0);
	}

	/**
	 * In landscape, it sets the window fullscreen flag, hides the app bar, details and related
	 * list, and lets the player fill the parent. In portrait, it reverses this and sets the player
	 * height from the video_detail_height dimension.
	 */
	private void configureScreen(Configuration c)
	{
		if (c.orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			appBar.setVisibility(View.GONE);
			detailsContainer.setVisibility(View.GONE);
			relatedContainer.setVisibility(View.GONE);
			playerContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		}
		else
		{
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			appBar.setVisibility(View.VISIBLE);
			detailsContainer.setVisibility(View.VISIBLE);
			relatedContainer.setVisibility(View.VISIBLE);
			playerContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.video_detail_height)));
		}
	}

	/**
	 * Turns the player's fullscreen toggle into a requested orientation; the layout itself changes
	 * through configureScreen when the configuration changes.
	 */
	@Override
	public void onKPlayerFullScreenToggled(PlayerViewController playerViewController, boolean isFullscreen)
	{
		Log.d(TAG, "onKPlayerFullScreenToggled - " + isFullscreen);
		this.isFullscreen = isFullscreen;
		if (isFullscreen)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		else
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	@Override
	protected void onPause()
	{
		// The player is released with its position saved before super.onPause, and resumePlayer in
		// onResume brings it back.
		if (this.mPlayer != null)
			this.mPlayer.releaseAndSavePosition(true);

		super.onPause();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}

	@Override
	protected void onResume()
	{
		// Clears the flag set in onCreate, so it is true only until the first onResume.
		if (onCreate)
		{
			onCreate = false;
		}

		if (this.mPlayer != null)
		{
			// Only a player that was already built is resumed and made visible; a gated video
			// still has no player here.
			this.mPlayer.resumePlayer();
			this.mPlayer.setVisibility(View.VISIBLE);
		}
		super.onResume();
	}

	@Override
	protected void onDestroy()
	{
		if (this.mPlayer != null)
		{
			// Tears down the player before the activity is destroyed.
			this.mPlayer.removePlayer();
		}
		super.onDestroy();
	}

	@Override
	public void onKPlayerStateChanged(PlayerViewController playerViewController, KPlayerState state)
	{
		// Logs every state change by name.
		LogUtils.LOGD(TAG, "onKPlayerStateChanged: state = " + state.name());

		if ((state == KPlayerState.PAUSED && playerViewController.getCurrentPlaybackTime() > 0) || state == KPlayerState.PLAYING || state == KPlayerState.ENDED || state == KPlayerState.READY)
		{
		}
	}

	@Override
	public void onKPlayerError(PlayerViewController playerViewController, KPError error)
	{
		LogUtils.LOGD(TAG, "onKPlayerError Error Received:" + error.getErrorMsg());
	}

	@Override
	public void onKPlayerPlayheadUpdate(PlayerViewController playerViewController, long currentTime)
	{
		// Converts the playhead to whole seconds and computes the percentage played. For example,
		// 45000 ms into a 180 s video gives 45 s and 45 / 180 * 100 = 25%. A duration of 0 gives
		// 0%, avoiding a division by zero.
		long currentTimeSec = (int) (currentTime / 1000);
		long durationSec = (int) playerViewController.getDurationSec();
		int percents = (int) (durationSec > 0 ? (double) currentTimeSec / durationSec * 100 : 0);

		LogUtils.LOGD(TAG, "onKPlayerPlayheadUpdate " + currentTimeSec + "/" + durationSec + " => " + percents + "%");
	}

	@Override
	public void onTracksUpdate(KTrackActions tracks)
	{
		// Logs the audio, video and text track lists, in that order and separated by dashed lines,
		// only once a player exists.
		if (this.mPlayer != null)
		{
			LogUtils.LOGE(TAG, "----------------");
			for (TrackFormat track : this.mPlayer.getTrackManager().getAudioTrackList())
			{
				LogUtils.LOGD(TAG, track.toString());
			}
			LogUtils.LOGE(TAG, "----------------");
			for (TrackFormat track : this.mPlayer.getTrackManager().getVideoTrackList())
			{
				LogUtils.LOGE(TAG, track.toString());
			}
			LogUtils.LOGE(TAG, "----------------");
			for (TrackFormat track : this.mPlayer.getTrackManager().getTextTrackList())
			{
				LogUtils.LOGD(TAG, track.toString());
			}
			LogUtils.LOGE(TAG, "----------------");
		}
	}

	@Override
	public void onVideoTrackChanged(int track)
	{
		LogUtils.LOGD(TAG, "** onVideoTrackChanged ** " + track);
	}

	@Override
	public void onTextTrackChanged(int track)
	{
		LogUtils.LOGD(TAG, "** onTextTrackChanged ** " + track);
	}

	@Override
	public void onAudioTrackChanged(int track)
	{
		LogUtils.LOGD(TAG, "** onAudioTrackChanged ** " + track);
	}

	@Override
	public void finish()
	{
		super.finish();
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	@Override
	protected void attachBaseContext(Context newBase)
	{
		// Wraps the base context with ViewPump so that layout inflation in this activity passes
		// through its interceptors.
		super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
	}

	/**
	 * Opens a related video by restarting this activity with the chosen VideoData, which the new
	 * instance takes through the VIDEO_DATA branch of onCreate. It finishes first and suppresses
	 * the transition animation so the swap appears in place.
	 */
	@Override
	public void onVideoClicked(VideoData videoData)
	{
		HashMap<String, String> params = new HashMap<>();
		params.put("Video_Entry_ID", videoData.getMediaData().getEntryId());
		params.put("Video_Title", videoData.getMetaData().getTitle());
		AnalyticsManager.getInstance(mContext).sendEvent("Video_Player_Recommended_Selected", params);

		Intent i = new Intent(mContext, VideoPlayerActivityV2.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("VIDEO_DATA", videoData);
		i.putExtras(bundle);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		this.finish();
		overridePendingTransition(0, 0);
		startActivity(i);
	}

	/**
	 * Closes the player and returns to the previous screen.
	 */
	@Override
	public void onCategoryViewAll(VideoSection videoSection)
	{
		this.finish();
	}

	@Override
	public void onClick(View v)
	{
		// The sign-in button opens the login UI for a result under LOGIN_REQUEST_CODE; the other
		// button sends an analytics event and opens the membership page in a Chrome custom tab.
		switch (v.getId())
		{
			case R.id.membership_freemium_sign_in:
				LoginManager.getInstance(mContext).getAuthMethod().showLoginUI(mActivity, LOGIN_REQUEST_CODE);
				break;

			case R.id.membership_paid_find_out_more:
				AnalyticsManager.getInstance(mContext).sendEvent("Video_Player_Locked_Find_Out_More", null);
				ChromeTabLauncher.getInstance(this).launchChromeTab(Uri.parse("https://www.footballclub.example/officialmembership/?utm_source=App&utm_medium=VideoUpsell&utm_campaign=Memberships2020/2021"));
				break;
		}
	}

	/**
	 * Shows the rewards result as a long Snackbar anchored to the activity's content view.
	 */
	@Override
	public void assignPointsSuccess(RewardsActionEnum actionEnum)
	{
		Snackbar rewardSnackbar = RewardsManager.getInstance(mContext).showSuccessSnackbar(this, actionEnum, this.findViewById(android.R.id.content), Snackbar.LENGTH_LONG);
		rewardSnackbar.show();
	}

	@Override
	public void assignPointsError()
	{
		Snackbar rewardSnackbar = RewardsManager.getInstance(mContext).showErrorSnackbar(this, this.findViewById(android.R.id.content), Snackbar.LENGTH_LONG);
		rewardSnackbar.show();
	}

	/**
	 * Empty adapter callbacks: clicks on these item types do nothing on this screen.
	 */
	@Override
	public void FavPlayerClicked(Player player)
	{

	}

	@Override
	public void YoutubeItem(YoutubeItem youtubeItem)
	{

	}

	@Override
	public void onYoutubeVideoClicked(YoutubeItem youtubeItem)
	{

	}

	@Override
	public void onYoutubeViewAll()
	{

	}
}
