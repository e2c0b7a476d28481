/*
 * Shows a paged, searchable list of videos for a category or collection, with results fetched
 * through a view model shared with the host activity. onViewCreated reads the arguments, builds
 * the list and header, then asks for page 0. Results come back through searchResults, where only
 * those carrying this fragment's tag are shown; they either replace the adapter or are appended to
 * it, depending on newList. Scrolling to the end requests the next page with the current query and
 * filters. Submitting a search, clearing it or changing filters starts again from page 0 with a
 * fresh adapter.
 */
package io.velbetia.gamechanger.videos2.ui.fragments

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.PorterDuff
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
import com.bumptech.glide.Glide
import io.velbetia.gamechanger.GamechangerApplication
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.apis.GcApiUrls
import io.velbetia.gamechanger.databinding.Videos2BrowseFragmentLfcBinding
import io.velbetia.gamechanger.models.Player
import io.velbetia.gamechanger.models.match_centre.Fixture
import io.velbetia.gamechanger.videos2.Videos2Manager
import io.velbetia.gamechanger.videos2.Videos2ViewModel
import io.velbetia.gamechanger.videos2.models.Videos2Category
import io.velbetia.gamechanger.videos2.models.Videos2Collection
import io.velbetia.gamechanger.videos2.models.Videos2Data
import io.velbetia.gamechanger.videos2.models.Videos2Filter
import io.velbetia.gamechanger.videos2.ui.adapters.Videos2BrowseAdapter

/**
 * Acts as the refresh listener for the swipe container and as the click listener the adapter calls
 * when a video is tapped.
 */
class Videos2BrowseFragmentLFC : Fragment(), SwipeRefreshLayout.OnRefreshListener, Videos2BrowseAdapter.ClickListener{
    companion object{
        private const val TAG = "Videos2BrowseFragmentLF"
    }

    private lateinit var mContext: Context

    private lateinit var videoRecycler: RecyclerView
    private lateinit var mGridLayoutManager: GridLayoutManager

