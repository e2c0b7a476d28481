/*
 * Shows pages of news articles that match one player, taken from the PLAYER argument.
 * onViewCreated loads page one into a fresh NewsAdapter and installs a NestedScrollView listener
 * that asks for the next page at the bottom. loadPlayerNews searches by the player's known name or
 * full name and passes the results to addDataToAdapter, which clears the loading flag so another
 * page may be requested. Item taps open NativeNewsActivity, sponsor taps open a Chrome tab, and
 * onRefresh restarts from page one.
 */
package io.velbetia.gamechanger.versions.gamechanger.player_profile;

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

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.helpers.ChromeTabLauncher;
import io.velbetia.gamechanger.models.Player;
import io.velbetia.gamechanger.models.news.News;
import io.velbetia.gamechanger.news_article.NativeNewsActivity;
import io.velbetia.gamechanger.versions.av.data.NewsDataService;
import io.velbetia.gamechanger.versions.gamechanger.news.NewsAdapter;

import java.util.ArrayList;
import java.util.List;

public class PlayerArticlesFragment extends Fragment implements
		SwipeRefreshLayout.OnRefreshListener, NewsAdapter.NewsTabListener {

	private static final String TAG = "PlayerArticlesFragment";

	private View view;
	private RecyclerView mRecyclerView;
	private NewsAdapter mNewsAdapter;
	private LinearLayoutManager mLinearLayoutManager;
	private GridLayoutManager mGridLayoutManager;
	private List<News> news;
	private Player player;

	private Context mContext;
	private NestedScrollView nestedScrollView;

	private RelativeLayout progressContainer;

	private int pageNumber;
	/**
	 * Starts true so that no further page is requested before the first response arrives; it is
	 * set before each page request and cleared in addDataToAdapter.
	 */
	private boolean loading = true;
	private int pastVisibleItems;
	private int visibleItemCount;
	private int totalItemCount;
	private int scrollLocation;
	private int pageSize = 12;
	private boolean isTablet = false;

	private int orientation = -1;
	/**
	 * Grid column count that follows orientation: 3 in landscape, 2 otherwise.
	 */
	private int columns = 2;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState
	) {
		view = inflater.inflate(R.layout.fragment_player_articles,
				container, false);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		mContext = getContext();

		pageNumber = 1;

		nestedScrollView = (NestedScrollView)
				view.findViewById(R.id.players_articles_nested_scroll);

		mRecyclerView = (RecyclerView) view.findViewById(
				R.id.players_articles_recycler);

		// Determine the screen size (phone or tablet) and screen orientation
		isTablet = getResources().getBoolean(R.bool.is_tablet);
		orientation = getResources().getConfiguration().orientation;

		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			columns = 3;
		} else {
			columns = 2;
		}

		// Setup the RecyclerView and layoutManager
		mLinearLayoutManager = new LinearLayoutManager(mContext);
		mRecyclerView.setLayoutManager(mLinearLayoutManager);

		progressContainer = (RelativeLayout)
				view.findViewById(R.id.progress_container);

		Bundle bundle = getArguments();
		if (bundle != null) {

			player = bundle.getParcelable("PLAYER");
			if (player == null) {
				// Without a player nothing is loaded and the scroll listener below is never
				// installed, so paging stays off.
				return;
			}
			loadPlayerNews(player, pageNumber, true);
		}

		nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
			@Override
			public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

				Log.d(TAG, "Check for scroll down...");

				// The largest scrollY is the child's height minus the viewport's height, so this
				// fires only exactly at the bottom; a 3000 px child in a 1000 px viewport fires at
				// scrollY 2000.
				if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {

					visibleItemCount = mLinearLayoutManager.getChildCount();
					totalItemCount = mLinearLayoutManager.getItemCount();
					pastVisibleItems =
							mLinearLayoutManager.findFirstVisibleItemPosition();
					scrollLocation = visibleItemCount + pastVisibleItems;

					Log.d(TAG, "Scrolling...");

					if (!loading) {
						Log.d(TAG, "ok...");
						// With 4 items on screen starting at position 8, 4 + 8 = 12 reaches a
						// total of 12, so the next page is fetched.
						if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
							// Setting loading first stops repeated bottom events from sending
							// duplicate requests until this page's response is added.
							loading = true;
							pageNumber++;

							Log.d(TAG, "load more...");

							loadPlayerNews(player, pageNumber, false);
						}
					}
				}
			}
		});
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Log.d(TAG, "onConfigurationChanged");

		orientation = newConfig.orientation;

		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			columns = 3;
		} else {
			columns = 2;
		}
	}

	/**
	 * newList replaces the adapter, so page one or a refresh starts empty. An empty page adds the
	 * empty section only when nothing is shown yet, so running out of pages keeps earlier results;
	 * a null list leaves loading set.
	 */
	private void addDataToAdapter(List<News> news, boolean newList) {

		if (newList) {
			mNewsAdapter = new NewsAdapter(mContext, this);
			mRecyclerView.setAdapter(mNewsAdapter);
		}

		if (news != null) {
			if (news.size() > 0) {
				for (News n : news) {
					mNewsAdapter.addItem(n);
				}
			} else {
				if (mNewsAdapter.getItemCount() == 0)
					mNewsAdapter.addEmptySection();
			}
			loading = false;
		}
	}

	/**
	 * Shows the progress container and requests pageNo from NewsDataService, sorted newest
	 * published first; the callback adds the results and hides the progress container again.
	 */
	private void loadPlayerNews(Player player, int pageNo, boolean newList) {

		// Show the loading indicator
		progressContainer.setVisibility(View.VISIBLE);

		// Try and get the player's known name
		String searchTerm;
		// knownName wins; otherwise first name and surname are joined by one space, so A and B are
		// searched as "A B".
		if (player.knownName != null) {
			searchTerm = player.knownName;
		} else {
			searchTerm = player.firstName + " " + player.surname;
		}

		// Calls callback function when the news items are returned from the API
		NewsDataService.Companion.newsApiSearch(pageNo, pageSize, searchTerm,
				"publishedDateTime:desc", 5000, null, items -> {
					if (items != null) {
						addDataToAdapter(NewsDataService.Companion.toNewsList(items), newList);
					} else {
						// A null response for a later page keeps the loaded items and steps the
						// page counter back so the same page is requested again.
						if (!newList)
							pageNumber--;
						// The empty list still clears loading, so scrolling to the bottom again
						// retries a failed later page; on page one it shows the empty section.
						addDataToAdapter(new ArrayList<>(), newList);
					}

					progressContainer.setVisibility(View.GONE);

					return null;
				});
	}
	
	@Override
	public void onNewsItemClicked(View v, News item) {
		Log.d(TAG, "News item was clicked");
		
		Intent intent = new Intent(getActivity(), NativeNewsActivity.class);
		Bundle b = new Bundle();
		b.putSerializable("NEWS_ITEM", item);
		intent.putExtras(b);
		startActivity(intent);

		// Must follow startActivity so that the enter_from_right and exit_to_left animations apply
		// to this transition.
		getActivity().overridePendingTransition(R.anim.enter_from_right,
		                                        R.anim.exit_to_left);
	}

	@Override
	public void SponsorClicked(String link) {
		ChromeTabLauncher.INSTANCE.launchChromeTab(getContext(), Uri.parse(link));
	}

	@Override
	public void onRefresh() {
		// Resets paging and, when a player is loaded, requests page one with a new adapter that
		// replaces the current list.
		pageNumber = 1;
		if (player != null)
			loadPlayerNews(player, pageNumber, true);
	}

}
