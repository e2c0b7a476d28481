/*
 * Shows a "latest" screen that combines featured news, an aggregated feed loaded page by page and,
 * when a saved team exists, a matches scroller built from the featured match, fixtures and table
 * data. Loading starts from onActivityCreated, a pull to refresh, or a login or logout broadcast.
 * Each of these resets state in loadLatestDataFeeds and sends requests to three data services.
 * Every service answers through a callback that stores its result and calls loadingComplete, and
 * presentData appends only the sections whose loaded flags are still false. Scrolling to the end
 * requests the next feed page, and while the fragment is resumed a handler polls the featured
 * match once a minute.
 */
package io.velbetia.gamechanger.gamechangerV2.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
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

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.activities.MainActivity;
import io.velbetia.gamechanger.activities.MatchCentreActivity;
import io.velbetia.gamechanger.activities.VideoPlayerActivity;
import io.velbetia.gamechanger.fragments.BaseFragment;
import io.velbetia.gamechanger.gamechangerV2.adapters.GC2_LatestAdapter;
import io.velbetia.gamechanger.gamechangerV2.data.FixturesDataService;
import io.velbetia.gamechanger.gamechangerV2.data.NewsDataService;
import io.velbetia.gamechanger.gamechangerV2.data.TableDataService;
import io.velbetia.gamechanger.helpers.AnalyticsManager;
import io.velbetia.gamechanger.helpers.ChromeTabLauncher;
import io.velbetia.gamechanger.models.AggregatedFeedItem;
import io.velbetia.gamechanger.models.TableData;
import io.velbetia.gamechanger.models.Team;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.models.match_centre.MatchesScrollerData;
import io.velbetia.gamechanger.models.news.News;
import io.velbetia.gamechanger.models.stream_play.StreamPlayFeed;
import io.velbetia.gamechanger.utils.DateUtil;
import io.velbetia.gamechanger.utils.StorageUtil;
import io.velbetia.gamechanger.v2.activities.NativeNewsActivity;

import java.util.HashMap;
import java.util.List;

