/*
 * Shows a paged, pull-to-refresh list of paid news articles, loading twenty per page from the news
 * API and opening an article when one is tapped. onActivityCreated sets up a vertical list, shows
 * the refresh spinner, requests page 0, and adds a scroll listener that asks for the next page
 * once the last item is on screen. Successful responses go through addDataToAdapter, which starts
 * a new adapter on a fresh load and appends otherwise, and failures go through onLoadFailed. The
 * loading flag keeps page requests from overlapping, and requestGeneration drops responses that
 * arrive after a refresh.
 */
package io.velbetia.gamechanger.v2.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.google.gson.reflect.TypeToken;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.fragments.BaseFragment;
import io.velbetia.gamechanger.helpers.AnalyticsManager;
import io.velbetia.gamechanger.helpers.VolleyRequest;
import io.velbetia.gamechanger.models.Player;
import io.velbetia.gamechanger.models.news.News;
import io.velbetia.gamechanger.v2.activities.NativeNewsActivity;
import io.velbetia.gamechanger.v2.adapters.NewsAdapterV2;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MembersNewsFragment extends BaseFragment implements NewsAdapterV2.NewsTabListener, SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "MembersNewsFragment";

    private View view;
    private Context mContext;

    /**
     * Holds only the most recently parsed page, not the whole list shown.
     */
    private List<News> news;
    private RecyclerView mRecyclerView;
    private NewsAdapterV2 mAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Read by the scroll listener only when isTablet is true and this is non-null; otherwise the
     * linear manager is used.
     */
    private GridLayoutManager mGridLayoutManager;

    /**
     * Starts true so scrolling cannot request another page before the first response is handled.
     * It is cleared when a response yields a non-null list or a next-page request fails.
     */
    private boolean loading = true;
    /**
     * Incremented on refresh so responses to earlier requests are ignored.
     */
    private int requestGeneration = 0;
    /**
     * pageIndex is the zero-based page sent as pageNumber; pageSize is fixed at 20 and the rest
     * start at 0.
     */
    private int pastVisibleItems, visibleItemCount, totalItemCount, scrollLocation, pageIndex, pageSize = 20;
    private boolean isTablet = false;
    private int orientation = -1;
    /**
     * Two columns in portrait and three in landscape, recomputed whenever the orientation changes.
     */
    private int columns = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.v2_fragment_members_news, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mContext = getContext();
        mRecyclerView = view.findViewById(R.id.news_recycler);

        // check if we are on a tablet...
        isTablet = getResources().getBoolean(R.bool.is_tablet);
        orientation = getResources().getConfiguration().orientation;

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            columns = 3;
        } else {
            // default
            columns = 2;
        }

        // tablets use the same list layout as phones
        mLinearLayoutManager = new LinearLayoutManager(this.mContext);

        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(this);
        // The spinner is shown before the first request and cleared by addDataToAdapter or
        // onLoadFailed.
        swipeRefreshLayout.setRefreshing(true);

        pageIndex = 0;
        loadMembersNews(pageIndex, true);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Only downward scrolls check for the end of the list; upward scrolls never
                // request a page.
                if (dy > 0) {
                    if (isTablet && mGridLayoutManager != null) {
                        visibleItemCount = mGridLayoutManager.getChildCount();
                        totalItemCount = mGridLayoutManager.getItemCount();
                        pastVisibleItems = mGridLayoutManager.findFirstVisibleItemPosition();
                    } else {
                        visibleItemCount = mLinearLayoutManager.getChildCount();
                        totalItemCount = mLinearLayoutManager.getItemCount();
                        pastVisibleItems = mLinearLayoutManager.findFirstVisibleItemPosition();
                    }

                    scrollLocation = visibleItemCount + pastVisibleItems;

                    if (!loading) {
                        // Example: 5 visible rows with the first at position 15 and 20 items in
                        // total gives 5 + 15 = 20 ≥ 20, so page 1 is requested, and loading blocks
                        // repeats until it resolves.
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                            loading = true;
                            // Incremented before sending; onLoadFailed decrements it again so the
                            // same page is asked for on the next scroll.
                            pageIndex++;
                            loadMembersNews(pageIndex, false);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Checks the orientation of the screen and changes number of columns
        Log.d(TAG, "onConfigurationChanged");

        // Runs only when the activity handles configuration changes itself; otherwise the fragment
        // is rebuilt and onActivityCreated computes columns again.
        orientation = newConfig.orientation;

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            columns = 3;
        } else {
            columns = 2;
        }
    }

    /**
     * A fresh load installs a new adapter, dropping every earlier item; a null list leaves loading
     * set, so no more pages are requested until a refresh.
     */
    private void addDataToAdapter(List<News> news, boolean fresh) {
        if (fresh) {
            mAdapter = new NewsAdapterV2(mContext, this);
            mRecyclerView.setAdapter(mAdapter);
        }

        if (news != null) {
            if (news.size() > 0) {
                for (News item : news) {
                    mAdapter.addItem(item);
                }
            } else {
                // An empty page adds the empty section only when nothing is shown; after earlier
                // items it adds nothing but still clears loading, so a later scroll requests the
                // following page.
                if (mAdapter.getItemCount() == 0) {
                    mAdapter.addEmptySection();
                }
            }

            loading = false;
        }

        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * A failed first page keeps loading set and pageIndex at 0, so only pull-to-refresh retries
     * it; a failed later page rolls the index back and reopens scrolling.
     */
    private void onLoadFailed(boolean fresh) {
        if (!fresh) {
            pageIndex--;
            loading = false;
        }
        swipeRefreshLayout.setRefreshing(false);
    }

    private void loadMembersNews(final int pageNumber, final boolean fresh) {
        Uri.Builder uriBuilder = new Uri.Builder();
        // appendQueryParameter encodes each value, giving for example
        // pageNumber=1&pageSize=20&entitlement=Paid after the path.
        uriBuilder.encodedPath(mContext.getString(R.string.base_api_url) + mContext.getString(R.string.news_list_url));
        uriBuilder.appendQueryParameter("pageNumber", String.valueOf(pageNumber));
        uriBuilder.appendQueryParameter("pageSize", String.valueOf(pageSize));
        uriBuilder.appendQueryParameter("entitlement", "Paid");

        final String url = uriBuilder.build().toString();
        // Captured when the request is made; onRefresh increments the counter, so an older
        // response returns early without touching the adapter, the flags or the spinner.
        final int generation = requestGeneration;

        Log.d(TAG, url);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, response.toString());
                        if (generation != requestGeneration) {
                            return;
                        }

                        try {
                            Gson gson = new Gson();
                            // The list is read from the "body" field. A missing field throws
                            // JSONException, which is logged and handled like a failed request.
                            news = gson.fromJson(response.getString("body"), new TypeToken<List<News>>() {
                            }.getType());
                            addDataToAdapter(news, fresh);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onLoadFailed(fresh);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(TAG, error.toString());
                        if (generation != requestGeneration) {
                            return;
                        }
                        onLoadFailed(fresh);
                    }
                });

        // Five second timeout with one retry, which Volley gives 5000 + 5000 × 1 = 10000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));

        VolleyRequest.getInstance(mContext).addToRequestQueue(request);
    }

    @Override
    public void onNewsItemClicked(View v, News item) {
        Log.d(TAG, "News item was clicked");

        // analytics
        HashMap<String, String> analyticsData = new HashMap<>();
        analyticsData.put("News_ID", item.getPostID());
        analyticsData.put("News_Title", item.getPostTitle());
        AnalyticsManager.getInstance(mContext).sendEvent("Members_Area_News_Article_Selected", analyticsData);

        // open article
        Intent i = new Intent(getActivity(), NativeNewsActivity.class);
        Bundle extras = new Bundle();
        // putSerializable means News must be serializable for the extras bundle to accept the
        // item.
        extras.putSerializable("NEWS_ITEM", item);
        i.putExtras(extras);
        startActivity(i);
        // Called right after startActivity so the slide animation applies to this transition.
        getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    /**
     * Player favourites are not handled on this list.
     */
    @Override
    public void FavPlayerClicked(Player p) {
    }

    /**
     * The generation is bumped before the request so the new request captures the new value, and
     * loading stays set so scrolling cannot page until the fresh page arrives.
     */
    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        requestGeneration++;
        loading = true;
        pageIndex = 0;
        loadMembersNews(pageIndex, true);
    }

}
