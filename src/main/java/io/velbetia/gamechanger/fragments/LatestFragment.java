/*
 * Shows the home "latest" feed: a list of the featured match, featured news, live stream fixtures,
 * the newest news items and video sections, and routes taps on those rows to other screens. On
 * creation the list is first built from the copies held in StorageUtil, so it shows data before
 * any network call returns. A refresh runs one chain of Volley requests: featured news, then news,
 * then video sections, then optionally the stream feed; each step saves its result to StorageUtil
 * and starts the next, and the last one rebuilds the list. Separately, while the fragment is
 * resumed, a Handler re-fetches the featured match every minute and patches that one row in place.
 */
package io.velbetia.gamechanger.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brivolix.paymentsdk.models.CurrentCustomerSession;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.activities.LiveVideoPlayerActivity;
import io.velbetia.gamechanger.activities.MainActivity;
import io.velbetia.gamechanger.activities.MatchCentreActivity;
import io.velbetia.gamechanger.activities.ScorePredictorActivity;
import io.velbetia.gamechanger.activities.ShareDialogActivity;
import io.velbetia.gamechanger.activities.VideoPlayerActivity;
import io.velbetia.gamechanger.adapters.LatestAdapter;
import io.velbetia.gamechanger.auth.LoginManager;
import io.velbetia.gamechanger.fragments.news_tv.VideoSingleSectionFragment;
import io.velbetia.gamechanger.helpers.AnalyticsManager;
import io.velbetia.gamechanger.helpers.ChromeTabLauncher;
import io.velbetia.gamechanger.helpers.SponsorManager;
import io.velbetia.gamechanger.helpers.VolleyRequest;
import io.velbetia.gamechanger.models.SponsorLocation;
import io.velbetia.gamechanger.models.TableData;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.models.match_centre.ScorePrediction;
import io.velbetia.gamechanger.models.news.News;
import io.velbetia.gamechanger.models.stream_amg_video.VideoData;
import io.velbetia.gamechanger.models.stream_amg_video.VideoFeed;
import io.velbetia.gamechanger.models.stream_amg_video.VideoSection;
import io.velbetia.gamechanger.models.stream_play.MediaDatum;
import io.velbetia.gamechanger.models.stream_play.StreamFixture;
import io.velbetia.gamechanger.models.stream_play.StreamPlayFeed;
import io.velbetia.gamechanger.utils.StorageUtil;
import io.velbetia.gamechanger.v2.activities.NativeNewsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LatestFragment extends BaseFragment implements LatestAdapter.LatestAdapterListener,
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * Log tag, and also the Volley request tag that cancelAll in loadLatestData uses to drop this
     * fragment's pending requests.
     */
    private static final String TAG = "LatestFragment";
    /**
     * Period in milliseconds for the featured match poll and for the one-shot reload posted in
     * onActivityCreated: 60000 ms is 60 seconds.
     */
    private static final int INTERVAL = 60000; // update featured match every minute
    /**
     * Request codes that tell apart results in onActivityResult; of these three, only
     * SCORE_PREDICTOR_REQUEST_CODE has its result acted upon there.
     */
    private static final int SCORE_PREDICTOR_REQUEST_CODE = 77;
    private static final int LINEUP_PREDICTOR_REQUEST_CODE = 78;
    private static final int LINEUP_PREDICTOR_SHARE_REQUEST_CODE = 79;

    /**
     * Root view inflated in onCreateView; setupViews looks up every child view through it, so it
     * must be set before setupViews runs.
     */
    private View view;
    private Context mContext;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayoutManager mLinearLayoutManager;
    private AppCompatImageButton accountButton;

    private LatestAdapter mAdapter;
    /**
     * Last known featured match, seeded from storage and replaced by each successful poll in
     * updateFeaturedMatch; onActivityResult also passes it to the adapter.
     */
    private Fixture featuredMatch;
    private boolean seasonEnded;
    private boolean showSeasonSummary;
    private List<News> newsList;
    private List<News> featuredNewsList;
    private VideoFeed videoFeed;
    private StreamPlayFeed streamPlayFeed;
    private SponsorLocation sponsorLocation;
    /**
     * Scroll position captured just before the adapter is replaced and restored once the new rows
     * are added, so a rebuild keeps the user's place in the list.
     */
    private Parcelable recyclerViewState;

    /**
     * Set true at the end of setupViews; the login/logout receiver checks it so it never builds
     * the views a second time.
     */
    private boolean viewSetupComplete;

    // Receive a notification from the Login/Logout activity when user logs in/out
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        // Login and logout are handled the same way: make sure the views exist, then reload
        // everything, because the fan engagement row and stream access depend on whether a user is
        // logged in.
        @Override
        public void onReceive(Context context, Intent intent) {
            switch(intent.getAction()){
                case "logout-successful":
                case "login-successful":
                    Log.d(TAG, "MESSAGE RECEIVED - " + intent.getAction());
                    if(!viewSetupComplete){
                        setupViews();
                    }
                    loadLatestData();
                    break;
            }
        }
    };

    /**
     * Only inflates the layout; view lookup and data loading wait for onActivityCreated, which
     * needs mContext.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_latest, container, false);

        return view;
    }

    /**
     * Order matters here: the context and sponsor location are read first, views are set up before
     * displayLatestData touches mRecyclerView, and the cached lists are loaded before the first
     * display. Network reloads come later, from the delayed post, the receiver or a pull to
     * refresh.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mContext = getContext();

        sponsorLocation = SponsorManager.getInstance(mContext).getSponsorLocation("homepageNews_App");

        registerBroadcastReceivers();

        setupViews();

        // Use Retrieved data to display as initial items in list
        featuredMatch = StorageUtil.getInstance(mContext).getFeaturedMatch();
        seasonEnded = StorageUtil.getInstance(mContext).getSeasonEnded();
        showSeasonSummary = StorageUtil.getInstance(mContext).getShowSeasonSummary();

        featuredNewsList = StorageUtil.getInstance(mContext).getFeaturedNewsList();
        newsList = StorageUtil.getInstance(mContext).getNewsList();
        videoFeed = StorageUtil.getInstance(mContext).getVideoFeed();
        streamPlayFeed = StorageUtil.getInstance(mContext).getStreamPlayFeed();

        displayLatestData();

        // Reload the Latest data once after a delay
        final Handler handler = featuredMatchHandler;
        // The handler is featuredMatchHandler, which onDestroy clears with
        // removeCallbacksAndMessages(null), so this one-shot reload does not run once the fragment
        // is destroyed. onPause removes only featuredMatchHandlerTask, not this runnable, so the
        // reload can still fire while the fragment is paused.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadLatestData();
            }
        }, INTERVAL);
    }

    /* Observers */
    private void registerBroadcastReceivers(){
        // The same receiver is registered under two filters, one per action; onDestroy unregisters
        // it with a single call, which removes it for both.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(
                mMessageReceiver, new IntentFilter("login-successful"));
        LocalBroadcastManager.getInstance(mContext).registerReceiver(
                mMessageReceiver, new IntentFilter("logout-successful"));
    }

    /* Views */
    private void setupViews(){
        // Wires the RecyclerView and pull to refresh to this fragment; setMaxRecycledViews(10, 0)
        // keeps no recycled holders for view type 10, so rows of that type are inflated anew every
        // time.
        mRecyclerView = view.findViewById(R.id.latest_recycler);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.getRecycledViewPool().setMaxRecycledViews(10, 0);

        swipeRefreshLayout = view.findViewById(R.id.latest_swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(this);

        // Account Icon
        if(mContext.getResources().getBoolean(R.bool.show_account_on_latest)){
            accountButton = view.findViewById(R.id.latest_toolbar_account);
            accountButton.setVisibility(View.VISIBLE);
            accountButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsManager.getInstance(mContext).sendEvent("Latest_Account_Button", null);
                    ((MainActivity)getActivity()).goToAccountTab();
                }
            });
        }

        viewSetupComplete = true;
    }

    /* Data */
    private void loadLatestData(){
        // Cancels any requests from an earlier chain that carry TAG, so two chains do not finish
        // out of order and display stale lists. The video sections request and the mini table
        // request carry no tag, so cancelAll does not stop them.
        Log.d(TAG, "loadLatestData");

        // Cancel pending requests
        VolleyRequest.getInstance(mContext).cancelAll(TAG);

        // Load desired data from endpoint
        getNews(true); // Start with featured news, will call chain of methods
    }

    /**
     * Rebuilds the whole list from the fields on every call by creating a new adapter rather than
     * editing the old one. Rows are added in a fixed order: featured match, fan engagement,
     * featured news carousel, stream play, sponsor header, up to five news items, "View all", then
     * the video sections. A section whose list is null or empty is skipped. It is the end point of
     * every path in the load chain, including the paths where getNews fails.
     */
    private void displayLatestData(){
        // Save the state of the recycler view scroll position
        recyclerViewState = mRecyclerView.getLayoutManager().onSaveInstanceState();

        // A fresh adapter means no rows survive from the previous display; state such as a mini
        // table added by getTablesData is gone after each rebuild.
        mAdapter = new LatestAdapter(mContext, this);
        mRecyclerView.setAdapter(mAdapter);

        // Determine if featured match is still active or season ended
        boolean seasonEnded = StorageUtil.getInstance(mContext).getSeasonEnded();

        // If there is a featured match - add it to the adapter
        if(featuredMatch != null && !seasonEnded){
            // The season-ended flag here is read again from storage, not from the field, so a
            // season end saved by updateFeaturedMatch hides this row on the next rebuild even
            // though featuredMatch itself is not cleared.
            mAdapter.addFeaturedMatch(featuredMatch);
            // Add the fan engagement row below featured match
            if(featuredMatch.getMediaAssets() != null){
                boolean scorePredictorEnabled = featuredMatch.getMediaAssets().getEnableScorePredictor();

                if(scorePredictorEnabled && LoginManager.getInstance(mContext).getAuthMethod().isUserLoggedIn())
                    mAdapter.addFanEngagementModule(featuredMatch);
            }
        }

        // If Featured News is enabled - add that list to the adapter
        if(featuredNewsList != null && featuredNewsList.size() > 0){
            mAdapter.addNewsHorizontal(featuredNewsList);
        }

        // If the Stream Play feed has fixtures - add it to the adapter
        if(streamPlayFeed != null && streamPlayFeed.getStreamFixtures().size() > 0){
            mAdapter.addStreamPlay(streamPlayFeed);
        }

        // Load the latest news items into the adapter
        if(newsList != null && newsList.size() > 0){
            // Add Sponsor
            mAdapter.addHeader(sponsorLocation);
            // Add News
            int size = newsList.size() > 5 ? 5 : newsList.size(); // Keep the initial news list to 5 items max
            // The count is capped at five: with 8 news items, size is 5 and items 0 to 4 are
            // added; with 3 items, all 3 are added.
            for (int i = 0; i < size; i++) {
                if(newsList.size() >= i)
                    mAdapter.addNewsItem(newsList.get(i));
            }
            // Add the 'View all News' row
            mAdapter.addViewAll("News");
        }

        // Add the videos to the adapter
        if(videoFeed != null){
            // If feed is built using sections
            if(videoFeed.getSections() != null){
                boolean altSectionColors = mContext.getResources().getBoolean(R.bool.alternate_color_video_sections);
                boolean alt = false; // for alternating background colors
                // Load the videos sections into the adapter
                int i = 0;
                // Index i counts every section, including empty ones, so only section 0 can become
                // the featured carousel. For sections sized [0, 3, 2], section 0 is skipped,
                // section 1 is added as a plain row with alt false, and section 2 gets alt true
                // when altSectionColors is on.
                for(VideoSection section : videoFeed.getSections()){
                    if(section.getItemData().size() > 0){
                        // Add the sectionID to each of the video items (for ViewAll)
                        for(VideoData videoData : section.getItemData()){
                            // Each video is stamped with its section's id and name so a "view all"
                            // from a single item can find the section it belongs to.
                            videoData.setSectionID(section.getId());
                            videoData.setSectionName(section.getName());
                        }

                        if(i == 0){
                            // Load the first section (featured) into the adapter
                            mAdapter.addVideoHorizontalFeatured(section);
                        }else{
                            // If alternating colors are enabled
                            if(altSectionColors){
                                section.setAlternateColor(alt);
                            }

                            // If there are items in the section - add it to the adapter
                            mAdapter.addVideoHorizontal(section);

                            alt = !alt; // toggle alternate color
                        }
                    }
                    i++;
                }
            }else{
                // Feed is NOT built using sections - create a section from 'itemData'
                if(videoFeed.getItemData() != null){
                    // A feed without sections is wrapped in one synthetic section titled from
                    // R.string.title_video with alternate colour on; it has no id, so
                    // onVideoSectionViewAll sends it to the news/video tabs instead of a
                    // single-section fragment.
                    VideoSection section = new VideoSection();
                    section.setAlternateColor(true);
                    section.setName(mContext.getString(R.string.title_video));
                    section.setItemData(videoFeed.getItemData());

                    mAdapter.addVideoHorizontal(section);
                }
            }

        }

        // Reload the state of the recycler view scroll position
        mRecyclerView.getLayoutManager().onRestoreInstanceState(recyclerViewState);

        // Stops the pull-to-refresh spinner; in this class only this line sets it back to false.
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Fetches one page of news. getFeatured=true asks for featured items and, on success, chains
     * to getFeatured=false; the plain list then chains to getVideosSections. A network error or a
     * missing "body" field ends the chain by showing what is already held. Both calls use the
     * featured_news_count resource as the page size.
     */
    private void getNews(boolean getFeatured){
        int pageSize = mContext.getResources().getInteger(R.integer.featured_news_count);

        // encodedPath takes the base URL and path as already-encoded text, while
        // appendQueryParameter encodes its values; for example featured=true and pageSize=5 are
        // appended as "?featured=true&pageSize=5".
        Uri.Builder builder = new Uri.Builder();
        builder.encodedPath(mContext.getString(R.string.base_api_url) +
                mContext.getString(R.string.news_list_url));
        builder.appendQueryParameter("featured", String.valueOf(getFeatured));
        builder.appendQueryParameter("pageSize", String.valueOf(pageSize));
        String url = builder.build().toString();
        Log.d(TAG, url);

        // Volley delivers the response and error callbacks on the main thread, which is why they
        // can assign fields and touch the adapter directly.
        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.GET, url, null, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, response.toString());

                        try {
                            Gson gson = new Gson();
                            if(getFeatured){
                                // getString throws JSONException when "body" is missing; the catch
                                // shows the data already held and the chain stops here.
                                featuredNewsList = gson.fromJson(response.getString("body"),
                                        new TypeToken<List<News>>(){}.getType());
                                // The list is stored as JSON so that the next onActivityCreated
                                // can show it before the network answers.
                                StorageUtil.getInstance(mContext).saveFeaturedNewsList(gson.toJson(featuredNewsList));

                                getNews(false);
                            }else{
                                newsList = gson.fromJson(response.getString("body"),
                                        new TypeToken<List<News>>(){}.getType());

                                StorageUtil.getInstance(mContext).saveNewsList(gson.toJson(newsList));

                                // Chain Next request to videos, then display
                                getVideosSections();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            displayLatestData();
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(TAG, error.toString());
                        displayLatestData();
                    }
                });

        // 5000 ms first timeout and one retry; with a backoff multiplier of 1.0 Volley doubles the
        // timeout, so the retry waits up to 10000 ms.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy( 5000, 1, 1.0f));
        jsObjRequest.setTag(TAG);
        VolleyRequest.getInstance(mContext).addToRequestQueue(jsObjRequest);
    }

    /**
     * Loads the league table for one team and appends it to the current adapter as a mini table
     * row. The request carries no tag and its errors are only logged.
     */
    private void getTablesData(final String teamID) {
        Log.d(TAG, "getTablesData for mini table");

        Uri.Builder builder = new Uri.Builder();
        builder.encodedPath(mContext.getString(R.string.base_api_url) +
                mContext.getString(R.string.league_table_url));
        builder.appendQueryParameter("teamID", teamID);
        String url = builder.build().toString();
        Log.d(TAG, url);

        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.GET, url, null, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, response.toString());

                        Gson gson = new Gson();

                        try {
                            // The table comes from the "body" field; the teamID is stored on it
                            // because the table payload does not say which team it was asked for.
                            TableData tableData = gson.fromJson(response.getString("body"),
                                    TableData.class);

                            // Add the teamID - to easily check which table these belong to
                            if(tableData != null){
                                tableData.setTeamID(teamID);
                                mAdapter.addMiniTable(tableData);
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

        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy( 5000, 1, 1.0f));
        VolleyRequest.getInstance(mContext).addToRequestQueue(jsObjRequest);
    }

    // Returns all video sections
    private void getVideosSections(){
        // The stream_amg_video_all string is used as the entire URL, without the base API URL that
        // getNews uses.
        Uri.Builder builder = new Uri.Builder();
        builder.encodedPath(mContext.getString(R.string.stream_amg_video_all));

        String url = builder.build().toString();
        Log.d(TAG, url);

        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.GET, url, null, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, response.toString());

                        Gson gson = new Gson();
                        // Unlike the news calls, the whole response object is the feed, so the
                        // full JSON text goes to Gson. On a network error this step only logs, so
                        // the chain stops and the list is not rebuilt.
                        videoFeed = gson.fromJson(response.toString(), VideoFeed.class);

                        StorageUtil.getInstance(mContext).saveVideoFeed(gson.toJson(videoFeed));

                        // The stream play step runs only when the stream_play_feed_enabled flag is
                        // set; otherwise this is the last step and the list is rebuilt now.
                        boolean loadStreamPlay = mContext.getResources()
                                .getBoolean(R.bool.stream_play_feed_enabled);

                        if(loadStreamPlay){
                            loadStreamPlay();
                        }else{
                            displayLatestData();
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(TAG, error.toString());
                    }
                });

        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy( 5000, 1, 1.0f));
        VolleyRequest.getInstance(mContext).addToRequestQueue(jsObjRequest);
    }

    //  Stream Play
    private void loadStreamPlay(){
        // Last step of the load chain. An empty endpoint string means no stream feed is
        // configured, so the step is skipped and the list is rebuilt straight away with the older
        // stream data still in the field.
        Log.d(TAG, "loadStreamPlay");
        // No Stream Play endpoint has been configured - skip it
        if(mContext.getString(R.string.stream_amg_stream_play_url).isEmpty()){
            displayLatestData();
            return;
        }

        Uri.Builder builder = new Uri.Builder();
        builder.encodedPath(mContext.getString(R.string.stream_amg_stream_play_url));

        String url = builder.build().toString();
        Log.d(TAG, url);

        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.GET, url, null, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, response.toString());

                        Gson gson = new Gson();
                        // As with the video feed, the whole response is parsed; on success the
                        // stored copy is replaced and the list rebuilt, while an error only logs.
                        streamPlayFeed = gson.fromJson(response.toString(), StreamPlayFeed.class);

                        StorageUtil.getInstance(mContext).saveStreamPlayFeed(gson.toJson(streamPlayFeed));

                        // Display all data to user
                        displayLatestData();
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(TAG, error.toString());
                    }
                });

        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy( 5000, 1, 1.0f));
        jsObjRequest.setTag(TAG);
        VolleyRequest.getInstance(mContext).addToRequestQueue(jsObjRequest);
    }

    /* News Listeners */
    @Override
    public void onNewsItemClicked(View v, News newsItem) {
        // Logs the article id and title to analytics, then opens it in NativeNewsActivity with the
        // whole News object as the "NEWS_ITEM" extra, sliding in from the right.
        Log.d(TAG, "News item was clicked");

        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("News_ID", newsItem.getPostID());
        paramsMap.put("News_Title", newsItem.getPostTitle());
        AnalyticsManager.getInstance(mContext).sendEvent("Latest_News_Selected", paramsMap);

        Intent intent = new Intent(getActivity(), NativeNewsActivity.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable("NEWS_ITEM", newsItem);
        intent.putExtras(bundle);

        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    /* Video Listeners */
    @Override
    public void onVideoItemClicked(View v, VideoData videoData) {
        // Opens the player with the whole VideoData as the "VIDEO_DATA" extra; the section id and
        // name stamped in displayLatestData go along with it.
        Log.d(TAG, "Video was selected - " + videoData.getMetaData().getTitle());

        Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable("VIDEO_DATA", videoData);
        intent.putExtras(bundle);

        startActivity(intent);
    }

    /**
     * A section with an id opens in a detail fragment for that section. A section without one,
     * like the synthetic section built in displayLatestData, switches to the news/video tabs at
     * index 1. A null section does nothing.
     */
    @Override
    public void onVideoSectionViewAll(VideoSection section) {
        if(section != null){
            if(section.getId() != null){
                // Single Video Section already set up - load it as a fragment
                VideoSingleSectionFragment fragment = new VideoSingleSectionFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("VIDEO_SECTION", section);
                fragment.setArguments(bundle);

                loadDetailFragment(fragment, "VideoSingleSectionFragment");
            }else{
                // 'All videos' item was selected - go to news and video tabs
                ((MainActivity)getActivity()).goToNewsVideoTabs(1);
            }
        }

    }

    /**
     * Only the "News" type is handled; it sends an analytics event and opens the news/video tabs
     * at index 0. Any other type is ignored.
     */
    @Override
    public void onViewAll(String type) {
        switch(type){
            case "News":
                AnalyticsManager.getInstance(mContext).sendEvent("Latest_News_View_All", null);
                ((MainActivity)getActivity()).goToNewsVideoTabs(0);
                break;
        }
    }

    /**
     * Switches to the matches tabs at index 1.
     */
    @Override
    public void onViewTableClicked() {
        Log.d(TAG, "onViewTableClicked");
        ((MainActivity)getActivity()).goToMatchesTabs(1);
    }


    /* Stream Play Listeners */
    @Override
    public void onStreamPlayWatch(StreamFixture fixture, MediaDatum mediaDatum, String kSession) {
        // Logs the entry id and fixture name, then starts the live player with the entry id and
        // the passed kSession as extras.
        HashMap<String, String> eventMap = new HashMap<>();
        eventMap.put("Live_Entry_ID", mediaDatum.getEntryId());
        eventMap.put("Live_Name", fixture.getName());
        AnalyticsManager.getInstance(mContext).sendEvent("Live_Fixture_Watch", eventMap);

        Intent intent = new Intent(getActivity(), LiveVideoPlayerActivity.class);

        // Pass the current customer session when there is one
        CurrentCustomerSession customerSession = LoginManager.getInstance(mContext).getAuthMethod().getCurrentCustomerSession();
        // "IZ_SESSION" is only added when the auth method has a current customer session, so the
        // player must cope with that extra being absent.
        Bundle bundle = new Bundle();
        bundle.putSerializable("ENTRY_ID", mediaDatum.getEntryId());
        bundle.putSerializable("K_SESSION", kSession);
        if(customerSession != null){
            bundle.putSerializable("IZ_SESSION", customerSession.customerId);
        }
        intent.putExtras(bundle);

        startActivity(intent);
    }

    /**
     * Unlike watch, listening does not open a new screen; the host MainActivity plays the stream
     * as audio, given the entry id, session and fixture.
     */
    @Override
    public void onStreamPlayListen(StreamFixture fixture, MediaDatum mediaDatum, String kSession) {
        HashMap<String, String> eventMap = new HashMap<>();
        eventMap.put("Live_Entry_ID", mediaDatum.getEntryId());
        eventMap.put("Live_Name", fixture.getName());
        AnalyticsManager.getInstance(mContext).sendEvent("Live_Fixture_Listen", eventMap);

        ((MainActivity)getActivity()).playStreamFeedAudio(mediaDatum.getEntryId(), kSession, fixture);
    }

    /**
     * A locked stream sends a logged-out user to the account tab to sign in; a logged-in user must
     * lack the right membership, so the packages dialog is shown instead.
     */
    @Override
    public void onStreamLocked() {
        boolean loggedIn = LoginManager.getInstance(mContext).getAuthMethod().isUserLoggedIn();
        if(!loggedIn){
            ((MainActivity)getActivity()).goToAccountTab();
        }else{
            showPackagesDialog();
        }
    }

    // Show the packages alert dialog
    private void showPackagesDialog(){
        // Positive button opens the packages page from R.string.stream_view_packages in a Chrome
        // custom tab; Cancel has no listener, so it only dismisses the dialog.
        String title = mContext.getString(R.string.packages_dialog_title);
        new AlertDialog.Builder(mContext, R.style.AlertDialogTheme)
                .setTitle(title)
                .setMessage("Your current membership does not allow this media to play. Would you like to view packages?")
                .setPositiveButton("View Packages", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        String message = mContext.getString(R.string.stream_view_packages);
                        ChromeTabLauncher.getInstance(getActivity()).launchChromeTab(Uri.parse(message));
                    }
                })
                .setNegativeButton("Cancel", null).show();
    }


    // Listener for pull to refresh
    @Override
    public void onRefresh() {
        // Shows the spinner and runs the full load chain; displayLatestData hides the spinner when
        // the chain reaches its end.
        swipeRefreshLayout.setRefreshing(true);
        loadLatestData();
    }


    /* Featured Match */
    Handler featuredMatchHandler = new Handler();
    /**
     * Runs one featured match poll, then schedules itself again after INTERVAL, so the poll keeps
     * repeating every minute until stopRepeatingTask removes it. Both handler fields are assigned
     * by field initializers, which run before any lifecycle method, so they are set by the time
     * onActivityCreated uses featuredMatchHandler.
     */
    Runnable featuredMatchHandlerTask = new Runnable() {
        @Override
        public void run() {

            // do your repeatable task
            updateFeaturedMatch();

            featuredMatchHandler.postDelayed(featuredMatchHandlerTask, INTERVAL);
        }
    };

    /**
     * Calls run directly, so the first poll happens at once on the calling thread and the later
     * ones come through the handler.
     */
    void startRepeatingTask() {
        featuredMatchHandlerTask.run();
    }

    /**
     * Removes only pending posts of featuredMatchHandlerTask; other runnables on the same handler
     * stay queued.
     */
    void stopRepeatingTask() {
        featuredMatchHandler.removeCallbacks(featuredMatchHandlerTask);
    }

    // Make sure to refresh the match data when fragment is on the screen
    @Override
    public void onResume() {
        // Each resume starts polling and each pause stops it, so at most one poll loop runs at a
        // time as long as the two always alternate.
        super.onResume();
        startRepeatingTask();

        AnalyticsManager.getInstance(mContext).sendEvent("Latest_Screen_Views", null);
    }

    // Stop refreshing the match data when fragment leaves the screen
    @Override
    public void onPause() {
        super.onPause();
        stopRepeatingTask();
    }

    // Make sure to unregister when fragment is destroyed
    @Override
    public void onDestroy() {
        // The receiver is unregistered and every pending post is dropped, so neither a broadcast
        // nor a delayed runnable reaches this fragment after it is destroyed.
        super.onDestroy();
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mMessageReceiver);
        featuredMatchHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Polls the featured match endpoint. Unlike the full load, it only updates the featured match
     * row in place when the adapter already shows one, and it saves the match and the season flags
     * to storage. Errors are only logged, leaving the old match showing.
     */
    private void updateFeaturedMatch() {
        Uri.Builder builder = new Uri.Builder();
        builder.encodedPath(mContext.getString(R.string.base_api_url) +
                mContext.getString(R.string.featured_match_url));
        String url = builder.build().toString();
        Log.d(TAG, url);

        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.GET, url, null, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, response.toString());

                        Gson gson = new Gson();

                        // A missing "seasonEnded" field is read as false, so a plain match
                        // response keeps the season running.
                        boolean seasonEnded = response.optBoolean("seasonEnded", false);

                        if(!seasonEnded){
                            // With a null fallback, a missing "body" gives null and the update is
                            // skipped, leaving the stored match as it was.
                            String featuredMatchString = response.optString("body", null);

                            if(featuredMatchString != null){
                                Fixture fixture = gson.fromJson(response.optString("body", null),
                                        Fixture.class);
                                featuredMatch = fixture;

                                // If the adapter has no featured match row, for example because
                                // the season was marked ended when it was built, the new fixture
                                // is kept in the field and shown only at the next rebuild.
                                if(mAdapter != null && mAdapter.featuredMatchAdded()){
                                    mAdapter.updateFeaturedMatch(fixture);
                                }

                                StorageUtil.getInstance(mContext).saveFeaturedMatch(gson.toJson(fixture));
                                StorageUtil.getInstance(mContext).saveSeasonEnded(false);
                            }
                        }else {
                            // A missing "showSeasonSummary" defaults to true. Ending the season
                            // removes the stored match, but the row already on screen stays until
                            // the next displayLatestData.
                            boolean showSeasonSummary = response.optBoolean("showSeasonSummary", true);
                            StorageUtil.getInstance(mContext).saveSeasonEnded(true);
                            StorageUtil.getInstance(mContext).saveShowSeasonSummary(showSeasonSummary);
                            StorageUtil.getInstance(mContext).removeFeaturedMatch();
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(TAG, error.toString());
                    }
                });

        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy( 5000, 1, 1.0f));
        jsObjRequest.setTag(TAG);
        VolleyRequest.getInstance(mContext).addToRequestQueue(jsObjRequest);
    }

    /**
     * Sends the fixture as "FIXTURE_DATA" in a local broadcast with action
     * "MESSAGE_LIVE_AUDIO_PLAYER", rather than opening a screen itself.
     */
    @Override
    public void FeaturedMatchListen(Fixture fixture) {
        // Ask the live audio player to play this fixture
        Intent intent = new Intent("MESSAGE_LIVE_AUDIO_PLAYER");
        intent.putExtra("FIXTURE_DATA", fixture);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    /**
     * Opens the URL from R.string.buy_tickets_url in a Chrome custom tab.
     */
    @Override
    public void FeaturedMatchBuy() {
        // Opens up to the Ticket webpage
        String message = mContext.getString(R.string.buy_tickets_url);
        ChromeTabLauncher.getInstance(getActivity()).launchChromeTab(Uri.parse(message));

    }

    // Triggered from Featured Match button
    @Override
    public void FeaturedMatchLogin() {
        ((MainActivity)getActivity()).goToAccountTab();
    }

    /**
     * Only logs; no state changes when the featured match starts.
     */
    @Override
    public void FeaturedMatchStarted(Fixture fixture) {
        Log.d(TAG, "MatchStarted");
    }

    /**
     * Opens the match centre only for a non-null fixture that does not hide it and whose period is
     * neither "Postponed" nor "Abandoned"; in every other case the tap does nothing.
     */
    @Override
    public void FeaturedMatchCentre(Fixture fixture) {
        if(fixture != null){
            if (!fixture.getHideAppMatchCentre() && !fixture.getPeriod().equals("Postponed") &&
                    !fixture.getPeriod().equals("Abandoned")){
                Intent intent = new Intent(getActivity(), MatchCentreActivity.class);

                Bundle bundle = new Bundle();
                bundle.putSerializable("FIXTURE_DATA", fixture);
                intent.putExtras(bundle);

                startActivity(intent);
            }
        }

    }

    /**
     * Same packages page as the positive button of showPackagesDialog, opened without asking
     * first.
     */
    @Override
    public void FeaturedMatchPackages() {
        // Opens up to the Packages webpage
        String message = mContext.getString(R.string.stream_view_packages);
        ChromeTabLauncher.getInstance(getActivity()).launchChromeTab(Uri.parse(message));
    }

    /**
     * Video counterpart of FeaturedMatchListen; the action is "MESSAGE_LIVE_VIDEO_PLAYER" and the
     * fixture again travels as "FIXTURE_DATA".
     */
    @Override
    public void FeaturedMatchWatch(Fixture fixture) {
        // Ask the live video player to play this fixture
        Intent intent = new Intent("MESSAGE_LIVE_VIDEO_PLAYER");
        intent.putExtra("FIXTURE_DATA", fixture);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }


    /* Score Predictor Callback */
    @Override
    public void FanEngagement_StartShare(Fixture fixture) {
        // Starts the share screen for the fixture under LINEUP_PREDICTOR_SHARE_REQUEST_CODE;
        // onActivityResult takes no action for that code.
        Log.d(TAG, "FanEngagement_StartShare");

        Intent intent = new Intent(mContext, ShareDialogActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("FIXTURE", fixture);
        intent.putExtras(bundle);

        startActivityForResult(intent, LINEUP_PREDICTOR_SHARE_REQUEST_CODE);
    }

    @Override
    public void FanEngagement_StartScorePredictor(Fixture fixture) {
        Log.d(TAG, "FanEngagement_StartScorePredictor");

        // The predictor returns its result under SCORE_PREDICTOR_REQUEST_CODE, which
        // onActivityResult turns into a stored prediction.
        Intent intent = new Intent(getActivity(), ScorePredictorActivity.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable("FIXTURE", fixture);
        intent.putExtras(bundle);

        startActivityForResult(intent, SCORE_PREDICTOR_REQUEST_CODE);
    }

    // When a sponsor is clicked - open the URL it linked to
    @Override
    public void SponsorClicked(String url) {
        // URLUtil.isValidUrl rejects text that is not a recognised URL, so an empty or malformed
        // sponsor link does nothing.
        if(!URLUtil.isValidUrl(url))
            return;

        ChromeTabLauncher.getInstance(getActivity()).launchChromeTab(Uri.parse(url));
    }

    /**
     * Handles only a RESULT_OK answer for SCORE_PREDICTOR_REQUEST_CODE. The prediction is merged
     * into the stored list keyed by match id, then the fan engagement row is updated.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result with no data Intent is ignored whatever its code, which also covers a predictor
        // closed without saving.
        if(data == null)
            return;

        if (requestCode == SCORE_PREDICTOR_REQUEST_CODE) {
            if(resultCode == Activity.RESULT_OK){
                // Retrieve the prediction that was saved
                ScorePrediction prediction = (ScorePrediction) data.getSerializableExtra("PREDICTION");
                Log.d(TAG, "Got the result of score predictor: " + prediction.getHomePrediction() +
                        "-" + prediction.getAwayPrediction());

                // Add it to the list
                List<ScorePrediction> savedPredictions = StorageUtil.getInstance(mContext).getScorePredictions();
                if(savedPredictions == null)
                    savedPredictions = new ArrayList<>();

                // Every stored prediction whose match id equals the new one is overwritten. For
                // stored ids [A, B] and a new prediction for B, the list stays at two entries with
                // B replaced; for a new id C it grows to three.
                boolean alreadyContains = false;
                for(int i = 0; i < savedPredictions.size(); i++){
                    if(savedPredictions.get(i).getMatchID().equals(prediction.getMatchID())){
                        savedPredictions.set(i, prediction);
                        alreadyContains = true;
                    }
                }
                if(!alreadyContains){
                    savedPredictions.add(prediction);
                }

                // Store the updated list
                StorageUtil.getInstance(mContext).saveScorePredictions(savedPredictions);

                // Update adapter to change the Fan Engagement module from 'call to action' to 'share'
                mAdapter.updateFanEngagementModule(featuredMatch);
            }
        }
    }


    /**
     * Called when the tab that shows this fragment is reselected: when the first row is already
     * fully visible the list is refreshed, otherwise it scrolls back to the top. Nothing happens
     * before setupViews has created the layout manager.
     */
    public void onNavigationReselected() {
        if(mLinearLayoutManager != null){
            // This returns RecyclerView.NO_POSITION (-1) when no row is completely visible, for
            // example when one tall row fills the screen; that case takes the scroll branch.
            int firstVisibleItemPosition = mLinearLayoutManager.findFirstCompletelyVisibleItemPosition();
            if(firstVisibleItemPosition == 0){
                onRefresh();
            }else{
                // SNAP_TO_START makes the scroll stop with row 0 aligned to the top edge instead
                // of just scrolling it into view.
                RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(mContext) {
                    @Override protected int getVerticalSnapPreference() {
                        return LinearSmoothScroller.SNAP_TO_START;
                    }
                };
                smoothScroller.setTargetPosition(0);
                mLinearLayoutManager.startSmoothScroll(smoothScroller);
            }
        }
    }
}
