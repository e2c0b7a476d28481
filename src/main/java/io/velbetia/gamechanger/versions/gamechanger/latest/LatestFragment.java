/*
 * Builds and refreshes a scrolling home feed that combines a featured match, featured and regular
 * news, a live stream feed and video sections, each cached through StorageUtil. When the view is
 * created the cached values are shown at once. A network refresh then runs as a chain of requests
 * (featured news, then news, then videos, then optionally the stream feed): each success saves its
 * result and starts the next step, and only the last step rebuilds the adapter. A failure at any
 * step stops the chain and hides the refresh spinner, leaving the cached feed on screen.
 * Separately, while the fragment is resumed a repeating task polls the featured match every minute
 * and updates its row in place. Login and logout broadcasts, pull-to-refresh and reselecting the
 * navigation tab all restart the chain, and adapter callbacks route taps to activities, tabs,
 * ChromeTabLauncher or local broadcasts.
 */
package io.velbetia.gamechanger.versions.gamechanger.latest;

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
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import io.velbetia.gamechanger.MainActivity;
import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.apis.GcApiUrlsJvm;
import io.velbetia.gamechanger.auth.LoginManager;
import io.velbetia.gamechanger.helpers.AnalyticsManager;
import io.velbetia.gamechanger.helpers.ChromeTabLauncher;
import io.velbetia.gamechanger.helpers.OkHttpAdapter;
import io.velbetia.gamechanger.helpers.SponsorManager;
import io.velbetia.gamechanger.models.SponsorLocation;
import io.velbetia.gamechanger.models.TableData;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.models.news.News;
import io.velbetia.gamechanger.models.stream_amg_video.BrivoLixVideoData;
import io.velbetia.gamechanger.models.stream_amg_video.VideoFeed;
import io.velbetia.gamechanger.models.stream_amg_video.VideoSection;
import io.velbetia.gamechanger.models.stream_play.MediaDatum;
import io.velbetia.gamechanger.models.stream_play.StreamFixture;
import io.velbetia.gamechanger.models.stream_play.StreamPlayFeed;
import io.velbetia.gamechanger.news_article.NativeNewsActivity;
import io.velbetia.gamechanger.retrofit.DefaultRetryPolicy;
import io.velbetia.gamechanger.retrofit.JsonObjectRequest;
import io.velbetia.gamechanger.retrofit.Request;
import io.velbetia.gamechanger.utils.StorageUtil;
import io.velbetia.gamechanger.versions.gamechanger.general.BaseFragment;
import io.velbetia.gamechanger.versions.gamechanger.match_centre.MatchCentreActivity;
import io.velbetia.gamechanger.versions.gamechanger.news_tv.tv.VideoSingleSectionFragment;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * Acts as the listener for swipe refresh, adapter row events and navigation reselection, so every
 * user action on the list arrives in this class.
 */
public class LatestFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, LatestAdapter.LatestAdapterListener, NavigationReselectedListener {

    private static final String TAG = "LatestFragment";

    private View view;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    private LatestAdapter mAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private Context mContext;
    private AppCompatImageButton accountButton;


    private Fixture featuredMatch;
    private List<News> featuredNewsList;
    private List<News> newsList;
    private VideoFeed videoFeed;
    private StreamPlayFeed streamPlayFeed;
    /**
     * Holds the layout manager's scroll state only for the span of one displayLatestData call,
     * bridging the adapter swap.
     */
    private Parcelable recyclerViewState;
    private SponsorLocation sponsorLocation;
    private boolean viewSetupComplete;
    private boolean seasonEnded;
    private boolean showSeasonSummary;

