/*
 * Hosts the News/TV screen: a fixed two-tab bar ("News", "Video") tied to a ViewPager whose pages
 * come from ParentTabsPagerAdapter. Once the views exist, it also starts two background Volley GET
 * requests. The news-categories request stores the response's "body" string through StorageUtil.
 * The video-sections request stores a Gson round-trip of the feed the same way. Neither response
 * changes the tabs built here, and every onResume logs a screen-view analytics event.
 */
package io.velbetia.gamechanger.fragments.news_tv;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.adapters.ParentTabsPagerAdapter;
import io.velbetia.gamechanger.fragments.BaseFragment;
import io.velbetia.gamechanger.helpers.AnalyticsManager;
import io.velbetia.gamechanger.helpers.VolleyRequest;
import io.velbetia.gamechanger.models.stream_amg_video.VideoFeed;
import io.velbetia.gamechanger.utils.StorageUtil;
import io.velbetia.gamechanger.widgets.CustomTabLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsTvFragment extends BaseFragment {
    private static final String TAG = "NewsTvFragment";

    /**
     * Set in onActivityCreated and then reused by both requests and onResume; null before that.
     */
    private Context mContext;

    private View view;
    private CustomTabLayout tabLayout;
    private ViewPager viewPager;

    public NewsTvFragment() {}

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        view = inflater.inflate(R.layout.fragment_news_tv, container, false);
        return view;
    }


    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        mContext = getContext();

        // The order fixes tab positions: 0 is News and 1 is Video, both for the pager adapter and
        // for selectTabIndex.
        String[] tabs = new String[]{"News", "Video"};
        this.tabLayout = ((CustomTabLayout)this.view.findViewById(R.id.tabs));
        // Clears any existing tabs so that the count added below matches tabs.length.
        this.tabLayout.removeAllTabs();

        for (int i = 0; i < tabs.length; i++)
        {
            this.tabLayout.addTab(this.tabLayout.newTab());
        }

        this.viewPager = ((ViewPager)this.view.findViewById(R.id.viewpager));

        this.viewPager.setAdapter(new ParentTabsPagerAdapter(this.mContext, getChildFragmentManager(), tabs));
        // Moves the tab indicator when the pager is swiped; the listener below does the reverse
        // and moves the pager when a tab is tapped.
        this.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this.tabLayout));
        this.tabLayout.setupWithViewPager(this.viewPager);
        this.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
        {
            public void onTabReselected(TabLayout.Tab tab) {}

            public void onTabSelected(TabLayout.Tab tab)
            {
                NewsTvFragment.this.viewPager.setCurrentItem(tab.getPosition());
            }

            public void onTabUnselected(TabLayout.Tab tab) {}
        });

        // Both calls are asynchronous, may complete in either order and only fill StorageUtil;
        // failures are only logged.
        getNewsCategories();
        getVideosFeed();
    }

    /**
     * Selects the tab at index, expected to be 0 (News) or 1 (Video). A zero-delay post on the
     * current thread's looper defers the select until the current message has finished. The null
     * check then skips the select if the views were never set up.
     */
    public void selectTabIndex(final int index) {
        Log.d(TAG, "GO TO TAB - " + index);
        Handler mainThreadHandler = new Handler();
        mainThreadHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tabLayout != null && viewPager != null) {
                    tabLayout.getTabAt(index).select();
                }
            }
        }, 0);
    }

    private void getNewsCategories() {
        Uri.Builder requestBuilder = new Uri.Builder();
        // Base API URL plus the relative path, both from string resources. The builder has no
        // scheme or authority, so build().toString() returns this string unchanged.
        String newsCategoryUrl = mContext.getString(R.string.base_api_url) + mContext.getString(R.string.news_categories_url);
        requestBuilder.encodedPath(newsCategoryUrl);

        final String requestUrl = requestBuilder.build().toString();
        Log.d(TAG, requestUrl);

        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.GET, requestUrl, null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, response.toString());

                        try {
                            // Only the "body" field is kept, as a string. If it is missing,
                            // JSONException is caught and printed, and nothing is saved.
                            StorageUtil.getInstance(mContext).saveNewsCategories(response.getString("body"));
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

        // Initial timeout of 20 s, against 5 s for the video call; retry count and backoff use
        // Volley's defaults.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(20000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        VolleyRequest.getInstance(mContext).addToRequestQueue(jsObjRequest);
    }

    private void getVideosFeed() {
        Uri.Builder requestBuilder = new Uri.Builder();
        // Used on its own, without the base API URL prefix that the news request adds.
        String sectionUrl = mContext.getString(R.string.stream_amg_video_sections);
        requestBuilder.encodedPath(sectionUrl);

        final String requestUrl = requestBuilder.build().toString();
        Log.d(TAG, requestUrl);

        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.GET, requestUrl, null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, response.toString());

                        Gson gson = new Gson();
                        // Parsing into VideoFeed and back keeps only the fields the model maps, so
                        // the saved JSON has the model's shape, not the raw response's.
                        VideoFeed vf = gson.fromJson(response.toString(), VideoFeed.class);
                        StorageUtil.getInstance(mContext).saveVideoSections(gson.toJson(vf));
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(TAG, error.toString());
                    }
                });

        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        VolleyRequest.getInstance(mContext).addToRequestQueue(jsObjRequest);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sent on every resume, not only on the first display.
        AnalyticsManager.getInstance(mContext).sendEvent("News_TV_Screen_Views", null);
    }
}
