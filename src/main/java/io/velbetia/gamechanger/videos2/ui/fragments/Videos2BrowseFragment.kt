/*
 * Shows a searchable, filterable, paged grid of videos, optionally limited to a collection or
 * category and headed by a player or fixture taken from the arguments. Searches go to a view model
 * shared with the activity, tagged with this instance's identity hash, and the observer keeps only
 * results carrying that tag. Before a request, setNewList(true) resets to page 0 so the response
 * replaces the adapter, while scroll paging calls setNewList(false) so results are appended.
 * Refresh, search submit, the close button and the filter callback all restart from page 0, and
 * scroll paging waits until loading is cleared by a delivered result.
 */
package io.velbetia.gamechanger.videos2.ui.fragments

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.velbetia.gamechanger.GamechangerApplication
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.databinding.Videos2BrowseFragmentBinding
import io.velbetia.gamechanger.models.Player
import io.velbetia.gamechanger.models.match_centre.Fixture
import io.velbetia.gamechanger.videos2.Videos2Manager
import io.velbetia.gamechanger.videos2.Videos2ViewModel
import io.velbetia.gamechanger.videos2.models.Videos2Category
import io.velbetia.gamechanger.videos2.models.Videos2Collection
import io.velbetia.gamechanger.videos2.models.Videos2Data
import io.velbetia.gamechanger.videos2.models.Videos2Filter
import io.velbetia.gamechanger.videos2.ui.adapters.Videos2BrowseAdapter

