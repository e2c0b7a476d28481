/*
 * Builds one News/TV sub-screen, picked by the "tabType" argument. For "News" it reads the saved
 * news categories from StorageUtil; for "Video" it reads the saved video feed. Either way it turns
 * them into tab titles headed by "All". The titles and tabType go into a ChildTabsPagerAdapter,
 * which setTabLayout attaches to a scrollable tab bar and a CustomViewPager. The SearchView sends
 * submitted queries and close events to that same adapter, so both pagerAdapter and viewPager must
 * be set before any search event arrives.
 */
package io.velbetia.gamechanger.fragments.news_tv;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.adapters.ChildTabsPagerAdapter;
import io.velbetia.gamechanger.fragments.BaseFragment;
import io.velbetia.gamechanger.models.NewsCategory;
import io.velbetia.gamechanger.models.stream_amg_video.VideoFeed;
import io.velbetia.gamechanger.models.stream_amg_video.VideoSection;
import io.velbetia.gamechanger.utils.StorageUtil;
import io.velbetia.gamechanger.widgets.CustomTabLayout;
import io.velbetia.gamechanger.widgets.CustomViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NewsTvTabsFragment extends BaseFragment {
    private static final String TAG = "NewsTvTabsFragment";

    private Context mContext;

    private View view;
    private CustomTabLayout tabLayout;
    private CustomViewPager viewPager;

    /**
     * Read from the fragment arguments; it picks the branch below and is passed to the adapter
     * with every search call.
     */
    private String tabType;
    private ChildTabsPagerAdapter pagerAdapter;

    public NewsTvTabsFragment() {}

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        view = inflater.inflate(R.layout.fragment_news_tv_tab, container, false);
        return view;
    }


    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getContext();

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            tabType = bundle.getString("tabType");
        }
        SearchView searchView = (SearchView)view.findViewById(R.id.tab_search);

        // With the constant first, a null tabType (no arguments) does not throw and simply matches
        // neither branch.
        if ("News".equals(tabType)) {
            // News Tabs
            searchView.setQueryHint(mContext.getString(R.string.news_search_hint));

            List<String> newsCatsList = new ArrayList<>();
            // "All" is always position 0, the page a submitted search jumps to.
            newsCatsList.add("All");

            // Get News Categories from Storage
            List<NewsCategory> newsCats = StorageUtil.getInstance(mContext).getSavedNewsCategories();
            // With nothing saved, the tab list is just ["All"].
            if (newsCats != null) {
                for (NewsCategory nc : newsCats) {
                    newsCatsList.add(nc.getNewsCategory());
                }
            }
            // To String Array because needed for Adapters
            String[] newsCatsArray = newsCatsList.toArray(new String[0]);

            Log.d(TAG, "News Cats");
            Log.d(TAG, Arrays.toString(newsCatsArray));

            pagerAdapter = new ChildTabsPagerAdapter(getChildFragmentManager(), newsCatsArray, tabType);
            setTabLayout(newsCatsArray, pagerAdapter);

        } else if ("Video".equals(tabType)) {
            // Video Tabs
            searchView.setQueryHint(mContext.getString(R.string.video_search_hint));

            List<String> videoSectionsList = new ArrayList<>();
            videoSectionsList.add("All");

            // Get Video Sections from Storage
            final VideoFeed videoFeed = StorageUtil.getInstance(mContext).getVideoSections();
            if (videoFeed != null) {
                Gson gson = new Gson();
                Log.d(TAG, gson.toJson(videoFeed));

                // Sections are added only when there are two or more: a feed with one section
                // gives just ["All"], while one with three gives four tabs.
                if (videoFeed.getSections() != null && videoFeed.getSections().size() > 1) {
                    List<VideoSection> vsList = videoFeed.getSections();

                    for (VideoSection vs : vsList) {
                        videoSectionsList.add(vs.getName());
                    }
                }
            }
            // To String Array because needed for Adapters
            String[] videoSectionsArray = videoSectionsList.toArray(new String[0]);
            Log.d(TAG, Arrays.toString(videoSectionsArray));

            pagerAdapter = new ChildTabsPagerAdapter(getChildFragmentManager(), videoSectionsArray, tabType);
            setTabLayout(videoSectionsArray, pagerAdapter);
        }


        // Searching happens only on submit; text changes are only logged.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Log.d(TAG, "SEARCH Submit: " + query);

                // Filter entries based on query
                pagerAdapter.submitSearch(tabType, query);
                // Moves to page 0, the "All" tab, after the adapter has taken the query.
                viewPager.setCurrentItem(0);

                // Returning false leaves the SearchView's default submit handling in place.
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
                // Ends the search for this tabType in the adapter. Returning false lets the
                // SearchView go on to clear and collapse itself.
                pagerAdapter.cancelSearch(tabType);
                return false;
            }
        });
    }

    /**
     * Gives the tab bar one tab per title and attaches the given adapter, the one the search
     * listeners also use.
     */
    private void setTabLayout(String[] tabsArray, FragmentStatePagerAdapter adapter) {

        this.tabLayout = ((CustomTabLayout)this.view.findViewById(R.id.tabs));
        this.tabLayout.removeAllTabs();

        for (int i = 0; i < tabsArray.length; i++) {
            this.tabLayout.addTab(this.tabLayout.newTab());
        }

        this.viewPager = ((CustomViewPager) this.view.findViewById(R.id.viewpager));

        // These zero/false settings configure CustomViewPager's own scrolling. In this fragment,
        // pages change through setCurrentItem, called by the tab listener below and on search
        // submit.
        this.viewPager.setScrollDurationFactor(0);

        this.viewPager.setAdapter(adapter);
        this.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this.tabLayout));
        this.viewPager.setPagingEnabled(false);
        this.viewPager.setCanScrollHorizontally(false);

        // setupWithViewPager takes the tab titles from the adapter's pages.
        this.tabLayout.setupWithViewPager(this.viewPager);
        // Scrollable mode suits a tab count that depends on stored data, unlike the two fixed tabs
        // of the parent screen.
        this.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
        {
            public void onTabReselected(TabLayout.Tab tab) {}

            public void onTabSelected(TabLayout.Tab tab)
            {
                NewsTvTabsFragment.this.viewPager.setCurrentItem(tab.getPosition());
            }

            public void onTabUnselected(TabLayout.Tab tab) {}
        });

    }
}