    /**
     * Shared by the one-shot reload in onViewCreated and by the featured-match poll, so both wait
     * 60000 ms, one minute.
     */
    private static final int INTERVAL = 60000; //in milliseconds
    /**
     * Created with the no-argument constructor, so reloadTask runs on the looper of the thread
     * that constructs this fragment.
     */
    private final Handler reloadHandler = new Handler();
    /**
     * reloadTask does not repost itself, so posting it once in onViewCreated gives a single reload
     * one INTERVAL later; further reloads come from refresh, reselect or the login broadcasts.
     */
    private final Runnable reloadTask = this::loadLatestData;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it outlives each view; that is why
     * it checks viewSetupComplete before reloading.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            switch(intent.getAction()) {
                case "login-successful":
                case "logout-successful":
                    Log.d(TAG, "MESSAGE RECEIVED - " + intent.getAction());
                    // Views are set up first if needed because the refresh chain ends in
                    // displayLatestData, which touches mRecyclerView and swipeRefreshLayout.
                    if(!viewSetupComplete) {
                        setupViews();
                    }
                    loadLatestData();
                    break;
                default:
                    break;
            }
        }
    };

    Handler featuredMatchHandler = new Handler();
    /**
     * Unlike reloadTask, this task reschedules itself after each run, so once started it fetches
     * the featured match every INTERVAL until stopRepeatingTask removes the pending post.
     */
    Runnable featuredMatchHandlerTask = new Runnable()
    {
        @Override
        public void run() {
            updateFeaturedMatch();
            featuredMatchHandler.postDelayed(featuredMatchHandlerTask, INTERVAL);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_latest, container, false);
        return view;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context is captured once here and reused by every request callback and helper call
        // in the fragment.
        mContext = getContext();
        // Looked up once and handed to the news header row on every rebuild of the list.
        sponsorLocation = SponsorManager.getInstance(mContext).getSponsorLocation("homepageNews_App");
        // The receiver is tied to the fragment's lifetime, matched by the unregister in onDestroy,
        // not to the view's lifetime.
        registerBroadcastReceivers();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must exist before displayLatestData, which reads the layout manager and sets the
        // adapter.
        setupViews();
        Toast.makeText(mContext, "LATEST", Toast.LENGTH_SHORT).show();

        //check storage for news and featured news and display
        featuredMatch = StorageUtil.getInstance(mContext).getFeaturedMatch();
        seasonEnded = StorageUtil.getInstance(mContext).getSeasonEnded();
        showSeasonSummary = StorageUtil.getInstance(mContext).getShowSeasonSummary();

        featuredNewsList = StorageUtil.getInstance(mContext).getFeaturedNewsList();
        newsList = StorageUtil.getInstance(mContext).getNewsList();
        videoFeed = StorageUtil.getInstance(mContext).getVideoFeed();
        streamPlayFeed = StorageUtil.getInstance(mContext).getStreamPlayFeed();
        // Shows whatever the last successful refresh cached, without waiting for the network; if
        // nothing was cached, each null check in displayLatestData skips its section and the list
        // is empty.
        displayLatestData();

        // Only one reload is scheduled here; the featured match is polled separately from
        // onResume.
        reloadHandler.postDelayed(reloadTask, INTERVAL);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the pending reload stops it from running after the view and mRecyclerView have
        // been torn down.
        reloadHandler.removeCallbacks(reloadTask);
    }

    private void registerBroadcastReceivers() {
        // Both actions go to the same receiver, which switches on the action string.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mMessageReceiver,
                new IntentFilter("login-successful"));
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mMessageReceiver,
                new IntentFilter("logout-successful"));
    }

    private void setupViews() {
        // Every lookup goes through the view saved in onCreateView, so this must run after
        // inflation.
        mRecyclerView = view.findViewById(R.id.latest_recycler);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        final RecyclerView.RecycledViewPool recycledViewPool =  mRecyclerView.getRecycledViewPool();

        // A pool limit of zero for view type 10 means holders of that type are discarded when
        // scrolled off and recreated when needed, never reused.
        recycledViewPool.setMaxRecycledViews(10, 0);

        swipeRefreshLayout = view.findViewById(R.id.latest_swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(this);

        // The account button is only made visible and given a click handler when this boolean
        // resource is true; otherwise it is left as the layout defines it.
        boolean showAccount = mContext.getResources().getBoolean(R.bool.show_account_on_latest);
        if(showAccount) {
            accountButton = view.findViewById(R.id.latest_toolbar_account);
            accountButton.setVisibility(View.VISIBLE);
            accountButton.setOnClickListener(view -> {
                AnalyticsManager.getInstance(mContext).sendEvent("Latest_Account_Button", null);
                ((MainActivity)getActivity()).navigationHandler.goToAccountTab();
            });
        }
        // Set last, so the login receiver only skips setup once every view above is ready.
        viewSetupComplete = true;
    }

    private void loadLatestData() {
        Log.d(TAG, "loadLatestData");
        // Starts the chain with the featured list; getNews(false), getVideosSections and
        // loadStreamPlay then follow in turn from the success callbacks.
        getNews(true);
    }

    /**
     * Rebuilds the whole list from the current fields on each call: a new adapter replaces the old
     * one and rows are appended in a fixed order, namely featured match, featured news, stream
     * play, news header with up to five items and a view-all row, then video sections. Scroll
     * state is saved before the swap and restored after, so a refresh keeps the position. It also
     * ends any refresh spinner.
     */
    private void displayLatestData() {

        //Save RecyclerView state
        recyclerViewState = mRecyclerView.getLayoutManager().onSaveInstanceState();

        mAdapter = new LatestAdapter(mContext, this);
        mRecyclerView.setAdapter(mAdapter);

        // Season state and the featured match are reread from storage rather than taken from the
        // fields, so changes saved by updateFeaturedMatch since the last rebuild take effect; the
        // featured row is left out once the season has ended.
        boolean seasonEnded = StorageUtil.getInstance(mContext).getSeasonEnded();
        featuredMatch = StorageUtil.getInstance(mContext).getFeaturedMatch();
        if(featuredMatch != null && !seasonEnded) {
            mAdapter.addFeaturedMatch(featuredMatch);
        }

        if(featuredNewsList != null && featuredNewsList.size() > 0) {
            mAdapter.addNewsHorizontal(featuredNewsList);
        }

        if(streamPlayFeed != null && streamPlayFeed.getStreamFixtures().size() > 0) {
            mAdapter.addStreamPlay(streamPlayFeed);
        }

        if(newsList != null && newsList.size() > 0) {
            mAdapter.addHeader(sponsorLocation);
            // At most five news items are shown: a list of 8 gives rows for indices 0 to 4, a list
            // of 3 gives all three.
            int size = newsList.size() > 5 ? 5 : newsList.size();
            for(int i = 0; i < size; i++) {
                if(newsList.size() >= i) {
                    mAdapter.addNewsItem(newsList.get(i));
                }
            }
            // The "News" type string is the one onViewAll switches on.
            mAdapter.addViewAll("News");
        }

        if(videoFeed != null) {

            if(videoFeed.getSections() != null) {
                int count = 0;
                boolean shouldAlternateColors = mContext.getResources().getBoolean(R.bool.alternate_color_video_sections);
                boolean switchColors = false;
                for (VideoSection videoSection : videoFeed.getSections()) {
                    // Empty sections are skipped but still advance count, so only a non-empty
                    // section at index 0 becomes the featured row; for sections [empty A, B, C] no
                    // featured row is added and B and C are both ordinary rows.
                    if (videoSection.getItemData().size() > 0) {
                        for (BrivoLixVideoData vd : videoSection.getItemData()) {
                            // Each video is tagged with its section's id and name before the
                            // section is handed to the adapter.
                            vd.setSectionID(videoSection.getId());
                            vd.setSectionName(videoSection.getName());
                        }

                        if (count == 0) {
                            mAdapter.addVideoHorizontalFeatured(videoSection);
                        } else {
                            // switchColors starts false and flips after each non-featured section,
                            // so with alternation enabled the rows get false, true, false and so
                            // on; with it disabled the flag still flips but is never applied.
                            if (shouldAlternateColors) {
                                videoSection.setAlternateColor(switchColors);
                            }
                            mAdapter.addVideoHorizontal(videoSection);
                            switchColors = !switchColors;
                        }
                    }
                    count++;
                }
            } else if(videoFeed.getItemData() != null){
                VideoSection videoSection = new VideoSection();
                videoSection.setAlternateColor(true);
                videoSection.setName(mContext.getString(R.string.title_video));
                videoSection.setItemData(videoFeed.getItemData());
                mAdapter.addVideoHorizontal(videoSection);
            }
        }

        // Restoring after every row is added lets the saved position land on a populated list.
        mRecyclerView.getLayoutManager().onRestoreInstanceState(recyclerViewState);

        swipeRefreshLayout.setRefreshing(false);

    }

    /**
     * Fetches one page of news whose size comes from the featured_news_count resource, for both
     * the featured and the regular call. The response's body field is a JSON string that Gson
     * parses into a list of News; each result is saved to storage before the next step, so the
     * cache updates even if a later step fails.
     */
    private void getNews(boolean featured) {

        int max = mContext.getResources().getInteger(R.integer.featured_news_count);
        Uri.Builder builder = new Uri.Builder();
        builder.encodedPath(GcApiUrlsJvm.NEWS_LIST_URL);
        builder.appendQueryParameter("featured", String.valueOf(featured));
        builder.appendQueryParameter("pageSize", String.valueOf(max));
        String url = builder.build().toString();

        Log.d(TAG, url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                response -> {
                    Log.d(TAG, response.toString());
                    try {
                        Gson gson = new Gson();
                        if(featured) {
                            featuredNewsList = gson.fromJson(response.getString("body"), new TypeToken<List<News>>() {
                            }.getType());
                            StorageUtil.getInstance(mContext).saveFeaturedNewsList(featuredNewsList);
                            // Featured success triggers the regular news request; regular success
                            // moves on to the video feed.
                            getNews(false);
                        } else {
                            newsList = gson.fromJson(response.getString("body"), new TypeToken<List<News>>() {
                            }.getType());
                            StorageUtil.getInstance(mContext).saveNewsList(newsList);
                            getVideosSections();
                        }
                    } catch (JsonSyntaxException | JSONException e) {
                        // A parse failure ends the chain here, so the list is not rebuilt and the
                        // previous rows stay; the spinner is cleared because displayLatestData
                        // will not run.
                        Log.e(TAG, "error parsing: " + response, e);
                        swipeRefreshLayout.setRefreshing(false);
                    }
                },
                error -> {
                    Log.d(TAG, error.toString());
                    swipeRefreshLayout.setRefreshing(false);
                });
        // Each request here uses a 5000 ms timeout with the default retry count and backoff
        // multiplier from DefaultRetryPolicy.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        jsonObjectRequest.setTag(TAG);
        OkHttpAdapter.INSTANCE.enqueueRequest(jsonObjectRequest);
    }

    private void getTablesData(String teamID) {

        Log.d(TAG, "getTablesData for mini table");

        Uri.Builder builder = new Uri.Builder();
        builder.encodedPath(GcApiUrlsJvm.LEAGUE_TABLE_URL);
        builder.appendQueryParameter("teamID", teamID);
        String url = builder.build().toString();

        Log.d(TAG, url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                response -> {
                    Log.d(TAG, response.toString());
                    Gson gson = new Gson();
                    try {
                        TableData tableData = gson.fromJson(response.getString("body"), TableData.class);
                        if(tableData != null) {
                            tableData.setTeamID(teamID);
                            mAdapter.addMiniTable(tableData);
                        }
                    } catch (JsonSyntaxException | JSONException e) {
                        Log.e(TAG, "error parsing: " + response, e);
                    }
                },
                error -> {
                    Log.d(TAG, error.toString());
                });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        OkHttpAdapter.INSTANCE.enqueueRequest(jsonObjectRequest);
    }

    /**
     * Fetches the full video feed; unlike the news calls, the whole response object, not a body
     * field, is parsed as the VideoFeed. After saving it the chain either continues to the stream
     * feed or, when that feature flag is off, rebuilds the list straight away.
     */
    private void getVideosSections() {

        Uri.Builder builder = new Uri.Builder();
        builder.encodedPath(mContext.getString(R.string.stream_amg_video_all));
        String url = builder.build().toString();

        Log.d(TAG, url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                response -> {
                    Log.d(TAG, response.toString());
                    Gson gson = new Gson();
                    videoFeed = gson.fromJson(response.toString(), VideoFeed.class);
                    StorageUtil.getInstance(mContext).saveVideoFeed(videoFeed);

                    boolean streamPlayFeedEnabled = mContext.getResources().getBoolean(R.bool.stream_play_feed_enabled);
                    if(streamPlayFeedEnabled) {
                        loadStreamPlay();
                    } else {
                        displayLatestData();
                    }
                },
                error -> {
                    Log.d(TAG, error.toString());
                    swipeRefreshLayout.setRefreshing(false);
                });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        OkHttpAdapter.INSTANCE.enqueueRequest(jsonObjectRequest);
    }

    /**
     * Last, optional step of the refresh chain. An empty stream URL resource skips the request and
     * displays at once, so the list is still rebuilt when the feature flag is on but no URL is
     * set.
     */
    private void loadStreamPlay() {

        Log.d(TAG, "loadStreamPlay");

        String streamPlayUrl = mContext.getString(R.string.stream_amg_stream_play_url);

        if(!streamPlayUrl.isEmpty()) {

            Uri.Builder builder = new Uri.Builder();
            builder.encodedPath(mContext.getString(R.string.stream_amg_stream_play_url));
            String url = builder.build().toString();

            Log.d(TAG, url);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                    response -> {
                        Log.d(TAG, response.toString());
                        Gson gson = new Gson();
                        streamPlayFeed = gson.fromJson(response.toString(), StreamPlayFeed.class);
                        StorageUtil.getInstance(mContext).saveStreamPlayFeed(streamPlayFeed);
                        // The saved stream feed only becomes a row if it has at least one fixture,
                        // per the check in displayLatestData.
                        displayLatestData();
                    },
                    error -> {
                        Log.d(TAG, error.toString());
                        swipeRefreshLayout.setRefreshing(false);
                    });
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            jsonObjectRequest.setTag(TAG);
            OkHttpAdapter.INSTANCE.enqueueRequest(jsonObjectRequest);

        } else {
            displayLatestData();
        }
    }

    /**
     * Logs analytics with the post's id and title, then opens the native article screen with the
     * News item as a serializable extra and a right-to-left slide transition.
     */
    @Override
    public void onNewsItemClicked(View v, News item) {
        Log.d(TAG, "News item was clicked");

        HashMap<String, String> params = new HashMap<>();
        params.put("News_ID", item.getPostID());
        params.put("News_Title", item.getPostTitle());
        AnalyticsManager.getInstance(mContext).sendEvent("Latest_News_Selected", params);

        Intent intent = new Intent(getActivity(), NativeNewsActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("NEWS_ITEM", item);
        intent.putExtras(b);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @Override
    public void onVideoItemClicked(View v, BrivoLixVideoData video) {

    }

    /**
     * A section with an id opens a single-section screen via loadDetailFragment; one without an
     * id, such as the section built in displayLatestData, switches to tab index 1 of the
     * news/video tabs instead. A null section is ignored.
     */
    @Override
    public void onVideoSectionViewAll(VideoSection section) {

        if(section != null) {

            if(section.getId() != null) {
                VideoSingleSectionFragment fragment = new VideoSingleSectionFragment();
                Bundle b = new Bundle();
                b.putSerializable("VIDEO_SECTION", section);
                fragment.setArguments(b);
                loadDetailFragment(fragment, "VideoSingleSectionFragment");
            } else {
                ((MainActivity)getActivity()).navigationHandler.goToNewsVideoTabs(1);
            }
        }
    }

    /**
     * Only the News view-all row is handled, opening tab index 0 of the news/video tabs; any other
     * type does nothing.
     */
    @Override
    public void onViewAll(String type) {

        switch(type) {
            case "News":
                AnalyticsManager.getInstance(mContext).sendEvent("Latest_News_View_All", null);
                ((MainActivity)getActivity()).navigationHandler.goToNewsVideoTabs(0);
                break;
            default:
                break;
        }

    }

    @Override
    public void onViewTableClicked() {
        Log.d(TAG, "onViewTableClicked");
        ((MainActivity)getActivity()).navigationHandler.goToMatchesTabs(1);
    }

    @Override
    public void onStreamPlayWatch(StreamFixture streamFixture, MediaDatum item, String kSession) {

    }

    /**
     * Records the entry id and fixture name for analytics, then asks the host's media controls to
     * play the stream audio with the session value from the adapter; the host must be
     * MainActivity, as getActivity() is cast without a check.
     */
    @Override
    public void onStreamPlayListen(StreamFixture streamFixture, MediaDatum item, String kSession) {

        HashMap<String, String> params = new HashMap<>();
        params.put("Live_Entry_ID", item.getEntryId());
        params.put("Live_Name", streamFixture.getName());
        AnalyticsManager.getInstance(mContext).sendEvent("Live_Fixture_Listen", params);

        ((MainActivity)getActivity()).mediaControlListener.playStreamFeedAudio
                (item.getEntryId(), kSession, streamFixture);
    }

    /**
     * Called when a locked stream is tapped: a signed-out user is sent to the account tab, while a
     * signed-in user is offered the packages dialog.
     */
    @Override
    public void onStreamLocked() {
        if(!LoginManager.INSTANCE.getAuthMethod(mContext).isUserLoggedIn()) {
            ((MainActivity)getActivity()).navigationHandler.goToAccountTab();
        }else {
                showPackagesDialog();
        }
    }

    /**
     * The positive button opens the packages URL resource through ChromeTabLauncher; Cancel only
     * dismisses the dialog.
     */
    private void showPackagesDialog() {

        String packagesDialogTitle = mContext.getString(R.string.packages_dialog_title);

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.AlertDialogTheme);
        builder.setTitle(packagesDialogTitle)
                .setMessage("Your current membership does not allow this media to play. Would you like to view packages?")
                .setPositiveButton("View Packages", (dialog, which) -> {
                    String packagesUrl = mContext.getString(R.string.stream_view_packages);
                    ChromeTabLauncher.INSTANCE.launchChromeTab(getContext(), Uri.parse(packagesUrl));
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    /**
     * Turning the spinner on here matters when this is called from onNavigationReselected rather
     * than by the swipe gesture; displayLatestData or any failing step turns it off again.
     */
    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        loadLatestData();
    }

    void startRepeatingTask() {
        // Calls run directly, so the first featured-match request goes out at once and later ones
        // follow every INTERVAL.
        featuredMatchHandlerTask.run();
    }

    void stopRepeatingTask() {
        // Removes only the pending post; a request already in flight still completes and may save
        // or update the featured match.
        featuredMatchHandler.removeCallbacks(featuredMatchHandlerTask);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Polling runs only while the fragment is resumed, paired with stopRepeatingTask in
        // onPause.
        startRepeatingTask();
        AnalyticsManager.getInstance(mContext).sendEvent("Latest_Screen_Views", null);
    }

    @Override
    public void onPause() {
        super.onPause();
        stopRepeatingTask();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate; the receiver stays active while the view is
        // destroyed and recreated.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mMessageReceiver);
    }

    /**
     * If seasonEnded is absent or false and a body string exists, the body is parsed to a Fixture,
     * pushed into the adapter only when the featured row is already present, and saved with
     * seasonEnded false. If the season has ended, the flag and showSeasonSummary (true when
     * missing) are saved and the stored match removed, but the list is not rebuilt; the featured
     * row drops out on the next displayLatestData.
     */
    private void updateFeaturedMatch() {

        Uri.Builder builder = new Uri.Builder();
        builder.encodedPath(GcApiUrlsJvm.FEATURED_MATCH_URL);
        String url = builder.build().toString();
        Log.d(TAG, url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                response -> {
                    Log.d(TAG, response.toString());
                    Gson gson = new Gson();

                    boolean seasonEnded = response.optBoolean("seasonEnded", false);
                    if (!seasonEnded) {

                        String body = response.optString("body", null);
                        if(body != null) {
                            Fixture f = gson.fromJson(response.optString("body", null), Fixture.class);
                            // A match that had no row at the last rebuild is only stored here; it
                            // appears after the next full refresh.
                            if(mAdapter != null && mAdapter.featuredMatchAdded()) {
                                mAdapter.updateFeaturedMatch(f);
                            }
                            StorageUtil.getInstance(mContext).saveFeaturedMatch(f);
                            StorageUtil.getInstance(mContext).saveSeasonEnded(false);
                        }

                    } else {
                        boolean showSeasonSummary = response.optBoolean("showSeasonSummary", true);
                        StorageUtil.getInstance(mContext).saveSeasonEnded(true);
                        StorageUtil.getInstance(mContext).saveShowSeasonSummary(showSeasonSummary);
                        StorageUtil.getInstance(mContext).removeFeaturedMatch();
                    }
                },
                error -> Log.d(TAG, error.toString()));
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        jsonObjectRequest.setTag(TAG);
        OkHttpAdapter.INSTANCE.enqueueRequest(jsonObjectRequest);
    }


    // Featured Match Events

    @Override
    public void FeaturedMatchListen(Fixture f) {
        // Playback is left to whatever receives this local broadcast; the fixture travels as the
        // FIXTURE_DATA extra.
        Intent intent = new Intent("MESSAGE_LIVE_AUDIO_PLAYER");
        intent.putExtra("FIXTURE_DATA", f);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

    }

    /**
     * Opens the ticket purchase URL resource through ChromeTabLauncher.
     */
    @Override
    public void FeaturedMatchBuy() {
        String packagesUrl = mContext.getString(R.string.buy_tickets_url);
        ChromeTabLauncher.INSTANCE.launchChromeTab(getContext(), Uri.parse(packagesUrl));
    }

    @Override
    public void FeaturedMatchLogin() {
        ((MainActivity)getActivity()).navigationHandler.goToAccountTab();
    }

    @Override
    public void FeaturedMatchStarted(Fixture f) {
        Log.d(TAG, "MatchStarted");

    }

    /**
     * Opens the match centre only for a non-null fixture that is not flagged to hide it and whose
     * period is neither Postponed nor Abandoned; a fixture with period "Postponed", for example,
     * does nothing when tapped.
     */
    @Override
    public void FeaturedMatchCentre(Fixture f) {

            if (f != null) {
                if(!f.getHideAppMatchCentre() &&
                        !f.getPeriod().equals("Postponed") && !f.getPeriod().equals("Abandoned")) {

                    Intent intent = new Intent(getActivity(), MatchCentreActivity.class);
                    Bundle b = new Bundle();
                    b.putSerializable("FIXTURE_DATA", f);
                    intent.putExtras(b);
                    startActivity(intent);
                }
            }


    }

    /**
     * Opens the same packages URL as the locked-stream dialog, but without asking first.
     */
    @Override
    public void FeaturedMatchPackages() {
        String packagesUrl = mContext.getString(R.string.stream_view_packages);
        ChromeTabLauncher.INSTANCE.launchChromeTab(getContext(), Uri.parse(packagesUrl));
    }

    /**
     * Same pattern as FeaturedMatchListen, but sent on the video player action.
     */
    @Override
    public void FeaturedMatchWatch(Fixture f) {
        Intent intent = new Intent("MESSAGE_LIVE_VIDEO_PLAYER");
        intent.putExtra("FIXTURE_DATA", f);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    @Override
    public void SponsorClicked(String link) {
        // Links that URLUtil does not accept as valid URLs are ignored without any message.
        if (URLUtil.isValidUrl(link)) {
            ChromeTabLauncher.INSTANCE.launchChromeTab(getContext(), Uri.parse(link));
        }

    }

    /**
     * Reselecting the tab refreshes when the first item is already fully visible and otherwise
     * scrolls back to the top; the null check covers a reselect before setupViews has run.
     */
    @Override
    public void onNavigationReselected() {

        Log.i(TAG, "LatestFragment.onNavigationReselected");

        if (mLinearLayoutManager != null) {
            if (mLinearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                onRefresh();
            } else {
                // Snapping to start aligns the first item with the top edge instead of stopping as
                // soon as it comes into view.
                RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(mContext) {
                    @Override
                    protected int getVerticalSnapPreference() {
                        return LinearSmoothScroller.SNAP_TO_START;
                    }
                };
                smoothScroller.setTargetPosition(0);
                mLinearLayoutManager.startSmoothScroll(smoothScroller);
            }
        }
    }
}
