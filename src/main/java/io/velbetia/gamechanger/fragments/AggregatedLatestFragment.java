/*
 * Builds and keeps current a scrolling "latest" feed. Cached featured match, featured news and
 * stream data come from StorageUtil first. A chain of Volley requests then runs in a fixed order:
 * featured news, then the stream play feed, then one page of the aggregated feed, whose response
 * calls presentLatestData to rebuild or extend the adapter. Pull-to-refresh and login or logout
 * broadcasts restart that chain through loadLatestDataFeeds, and scrolling to the end asks for the
 * next page while the loading and endOfList flags allow it. While the fragment is resumed, a
 * Handler task polls the featured match every minute and patches the match card in place.
 */
package io.velbetia.gamechanger.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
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
import io.velbetia.gamechanger.adapters.AggregatedLatestAdapter;
import io.velbetia.gamechanger.auth.LoginManager;
import io.velbetia.gamechanger.helpers.AnalyticsManager;
import io.velbetia.gamechanger.helpers.ChromeTabLauncher;
import io.velbetia.gamechanger.helpers.SponsorManager;
import io.velbetia.gamechanger.helpers.VolleyRequest;
import io.velbetia.gamechanger.models.AggregatedFeedItem;
import io.velbetia.gamechanger.models.SponsorLocation;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.models.match_centre.ScorePrediction;
import io.velbetia.gamechanger.models.news.News;
import io.velbetia.gamechanger.models.stream_play.MediaDatum;
import io.velbetia.gamechanger.models.stream_play.StreamFixture;
import io.velbetia.gamechanger.models.stream_play.StreamPlayFeed;
import io.velbetia.gamechanger.utils.DateUtil;
import io.velbetia.gamechanger.utils.StorageUtil;
import io.velbetia.gamechanger.v2.activities.NativeNewsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the adapter's listener, so every tap on a card comes back here. Several callbacks cast
 * the host activity to MainActivity and so require that host.
 */
public class AggregatedLatestFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, AggregatedLatestAdapter.AggregatedListener {

    /**
     * Tags log lines and the featured match request. The news and stream play requests use the
     * same literal as their tag, and the aggregated feed request sets none.
     */
    private static final String TAG = "AggLatFrag";

    /**
     * Root view inflated in onCreateView; setupViews finds every child view through it.
     */
    private View view;
    private Context mContext;
    private Gson gson;

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    private GridLayoutManager mGridLayoutManager;
    private AggregatedLatestAdapter mAdapter;
    private AppCompatImageButton accountButton;

    /**
     * Read from storage on creation and replaced only by the minute poll in updateFeaturedMatch;
     * the refresh chain never fetches it.
     */
    private Fixture featuredMatch;
    /**
     * Starts as the stored list and is replaced when the featured news response parses; on failure
     * the stored one is kept.
     */
    private List<News> featuredNewsList;
    private StreamPlayFeed streamPlayFeed;
    private SponsorLocation sponsorLocation;
    /**
     * Holds only the most recently received page, not the whole feed; presentLatestData appends it
     * to the adapter.
     */
    private List<AggregatedFeedItem> aggregatedFeed;

    /**
     * Set by loadLatestDataFeeds and cleared by presentLatestData once it has built a fresh
     * adapter with the top blocks and header, so later pages are appended instead of rebuilt.
     */
    private boolean newList;
    /**
     * True while a page request is in flight, which keeps the scroll listener from asking for
     * another page. It is cleared only at the end of presentLatestData. If a stream feed or page
     * request errors (those error listeners only log), it stays true and paging stays off until a
     * later chain gets that far.
     */
    private boolean loading = true;
    /**
     * Set when a page reports a totalCount below pageSize or arrives empty, and reset only by
     * loadLatestDataFeeds. While it is set, scrolling asks for no more pages.
     */
    private boolean endOfList = false;
    /**
     * Set at the end of setupViews. The login/logout receiver checks it so the views get built
     * even when the feed was not shown at creation.
     */
    private boolean viewSetupComplete;
    /**
     * Layout manager state saved just before presentLatestData may swap the adapter and restored
     * afterwards, so the list keeps its scroll position.
     */
    private Parcelable recyclerViewState;

