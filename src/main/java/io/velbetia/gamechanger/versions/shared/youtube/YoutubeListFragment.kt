/*
 * Shows a paged YouTube feed in a RecyclerView, as a grid on tablets and a single-column list
 * otherwise, loading pageSize items per request through OldVolleyRequests. onViewCreated requests
 * page 1, then a scroll listener requests the next page once the last item is on screen, gated by
 * the shared loading flag that presentYoutubeFeed clears when a page arrives. The first page
 * creates a new adapter and adds its videos from the observer of the activity-scoped advert view
 * model, after any advert; later pages are appended directly. Video clicks open
 * YoutubePlayerActivity, and advert clicks open a Chrome custom tab.
 */
package io.velbetia.gamechanger.versions.shared.youtube

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.adverts.AdvertSlots
import io.velbetia.gamechanger.adverts.AdvertsViewModel
import io.velbetia.gamechanger.apis.gamechanger.OldVolleyRequests
import io.velbetia.gamechanger.databinding.FragmentYoutubeListBinding
import io.velbetia.gamechanger.helpers.ChromeTabLauncher
import io.velbetia.gamechanger.models.youtube.YoutubeItem
import io.velbetia.gamechanger.versions.efc.videos.EFC_YoutubeAdapter
import io.velbetia.gamechanger.versions.gamechanger.general.BaseFragment

/**
 * Acts as its own swipe-refresh listener and as the click listener for the adapter it creates.
 */
class YoutubeListFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener, EFC_YoutubeAdapter.ClickListener {

    companion object {
        private const val TAG = "YoutubeListFragment"
    }

    private lateinit var binding: FragmentYoutubeListBinding
    private var isTablet = false
    private var mAdapter: EFC_YoutubeAdapter? = null
    private lateinit var mContext: Context
    private var mGridLayoutManager: GridLayoutManager? = null
    private var mLinearLayoutManager: LinearLayoutManager? = null
    /**
     * One-based page index: set to 1 for the first request and incremented before each further
     * request.
     */
    private var pageNumber = 0
    private var pastVisibleItems = 0
    private var topMarginView: View? = null
    private var totalItemCount = 0
    private var visibleItemCount = 0
    /**
     * Starts true so the scroll listener requests nothing before the first page is presented; only
     * presentYoutubeFeed clears it, and only for a non-null feed, so a null response leaves it
     * true and no more pages are requested.
     */
    private var loading = true
    private val pageSize = 20
    private var advertsViewModel: AdvertsViewModel? = null
    /**
     * Stays -1 until onViewCreated reads the current configuration.
     */
    private var orientation = -1
    /**
     * Grid span count, used only on tablets: 3 in landscape, 2 otherwise.
     */
    private var columns = 2

    override fun setTopMarginView(topMarginView: View?) {
        this.topMarginView = topMarginView
    }