    /**
     * Scoped to the activity, so other fragments can share this instance; the factory comes from
     * the videos provider, or the default factory when the provider has none.
     */
    private val viewModel: Videos2ViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = {
            Videos2Manager.getInstance( GamechangerApplication.appContext).getVideosProvider().getViewModelFactory() ?: defaultViewModelProviderFactory
        }
    )

    private var mAdapter: Videos2BrowseAdapter? = null

    /**
     * Gates paging: while true, scrolling to the end sends no further request. It starts true so
     * nothing is paged before the first result arrives.
     */
    private var loading = true
    /**
     * Zero-based page number sent with each search; setNewList(true) puts it back to 0.
     */
    private var pageIndex = 0
    private var pastVisibleItems = 0
    private var visibleItemCount = 0
    private var totalItemCount = 0
    private var scrollLocation = 0
    private val pageSize = 12
    /**
     * True when the next result should replace the list rather than extend it;
     * displaySearchResponse and the observer both read it.
     */
    private var newList = false

    private lateinit var activeFilters : HashMap<String, Videos2Filter>

    /**
     * Because the view model is shared, results for other screens arrive on the same LiveData;
     * this per-instance tag lets the observer keep only its own.
     */
    val uniqueTag = System.identityHashCode(this).toString()

    private var headerTitle : String? = null

    private var category : Videos2Category? = null
    private var collection : Videos2Collection? = null
    private var player : Player? = null
    private var fixture : Fixture? = null

    private var fixedSearchTerm : String? = null

    private var orientation = 0
    private var isTablet = false

    private lateinit var binding: Videos2BrowseFragmentLfcBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Player and fixture only affect which header the scroll listener shows; a page with
        // either one always uses the mini header.
        if (arguments != null) {
            player = BundleCompat.getParcelable(requireArguments(), "player", Player::class.java)
            fixture = BundleCompat.getSerializable(requireArguments(), "fixture", Fixture::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = Videos2BrowseFragmentLfcBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?){
        super.onViewCreated(view, savedInstanceState)
        mContext = requireContext()
        isTablet = mContext.resources.getBoolean(R.bool.is_tablet)

        val bundle = arguments
        if (bundle != null) {
            // A collection title takes precedence over a category name for the hint and header;
            // the category is used only when there is no collection.
            collection = bundle.getSerializable("VIDEO_COLLECTION") as Videos2Collection?
            category = bundle.getSerializable("VIDEO_CATEGORY") as Videos2Category?

            collection?.let{
                setupCollectionStyle(it.title)
            }?:run{
                category?.let{
                    setupCollectionStyle(it.attributes?.name)
                }
            }
        }

        setupDisplayHeader()

        loadTVLogo()
        setupUI()
        setupObservers()

        // Created after setupUI, but the listeners that read it fire only on user action, by which
        // time it exists.
        activeFilters = HashMap<String, Videos2Filter>()

        // A category page starts with the provider's matching "Category" filter already active; if
        // the provider has no such filter, the search runs unfiltered.
        if (category != null){
            category!!.attributes?.name?.let{ name ->
                val filter =
                    Videos2Manager.getInstance(activity as Context).videosProvider.getFilterByNameAndValue("Category", name)
                if (filter != null) {
                    activeFilters.put("Category", filter)
                }
            }
        }

        // Marks the first response as a new list, so it replaces whatever the adapter holds, and
        // resets the page to 0.
        setNewList(true)
        viewModel.videoSearch(
            uniqueTag,
            fixedSearchTerm,
            arrayOf("title", "tagData.searchTags", "tagData.tags"),
            activeFilters,
            pageIndex,
            pageSize
        )

        binding.backButton.setOnClickListener{
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun setupObservers(){
        viewModel.searchResults.observe(viewLifecycleOwner){res->
            if (res?.tag == uniqueTag){
                displaySearchResponse(res.data)
                // Paging stops only when an appended page comes back empty. For example, an empty
                // page 3 leaves loading true, so no page 4 is asked for. A new list, even an empty
                // one, sets loading to false.
                loading = res.data.isEmpty() && !newList
            }
        }
    }

    /**
     * A null title leaves the hint, header text and headerTitle unchanged, so no category header
     * row is added later.
     */
    private fun setupCollectionStyle(title: String?){

        title?.let {
            headerTitle = it
            binding.searchView.queryHint = "Search in: $it"
            binding.miniCategoryHeader.text = it
        }
    }

    private fun setupUI() {
        setGridLayoutManager()
        binding.swipeRefresh.setOnRefreshListener(this)
        binding.swipeRefresh.setRefreshing(true)

        videoRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The logo and mini header swap only on category or collection pages, and only
                // while the search field is hidden, since opening search hides both.
                if ((category != null) or (collection != null)){
                    if (binding.searchView.visibility == View.INVISIBLE){
                        if ((player == null) and (fixture == null)) {
                            // Only change to mini header if not a fixture or player page
                            if (mGridLayoutManager.findFirstVisibleItemPosition() == 0) {
                                fullyExpanded = true
                                binding.tvLogo.visibility = View.VISIBLE
                                binding.miniCategoryHeader.visibility = View.GONE
                            } else {
                                fullyExpanded = false
                                binding.miniCategoryHeader.visibility = View.VISIBLE
                                binding.tvLogo.visibility = View.GONE
                            }
                        }else{
                            // Fixture and player pages always use the mini header
                            fullyExpanded = false
                            binding.miniCategoryHeader.visibility = View.VISIBLE
                            binding.tvLogo.visibility = View.GONE
                        }
                    }
                }

                // Paging is checked only on downward scrolls.
                if (dy > 0) // to verify there is any scroll down event(not up scroll)
                {
                    visibleItemCount = mGridLayoutManager.childCount
                    totalItemCount = mGridLayoutManager.itemCount
                    pastVisibleItems = mGridLayoutManager.findFirstVisibleItemPosition()

                    scrollLocation = visibleItemCount + pastVisibleItems

                    if (!loading) {
                        // Fires when the last item is on screen. For example, 4 visible children
                        // starting at position 8 of 12 items gives 8 + 4 = 12 >= 12, so page 1 is
                        // requested.
                        if (visibleItemCount + pastVisibleItems >= totalItemCount) {
                            // Call for extra page
                            loading = true
                            setNewList(false)
                            // Later pages reuse searchQuery, not fixedSearchTerm, so a submitted
                            // query keeps applying while paging.
                            pageIndex++
                            viewModel.videoSearch(
                                uniqueTag,
                                searchQuery,
                                arrayOf("title", "tagData.searchTags", "tagData.tags"),
                                activeFilters,
                                pageIndex,
                                pageSize
                            )
                        }
                    }
                }
            }
        })

        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(s: String): Boolean {
                // setNewList resets pageIndex to 0 before the request, so the new query starts
                // from the first page.
                searchQuery = s
                setNewList(true)
                loading = true
                viewModel.videoSearch(
                    uniqueTag,
                    searchQuery,
                    arrayOf("title", "tagData.searchTags", "tagData.tags"),
                    activeFilters,
                    pageIndex,
                    pageSize
                )

                binding.searchIcon.setImageResource(R.drawable.ic_search)

                return false
            }

            override fun onQueryTextChange(s: String): Boolean {
                return false
            }
        })

        val closeButton = binding.searchView.findViewById<View>(com.fulhamfc.app.R.id.search_close_btn)
        closeButton.setOnClickListener {
            // Clears the query and reloads from page 0 without a search term, keeping the active filters.
            searchQuery = null
            setNewList(true)
            binding.searchIcon.setImageResource(R.drawable.ic_search)
            viewModel.videoSearch(
                uniqueTag,
                null,
                arrayOf("title", "tagData.searchTags", "tagData.tags"),
                activeFilters,
                pageIndex,
                pageSize
            )
            binding.searchView.setQuery(null, false)
        }

        // The filter sheet reports its choice through filterSelectedCallback, which runs a new
        // search.
        binding.filterIcon.setOnClickListener{
            showFilter()
        }
    }

    private fun showFilter(){
        // The callback and current filters are handed over after show(), so the sheet opens
        // showing what is already active.
        val bottomSheetDialogFragment: Videos2FilterBottomSheet = Videos2FilterBottomSheet.newInstance()
        bottomSheetDialogFragment.setScreenHeightPercent(80)
        bottomSheetDialogFragment.show(requireActivity().supportFragmentManager, "Videos2FilterBottomSheet")
        bottomSheetDialogFragment.setOnFilterSelectedCallback(filterSelectedCallback)
        bottomSheetDialogFragment.setActiveFilters(activeFilters)
    }

    /**
     * Passing true also resets pageIndex; passing false keeps the page counter so the caller can
     * increment it.
     */
    private fun setNewList(set: Boolean){
        newList = set
        if(set){
            pageIndex = 0
        }
    }

    private val filterSelectedCallback: Videos2FilterBottomSheet.FilterSelectedCallback = Videos2FilterBottomSheet.FilterSelectedCallback { filterList ->
        activeFilters = filterList!!

        // The icon tint and background show whether any filter is active, so the user can see that
        // the list is narrowed.
        if (activeFilters.size > 0){
            // Active filters
            binding.filterIcon.setColorFilter(
                ContextCompat.getColor(
                    mContext,
                    R.color.videos2_browse_filter_icon_active
                ), PorterDuff.Mode.SRC_IN
            )
            binding.filterIcon.background = mContext.resources.getDrawable(R.drawable.videos2_filter_background_active)
        }else{
            // No filters
            binding.filterIcon.setColorFilter(
                ContextCompat.getColor(
                    mContext,
                    R.color.videos2_browse_filter_icon
                ), PorterDuff.Mode.SRC_IN
            )
            binding.filterIcon.background = mContext.resources.getDrawable(R.drawable.videos2_filter_background_inactive)
        }

        setNewList(true)
        // Uses the text currently in the search field and keeps it in searchQuery so later pages
        // match.
        searchQuery = binding.searchView.query.toString()
        viewModel.videoSearch(
            uniqueTag,
            searchQuery,
            arrayOf("title", "tagData.searchTags", "tagData.tags"),
            activeFilters,
            pageIndex,
            pageSize
        )
    }

    /**
     * Rebuilds the layout manager so a tablet's column count follows the new orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Log.d(TAG, "onConfigurationChanged")
        setGridLayoutManager()
    }

    /**
     * Tablets get 3 columns in landscape and 2 in portrait; phones always get 1, with no span
     * lookup. Each call replaces the layout manager, which also resets the scroll listener's
     * reference to it.
     */
    private fun setGridLayoutManager(){
        orientation = resources.configuration.orientation
        val columns: Int
        if (isTablet){
            columns = if (orientation == Configuration.ORIENTATION_LANDSCAPE){
                3
            }else{
                2
            }

            mGridLayoutManager = GridLayoutManager(requireContext(), columns)

            mGridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Items whose view type is 4 or 6 span the full row, and all others take one
                    // column. This reads mAdapter with !!, so the lookup must only run once an
                    // adapter is set.
                    when (mAdapter!!.getItemViewType(position)) {
                        4, 6 -> return columns
                        else
                        -> return 1
                    }
                }
            }
        }else{
            mGridLayoutManager = GridLayoutManager(requireContext(), 1)
        }

        videoRecycler.layoutManager = mGridLayoutManager
    }

    /**
     * A new list or a missing adapter gets a fresh adapter. Otherwise, rows are appended to the
     * current one, which is how paging extends the list.
     */
    private fun displaySearchResponse(response: List<Videos2Data>) {
        // If new list, or adapter is null
        if ((mAdapter == null) or (newList)){
            mAdapter = Videos2BrowseAdapter(this)
            videoRecycler.adapter = mAdapter
        }

        // Show header
        headerTitle?.takeIf { mAdapter!!.itemCount == 0 }?.let{
            mAdapter!!.addCategoryHeader(it)
        }

        // "No result" shows only for an empty first page; an empty later page adds nothing and
        // leaves the list as it is.
        if (response.isEmpty() && newList){
            mAdapter!!.addNoResult()
        }else {
            for (video in response!!) {
                if (isTablet){
                    mAdapter!!.addVideoLarge(video)
                }else {
                    // On phones, rows are large while the adapter holds fewer than 5 items and
                    // small after that. With a header row, that means the header plus 4 large
                    // videos; without one, it means 5 large videos.
                    if (mAdapter!!.itemCount < 5) {
                        mAdapter!!.addVideoLarge(video)
                    } else {
                        mAdapter!!.addVideoSmall(video)
                    }
                }
            }
        }
        // Ends the spinner that setupUI started, once any result has been shown.
        binding.swipeRefresh.setRefreshing(false)
    }

    override fun onRefresh() {
        binding.swipeRefresh.setRefreshing(false)
    }

    override fun onVideoClicked(videoData: Videos2Data) {
        // Opening a video is left to the provider, which receives the hosting activity.
        Videos2Manager.getInstance(activity as Context).videosProvider.onVideoClicked(activity as Activity, videoData, null)
    }

    /**
     * Starts as an empty string, while the clear button sets it to null.
     */
    private var searchQuery : String? = ""
    /**
     * Tracks whether the logo (true) or the mini header (false) was last shown by the scroll
     * listener.
     */
    private var fullyExpanded = true

    private fun loadTVLogo(){
        val config = Videos2Manager.getInstance(activity as Context).videosProvider.getConfig()

        // The logo shows only when the provider config has a dark logo key, which is appended to
        // the image handler URL; otherwise the logo view is removed from the layout.
        if (config != null && config.logoDarkKey != null){
            Glide.with(mContext)
                .load(GcApiUrls.IMAGE_HANDLER_URL + config.logoDarkKey)
                .fitCenter()
                .into(binding.tvLogo)

            binding.tvLogo.visibility = View.VISIBLE
        }else{
            binding.tvLogo.visibility = View.GONE
        }
    }

    /**
     * Sets the starting header state: back and search icons visible, search field hidden but still
     * taking its space, and the logo shown.
     */
    private fun setupDisplayHeader(){
        // Must run before setupUI, which uses videoRecycler. The layout's refresh container holds
        // no list of its own, so the video list is made here and put inside it.
        videoRecycler = RecyclerView(mContext).also { binding.swipeRefresh.addView(it) }

        binding.backButton.visibility = View.VISIBLE
        binding.searchView.visibility = View.INVISIBLE
        binding.searchIcon.visibility = View.VISIBLE
        binding.tvLogo.visibility = View.VISIBLE

        binding.searchIcon.setOnClickListener{
            // Opening search hides both headers and turns the icon into a close cross. Closing it
            // brings back whichever header the scroll position last chose.
            if (binding.searchView.visibility == View.INVISIBLE){

                binding.searchView.visibility = View.VISIBLE
                binding.tvLogo.visibility = View.GONE
                binding.miniCategoryHeader.visibility = View.GONE

                binding.searchIcon.setImageResource(R.drawable.cross_small)

            }else{
                binding.searchView.visibility = View.INVISIBLE
                binding.searchIcon.setImageResource(R.drawable.ic_search)

                if (fullyExpanded){
                    binding.tvLogo.visibility = View.VISIBLE
                }else{
                    binding.miniCategoryHeader.visibility = View.VISIBLE
                }
            }
        }
    }
}
