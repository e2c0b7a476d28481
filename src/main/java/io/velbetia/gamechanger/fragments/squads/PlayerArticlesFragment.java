/*
 * Lists news articles about one player, found by a search request for the player's name, in pages
 * of twelve with the newest first. The player comes in as a serializable argument, and
 * onActivityCreated loads page 0. A NestedScrollView listener asks for the next page once the view
 * is scrolled to its very bottom. Each reply is turned into News items and passed to
 * addDataToAdapter, and a progress overlay is shown while a request is pending. Tapping an article
 * opens the native article screen.
 */
package io.velbetia.gamechanger.fragments.squads;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.adapters.NewsAdapter;
import io.velbetia.gamechanger.helpers.ChromeTabLauncher;
import io.velbetia.gamechanger.helpers.VolleyRequest;
import io.velbetia.gamechanger.models.Player;
import io.velbetia.gamechanger.models.news.News;
import io.velbetia.gamechanger.models.search.Hit;
import io.velbetia.gamechanger.models.search.NewsSearch;
import io.velbetia.gamechanger.v2.activities.NativeNewsActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PlayerArticlesFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, NewsAdapter.NewsTabListener{
    private Context mContext;
    private View view;
    private NestedScrollView nestedScrollView;
    private RecyclerView mRecyclerView;
    private NewsAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private GridLayoutManager mGridLayoutManager;

    private int pageIndex;
    /**
     * Also sets the search offset step, so page 2 starts at result 24.
     */
    private int pageSize = 12;

    /**
     * Starts true so no scroll load can come before the first page; every handled reply clears it,
     * and so does a failed page request.
     */
    private boolean loading = true;

    private int pastVisibleItems, visibleItemCount, totalItemCount;

    private int scrollLocation;
    private static final String TAG = "PlayerArticlesFragment";

    private boolean isTablet = false;
    private int orientation = -1;
    /**
     * Set to 3 in landscape and 2 otherwise, both during view setup and on each configuration
     * change.
     */
    private int columns = 2;

    private Player player;
    private List<News> news;

    private RelativeLayout progressContainer;

    public PlayerArticlesFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_player_articles, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mContext = getContext();
        pageIndex = 0;
        nestedScrollView = view.findViewById(R.id.players_articles_nested_scroll);
        mRecyclerView = view.findViewById(R.id.players_articles_recycler);

        isTablet = getResources().getBoolean(R.bool.is_tablet);
        orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE){
            columns = 3;
        } else {
            columns = 2;
        }

        if (isTablet){
            mLinearLayoutManager = new LinearLayoutManager(mContext);
            mRecyclerView.setLayoutManager(mLinearLayoutManager);
        } else {
            mLinearLayoutManager = new LinearLayoutManager(mContext);
            mRecyclerView.setLayoutManager(mLinearLayoutManager);
        }

        progressContainer = view.findViewById(R.id.progress_container);

        // Without a PLAYER argument nothing loads and the scroll listener is not attached;
        // onRefresh then does nothing because player stays null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            player = (Player) bundle.getSerializable("PLAYER");
            if (player == null) {
                return;
            }
            loadPlayerNews(player, pageIndex, true);
        }

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                Log.d(TAG, "Check for scroll down...");
                // True only at the very bottom: with a child 3000 px tall in a 1200 px viewport,
                // this fires at scrollY 1800.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    visibleItemCount = mLinearLayoutManager.getChildCount();
                    totalItemCount = mLinearLayoutManager.getItemCount();
                    pastVisibleItems = mLinearLayoutManager.findFirstVisibleItemPosition();

                    scrollLocation = visibleItemCount + pastVisibleItems;

                    Log.d(TAG, "Scrolling...");

                    if (!loading) {
                        Log.d(TAG, "ok...");
                        // Example: 6 visible rows starting at position 6 out of 12 gives 6 + 6 >=
                        // 12, so page 1 (start=12) is requested.
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                            loading = true;
                            pageIndex += 1;
                            Log.d(TAG, "load more...");
                            loadPlayerNews(player, pageIndex, false);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d(TAG, "onConfigurationChanged");
        orientation = newConfig.orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE){
            columns = 3;
        } else {
            columns = 2;
        }
    }

    /**
     * A new list installs a fresh adapter, dropping the old items. An empty result adds the
     * adapter's empty section only when nothing is shown yet, so an empty later page leaves the
     * shown items alone. loading is cleared for any non-null list, even an empty one, so reaching
     * the bottom again asks for the following page.
     */
    private void addDataToAdapter(List<News> news, boolean newlist) {
        if (newlist) {
            mAdapter = new NewsAdapter(mContext, this);
            mRecyclerView.setAdapter(mAdapter);
        }
        if (news != null) {

            if (news.size() > 0) {
                for (News item : news) {
                    mAdapter.addItem(item);
                }
            } else {
                if (mAdapter.getItemCount() == 0) {
                    mAdapter.addEmptySection();
                }
            }
            loading = false;
        }
    }

    private void loadPlayerNews(Player player, int pageIndex, boolean newList) {

        progressContainer.setVisibility(View.VISIBLE);

        // Uses the known name when present; otherwise the first name and surname are joined by one
        // space.
        String searchTerm = "";

        if (player.getKnownName() != null){
            searchTerm = player.getKnownName();
        } else {
            searchTerm = player.getFirstName() + " " + player.getSurname();
        }

        Uri.Builder builder = new Uri.Builder();
        // The path is the API base, then the news list path, then search/; page 1 becomes
        // start=12&size=12 with the player name as query, sorted by published_date descending.
        builder.encodedPath(mContext.getString(R.string.base_api_url) +
                mContext.getString(R.string.news_list_url) +
                "search/");

        builder.appendQueryParameter("start", String.valueOf(pageIndex * pageSize));
        builder.appendQueryParameter("size", String.valueOf(pageSize));
        builder.appendQueryParameter("query", searchTerm);
        builder.appendQueryParameter("sort", "published_date desc");

        String url = builder.build().toString();

        Log.d(TAG, url);

        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.GET, url, null, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, response.toString());
                        NewsSearch newsSearchResult = new Gson().fromJson(response.toString(), NewsSearch.class);

                        // Each hit becomes a News built from the first value of its title,
                        // published date and slug fields, plus the hit's image data.
                        List<News> newsList = new ArrayList<>();
                        for (Hit hit : newsSearchResult.getHits().getHit()){
                            News news = new News();
                            news.setPostTitle(hit.getFields().getTitle().get(0));
                            news.setPublishedDateTime(hit.getFields().getPublishedDate().get(0));
                            news.setPostSlug(hit.getFields().getSlug().get(0));
                            news.setImageData(hit.getImageData());
                            newsList.add(news);
                            Log.d(TAG, "Adding news search item - " + news.getPostTitle());
                        }

                        addDataToAdapter(newsList, newList);
                        // The progress overlay is hidden once the response has been handled.
                        progressContainer.setVisibility(View.GONE);
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // TODO: Handle error
                        Log.d(TAG, error.toString());
                        progressContainer.setVisibility(View.GONE);
                        // Only a page request rolls back: the field is set to one less than the
                        // page this call asked for, and loading is cleared so a later bottom
                        // scroll asks for it again. A failed first load or refresh only hides the
                        // overlay.
                        if (!newList) {
                            PlayerArticlesFragment.this.pageIndex = pageIndex - 1;
                            loading = false;
                        }
                    }
                });

        // Each attempt times out after 5000 ms, with Volley's default retry count and backoff
        // multiplier.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Access the RequestQueue through your singleton class.
        VolleyRequest.getInstance(mContext).addToRequestQueue(jsObjRequest);
    }

    @Override
    public void onNewsItemClicked(View view, News news) {
        Log.d(TAG, "News item was clicked");
        Intent intent = new Intent(getActivity(), NativeNewsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("NEWS_ITEM", news);
        intent.putExtras(bundle);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @Override
    public void SponsorClicked(String url) {
        // Parses the sponsor URL into a Uri and hands it to ChromeTabLauncher for the current
        // activity.
        ChromeTabLauncher.getInstance(getActivity()).launchChromeTab(Uri.parse(url));
    }

    @Override
    public void onRefresh() {
        pageIndex = 0;
        if (player != null) {
            loadPlayerNews(player, pageIndex, true);
        }
    }
}
