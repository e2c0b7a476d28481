/*
 * Fetches news lists, the aggregated feed and news search results from the backend over Volley,
 * and hands them to a Callback as model lists parsed with Gson. Each request method builds a URL
 * from string resources and the shared pageSize, queues one GET and returns immediately. The
 * matching callback method fires when the response arrives, and notifyError fires when Volley
 * reports a failure. Search responses are parsed whole and mapped hit by hit into News objects,
 * while the other requests read a JSON "body" string.
 */
package io.velbetia.gamechanger.gamechangerV2.data;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.helpers.VolleyRequest;
import io.velbetia.gamechanger.models.AggregatedFeedItem;
import io.velbetia.gamechanger.models.news.News;
import io.velbetia.gamechanger.models.search.Hit;
import io.velbetia.gamechanger.models.search.NewsSearch;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsDataService {

    private static final String TAG = "NewsDataService";
    Callback mCallback;
    Context mContext;
    /**
     * Page size for non-featured news, the aggregated feed and search; search also uses it to turn
     * a page number into a start offset.
     */
    private int pageSize = 12;

    public NewsDataService(Callback callback, Context ctx) {
        mCallback = callback;
        mContext = ctx;
    }

    /**
     * The featured flag chooses both the page size and which callback method receives the result;
     * page is sent unchanged as pageNumber.
     */
    public void getNewsData(final boolean featured,
                            String category,
                            int page) {
        final int finalPageSize;
        try {
            // Featured requests take their count from the featured_news_count integer resource
            // instead of the 12-item default.
            finalPageSize = featured ? mContext.getResources().getInteger(R.integer.featured_news_count) : pageSize;

            Uri.Builder uriBuilder = new Uri.Builder();

            uriBuilder.encodedPath(mContext.getString(R.string.base_api_url) +
                    mContext.getString(R.string.news_list_url));
            uriBuilder.appendQueryParameter("featured", String.valueOf(featured));
            uriBuilder.appendQueryParameter("pageSize", String.valueOf(finalPageSize));
            uriBuilder.appendQueryParameter("pageNumber", String.valueOf(page));
            // A null category leaves postCategory out of the query, so the list is not filtered by
            // category.
            if (category != null)
                uriBuilder.appendQueryParameter("postCategory", category);
            String final_URL = uriBuilder.build().toString();

            Log.d(TAG, final_URL);

            JsonObjectRequest jor = new JsonObjectRequest(Request.Method.GET, final_URL, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Log.d(TAG, response.toString());

                    Gson gson = new Gson();

                    try {
                        String str = response.getString("body");

                        Type listType = new TypeToken<List<News>>() {
                        }.getType();

                        // "body" carries the list as a JSON string, parsed again with a TypeToken
                        // so Gson keeps the News element type.
                        List<News> fils = gson.fromJson(str, listType);

                        // featured is final so the anonymous listener can read it; it routes the
                        // same parsed list to one of two callback methods.
                        if (featured)
                            mCallback.notifyFeaturedNews(fils);
                        else
                            mCallback.notifyNews(fils);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.d(TAG, error.toString());
                    mCallback.notifyError(error);
                }
            });
            jor.setRetryPolicy(new DefaultRetryPolicy(5000, //this is value of timeout
                    1, //number of retries
                    1));
            // The tag lets Volley's RequestQueue cancel pending news-list requests with
            // cancelAll(TAG).
            jor.setTag(TAG);
            VolleyRequest.getInstance(mContext).addToRequestQueue(jor);
        } catch (Exception e) {

        }
    }

    /**
     * Each successful response goes to just one of the notify methods, depending on which request
     * was made; notifyError is shared by all four requests.
     */
    public interface Callback {
        void notifyAggregatedFeed(List<AggregatedFeedItem> as);

        void notifyNews(List<News> fils);

        void notifyFeaturedNews(List<News> fils);

        void notifyNewsSearch(List<News> news);

        void notifyError(VolleyError error);
    }

    public void getAggregatedFeed(int pageNumber) {
        Uri.Builder uriBuilder = new Uri.Builder();

        // Unlike the other requests, the aggregated_feed_api resource is used as the full URL with
        // no base_api_url prefix.
        uriBuilder.encodedPath(mContext.getString(R.string.aggregated_feed_api));
        uriBuilder.appendQueryParameter("pageNumber", String.valueOf(pageNumber));
        uriBuilder.appendQueryParameter("pageSize", String.valueOf(pageSize));

        final String final_URL = uriBuilder.build().toString();

        Log.d(TAG, final_URL);

        JsonObjectRequest jor = new JsonObjectRequest(Request.Method.GET, final_URL, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d(TAG, response.toString());

                Gson gson = new Gson();

                try {
                    int totalFeedCount = response.getInt("totalCount");
                    int size = pageSize;

                    String str = response.getString("body");
                    Type listType = new TypeToken<List<AggregatedFeedItem>>() {
                    }.getType();

                    List<AggregatedFeedItem> fils = gson.fromJson(str, listType);

                    mCallback.notifyAggregatedFeed(fils);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, error.toString());
                mCallback.notifyError(error);
            }
        });
        jor.setRetryPolicy(new DefaultRetryPolicy(5000, //this is value of timeout
                1, //number of retries
                1));
        VolleyRequest.getInstance(mContext).addToRequestQueue(jor);
    }

    /**
     * Search paging is an item offset: pageNumber 2 with pageSize 12 sends start=24&size=12,
     * sorted newest published first.
     */
    public void searchNews(String query, int pageNumber) {
        Log.d(TAG, "searchNews");
        Uri.Builder uriBuilder = new Uri.Builder();

        uriBuilder.encodedPath(mContext.getString(R.string.base_api_url) + "news/search");
        uriBuilder.appendQueryParameter("start", String.valueOf(pageNumber * pageSize));
        uriBuilder.appendQueryParameter("size", String.valueOf(pageSize));
        // appendQueryParameter percent-encodes both the user's query text and the space in
        // "published_date desc".
        uriBuilder.appendQueryParameter("query", query);
        uriBuilder.appendQueryParameter("sort", "published_date desc");

        final String final_URL = uriBuilder.build().toString();

        Log.d(TAG, final_URL);

        JsonObjectRequest jor = new JsonObjectRequest(Request.Method.GET, final_URL, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d(TAG, response.toString());

                Gson gson = new Gson();
                // The search response has no "body" wrapper, so the entire object is mapped onto
                // NewsSearch.
                NewsSearch ns = gson.fromJson(response.toString(), NewsSearch.class);
                List<News> news = new ArrayList<>();
                for (Hit h: ns.getHits().getHit()) {
                    News n = new News();
                    // Each hit field arrives as a list; the first entry of title, published date
                    // and slug fills the News item, while image data is copied from the hit
                    // itself.
                    n.setPostTitle(h.getFields().getTitle().get(0));
                    n.setPublishedDateTime(h.getFields().getPublishedDate().get(0));
                    n.setPostSlug(h.getFields().getSlug().get(0));
                    n.setImageData(h.getImageData());
                    news.add(n);
                }
                mCallback.notifyNewsSearch(news);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, error.toString());
                mCallback.notifyError(error);
            }
        });
        // Same policy as the other requests: 5000 ms for the first attempt and 10000 ms for the
        // one retry, since a multiplier of 1 doubles the timeout.
        jor.setRetryPolicy(new DefaultRetryPolicy(5000, //this is value of timeout
                1, //number of retries
                1));
        VolleyRequest.getInstance(mContext).addToRequestQueue(jor);

    }
}