    /**
     * Scratch values written by the scroll listener on each downward scroll.
     */
    private int pastVisibleItems, visibleItemCount, totalItemCount;
    /**
     * pageNumber counts aggregated feed pages from 1. pageSize is sent with each page request and
     * also compared against totalCount to detect the end.
     */
    private int scrollLocation, pageNumber, pageSize = 24;

    /**
     * Chooses the grid layout on tablets and the linear layout otherwise; only the tablet path
     * reacts to rotation.
     */
    private boolean isTablet = false;
    private int orientation = -1;
    /**
     * Span count of the tablet grid: 3 in landscape, 2 otherwise. Full-width cards take all of
     * them.
     */
    private int columns = 2;
    private boolean showNewsHero;

    /**
     * Request codes for startActivityForResult; only the score predictor result is read back in
     * onActivityResult.
     */
    private static final int SCORE_PREDICTOR_REQUEST_CODE = 77;
    private static final int LINEUP_PREDICTOR_SHARE_REQUEST_CODE = 79;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Not attached here; the fragment manager attaches the returned view itself.
        view = inflater.inflate(R.layout.fragment_aggregated_latest, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Every later request, storage call and resource lookup uses this context, so it must be
        // set before onResume starts the poll.
        mContext = getContext();
        gson = new Gson();
        // Looked up once; every rebuild in presentLatestData adds a header for this sponsor slot.
        sponsorLocation = SponsorManager.getInstance(mContext).getSponsorLocation("homepageNews_App");

        // Registered even when the feed flag is off, so a later login or logout can still build
        // the views and load the feed.
        registerBroadcastReceivers();

        isTablet = mContext.getResources().getBoolean(R.bool.is_tablet);
        orientation = mContext.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            columns = 3;
        } else {
            columns = 2;
        }

        // These stored copies are what the first rebuild shows if their requests fail. The
        // featured match comes only from here and from the minute poll.
        featuredMatch = StorageUtil.getInstance(mContext).getFeaturedMatch();
        featuredNewsList = StorageUtil.getInstance(mContext).getFeaturedNewsList();
        streamPlayFeed = StorageUtil.getInstance(mContext).getStreamPlayFeed();

        boolean canShowAggregatedFeed = mContext.getResources().getBoolean(R.bool.has_aggregated_feed);
        showNewsHero = mContext.getResources().getBoolean(R.bool.aggregated_show_news_hero);

