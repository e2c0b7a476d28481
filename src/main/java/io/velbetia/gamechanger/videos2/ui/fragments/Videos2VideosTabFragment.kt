/*
 * Shows video search results in a paged grid with pull-to-refresh, inside a tabbed browse screen.
 * onViewCreated registers for local broadcasts, sets up the grid and scroll paging, and starts
 * observing the activity-scoped view model before asking for page 0. Each request carries this
 * instance's uniqueTag, and the observer skips responses with any other tag, so fragments that
 * share the view model do not see each other's results. The query, filters, page size and page
 * index are static fields on Videos2TabbedBrowseFragment. The newList flag, set before each
 * request, decides whether the next response rebuilds the adapter or appends to it.
 */
package io.velbetia.gamechanger.videos2.ui.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.velbetia.gamechanger.GamechangerApplication
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.databinding.Videos2VideosTabFragmentBinding
import io.velbetia.gamechanger.helpers.AnalyticsManager
import io.velbetia.gamechanger.videos2.Videos2Manager
import io.velbetia.gamechanger.videos2.Videos2ViewModel
import io.velbetia.gamechanger.videos2.models.Videos2Data
import io.velbetia.gamechanger.videos2.ui.adapters.Videos2BrowseAdapter

class Videos2VideosTabFragment : Fragment(),
    SwipeRefreshLayout.OnRefreshListener,
    Videos2BrowseAdapter.ClickListener {

    private var _binding: Videos2VideosTabFragmentBinding? = null
    /**
     * Throws once onDestroyView has cleared _binding, so use it only while the view exists.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so every fragment in that activity gets the same instance and the
     * same searchResults stream; the provider's factory is used when it has one.
     */
    private val viewModel: Videos2ViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = {
            Videos2Manager.getInstance(GamechangerApplication.appContext).videosProvider.viewModelFactory
                ?: defaultViewModelProviderFactory
        }
    )

    private var mAdapter: Videos2BrowseAdapter? = null
    private var mGridLayoutManager: GridLayoutManager? = null
    /**
     * When true, the next response replaces the adapter instead of appending, and setNewList has
     * already reset the shared page index to 0.
     */
    private var newList: Boolean = false
    private var isTablet = false
    private lateinit var mContext: Context
    /**
     * Identity-hash string that tags outgoing searches so setupObservers can pick out this
     * instance's responses.
     */
    val uniqueTag = System.identityHashCode(this).toString()

    private var relatedVids: List<Videos2Data>? = null
    /**
     * Starts true so scrolling cannot request another page before the first response arrives.
     */
    private var loading: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = Videos2VideosTabFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mContext = requireContext()
        isTablet = resources.getBoolean(R.bool.is_tablet)

        registerForBroadcasts()
        setupUI()
        setupObservers()

        setNewList(true)
        // First load asks for page 0 with no query text.
        performSearch(null, 0)
    }

    private fun setupUI() {
        setGridLayoutManager()

        binding.swipeRefresh.setOnRefreshListener(this)
        binding.swipeRefresh.isRefreshing = true

        binding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0) { //check for scroll down
                    val visibleItemCount = mGridLayoutManager?.childCount ?: 0
                    val totalItemCount = mGridLayoutManager?.itemCount ?: 0
                    val pastVisibleItems = mGridLayoutManager?.findFirstVisibleItemPosition() ?: 0

                    if (!loading) {
                        // Fires when the last item is on screen, e.g. 4 visible children starting
                        // at position 16 with 20 items in total: 4 + 16 >= 20.
                        if (visibleItemCount + pastVisibleItems >= totalItemCount) {
                            loading = true
                            setNewList(false)
                            // Bumps the shared static page index before requesting, so any other
                            // reader of pageIndex sees the new page.
                            Videos2TabbedBrowseFragment.pageIndex++
                            performSearch(
                                Videos2TabbedBrowseFragment.searchQuery,
                                Videos2TabbedBrowseFragment.pageIndex
                            )
                        }
                    }
                }
            }
        })
    }

    private fun setupObservers() {
        viewModel.searchResults.observe(viewLifecycleOwner) { response ->
            if (response != null && response.tag == uniqueTag) {
                displaySearchResponse(response.data, response.total)
                // A fresh list always clears loading; an appended page leaves it true only if it
                // came back empty (e.g. page 3 returns 0 items), which stops further paging until
                // a refresh or new search.
                loading = !newList && response.data.isEmpty()
            }
        }
    }

    private fun performSearch(query: String?, pageIndex: Int) {
        // Searches the title and both tag fields using the shared filters and page size.
        viewModel.videoSearch(
            uniqueTag,
            query,
            arrayOf("title", "tagData.searchTags", "tagData.tags"),
            Videos2TabbedBrowseFragment.activeFilters,
            pageIndex,
            Videos2TabbedBrowseFragment.pageSize
        )
    }

    private fun setNewList(newList: Boolean) {
        this.newList = newList
        if (newList) Videos2TabbedBrowseFragment.pageIndex = 0
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Log.d(TAG, "onConfigurationChanged")
        // Rebuilds the layout manager so the span count follows the new orientation; isTablet is
        // not read again here.
        setGridLayoutManager()
    }

    private fun setGridLayoutManager() {
        val manager: GridLayoutManager

        //Adapt layout based on whether tablet, landscape or portrait
        val spanCount: Int = when {
            // Phones get 1 column; tablets get 3 in landscape and 2 otherwise.
            !isTablet -> 1
            resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE -> 3
            else -> 2
        }

        manager = GridLayoutManager(requireContext(), spanCount)

        if (isTablet) {
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // With no adapter yet the type is null and every item takes one span.
                    val type = mAdapter?.getItemViewType(position)
                    // view types 4 and 6 fill the whole row
                    return if (type != null && (type == 4
                                || type == 6
                                )) spanCount else 1
                }
            }
        }

        mGridLayoutManager = manager
        binding.recycler.layoutManager = mGridLayoutManager
    }

    private fun displaySearchResponse(
        response: List<Videos2Data>,
        totalResultCount: Int
    ) {
        Log.d(TAG, "displaySearchResponse response: $response")

        // A new list discards the old adapter, so relatedVids only ever holds the first page of
        // the current list.
        if (mAdapter == null || newList) {
            mAdapter = Videos2BrowseAdapter(this)
            binding.recycler.adapter = mAdapter
            relatedVids = response
        }

        val noResultsFound = response.isEmpty()

        if (noResultsFound) {
            // An empty first page shows a no-results row; an empty later page adds nothing, and
            // paging stops through the loading rule in setupObservers.
            if (newList) mAdapter?.addNoResult()
        } else {
            if (newList) mAdapter?.addResultCounter(totalResultCount)

            for (videoData in response) {
                if (isTablet) {
                    mAdapter?.addVideoLarge(videoData)
                } else {
                    // On phones the item count includes any header row already in the adapter, so
                    // the first few videos are shown large and the rest small once the count
                    // reaches 5.
                    if ((mAdapter?.itemCount ?: 0) < 5) {
                        mAdapter?.addVideoLarge(videoData)
                    } else {
                        mAdapter?.addVideoSmall(videoData)
                    }
                }
            }
        }
        // Stops the spinner shown by setupUI or by a pull-to-refresh.
        binding.swipeRefresh.isRefreshing = false
    }

    /**
     * Pull-to-refresh reloads page 0 with a null query, so any search text is not reapplied.
     */
    override fun onRefresh() {
        setNewList(true)
        performSearch(null, 0)
    }

    override fun onVideoClicked(videoData: Videos2Data) {
        // relatedVids, the first page of the current list, goes along as the related videos for
        // playback.
        Videos2Manager.getInstance(mContext).videosProvider.onVideoClicked(
            activity,
            videoData,
            relatedVids
        )
    }

    /**
     * Public entry for a new search; setNewList resets pageIndex to 0 before it is read, so every
     * search starts at the first page.
     */
    fun searchVideos() {
        Log.d(TAG, "searchVideos: ")
        setNewList(true)
        loading = true
        performSearch(
            Videos2TabbedBrowseFragment.searchQuery,
            Videos2TabbedBrowseFragment.pageIndex
        )
        recordSearchAnalytics(Videos2TabbedBrowseFragment.searchQuery)
    }

    private fun recordSearchAnalytics(searchQuery: String?) {
        // Sends no analytics event when there is no query.
        searchQuery?.let {
            val params = HashMap<String, String>()
            params["search_term"] = searchQuery
            params["screen_name"] = "Browse All Videos"
            params["screen_class"] = "Videos2PlayerActivity"
            AnalyticsManager.sendEvent("search", params)
        }
    }

    override fun onResume() {
        super.onResume()

        val screenParams: MutableMap<String, String> = HashMap()
        screenParams["screen_name"] = "Browse All Videos"
        screenParams["screen_class"] = "Videos2VideosTabFragment"
        AnalyticsManager.sendEvent("screen_view", screenParams)
    }

    private fun registerForBroadcasts() {
        val filter = IntentFilter()
        filter.addAction("entitlements-successful")
        filter.addAction("logout-successful")
        // Registered in onViewCreated and unregistered in onDestroyView, so the receiver lives
        // exactly as long as the view.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(
            mMessageReceiver,
            filter
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()

        //Unregister
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mMessageReceiver)
        // Cleared after the view is gone; any binding access after this throws.
        _binding = null
    }

    /**
     * Entitlement or logout broadcasts reload the list from page 0 through onRefresh.
     */
    private val mMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "entitlements-successful",
                "logout-successful" -> {
                    Log.d(TAG, "LOGIN STATE CHANGED: ")
                    onRefresh()
                }
            }
        }
    }

    companion object {
        /**
         * 23 characters, which is the log tag length limit on older Android versions.
         */
        private const val TAG = "Videos2VideosTabFragmen"
    }
}