    override fun getTopMarginView(): View? {
        // Reads from binding, so it is valid only after onCreateView has inflated it.
        return binding.toolbarViews
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentYoutubeListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mContext = requireContext()

        // show back button. Default show
        arguments?.let {
            // A missing key shows the button; with no arguments at all setupBackButton is never
            // called and the toolbar keeps its layout state.
            val showButton = it.getBoolean("SHOW_BACK_BUTTON", true)
            setupBackButton(showButton)
        }

        // set toolbar visibility
        if (mContext.resources.getBoolean(R.bool.youtube_list_show_toolbar)) {
            binding.toolbar.visibility = View.VISIBLE
        } else {
            binding.toolbar.visibility = View.GONE
        }

        // set up recycler
        isTablet = resources.getBoolean(R.bool.is_tablet)
        orientation = resources.configuration.orientation

        columns = if (orientation == Configuration.ORIENTATION_LANDSCAPE) 3 else 2

        if (isTablet) {
            mGridLayoutManager = GridLayoutManager(mContext, columns)
            // Every position takes one span, so adverts and videos each fill a single cell of the
            // grid.
            mGridLayoutManager!!.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return 1
                }
            }
            binding.youtubeRecycler.layoutManager = mGridLayoutManager
        } else {
            mLinearLayoutManager = LinearLayoutManager(mContext)
            binding.youtubeRecycler.layoutManager = mLinearLayoutManager
        }

        // swipe refresh
        binding.swipeRefresh.setOnRefreshListener(this)

        // load first feed
        binding.swipeRefresh.isRefreshing = true
        pageNumber = 1
        OldVolleyRequests.loadYoutubeFeed(pageNumber, pageSize) { list ->
            if (isAdded && view != null) {
                // The response can arrive after the fragment is detached or its view destroyed;
                // this check keeps presentYoutubeFeed from touching binding then.
                presentYoutubeFeed(list, true)
            }
        }

        // add onscroll listener
        binding.youtubeRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Upward scrolls and layout passes with dy of zero never trigger paging.
                if (dy > 0) { //check for scroll down

                    // get layout managers
                    val gridLayoutManager = mGridLayoutManager
                    val linearLayoutManager = mLinearLayoutManager

                    // Tablets page from the grid manager and phones from the linear manager;
                    // whichever was created in onViewCreated or onConfigurationChanged is used.
                    if (isTablet && gridLayoutManager != null) {
                        visibleItemCount = gridLayoutManager.childCount
                        totalItemCount = gridLayoutManager.itemCount
                        pastVisibleItems = gridLayoutManager.findFirstVisibleItemPosition()
                    } else if (linearLayoutManager != null) {
                        visibleItemCount = linearLayoutManager.childCount
                        totalItemCount = linearLayoutManager.itemCount
                        pastVisibleItems = linearLayoutManager.findFirstVisibleItemPosition()
                    }

                    if (!loading) {
                        // Example: 5 children visible, first visible position 15 and 20 items
                        // total gives 15 + 5 >= 20, so page 2 is requested.
                        if (visibleItemCount + pastVisibleItems >= totalItemCount) {
                            // Set before the request so further scroll events during the request
                            // cannot request the same page again.
                            loading = true
                            pageNumber++

                            //Do pagination.. i.e. fetch new data
                            OldVolleyRequests.loadYoutubeFeed(pageNumber, pageSize) { list ->
                                if (isAdded && view != null) {
                                    presentYoutubeFeed(list, false)
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    private fun setupBackButton(showButton: Boolean) {
        if (showButton) {
            binding.toolbarBack.visibility = View.VISIBLE
            binding.toolbarBack.setOnClickListener { onBackPressed() }
        } else {

            // change toolbar params to center horizontally
            val layoutParams: RelativeLayout.LayoutParams = binding.toolbarTitle.layoutParams as RelativeLayout.LayoutParams
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
            binding.toolbarTitle.layoutParams = layoutParams

            binding.toolbarBack.visibility = View.GONE
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Log.d(TAG, "onConfigurationChanged")

        // change columns based on orientation
        orientation = newConfig.orientation
        columns = if (orientation == Configuration.ORIENTATION_LANDSCAPE) 3 else 2

        if (isTablet) {
            // A new grid manager is built because the span count changes with orientation; phones
            // keep their linear manager unchanged.
            mGridLayoutManager = GridLayoutManager(mContext, columns)
            mGridLayoutManager!!.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return 1
                }
            }
            binding.youtubeRecycler.layoutManager = mGridLayoutManager
        }
    }

    // Refreshing is not supported
    override fun onRefresh() {}

    /**
     * newList is true only for page 1, which rebuilds the adapter; false appends to the existing
     * one.
     */
    private fun presentYoutubeFeed(youtubeFeed: List<YoutubeItem>?, newList: Boolean) {
        if (this.view == null) return
        // A failed or empty response only stops the spinner and keeps the current list.
        if (youtubeFeed == null) {
            binding.swipeRefresh.isRefreshing = false
            return
        }

        loading = false
        // If no adapter exists yet, a later page falls through and is shown as a new list.
        if (!newList && mAdapter != null) {
            showVideos(youtubeFeed = youtubeFeed)
            return
        }

        mAdapter = EFC_YoutubeAdapter(this, false)

        binding.youtubeRecycler.adapter = mAdapter


        // ADVERT
        // set up viewModel
        advertsViewModel = ViewModelProvider(
            requireActivity(),
            AdvertsViewModel.Factory(AdvertSlots.VIDEO)
        ).get(AdvertsViewModel::class.java)


        // get live data while viewModel is active
        advertsViewModel?.advertsData?.observe(viewLifecycleOwner) { advertsResponse ->
            val advertData = advertsResponse?.attributes?.advert
            // The advert is added only when its attributes carry advert data; the videos are added
            // either way, after any advert.
            if (advertData != null) {
                mAdapter?.addAdvert(advertsResponse)
            }

            // present advert, if there is one, then present the videos
            showVideos(youtubeFeed = youtubeFeed)

        }

        // The pull gesture is disabled because onRefresh does nothing, leaving the spinner only as
        // a first-load indicator.
        binding.swipeRefresh.isRefreshing = false
        binding.swipeRefresh.isEnabled = false
    }

    private fun showVideos(youtubeFeed: List<YoutubeItem>) {
        // Items are added one by one in feed order, after those already in the adapter.
        for (item in youtubeFeed) {
            mAdapter?.addItem(item)
        }
    }

    override fun VideoClicked(item: YoutubeItem) {
        val i = Intent(mContext, YoutubePlayerActivity::class.java)
        // The extra is null when any link in the snippet chain is null.
        i.putExtra("VIDEO_ID", item?.snippet?.resourceId?.videoId)
        startActivity(i)
    }

    override fun AdvertClicked(url: String) {
        context?.let { ctx ->
            val uri = Uri.parse(url)
            // Runs only while the fragment is attached, since context is null otherwise.
            ChromeTabLauncher.launchChromeTab(ctx, uri)
        }
    }

    fun onTabReselected() {
        // Lets the hosting tab bar return the list to its first item with an animated scroll.
        binding.youtubeRecycler.smoothScrollToPosition(0)
    }

}
