/*
 * Hosts the news screen: a back button, a search field, and a scrollable tab strip whose pages
 * come from ChildTabsPagerAdapter, with an All tab followed by one tab per news category saved in
 * StorageUtil. Search submits and closes are forwarded to the pager adapter with the NewsV2 tab
 * type, which is how the child news fragments enter and leave search mode. getNewsCategories then
 * fetches the category list and saves the raw response body. The tabs are already built from the
 * earlier saved list by then, and this class does not rebuild them when the fetch completes.
 */
package io.velbetia.gamechanger.v2.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.tabs.TabLayout;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.adapters.ChildTabsPagerAdapter;
import io.velbetia.gamechanger.fragments.BaseFragment;
import io.velbetia.gamechanger.helpers.AnalyticsManager;
import io.velbetia.gamechanger.helpers.VolleyRequest;
import io.velbetia.gamechanger.models.NewsCategory;
import io.velbetia.gamechanger.utils.StorageUtil;
import io.velbetia.gamechanger.widgets.CustomTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsHomeFragmentV2 extends BaseFragment {
    private static final String TAG = "NewsV2Fragment";

    // UI
    private Context mContext;
    private View view;
    private ViewPager viewPager;
    private CustomTabLayout tabLayout;
    private ChildTabsPagerAdapter pagerAdapter;
    /**
     * Set to NewsV2 in onActivityCreated; tells the shared pager adapter which kind of child pages
     * to build and where to route searches.
     */
    private String tabType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.v2_fragment_news_home, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getContext();

        // UI
        AppCompatImageButton backButton = view.findViewById(R.id.toolbar_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Tabs
        tabType = "NewsV2";
        SearchView searchView = view.findViewById(R.id.tab_search);
        searchView.setQueryHint(mContext.getString(R.string.news_search_hint));

        // All comes first, then the saved category names in stored order, so tab i > 0 shows
        // category i - 1.
        List<String> tabs = new ArrayList<>();
        tabs.add("All");

        List<NewsCategory> newsCategoryList = StorageUtil.getInstance(mContext).getSavedNewsCategories();
        if (newsCategoryList != null) {
            for (NewsCategory category : newsCategoryList) {
                tabs.add(category.getNewsCategory());
            }
        }
        String[] tabNames = tabs.toArray(new String[0]);

        pagerAdapter = new ChildTabsPagerAdapter(getChildFragmentManager(), tabNames, tabType);
        setTabLayout(tabNames, pagerAdapter);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Log.d(TAG, "SEARCH Submit: " + query);
                HashMap<String, String> params = new HashMap<>();
                params.put("Search_Term", query);
                AnalyticsManager.getInstance(mContext).sendEvent("News_Search_Performed", params);
                // Analytics is sent first, then the adapter forwards the query, and the pager
                // jumps to the first tab. Returning false leaves the SearchView's default submit
                // handling in place.
                pagerAdapter.submitSearch(tabType, query);
                viewPager.setCurrentItem(0);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                Log.d(TAG, "SEARCH: " + newText);
                return false;
            }
        });

        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                Log.d(TAG, "CLOSE!");
                // Closing the search view asks the adapter to cancel search in the child pages.
                // Returning false lets the view clear and collapse as usual.
                pagerAdapter.cancelSearch(tabType);
                return false;
            }
        });

        // Runs after the tabs exist, so newly fetched categories only affect tabs built on a later
        // creation.
        getNewsCategories();
    }

    /**
     * Creates one empty tab per name and attaches the adapter to the pager. It then links both
     * ways: page swipes select tabs and tab taps move the pager. setupWithViewPager ties the tab
     * strip to the adapter's pages.
     */
    private void setTabLayout(String[] tabNames, FragmentStatePagerAdapter adapter) {
        tabLayout = view.findViewById(R.id.tabs);
        tabLayout.removeAllTabs();
        for (int i = 0; i < tabNames.length; i++) {
            tabLayout.addTab(tabLayout.newTab());
        }

        viewPager = view.findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}

            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });
    }

    /**
     * Fetches the category list and saves the response's body string unchanged, for both fragments
     * to read later. A failed request or a missing body field is only logged, leaving any earlier
     * saved list in place. Uses a 20 second timeout with one retry.
     */
    private void getNewsCategories() {
        Uri.Builder builder = new Uri.Builder();
        builder.encodedPath(mContext.getString(R.string.base_api_url) + mContext.getString(R.string.news_categories_url));
        String url = builder.build().toString();
        Log.d(TAG, url);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d(TAG, response.toString());

                try {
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
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(20000, 1, 1f);
        jsonObjectRequest.setRetryPolicy(retryPolicy);
        VolleyRequest.getInstance(mContext).addToRequestQueue(jsonObjectRequest);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onActivityCreated, so this application context is only a fallback
        // that onActivityCreated replaces with getContext().
        if (mContext == null) {
            mContext = context.getApplicationContext();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counts a screen view on every resume, with no parameters.
        AnalyticsManager.getInstance(mContext).sendEvent("News_Screen_Views", null);
    }
}