public class GC2_LatestFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener,
        GC2_LatestAdapter.ClickListener {

    private static final String TAG = "Latest";

    /**
     * 60 * 1000 = 60,000 ms, the delay between featured-match polls made by mHandlerTask.
     */
    private final static int INTERVAL = 1000 * 60; //milliseconds

    /**
     * Root view set in onCreateView; setupHeader and setupContentViews look up their views on it,
     * so both need onCreateView to have run first.
     */
    private View view;
    private Context mContext;
    private Gson gson;

    // DATA MANAGERS
    NewsDataService newsDataService;
    FixturesDataService fixturesDataService;
    TableDataService tableDataService;

    // DEVICE DATA
    private boolean isTablet = false;
    /**
     * Read from the configuration in onActivityCreated; landscape sets columns to 3 and any other
     * orientation sets it to 2.
     */
    private int orientation = -1;
    private int columns = 2;

    // VIEWS
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    private GridLayoutManager mGridLayoutManager;
    private GC2_LatestAdapter mAdapter;
    private CoordinatorLayout coordinatorLayout;
    private CollapsingToolbarLayout collapsingToolbar;
    private Toolbar toolbar;
    private AppBarLayout appBarLayout;
    private AppCompatTextView toolbarTitle;
    private AppCompatImageButton accountButton;

    // RECYCLER VIEW VARS
    private Parcelable recyclerViewState;
    /**
     * True from a reset or a page request until presentData or the news error callback clears it;
     * while it is true the scroll listener requests no further page.
     */
    private boolean loading = true;
    /**
     * Reset to false on every reload; the scroll listener requests pages only while it is false.
     */
    private boolean endOfList = false;
    /**
     * Aggregated feed page last requested: 1 after a reset, raised by one per scroll request and
     * lowered again when that request fails.
     */
    private int pageNumber = 1;
    private int pageSize = 24;
    private int visibleItemCount;
    private int totalItemCount;
    private int pastVisibleItems;
    private int scrollLocation;

    // DATA
    private List<News> featuredNewsList;
    private List<Fixture> fixtureList;
    private TableData tableData;
    private Fixture featuredMatch;
    private List<AggregatedFeedItem> aggregatedFeed;
    private StreamPlayFeed streamPlayFeed;
    /**
     * The four loaded flags record which sections are already in the current adapter, so repeat
     * presentData calls for later pages do not add them again; loadLatestDataFeeds clears all four
     * together.
     */
    boolean fixturesDataLoaded;
    boolean tableDataLoaded;
    boolean featuredNewsDataLoaded;
    boolean aggregatedHeaderLoaded;
    /**
     * True after a reset so the next presentData builds and attaches a fresh adapter instead of
     * appending to the old one.
     */
    private boolean newList;
    /**
     * Set at the end of setupContentViews; the broadcast receiver checks it and runs that setup
     * first if it has not happened yet.
     */
    private boolean viewSetupComplete;
    /**
     * True when saved team data exists, which makes loadingComplete also wait for fixtures and
     * table data.
     */
    private boolean teamDataRequested;

    // CALLBACKS
    NewsDataService.Callback newsDataCallback = null;
    FixturesDataService.Callback fixturesDataCallback;
    TableDataService.Callback tableDataCallback;

    /**
     * Derives the app bar state from its offset. With a total scroll range of 300, an offset of 0
     * is EXPANDED, -300 is COLLAPSED with the title shown, and -150 is IDLE with the title hidden.
     * The stored state limits visibility changes to transitions between states.
     */
    AppBarLayout.OnOffsetChangedListener onOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
        private GC2_LatestFragment.State state;
        @Override
        public void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
            if (verticalOffset == 0) {
                if (state != GC2_LatestFragment.State.EXPANDED) {
                    toolbarTitle.setVisibility(View.GONE);
                }
                state = GC2_LatestFragment.State.EXPANDED;
            } else if (Math.abs(verticalOffset) >= layout.getTotalScrollRange()) {
                if (state != GC2_LatestFragment.State.COLLAPSED) {
                    toolbarTitle.setVisibility(View.VISIBLE);
                }
                state = GC2_LatestFragment.State.COLLAPSED;
            } else {
                if (state != GC2_LatestFragment.State.IDLE) {
                    toolbarTitle.setVisibility(View.GONE);
                }
                state = GC2_LatestFragment.State.IDLE;
            }
        }
    };

    private enum State {EXPANDED, COLLAPSED, IDLE}

    public GC2_LatestFragment() {
        // Required empty public constructor
    }

    /**
     * Inflates the layout and keeps the root in view for the setup methods called from
     * onActivityCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.gc2_fragment_latest, container, false);

        return view;
    }

    /**
     * The order matters. The context must be set before the receivers and services use it, the
     * callbacks must exist before the services take them, and the header and content views must be
     * set up before loadLatestDataFeeds calls swipeRefreshLayout.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // CONTEXT
        mContext = getContext();

        registerBroadcastReceivers();

        gson = new Gson();

        // CALLBACKS
        initCallbacks();

        // DATA MANAGERS
        newsDataService = new NewsDataService(newsDataCallback, mContext );
        fixturesDataService = new FixturesDataService(fixturesDataCallback, mContext );
        tableDataService = new TableDataService(tableDataCallback, mContext );

        // DEVICE DATA
        isTablet = mContext.getResources().getBoolean(R.bool.is_tablet); // tablet?
        orientation = mContext.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            columns = 3;
        } else {
            columns = 2;
        }

        setupHeader();

        setupContentViews();
        loadLatestDataFeeds();
    }

    /**
     * Resets paging, flags, data and adapter, then requests everything again. Nulling the lists
     * makes loadingComplete wait for fresh answers, and clearing mAdapter while setting newList
     * makes presentData build a new adapter.
     */
    private void loadLatestDataFeeds() {

        newList = true;
        loading = true;
        endOfList = false;
        pageNumber = 1;
        featuredNewsDataLoaded = false;
        fixturesDataLoaded = false;
        tableDataLoaded = false;
        aggregatedHeaderLoaded = false;
        featuredNewsList = null;
        fixtureList = null;
        tableData = null;
        aggregatedFeed = null;
        mAdapter = null;
        swipeRefreshLayout.setRefreshing(true);

        // ----------------- GET FEATURED MATCH  ------------- //
        featuredMatch = StorageUtil.getInstance(mContext).getFeaturedMatch();

        // ----------------- GET FEATURED NEWS  ------------- //
        newsDataService.getNewsData(true, null, 0);

        // Requests the first aggregated feed page, since pageNumber was just set to 1.
        newsDataService.getAggregatedFeed(pageNumber);

        // ----------------- FIXTURES AND FIXTURE TABLE DATA ------------- //
        List<Team> savedTeamsListData = StorageUtil.getInstance(mContext).getSavedTeamsListData();

        String teamID;
        // Only the first saved team's ID is used for the fixtures and table requests.
        teamDataRequested = savedTeamsListData != null;
        if (savedTeamsListData != null) {
            teamID = savedTeamsListData.get(0).getTeamID();
            fixturesDataService.getFixturesData(teamID);
            tableDataService.getTablesData(teamID);
        }

    }

    /**
     * Builds the three service callbacks. The data callbacks store their result and call
     * loadingComplete, so any arrival order ends in a single presentation once everything needed
     * is present.
     */
    void initCallbacks() {

        newsDataCallback = new NewsDataService.Callback() {

            @Override
            public void notifyNews(List<News> dataList) {

            }

            @Override
            public void notifyFeaturedNews(List<News> dataList) {
                featuredNewsList = dataList;
                loadingComplete();
            }

            @Override
            public void notifyAggregatedFeed(List<AggregatedFeedItem> dataList) {
                aggregatedFeed = dataList;
                loadingComplete();
            }

            @Override
            public void notifyNewsSearch(List<News> dataList) {

            }

            // A failed page request, meaning loading is set and pageNumber is above 1, steps
            // pageNumber back so the next scroll asks for the same page. For example, if page 3
            // fails the counter returns to 2 and the next request is for 3 again. A failure on
            // page 1 leaves it at 1. Loading and the spinner are cleared either way.
            @Override
            public void notifyError(VolleyError error) {
                Log.d(TAG, "Volley JSON postThat didn't work!");
                if (loading && pageNumber > 1) {
                    pageNumber--;
                }
                loading = false;
                swipeRefreshLayout.setRefreshing(false);
            }
        };

        fixturesDataCallback = new FixturesDataService.Callback() {

            @Override
            public void notifyFixtures(List<Fixture> dataList) {
                fixtureList = dataList;
                loadingComplete();
            }

            // Called from the minute-by-minute poll. It rebuilds the scroller data with the
            // current fixtures and table, and updates the adapter only when one exists that
            // already holds a matches section.
            @Override
            public void notifyFeaturedMatch(Fixture dataItem) {
                Log.d(TAG, "notifyFeaturedMatch");
                featuredMatch = dataItem;
                MatchesScrollerData matchesScrollerData = new MatchesScrollerData(featuredMatch, fixtureList, tableData);

                if (mAdapter != null) {
                    if (mAdapter.matchesAdded())
                        mAdapter.updateMatches(matchesScrollerData);
                }
            }

            @Override
            public void notifyError(VolleyError error) {
                Log.d(TAG, "Volley JSON postThat didn't work!");
            }

        };

        // Table data counts as one of the inputs loadingComplete waits for when a team was
        // requested.
        tableDataCallback = new TableDataService.Callback() {
            @Override
            public void notifyTableData(TableData dataList) {
                tableData = dataList;
                loadingComplete();
            }

            @Override
            public void notifyError(VolleyError error) {
                Log.d(TAG, "Volley JSON postThat didn't work!");
            }
        };

    }

    /**
     * Presents only after featured news and the aggregated feed are non-null, and fixtures and table
     * too when a saved team requested them.
     * The callbacks can arrive in any order, so each one calls this and the last one triggers the
     * display.
     */
    private void loadingComplete() {
        if (featuredNewsList != null && (!teamDataRequested || (fixtureList != null && tableData != null)) &&  aggregatedFeed != null) {
            presentData();
        }
    }

    /**
     * Connects the refresh listener, starts with a single-column linear layout and attaches the
     * paging scroll listener.
     */
    private void setupContentViews() {

        swipeRefreshLayout = view.findViewById(R.id.latest_swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setRefreshing(true);

        mRecyclerView = view.findViewById(R.id.latest_recycler);

        // LAYOUT MANAGER - First we use the default layout manager (single column)
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        // ON SCROLL LISTENER
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {

                // Only downward scrolls can trigger paging.
                if (dy > 0) //check for scroll down
                {
                    // Uses the grid manager's counts on tablets once it exists, and the linear
                    // manager's counts otherwise.
                    if (isTablet && mGridLayoutManager != null) {
                       visibleItemCount = mGridLayoutManager.getChildCount();
                       totalItemCount = mGridLayoutManager.getItemCount();
                       pastVisibleItems = mGridLayoutManager.findFirstVisibleItemPosition();
                    } else {
                        visibleItemCount = mLinearLayoutManager.getChildCount();
                        totalItemCount = mLinearLayoutManager.getItemCount();
                        pastVisibleItems = mLinearLayoutManager.findFirstVisibleItemPosition();
                    }

                    // check if we've reached the end of the list
                    scrollLocation = visibleItemCount + pastVisibleItems;

                    if (!loading && !endOfList) {
                        // Triggers when the last visible row reaches the end of the adapter. For
                        // example, 6 visible items starting at position 18 with 24 items in total
                        // gives 24 >= 24, which requests page 2. Setting loading to true blocks
                        // repeat requests until presentData or a failure clears it.
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {

                            // now load the new data
                            loading = true;
                            pageNumber++;

                            newsDataService.getAggregatedFeed(pageNumber);
                        }
                    }
                }

            }
        });

        viewSetupComplete = true;
    }

    /**
     * Saves the layout manager state before changing the adapter and restores it afterwards, so
     * appending a page keeps the scroll position. When a featured match exists and the season has
     * not ended, the matches scroller goes first if the match is today and after the featured news
     * otherwise. Because each add method is guarded by its flag, later pages add only feed items.
     */
    private void presentData() {
        Log.d(TAG, "presentData");

        recyclerViewState = mRecyclerView.getLayoutManager().onSaveInstanceState();
        swipeRefreshLayout.setRefreshing(true);

        if (newList) {
            mAdapter = new GC2_LatestAdapter(mContext, this);
            mRecyclerView.setAdapter(mAdapter);
            newList = false;
        }

        // The season-ended flag from storage hides the matches scroller even when a featured match
        // exists.
        boolean seasonEnded = StorageUtil.getInstance(mContext).getSeasonEnded();

        if (featuredMatch != null && !seasonEnded) {
            if (DateUtil.matchIsToday(mContext, featuredMatch.getKickOffUTC())) {
                addMatchesScroller();
                addFeaturedNews();
                addAggregatedFeed();
            } else {
                addFeaturedNews();
                addMatchesScroller();
                addAggregatedFeed();
            }
        } else {
            addFeaturedNews();
            addAggregatedFeed();
        }

        //Restore the scroll position
        mRecyclerView.getLayoutManager().onRestoreInstanceState(recyclerViewState);

        swipeRefreshLayout.setRefreshing(false);
        loading = false;

    }

    /**
     * The header is added once per adapter, while the current aggregatedFeed list, which holds the
     * newest page, is appended on each call.
     */
    private void addAggregatedFeed() {
        if (aggregatedFeed != null) {
            if (!aggregatedHeaderLoaded) {
                mAdapter.addAggregatedHeader();
                aggregatedHeaderLoaded = true;
            }

            mAdapter.addAggregatedFeed(aggregatedFeed);
        }

    }

    /**
     * Needs all three inputs with neither flag set, then sets both flags together. When no team is
     * saved, fixtureList stays null and the scroller is never added.
     */
    private void addMatchesScroller() {
        if (!fixturesDataLoaded && !tableDataLoaded && featuredMatch != null && fixtureList != null && tableData != null) {
            MatchesScrollerData matchesScrollerData = new MatchesScrollerData(featuredMatch, fixtureList, tableData);
            mAdapter.addMatchesScroller(matchesScrollerData);
            fixturesDataLoaded = true;
            tableDataLoaded = true;
        }
    }

    /**
     * The first item becomes the hero and the rest go to the scroller. For example, five items
     * give a hero from item 0 and a scroller of items 1 to 4, while one item gives only the hero.
     */
    private void addFeaturedNews() {
        if (!featuredNewsDataLoaded && featuredNewsList != null) {
            mAdapter.addNewsHero(featuredNewsList.get(0));

            if (featuredNewsList.size() > 1) {
                mAdapter.addFeaturedScroller(featuredNewsList.subList(1, featuredNewsList.size()));
            }

            featuredNewsDataLoaded = true;
        }

    }

    /**
     * A pull to refresh discards the current adapter and reloads every feed from page 1.
     */
    @Override
    public void onRefresh() {
        loadLatestDataFeeds();
    }

    private void setupHeader() {
        coordinatorLayout = view.findViewById(R.id.coordinator_layout);
        appBarLayout = view.findViewById(R.id.appbar);
        appBarLayout.addOnOffsetChangedListener(onOffsetChangedListener);
        collapsingToolbar = view.findViewById(R.id.collapsing_toolbar);
        toolbar = view.findViewById(R.id.toolbar);

        toolbarTitle = view.findViewById(R.id.latest_toolbar_title);

        // The click casts the host activity to MainActivity to switch to the account tab, so this
        // fragment expects that host.
        accountButton = view.findViewById(R.id.latest_toolbar_account);
        accountButton.setVisibility(View.VISIBLE);
        accountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsManager.getInstance(mContext).sendEvent("Latest_Account_Button" , null);
                ((MainActivity) getActivity()).goToAccountTab();
            }
        });
    }

    /**
     * Passes the news item as a serializable extra under "NEWS_ITEM", then plays a slide-left
     * transition.
     */
    @Override
    public void onNewsItemClicked(View view, News newsItem) {
        
        // start News Activity and move to next page

        Intent intent = new Intent(getActivity(), NativeNewsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("NEWS_ITEM", newsItem);
        intent.putExtras(bundle);

        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    /**
     * Sends the video ID as an extra under "VIDEO_ID" to the player activity.
     */
    @Override
    public void onVideoItemClicked(String videoID) {

        Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("VIDEO_ID", videoID);
        intent.putExtras(bundle);

        startActivity(intent);

    }

    /**
     * Logs the promo title, link and location "Content Feed" as an analytics event, then opens the
     * link in a custom tab using mContext cast to an Activity.
     */
    @Override
    public void onPromoItemClicked(AggregatedFeedItem promoItem) {

        HashMap<String, String> promoDictionary = new HashMap<>();
        promoDictionary.put("Promo_Title", promoItem.getTitle());
        promoDictionary.put("Promo_Link", promoItem.getUrl());
        promoDictionary.put("Promo_Location", "Content Feed");

        AnalyticsManager.getInstance(mContext).sendEvent("Promo_Selected" , promoDictionary);

        ChromeTabLauncher.getInstance((Activity) mContext).launchChromeTab(Uri.parse(promoItem.getUrl()));

    }

    /**
     * Passes the tapped fixture under "FIXTURE_DATA" to the match centre.
     */
    @Override
    public void onMatchItemClicked(Fixture fixtureDataItem) {

        Intent intent = new Intent(getActivity(), MatchCentreActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("FIXTURE_DATA", fixtureDataItem);
        intent.putExtras(bundle);

        startActivity(intent);
    }

    /**
     * Opens the link only when URLUtil accepts it as valid, and ignores it otherwise.
     */
    @Override
    public void onSocialClicked(String url) {
        if (URLUtil.isValidUrl(url)) {
            ChromeTabLauncher.getInstance(getActivity()).launchChromeTab(Uri.parse(url));
        }
    }

    @Override
    public void onNewsViewAll() {
        ((MainActivity) getActivity()).onLoadDetailFragment(new GC2_NewsHomeFragment(),"GC2_NewsHomeFragment");
    }

    /**
     * Registers one receiver for both actions; onDestroy unregisters it.
     */
    private void registerBroadcastReceivers() {
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mMessageReceiver, new IntentFilter("login-successful"));
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mMessageReceiver, new IntentFilter("logout-successful"));
    }

    /**
     * On login or logout it makes sure the content views exist, then reloads every feed so the
     * screen reflects the new account state.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "login-successful":
                case "logout-successful":
                    Log.d(TAG, "MESSAGE RECEIVED - " + intent.getAction());
                    if (!viewSetupComplete) {
                        setupContentViews();
                    }

                    loadLatestDataFeeds();

                    break;
            }
        }
    };

    // ----------------- UPDATING FEATURED MATCH SECTION ------------- //
    Handler mHandler = new Handler();

    /**
     * Polls the featured match, then reschedules itself after INTERVAL, so the loop continues
     * until stopRepeatingTask removes the pending post.
     */
    Runnable mHandlerTask = new Runnable() {
        @Override
        public void run() {
            updateFeaturedMatch();
            mHandler.postDelayed(mHandlerTask, INTERVAL);
        }
    };

    private void updateFeaturedMatch() {
        fixturesDataService.updateFeaturedMatch();
    }

    /**
     * Runs the first poll immediately on the calling thread instead of posting it, and each
     * following poll comes INTERVAL later.
     */
    void startRepeatingTask() {
        mHandlerTask.run();
    }

    void stopRepeatingTask() {
        mHandler.removeCallbacks(mHandlerTask);
    }

    /**
     * Polling starts here and stops in onPause, so the featured match is refreshed only while the
     * fragment is resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        startRepeatingTask();

        AnalyticsManager.getInstance(mContext).sendEvent("Latest_Screen_Views" , null);
    }

    @Override
    public void onPause() {
        super.onPause();
        stopRepeatingTask();

    }

    /**
     * Unregisters the receiver added in onActivityCreated, so broadcasts no longer reach this
     * fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mMessageReceiver);
    }

}