class Videos2BrowseFragment : Fragment(),
    SwipeRefreshLayout.OnRefreshListener,
    Videos2BrowseAdapter.ClickListener{

    private var _binding: Videos2BrowseFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException because of the !!.
     */
    private val binding get() = _binding!!

    private var player: Player? = null
    private var fixture: Fixture? = null
    private var collection: Videos2Collection? = null
    private var category: Videos2Category? = null

    private val TAG = this::class.simpleName
    private lateinit var mContext: Context
    private var isTablet = false
    private var orientation = 0
    private var mAdapter: Videos2BrowseAdapter? = null
    private var mGridLayoutManager: GridLayoutManager? = null
    /**
     * When true, the next displaySearchResponse builds a fresh adapter with headers instead of
     * appending to the existing one.
     */
    private var newList = false
    /**
     * Zero-based page number sent with pageSize 12; for example, after two scroll loads it is 2
     * and the request asks for items 24 to 35.
     */
    private var pageIndex = 0
    /**
     * Starts true so the scroll listener cannot request a second page before the first response
     * has arrived.
     */
    private var loading = true
    private val pageSize = 12
    private var searchQuery: String? = ""
    private var lastResults: List<Videos2Data>? = null

    /**
     * Scoped to the activity, so other fragments share searchResults; the provider's factory is
     * used when present, else the default factory.
     */
    private val viewModel: Videos2ViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = {
            Videos2Manager.getInstance(GamechangerApplication.appContext).videosProvider.viewModelFactory ?: defaultViewModelProviderFactory
        }
    )

    private var activeFilters: HashMap<String, Videos2Filter>? = HashMap()
    /**
     * Sent with every search and compared in the observer, so responses to other requests on the
     * shared view model are ignored.
     */
    val uniqueTag = System.identityHashCode(this).toString()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Player and fixture are read here, while collection and category are read in
        // onViewCreated.
        arguments?.let { args ->
            player = BundleCompat.getParcelable(args, "player", Player::class.java)
            fixture = BundleCompat.getSerializable(args, "fixture", Fixture::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = Videos2BrowseFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mContext = requireContext()
        isTablet = resources.getBoolean(R.bool.is_tablet)

        arguments?.let { args ->
            collection = BundleCompat.getSerializable(args, "VIDEO_COLLECTION", Videos2Collection::class.java)
            category = BundleCompat.getSerializable(args, "VIDEO_CATEGORY", Videos2Category::class.java)

            // let returns Unit, so the category name is used only when no collection was passed.
            collection?.let { setupCollectionStyle(it.title ?: "") }
                ?: category?.let { setupCollectionStyle(it.attributes?.name ?: "") }
        }

        setupUI()
        // Filters are rebuilt whenever the view is created, starting empty or holding only the
        // provider's "Category" filter matching the category name.
        activeFilters = HashMap()
        category?.attributes?.name?.let { categoryName ->
            Videos2Manager.getInstance(mContext).videosProvider.getFilterByNameAndValue("Category",
                categoryName)?.let {
                    activeFilters?.put("Category", it)
                }
        }
        // The search is started before the observer is attached; LiveData hands the current value
        // to an observer when it becomes active, so the result is still received.
        setNewList(true)
        performSearch()
        setupObservers()
    }

    private fun setupObservers() {
        viewModel.searchResults.observe(viewLifecycleOwner) { result ->
            if(result?.tag == uniqueTag) {
                lastResults = result.data
                displaySearchResponse(result.data, result.total)
                // Clearing this re-enables page loading from the scroll listener.
                loading = false
            }
        }
    }

    private fun performSearch(){
        // The spinner is turned off only in displaySearchResponse.
        binding.swipeRefresh.isRefreshing = true
        Log.d(TAG, "performSearch: $searchQuery")
        // The term is matched against the title and the two tag fields; a null or empty term is
        // passed through unchanged.
        viewModel.videoSearch(
            tag = uniqueTag,
            searchTerm = searchQuery,
            searchFields = arrayOf("title", "tagData.searchTags", "tagData.tags"),
            filters = activeFilters,
            pageIndex = pageIndex,
            pageSize = pageSize
        )
    }

    private fun setupCollectionStyle(title: String) {
        binding.searchView.queryHint = "Search in: $title"
    }

    private fun setupUI(){
        setGridLayoutManager()

        binding.swipeRefresh.setOnRefreshListener(this)
        binding.swipeRefresh.isRefreshing = true

        // lazy load on scroll
        binding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only downward scrolls can trigger the next page.
                if (dy > 0) {
                    val visibleItemCount: Int = mGridLayoutManager?.childCount ?: 0
                    val totalItemCount: Int = mGridLayoutManager?.itemCount ?: 0
                    val pastVisibleItems: Int = mGridLayoutManager?.findFirstVisibleItemPosition() ?: 0
                    if (!loading) {
                        // For example, with 12 items, 4 visible and the first visible at position
                        // 8, 4 + 8 >= 12 loads the next page.
                        if (visibleItemCount + pastVisibleItems >= totalItemCount) {
                            loading = true
                            // Keeps the current adapter so the next page is appended rather than
                            // replacing the list.
                            setNewList(false)
                            pageIndex++
                            performSearch()
                        }
                    }
                }
            }
        })

        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener{
            override fun onQueryTextSubmit(query: String?): Boolean {
                searchQuery = query
                setNewList(true)
                // Blocks scroll paging until the new first page arrives; returning false leaves
                // the SearchView's default submit handling in place.
                loading = true
                performSearch()
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                return false
            }
        })

        // The close button is looked up by its id inside the SearchView; clicking it clears the
        // term and searches again from page 0.
        val searchCloseBtn = binding.searchView.findViewById<View>(R.id.search_close_btn)
        searchCloseBtn?.setOnClickListener {
            searchQuery = null
            setNewList(true)
            binding.searchView.setQuery(null, false)
            performSearch()
        }

        val videoFilters = Videos2Manager.getInstance(mContext).videosProvider.getVideoFilters()
        // The filter icon is shown only when the provider returns filters.
        if (videoFilters != null) {
            binding.filterIcon.setOnClickListener { showFilter() }
            binding.filterIcon.visibility = View.VISIBLE
        }else{
            binding.filterIcon.visibility = View.GONE
        }
    }

    private fun showFilter(){
        val videosFilterBottomSheet = Videos2FilterBottomSheet.newInstance()
        videosFilterBottomSheet.setScreenHeightPercent(80) // 80% of screen height
        videosFilterBottomSheet.show(childFragmentManager, "Videos2FilterBottomSheet")

        // The callback and current filters are set on the sheet after show is called.
        videosFilterBottomSheet.setOnFilterSelectedCallback(filterSelectedCallback)
        videosFilterBottomSheet.setActiveFilters(activeFilters)
    }

    /**
     * Replaces activeFilters with the sheet's map, uses the active icon style when that map is
     * non-empty and the inactive style otherwise, then searches again from page 0.
     */
    private val filterSelectedCallback =
        Videos2FilterBottomSheet.FilterSelectedCallback { filters ->
            activeFilters = filters
            val filterIconColor = if (!filters.isNullOrEmpty()){
                binding.filterIcon.setBackgroundResource(R.drawable.videos2_filter_background_active)
                R.color.videos2_browse_filter_icon_active
            }else {
                binding.filterIcon.setBackgroundResource(R.drawable.videos2_filter_background_inactive)
                R.color.videos2_browse_filter_icon
            }
            binding.filterIcon.setColorFilter(ContextCompat.getColor(mContext,
                filterIconColor))
            setNewList(true)
            performSearch()
        }

    /**
     * true resets to page 0; false leaves pageIndex for the caller to advance.
     */
    private fun setNewList(set: Boolean){
        newList = set
        if(set) pageIndex = 0
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebuilt so tablets switch between two and three columns on rotation.
        setGridLayoutManager()
    }

    private fun setGridLayoutManager() {
        // Phones always use one column; tablets use three in landscape and two in portrait.
        var listColumns = 1
        if (isTablet) {
            orientation = resources.configuration.orientation
            listColumns = if (orientation
                                        == Configuration.ORIENTATION_LANDSCAPE) 3 else 2
        }

        mGridLayoutManager = GridLayoutManager(requireContext(), listColumns)
        if (isTablet)
            mGridLayoutManager?.let {
                val columns = listColumns
                it.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        val type = mAdapter?.getItemViewType(position)
                        // Items of view type 4 or 6 span the full row on tablets, and every other
                        // item takes one cell.
                        return if (type == 4 || type == 6) {
                            columns
                        } else
                            1
                    }
                }
            }

        // set Layout Manager
        binding.recycler.layoutManager = mGridLayoutManager
    }

    private fun displaySearchResponse(response: List<Videos2Data>, totalCount: Int) {
        // A new list gets a fresh adapter, and the player and fixture headers are added again at
        // the top.
        if(mAdapter == null || newList) {
            mAdapter = Videos2BrowseAdapter(this)
            binding.recycler.adapter = mAdapter
            displayHeader()
        }

        // The result counter appears only on the first page, and only when a query or a filter is
        // active.
        if(newList && (!searchQuery.isNullOrEmpty() || !activeFilters.isNullOrEmpty()))
            mAdapter?.addResultCounter(totalCount)

        for (item in response) {
            if (isTablet) {
                mAdapter?.addVideoLarge(item)
            } else {
                val position = mAdapter?.itemCount ?: 0
                // Adapter positions include headers and the counter, so with a player header and
                // the counter, videos at positions 2 to 4 are large and the rest are small.
                if (position < 5) {
                    mAdapter?.addVideoLarge(item)
                } else {
                    mAdapter?.addVideoSmall(item)
                }
            }
        }
        binding.swipeRefresh.isRefreshing = false
    }

    fun onTabReselected() {
        // Does nothing when the view does not exist.
        _binding?.recycler?.smoothScrollToPosition(0)
    }

    override fun onRefresh() {
        setNewList(true)
        performSearch()
    }

    override fun onVideoClicked(videoData: Videos2Data) {
        // Holds only the most recently delivered page, and at most its first 12 items are handed
        // to the provider.
        val currentList = lastResults
        Videos2Manager.getInstance(mContext)
            .videosProvider.onVideoClicked(
                requireActivity(),
                videoData,
                currentList?.take(12)
            )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding with the view, so later access through binding throws.
        _binding = null
    }

    private fun displayHeader() {
        // add player header
        player?.let { mAdapter?.addPlayerHeader(it) }

        // add fixture header
        fixture?.let { mAdapter?.addMatchHeader(it) }
    }

}
