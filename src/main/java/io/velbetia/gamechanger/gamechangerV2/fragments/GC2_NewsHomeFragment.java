/*
 * Builds a news screen of swipeable category pages with a scrollable tab strip and a search box
 * above them. onActivityCreated reads the saved news categories and puts an "All" entry in front
 * of them. It passes the same names both to the pager adapter and to setTabLayout, which links the
 * ViewPager and TabLayout and gives each tab a custom title view. A submitted search query goes to
 * the pager adapter and moves the pager back to the first page. Closing the search asks the
 * adapter to cancel it, and the toolbar back button is handled in onClick.
 */
package io.velbetia.gamechanger.gamechangerV2.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.fragments.BaseFragment;
import io.velbetia.gamechanger.gamechangerV2.adapters.GC2_NewsTabsAdapter;
import io.velbetia.gamechanger.models.NewsCategory;
import io.velbetia.gamechanger.utils.StorageUtil;
import io.velbetia.gamechanger.widgets.CustomTabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GC2_NewsHomeFragment extends BaseFragment implements View.OnClickListener {

  private static final String TAG = "GC2_NewsHomeFragment";
  /**
   * Root view inflated in onCreateView; onActivityCreated and setTabLayout find every child view
   * through it, so both rely on onCreateView having run first.
   */
  private View view;
  private AppCompatImageButton backButton;
  private Context mContext;
  private CustomTabLayout tabLayout;
  private GC2_NewsTabsAdapter pagerAdapter;
  private SearchView searchView;
  private ViewPager viewPager;
  private HorizontalScrollView tabScroller;


  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    view = inflater.inflate(R.layout.gc2_fragment_news_home, container, false);
    return view;

  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    mContext = getContext();

    backButton = view.findViewById(R.id.toolbar_back);
    backButton.setOnClickListener(this);

    searchView = view.findViewById(R.id.tab_search);
    searchView.setQueryHint(mContext.getString(R.string.search_hint));

    // "All" is always the first name given to the adapter and the first tab title; when no
    // categories are saved (null), it is the only entry.
    List<String> categoriesNames = new ArrayList<>();
    categoriesNames.add("All");

    List<NewsCategory> newsCategories = StorageUtil.getInstance(mContext).getSavedNewsCategories();
    if (newsCategories != null) {
      for (NewsCategory category : newsCategories) {
        categoriesNames.add(category.getNewsCategory());
      }
    }

    String[] catNames = categoriesNames.toArray(new String[0]);
    Log.d(TAG, "News Cats");
    Log.d(TAG, Arrays.toString(catNames));

    //Tab View Adapter
    pagerAdapter = new GC2_NewsTabsAdapter(getChildFragmentManager(), catNames);
    setTabLayout(catNames, pagerAdapter);


    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
      @Override
      public boolean onQueryTextSubmit(String query) {
        Log.d(TAG, "SEARCH Submit: " + query);
        pagerAdapter.submitSearch(query);
        // Moves the pager to position 0, the page whose tab is titled "All". Returning false
        // leaves the SearchView's own submit handling in place.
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
        // Returning false lets the SearchView go on with its default close behaviour after the
        // adapter drops the search.
        pagerAdapter.cancelSearch();
        return false;
      }
    });
    searchView.setBackground(null);
    // These ids belong to the SearchView's inner layout, so each lookup is null-checked and a
    // missing view just keeps the default look. The text field is kept to one line and given the
    // app's background after the outer background was cleared above.
    View searchPlate = searchView.findViewById(R.id.search_plate);
    if (searchPlate != null) {
      AutoCompleteTextView searchText = searchPlate
              .findViewById(R.id.search_src_text);
      if (searchText != null) {
        searchText.setMaxLines(1);
        searchText.setSingleLine(true);
        searchText.setBackgroundResource(R.drawable.tab_search_background);
      }
    }

  }

  /**
   * Takes the same array that was given to the adapter, so tab i is titled with name i.
   */
  private void setTabLayout(final String[] tabTitles, FragmentStatePagerAdapter adapter) {
    this.tabLayout = view.findViewById(R.id.tabs);

    tabLayout.removeAllTabs();

    for (int i = 0; i < (tabTitles.length); i++) {
      tabLayout.addTab(tabLayout.newTab());
    }

    viewPager = view.findViewById(R.id.viewpager);
    viewPager.setAdapter(adapter);
    // Keeps the selected tab in step when the user swipes between pages; the tab listener below
    // does the reverse when a tab is tapped.
    viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    tabLayout.setupWithViewPager(viewPager);
    tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

    // Custom views are attached after setupWithViewPager because that call rebuilds the tabs from
    // the adapter and would drop views set earlier. tabTitles needs at least as many entries as
    // the rebuilt tab count, or tabTitles[i] runs past its end.
    for (int i = 0; i < (tabLayout.getTabCount()); i++) {
      View customView = getLayoutInflater().inflate(R.layout.gc2_news_category_tab, tabLayout, false);
      AppCompatTextView tabTitle = customView.findViewById(R.id.tab_text);
      tabTitle.setText(tabTitles[i]);
      tabLayout.getTabAt(i).setCustomView(customView);
    }

    tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(@NonNull TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());
      }

      @Override
      public void onTabUnselected(@NonNull TabLayout.Tab tab) {

      }

      @Override
      public void onTabReselected(@NonNull TabLayout.Tab tab) {

      }
    });

  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.toolbar_back) {
      onBackPressed();
    }
  }
}