        // When the flag is off, nothing is set up or loaded here and mRecyclerView stays null,
        // which is why onConfigurationChanged checks it.
        if (canShowAggregatedFeed) {
            initUI();
        }
    }

    private void initUI() {
        // Must come first, because loadLatestDataFeeds and the chain it starts use the
        // swipeRefreshLayout and mRecyclerView set up here.
        setupViews();
        loadLatestDataFeeds();
    }

    private void registerBroadcastReceivers() {
        // Both actions go to the same receiver, which restarts the feed; onDestroy removes it.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mMessageReceiver,
                new IntentFilter("login-successful"));
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mMessageReceiver,
                new IntentFilter("logout-successful"));
    }

    private void setupViews() {
        swipeRefreshLayout = view.findViewById(R.id.latest_swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(this);

        mRecyclerView = view.findViewById(R.id.latest_recycler);

        if (isTablet) {
            mGridLayoutManager = new GridLayoutManager(mContext, columns);
            mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // View types up to 5 fill a whole row and all others take one column, so in
                    // landscape with 3 columns the feed cards sit three to a row below full-width
                    // blocks. The lookup reads the mAdapter field at layout time, so it follows
                    // the adapter that presentLatestData swaps in.
                    if (mAdapter.getItemViewType(position) <= 5) {
                        return columns;
                    } else {
                        return 1;
                    }
                }
            });
            mRecyclerView.setLayoutManager(mGridLayoutManager);
        } else {
            mLinearLayoutManager = new LinearLayoutManager(mContext);
            mRecyclerView.setLayoutManager(mLinearLayoutManager);
        }

        boolean showAccountButton = mContext.getResources().getBoolean(R.bool.show_account_on_latest);

        // Off by resource flag. When shown, a tap logs an analytics event and switches
        // MainActivity to its account tab.
        if (showAccountButton) {
            accountButton = view.findViewById(R.id.latest_toolbar_account);
            accountButton.setVisibility(View.VISIBLE);
            accountButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AnalyticsManager.getInstance(mContext).sendEvent("Latest_Account_Button", null);
                    MainActivity mainActivity = (MainActivity) getActivity();
                    mainActivity.goToAccountTab();
                }
            });
        }

        // Stays on until presentLatestData ends.
        swipeRefreshLayout.setRefreshing(true);
        // Empty placeholder until the first page arrives; presentLatestData replaces it because
        // newList is true.
        mAdapter = new AggregatedLatestAdapter(mContext, this);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can trigger paging.
                if (dy > 0) {
                    // The tablet branch reads the mGridLayoutManager field, so it follows the
                    // manager that onConfigurationChanged installs.
                    if (isTablet) {
                        visibleItemCount = mGridLayoutManager.getChildCount();
                        totalItemCount = mGridLayoutManager.getItemCount();
                        pastVisibleItems = mGridLayoutManager.findFirstVisibleItemPosition();
                    } else {
                        visibleItemCount = mLinearLayoutManager.getChildCount();
                        totalItemCount = mLinearLayoutManager.getItemCount();
                        pastVisibleItems = mLinearLayoutManager.findFirstVisibleItemPosition();
                    }

                    scrollLocation = visibleItemCount + pastVisibleItems;

                    if (!loading && !endOfList) {
                        // Fires when the last visible position reaches the end. With 10 children
                        // shown from position 40 of 50, 10 + 40 >= 50 asks for the next page.
                        // Setting loading before the request stops further scroll events from
                        // asking again until presentLatestData clears it.
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                            loading = true;
                            pageNumber = pageNumber + 1;
                            loadAggregatedFeed(pageNumber);
                        }
                    }
                }
            }
        });

        viewSetupComplete = true;
    }

    private void loadLatestDataFeeds() {
        // Resets paging to page 1 and marks the list for a full rebuild. aggregatedFeed is not
        // cleared here but is overwritten when page 1 arrives.
        newList = true;
        loading = true;
        endOfList = false;
        pageNumber = 1;

        swipeRefreshLayout.setRefreshing(true);
        // First link of the chain; each link starts the next one from its response listener.
        getFeaturedNews();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Runs only when the host activity handles configuration changes itself rather than being
        // recreated.
        super.onConfigurationChanged(newConfig);

        Log.d(TAG, "onConfigurationChanged");

        orientation = newConfig.orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            columns = 3;
        } else {
            columns = 2;
        }

        // A new grid manager is built with the new span count; phones keep their linear manager
        // untouched.
        if (isTablet) {
            mGridLayoutManager = new GridLayoutManager(mContext, columns);
            mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (mAdapter.getItemViewType(position) <= 5) {
                        return columns;
                    } else {
                        return 1;
                    }
                }
            });
            // Null when setupViews never ran because the feed flag was off.
            if (mRecyclerView != null) {
                mRecyclerView.setLayoutManager(mGridLayoutManager);
            }
        }
    }

    /**
     * Called only from the aggregated feed response. On a new list it replaces the adapter and
     * adds the top blocks and sponsor header. In every case it then appends the received page,
     * restores the scroll state and clears the spinner and the loading flag.
     */
    private void presentLatestData() {

        Log.d(TAG, "presentLatestData");

        // Taken before any adapter swap so the scroll position survives both a rebuild and an
        // append.
        recyclerViewState = mRecyclerView.getLayoutManager().onSaveInstanceState();

        swipeRefreshLayout.setRefreshing(true);

        if (newList) {
            mAdapter = new AggregatedLatestAdapter(mContext, this);
            mRecyclerView.setAdapter(mAdapter);

            boolean seasonEnded = StorageUtil.getInstance(mContext).getSeasonEnded();
            // Season state comes from storage, written by the minute poll, not from featuredMatch,
            // which is not cleared when the season ends.
            if (featuredMatch != null && seasonEnded == false) {
                // Picks the top block. When DateUtil.matchIsToday is false and showNewsHero is on,
                // the news views show; otherwise the match card shows. With showNewsHero off, the
                // match card therefore appears whatever matchIsToday returns.
                if (!DateUtil.matchIsToday(mContext, featuredMatch.getKickOffUTC()) && showNewsHero) {
                    addNonMatchDayViews();
                } else {
                    addDayOfMatchViews(featuredMatch);
                }
            } else {
                addNonMatchDayViews();
            }

            // Added after the top blocks on every rebuild.
            mAdapter.addHeader(sponsorLocation);

            newList = false;
        }

        // A null feed adds nothing and leaves endOfList as it is; an empty page ends paging.
        if (aggregatedFeed != null) {
            if (aggregatedFeed.size() > 0) {
                addAggregatedDataToScreen(aggregatedFeed);
            } else {
                endOfList = true;
            }
        }

        // Restoring after the adds keeps the user where they were instead of jumping to the top of
        // the new adapter.
        mRecyclerView.getLayoutManager().onRestoreInstanceState(recyclerViewState);
        swipeRefreshLayout.setRefreshing(false);
        // The only place loading goes false, which re-enables paging from the scroll listener.
        loading = false;
    }

    private void addNonMatchDayViews() {
        Log.d(TAG, "addNonMatchDayViews");

        // Add featured news
        if (featuredNewsList != null && featuredNewsList.size() > 0) {
            // With the hero on, the first story becomes the hero and the rest form the featured
            // row. Five stories give a hero plus 4; one story gives the hero only, since an empty
            // row is not added.
            if (showNewsHero) {
                News newsHero = featuredNewsList.get(0);
                List<News> featuredNews = new ArrayList<>(featuredNewsList.subList(1, featuredNewsList.size()));

                mAdapter.addNewsHero(newsHero);
                if (featuredNews.size() > 0) {
                    mAdapter.addFeaturedNews(featuredNews);
                }
            } else {
                mAdapter.addFeaturedNews(featuredNewsList);
            }
        }

        // Add StreamPlay
        if (streamPlayFeed != null && streamPlayFeed.getStreamFixtures().size() > 0) {
            // Only a feed with at least one stream fixture gets a card.
            mAdapter.addStreamPlay(streamPlayFeed);
        }
    }

    private void addDayOfMatchViews(Fixture fixture) {
        Log.d(TAG, "addDayOfMatchViews");

        // On match day the match card comes first. The fan engagement module follows only when the
        // fixture enables the score predictor and a user is logged in, which is why login and
        // logout broadcasts rebuild the list.
        mAdapter.addFeaturedMatch(fixture);

        if (fixture.getMediaAssets() != null && fixture.getMediaAssets().getEnableScorePredictor()
                && LoginManager.getInstance(mContext).getAuthMethod().isUserLoggedIn()) {
            mAdapter.addFanEngagementModule(fixture);
        }

        if (featuredNewsList != null) {
            // Unlike the non-match-day path, no hero is split off, and the list is passed even
            // when it is empty.
            mAdapter.addFeaturedNews(featuredNewsList);
        }

        // Add StreamPlay
        if (streamPlayFeed != null && streamPlayFeed.getStreamFixtures().size() > 0) {
            mAdapter.addStreamPlay(streamPlayFeed);
        }
    }

    /**
     * Maps each item to an adapter add by its content type; unknown types are logged and dropped.
     */
    private void addAggregatedDataToScreen(List<AggregatedFeedItem> feed) {
        for (AggregatedFeedItem item : feed) {
            if (item.getContentType() != null) {
                Log.d(TAG, "Adding - " + item.getContentType());

                switch (item.getContentType()) {
                    case "news":
                        mAdapter.addNews(item);
                        break;
                    case "streamVid":
                        mAdapter.addStreamVid(item);
                        break;
                    case "match":
                        mAdapter.addMatch(item);
                        break;
                    case "twitterTemp":
                        mAdapter.addTwitter(item);
                        break;
                    case "instagramTemp":
                        mAdapter.addInstagram(item);
                        break;
                    default:
                        Log.d(TAG, "UNHANDLED TYPE: " + item.getContentType());
                        break;
                }
            } else {
                // Items without a content type are promos, shown only when they carry a promo ID
                // and are not marked hidden in the app. Any other untyped item is dropped.
                if (item.getAgcPromoID() != null && !item.getHideInApp()) {
                    mAdapter.addPromo(item);
                }
            }
        }
    }

    private void getFeaturedNews() {

        swipeRefreshLayout.setRefreshing(true);

        // The number of featured stories to ask for comes from a resource and is sent as pageSize.
        final int newsCount = mContext.getResources().getInteger(R.integer.featured_news_count);

        Uri.Builder builder = new Uri.Builder();
        builder.encodedPath(mContext.getString(R.string.base_api_url) +
                mContext.getString(R.string.news_list_url));
        builder.appendQueryParameter("featured", String.valueOf(true));
        builder.appendQueryParameter("pageSize", String.valueOf(newsCount));

        final String url = builder.build().toString();
        Log.d(TAG, url);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, response.toString());

                        try {
                            Gson gson = new Gson();
                            // The list comes from the response's body field and is parsed with
                            // Gson into News objects.
                            featuredNewsList = gson.fromJson(String.valueOf(response.getString("body")),
                                    new TypeToken<List<News>>(){}.getType());

                            // Stored so that onActivityCreated starts from this list next time.
                            StorageUtil.getInstance(mContext).saveFeaturedNewsList(gson.toJson(featuredNewsList));
                            // Next link of the chain. On a parse or network error the chain
                            // goes on with the last featured list.
                            loadStreamPlay();

                        } catch (JSONException e) {
                            e.printStackTrace();
                            loadStreamPlay();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("AggLatFrag", error.toString());
                loadStreamPlay();
            }
        });

        // Volley policy: a 5 second timeout, one retry and a backoff multiplier of 1. The other
        // requests here use the same policy.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1));
        request.setTag("AggLatFrag");
        VolleyRequest.getInstance(mContext).addToRequestQueue(request);
    }

    private void loadStreamPlay() {

        Log.d(TAG, "loadStreamPlay");

        Uri.Builder builder = new Uri.Builder();
        // The stream play URL is taken whole from a resource, with no query parameters.
        builder.encodedPath(mContext.getString(R.string.stream_amg_stream_play_url));

        final String url = builder.build().toString();
        Log.d(TAG, url);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, response.toString());

                        Gson gson = new Gson();
                        // Unlike the other feeds, the whole response object is the feed, not a
                        // body field.
                        streamPlayFeed = gson.fromJson(response.toString(), StreamPlayFeed.class);

                        StorageUtil.getInstance(mContext).saveStreamPlayFeed(gson.toJson(streamPlayFeed));

                        // Reads the pageNumber field, which loadLatestDataFeeds has just set to 1.
                        loadAggregatedFeed(pageNumber);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only logs. No aggregated page is requested, so this chain never reaches
                // presentLatestData and the refresh indicator set earlier stays on.
                Log.d("AggLatFrag", error.toString());
            }
        });

        request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1));
        request.setTag("AggLatFrag");
        VolleyRequest.getInstance(mContext).addToRequestQueue(request);
    }


    /**
     * The parameter shadows the pageNumber field. The request is sent for the parameter, and the
     * response is checked against the field.
     */
    private void loadAggregatedFeed(int pageNumber) {

        Uri.Builder builder = new Uri.Builder();
        builder.encodedPath(mContext.getString(R.string.aggregated_feed_api));
        builder.appendQueryParameter("pageNumber", String.valueOf(pageNumber));
        builder.appendQueryParameter("pageSize", String.valueOf(pageSize));

        final String url = builder.build().toString();
        Log.d(TAG, url);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, response.toString());
                        // Drops a response for a page that is no longer current. If a refresh
                        // resets the field to 1 while page 3 is in flight, page 3's response sees
                        // 3 != 1 and returns without presenting.
                        if (pageNumber != AggregatedLatestFragment.this.pageNumber) {
                            return;
                        }
                        try {
                            // A short count ends paging: with pageSize 24, a totalCount of 10 sets
                            // endOfList, while 24 or more leaves it open.
                            if (response.getInt("totalCount") < pageSize) {
                                endOfList = true;
                            }

                            // Uses the fragment's shared gson, built in onActivityCreated.
                            aggregatedFeed = gson.fromJson(String.valueOf(response.getString("body")),
                                    new TypeToken<List<AggregatedFeedItem>>(){}.getType());

                            presentLatestData();

                        } catch (JSONException e) {
                            // A missing totalCount or body only prints the trace; nothing is
                            // presented for this page.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only logs; endOfList and loading keep their values.
                Log.d("AggLatFrag", error.toString());
            }
        });

        request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1));
        // No tag is set on this request.
        VolleyRequest.getInstance(mContext).addToRequestQueue(request);
    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh reruns the whole chain from featured news and rebuilds the list.
        loadLatestDataFeeds();
    }

    @Override
    public void onNewsItemClicked(View view, News item) {
        Intent intent = new Intent(getActivity(), NativeNewsActivity.class);
        Bundle bundle = new Bundle();
        // The News object travels as a Serializable extra under NEWS_ITEM.
        bundle.putSerializable("NEWS_ITEM", item);
        intent.putExtras(bundle);
        startActivity(intent);
        // Follows startActivity so the slide transition applies to that start.
        getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @Override
    public void onVideoItemClicked(String videoId) {
        Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("VIDEO_ID", videoId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onPromoItemClicked(AggregatedFeedItem item) {
        HashMap<String, String> params = new HashMap<>();
        // Logs the promo title and link with a fixed location before opening the link.
        params.put("Promo_Title", item.getTitle());
        params.put("Promo_Link", item.getUrl());
        params.put("Promo_Location", "Content Feed");

        AnalyticsManager.getInstance(mContext).sendEvent("Promo_Selected", params);

        // Casts the context to Activity; getContext in a fragment returns the host activity.
        ChromeTabLauncher.getInstance((Activity) mContext).launchChromeTab(Uri.parse(item.getUrl()));
    }

    @Override
    public void onMatchItemClicked(Fixture fixture) {
        Intent intent = new Intent(getActivity(), MatchCentreActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("FIXTURE_DATA", fixture);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onStreamPlayWatch(StreamFixture fixture, MediaDatum matchDatum, String streamType) {
        Intent intent = new Intent(getActivity(), LiveVideoPlayerActivity.class);

        // Null for a guest, in which case no IZ_SESSION extra is sent.
        CurrentCustomerSession currentCustomerSession = LoginManager.getInstance(mContext).getAuthMethod().getCurrentCustomerSession();

        Bundle bundle = new Bundle();
        bundle.putSerializable("ENTRY_ID", matchDatum.getEntryId());
        // The stream type travels under K_SESSION.
        bundle.putSerializable("K_SESSION", streamType);
        if (currentCustomerSession != null) {
            bundle.putSerializable("IZ_SESSION", currentCustomerSession.customerId);
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onStreamPlayListen(StreamFixture fixture, MediaDatum matchDatum, String streamType) {

        MainActivity mainActivity = (MainActivity) getActivity();
        // Audio plays through the host MainActivity rather than a separate activity.
        mainActivity.playStreamFeedAudio(matchDatum.getEntryId(), streamType, fixture);

    }

    @Override
    public void onStreamLocked() {
        // Logged-out users go to the account tab to sign in; logged-in users whose stream is
        // locked get the packages dialog.
        boolean isLoggedIn = LoginManager.getInstance(mContext).getAuthMethod().isUserLoggedIn();

        if (!isLoggedIn) {
            MainActivity mainActivity = (MainActivity) getActivity();
            mainActivity.goToAccountTab();
        } else {
            showPackagesDialog();
        }
    }

    @Override
    public void onSocialClicked(String url) {
        // URLs that fail URLUtil.isValidUrl are ignored with no feedback.
        if (URLUtil.isValidUrl(url)) {
            ChromeTabLauncher.getInstance(getActivity()).launchChromeTab(Uri.parse(url));
        }
    }

    @Override
    public void FanEngagement_StartShare(Fixture fixture) {
        Log.d(TAG, "FanEngagement_StartShare");

        // Started for a result under the share request code.
        Intent intent = new Intent(mContext, ShareDialogActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("FIXTURE", fixture);
        intent.putExtras(bundle);
        startActivityForResult(intent, LINEUP_PREDICTOR_SHARE_REQUEST_CODE);
    }

    @Override
    public void FanEngagement_StartScorePredictor(Fixture fixture) {
        Log.d(TAG, "FanEngagement_StartScorePredictor");

        Intent intent = new Intent(getActivity(), ScorePredictorActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("FIXTURE", fixture);
        intent.putExtras(bundle);
        // onActivityResult handles its result by storing the prediction and refreshing the fan
        // engagement module.
        startActivityForResult(intent, SCORE_PREDICTOR_REQUEST_CODE);
    }

    @Override
    public void SponsorClicked(String url) {
        if (URLUtil.isValidUrl(url)) {
            ChromeTabLauncher.getInstance(getActivity()).launchChromeTab(Uri.parse(url));
        }
    }

    /**
     * Both actions fall through to the same work. It builds the views if they were never built,
     * then restarts the feed so login-dependent blocks such as fan engagement appear or disappear.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "login-successful":
                case "logout-successful":
                    Log.d(TAG, "MESSAGE RECEIVED - " + intent.getAction());
                    if (!viewSetupComplete) {
                        setupViews();
                    }

                    loadLatestDataFeeds();
                    break;
            }
        }
    };

    private void showPackagesDialog() {

        String title = mContext.getString(R.string.packages_dialog_title);

        // The positive button opens the packages page in a Chrome tab. Cancel passes no listener
        // and only closes the dialog.
        new AlertDialog.Builder(mContext, R.style.AlertDialogTheme)
                .setTitle(title)
                .setMessage("Your current membership does not allow this media to play. Would you like to view packages?")
                .setPositiveButton("View Packages", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        String url = mContext.getString(R.string.stream_view_packages);
                        ChromeTabLauncher.getInstance(getActivity()).launchChromeTab(Uri.parse(url));
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    /**
     * Poll period of one minute, in milliseconds.
     */
    private static final int INTERVAL = 1000 * 60;
    /**
     * Carries the poll task; stopRepeatingTask removes its pending posts.
     */
    Handler mHandler = new Handler();

    /**
     * Polls the featured match, then reposts itself, so it repeats every INTERVAL until
     * stopRepeatingTask removes it.
     */
    Runnable mHandlerTask = new Runnable()
    {
        @Override
        public void run()
        {
            updateFeaturedMatch();
            mHandler.postDelayed(mHandlerTask, INTERVAL);
        }
    };

    void startRepeatingTask()
    {
        // Runs the task at once, so each resume fires a request immediately rather than after a
        // minute.
        mHandlerTask.run();
    }

    void stopRepeatingTask()
    {
        mHandler.removeCallbacks(mHandlerTask);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Polling runs only while the fragment is resumed, and onPause stops it. mContext is
        // already set by onActivityCreated, which comes before onResume.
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
        // Pairs with the registration in onActivityCreated.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mMessageReceiver);
    }

    /**
     * While the season runs, it parses the body into a Fixture and updates the field, the card on
     * screen and storage. When the season has ended, it stores the flags and removes the stored
     * match without touching the field or the adapter.
     */
    private void updateFeaturedMatch() {
        Uri.Builder builder = new Uri.Builder();
        builder.encodedPath(mContext.getString(R.string.base_api_url) +
                mContext.getString(R.string.featured_match_url));

        final String url = builder.build().toString();
        Log.d(TAG, url);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, response.toString());

                        Gson gson = new Gson();
                        boolean seasonEnded = response.optBoolean("seasonEnded", false);

                        // seasonEnded defaults to false when absent, so a response without it
                        // counts as in season.
                        if (!seasonEnded) {
                            String body = response.optString("body", null);
                            // A missing body leaves the match and the stored flags unchanged.
                            if (body != null) {
                                Fixture fixture = gson.fromJson(response.optString("body", null), Fixture.class);
                                featuredMatch = fixture;

                                // Only a match card already on screen is refreshed. The
                                // featuredMatch field is what the next rebuild shows; the stored
                                // copy is what the next onActivityCreated picks up.
                                if (mAdapter != null && mAdapter.featuredMatchAdded()) {
                                    mAdapter.updateFeaturedMatch(fixture);
                                }

                                StorageUtil.getInstance(mContext).saveFeaturedMatch(gson.toJson(fixture));
                                StorageUtil.getInstance(mContext).saveSeasonEnded(false);
                            }
                        } else {
                            // showSeasonSummary defaults to true when absent.
                            boolean showSeasonSummary = response.optBoolean("showSeasonSummary", true);
                            // presentLatestData reads this flag, so the next rebuild shows the
                            // non-match-day views even though featuredMatch still holds the old
                            // fixture.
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

        request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1));
        request.setTag(TAG);
        VolleyRequest.getInstance(mContext).addToRequestQueue(request);
    }

    @Override
    public void FeaturedMatchListen(Fixture fixture) {
        // Hands the fixture to a local broadcast under MESSAGE_LIVE_AUDIO_PLAYER instead of
        // starting playback here.
        Intent intent = new Intent("MESSAGE_LIVE_AUDIO_PLAYER");
        intent.putExtra("FIXTURE_DATA", fixture);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    @Override
    public void FeaturedMatchBuy() {
        final String url = mContext.getString(R.string.buy_tickets_url);
        ChromeTabLauncher.getInstance(getActivity()).launchChromeTab(Uri.parse(url));
    }

    @Override
    public void FeaturedMatchLogin() {
        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.goToAccountTab();
    }

    @Override
    public void FeaturedMatchStarted(Fixture fixture) {
        Log.d(TAG, "MatchStarted");

    }

    @Override
    public void FeaturedMatchCentre(Fixture fixture) {
        // Opens nothing for a null fixture, a fixture whose match centre is hidden, or one in the
        // Postponed or Abandoned period.
        if (fixture != null) {
            if (fixture.getHideAppMatchCentre() ||
                    fixture.getPeriod().equals("Postponed") ||
                    fixture.getPeriod().equals("Abandoned")) {
                // Do nothing
            } else {
                Intent intent = new Intent(getActivity(), MatchCentreActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("FIXTURE_DATA", fixture);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }

    @Override
    public void FeaturedMatchPackages() {
        String url = mContext.getString(R.string.stream_view_packages);
        ChromeTabLauncher.getInstance(getActivity()).launchChromeTab(Uri.parse(url));
    }

    @Override
    public void FeaturedMatchWatch(Fixture fixture) {
        // Same pattern as FeaturedMatchListen, on the MESSAGE_LIVE_VIDEO_PLAYER action.
        Intent intent = new Intent("MESSAGE_LIVE_VIDEO_PLAYER");
        intent.putExtra("FIXTURE_DATA", fixture);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    @Override
    public void NewsViewAll() {
        MainActivity mainActivity = (MainActivity) getActivity();
        // Switches the host MainActivity to its news and video tabs at index 0.
        mainActivity.goToNewsVideoTabs(0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful score predictor result with data is handled; share results and
        // cancellations fall through.
        if (data != null && requestCode == SCORE_PREDICTOR_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            ScorePrediction sp = (ScorePrediction) data.getSerializableExtra("PREDICTION");

            Log.d(TAG, "Got the result of score predictor: " + sp.getHomePrediction() + "-" + sp.getAwayPrediction());

            List<ScorePrediction> scorePredictions = StorageUtil.getInstance(mContext).getScorePredictions();

            if (scorePredictions == null) {
                scorePredictions = new ArrayList<>();
            }

            boolean matchFound = false;
            // Upserts by match ID. With stored predictions for A and B, a new one for B replaces B
            // and one for C is appended. The loop does not stop at the first match, so every entry
            // with that ID is replaced.
            for (int i=0; i<scorePredictions.size(); i++) {
                if (scorePredictions.get(i).getMatchID().equals(sp.getMatchID())) {
                    scorePredictions.set(i, sp);
                    matchFound = true;
                }
            }

            if (!matchFound) {
                scorePredictions.add(sp);
            }

            // Saves the whole list, then asks the adapter to update the module for featuredMatch.
            StorageUtil.getInstance(mContext).saveScorePredictions(scorePredictions);
            mAdapter.updateFanEngagementModule(featuredMatch);
        }
    }

    /**
     * Acts only on the linear layout. On tablets, where mLinearLayoutManager stays null,
     * reselecting the tab does nothing.
     */
    public void onNavigationReselected() {
        if (mLinearLayoutManager != null) {
            // At the top, with the first item fully shown, a reselect refreshes; otherwise it
            // scrolls back. A result of -1, when no item is fully visible, also scrolls.
            if (mLinearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0){
                onRefresh();
            }
            else {
                RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(mContext) {
                    @Override
                    protected int getVerticalSnapPreference() {
                        // SNAP_TO_START lines item 0 up with the top edge instead of stopping as
                        // soon as it becomes visible.
                        return LinearSmoothScroller.SNAP_TO_START;
                    }
                };
                smoothScroller.setTargetPosition(0);
                mLinearLayoutManager.startSmoothScroll(smoothScroller);
            }
        }
    }
}
