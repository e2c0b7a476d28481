/*
 * Shows a paged, scrollable grid of videos about the one player passed in the "player" argument.
 * onViewCreated fills the header from that player, builds a quoted search term from the player's
 * names, sets up the grid and the observer, and then asks the activity-scoped view model for page
 * 0. Results come back through searchResults, and only those tagged with this fragment's uniqueTag
 * reach displaySearchResponse, which fills the adapter. Scrolling down to the last row asks for
 * the next page, but only after the previous response has cleared the loading flag.
 */
package io.velbetia.gamechanger.videos2.ui.fragments

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import io.velbetia.gamechanger.GamechangerApplication
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.apis.GcApiUrls
import io.velbetia.gamechanger.databinding.Videos2PlayerBrowseFragmentLfcBinding
import io.velbetia.gamechanger.models.PlayerNew
import io.velbetia.gamechanger.videos2.Videos2Manager
import io.velbetia.gamechanger.videos2.Videos2ViewModel
import io.velbetia.gamechanger.videos2.models.Videos2Data
import io.velbetia.gamechanger.videos2.models.Videos2Filter
import io.velbetia.gamechanger.videos2.ui.adapters.Videos2BrowseAdapter

class Videos2PlayerBrowseFragmentLFC : Fragment(), SwipeRefreshLayout.OnRefreshListener, Videos2BrowseAdapter.ClickListener {

    /**
     * Stays null until the first response arrives; it is replaced by a new adapter whenever
     * newList is true.
     */
    private var mAdapter: Videos2BrowseAdapter? = null
    private lateinit var mContext: Context
    private lateinit var mGridLayoutManager: GridLayoutManager // Forces the number of columns
    private lateinit var binding: Videos2PlayerBrowseFragmentLfcBinding
    /**
     * The view model is shared with the activity, so this identity-based tag marks which search
     * responses belong to this fragment instance.
     */
    val uniqueTag = System.identityHashCode(this).toString()
    /**
     * Set only when the adapter is rebuilt, so it holds the list from that response. Clicks come
     * only from the adapter, so it is always initialised before onVideoClicked can run.
     */
    private lateinit var relatedVids: List<Videos2Data>
    /**
     * Created empty in onViewCreated and sent unchanged with every search request.
     */
    private lateinit var activeFilters: HashMap<String?, Videos2Filter>
    private var orientation = 0
    private var isTablet = false
    private var scrollLocation = 0
    private var totalItemCount = 0
    private var visibleItemCount = 0
    private var pastVisibleItems = 0
    /**
     * Starts true so that no paging request can fire before the first response. It is cleared in
     * the observer and set again before each next-page request.
     */
    private var loading = true
    /**
     * Zero-based page number sent with each search, with pageSize rows per page.
     */
    private var pageIndex = 0
    private val pageSize = 12
    /**
     * When true, the next response starts a fresh adapter, and setNewList(true) also resets
     * pageIndex to 0.
     */
    private var newList = false
    /**
     * Scoped to the activity through ownerProducer. It uses the provider's factory when there is
     * one and falls back to the fragment's default factory otherwise.
     */
    private val viewModel: Videos2ViewModel by viewModels(ownerProducer = { requireActivity() }) {
        val videosManager = Videos2Manager.getInstance(GamechangerApplication.appContext)
        videosManager.videosProvider.viewModelFactory ?: this.defaultViewModelProviderFactory
    }

    // Player filter vars
    private var player: PlayerNew? = null
    private var headerTitle: String? = null
    private var fullyExpanded = true
    /**
     * Set by setupDisplayHeader and reused unchanged for every page request.
     */
    private var fixedSearchTerm: String? = null
    private var searchQuery: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // The argument is required in practice, because setupDisplayHeader dereferences player
            // with !!.
            player = requireArguments().getSerializable("player") as PlayerNew?
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = Videos2PlayerBrowseFragmentLfcBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mContext = requireContext()
        isTablet = mContext.resources.getBoolean(R.bool.is_tablet)
        // Must run before the first videoSearch, because it sets fixedSearchTerm. loadTVLogo runs
        // after it and may hide the logo again if the config has no dark logo key.
        setupDisplayHeader()
        loadTVLogo()
        setupUI()

        // Reset before the first request so that the first response builds a new adapter starting
        // from page 0.
        activeFilters = HashMap()
        setNewList(true)

        setupObservers()

        // Searches the title and both tag fields for the quoted name terms.
        viewModel.videoSearch(
            uniqueTag,
            fixedSearchTerm,
            arrayOf("title", "tagData.searchTags", "tagData.tags"),
            activeFilters,
            pageIndex,
            pageSize
        )

        binding.backButton.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun setupObservers() {
        viewModel.searchResults.observe(viewLifecycleOwner) { response ->
            if (response?.tag == uniqueTag) {
                displaySearchResponse(response.data)
                loading = false //indicates the query has been made successfully so that next batch can be called
            }
        }
    }

    private fun setupUI() {
        setGridLayoutManager()
        binding.textLayout.playerSwipeRefresh.setOnRefreshListener(this)
        // The spinner stays visible until displaySearchResponse clears it.
        binding.textLayout.playerSwipeRefresh.isRefreshing = true
        binding.textLayout.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // show the logo only while no player is set and the list is at its top
                if (player == null && mGridLayoutManager.findFirstVisibleItemPosition() == 0) {
                    fullyExpanded = true
                    binding.tvLogo.visibility = View.VISIBLE
                    binding.miniCategoryHeader.visibility = View.GONE
                } else {
                    // setupDisplayHeader needs a non-null player, so every scroll ends up here,
                    // showing the mini header and hiding the logo.
                    fullyExpanded = false
                    binding.miniCategoryHeader.visibility = View.VISIBLE
                    binding.tvLogo.visibility = View.GONE
                }
                // Paging is checked only on downward scrolls. Example on a phone: 12 rows loaded,
                // 3 rows visible, first visible at 9; 3 + 9 = 12 >= 12, so page 1 is requested.
                if (dy > 0) {
                    visibleItemCount = mGridLayoutManager.childCount
                    totalItemCount = mGridLayoutManager.itemCount
                    pastVisibleItems = mGridLayoutManager.findFirstVisibleItemPosition()
                    scrollLocation = visibleItemCount + pastVisibleItems
                    // The loading guard keeps repeated scroll events from sending duplicate
                    // requests while one is still in flight.
                    if (!loading && (visibleItemCount + pastVisibleItems) >= totalItemCount) {
                        loading = true
                        // Clearing newList makes the next response append to the current adapter
                        // instead of replacing it.
                        setNewList(false)
                        pageIndex = pageIndex + 1
                        viewModel.videoSearch(
                            uniqueTag,
                            fixedSearchTerm,
                            arrayOf("title", "tagData.searchTags", "tagData.tags"),
                            activeFilters,
                            pageIndex,
                            pageSize
                        )
                    }
                }
            }
        })
    }

    private fun setNewList(set: Boolean) {
        newList = set
        if (set) pageIndex = 0
    }

    /**
     * Rebuilds the layout manager so the column count follows the new orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Log.d(TAG, "onConfigurationChanged")
        setGridLayoutManager()
    }

    /**
     * On tablets the grid has 2 columns in portrait and 3 in landscape; on phones it has a single
     * column.
     */
    private fun setGridLayoutManager() {
        orientation = resources.configuration.orientation
        if (isTablet) {
            // tablet
            var gridColumnCount = 2
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                gridColumnCount = 3
            }
            val columns = gridColumnCount
            // span the large cards across all columns
            mGridLayoutManager = GridLayoutManager(requireContext(), gridColumnCount)
            // View types 4 and 6 take the full row width, and every other type takes one cell.
            mGridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    when (mAdapter!!.getItemViewType(position)) {
                        4, 6 -> return columns //number of columns of the grid
                    }
                    return 1
                }
            }
        } else {
            // phone
            mGridLayoutManager = GridLayoutManager(requireContext(), 1)
        }
        binding.textLayout.recycler.setLayoutManager(mGridLayoutManager)
    }

    /**
     * A new list builds a new adapter. Each later page is appended to the current adapter, and the
     * refresh spinner is stopped every time.
     */
    private fun displaySearchResponse(response: List<Videos2Data>) {
        if (mAdapter == null || newList) {
            mAdapter = Videos2BrowseAdapter(this)
            binding.textLayout.recycler.adapter = mAdapter
            relatedVids = response
        }

        // The category header is added only for a new list, and only when headerTitle is set.
        headerTitle?.takeIf { newList }?.let { mAdapter!!.addCategoryHeader(it) }
        // An empty first page shows a no-result row, while an empty later page adds nothing.
        if (response.isEmpty() && newList) {
            mAdapter!!.addNoResult()
        } else {
            for (data in response) {
                if (isTablet) {
                    mAdapter!!.addVideoLarge(data)
                } else if (mAdapter!!.itemCount < 5) {
                    mAdapter!!.addVideoLarge(data)
                } else {
                    mAdapter!!.addVideoSmall(data)
                }
            }
        }
        binding.textLayout.playerSwipeRefresh.setRefreshing(false)
    }

    /**
     * Only stops the pull-to-refresh spinner; no new search is sent.
     */
    override fun onRefresh() {
        // don't automatically re-populate on an activity result, or anything else for that matter
        binding.textLayout.playerSwipeRefresh.setRefreshing(false)
    } // end onRefresh

    /**
     * Hands the clicked video, together with relatedVids, to the provider.
     */
    override fun onVideoClicked(videoData: Videos2Data) {
        Videos2Manager.getInstance(activity).videosProvider.onVideoClicked(activity, videoData, relatedVids)
    }

    /**
     * Loads the dark logo from the image handler URL plus its key, and hides the logo view when
     * the config or the key is missing.
     */
    private fun loadTVLogo() {
        val config = Videos2Manager.getInstance(activity).videosProvider.config
        if (config != null && config.logoDarkKey != null) {
            val builder = Glide.with(mContext)
                .load(GcApiUrls.IMAGE_HANDLER_URL + config.logoDarkKey)
                .fitCenter()
            builder.into(binding.tvLogo)
            binding.tvLogo.visibility = View.VISIBLE
        } else {
            binding.tvLogo.visibility = View.GONE
        }
    }

    // PLAYER FILTER THINGS

    private fun loadPlayerImage() {
        // The image is loaded only when both the profile data and the squad image key exist, but
        // both enter animations run either way.
        if (player!!.attributes.playerProfileData != null) {
            if (player!!.attributes.playerProfileData!!.squadImageKey != null) {
                val builder = Glide.with(mContext)
                    .load(GcApiUrls.IMAGE_HANDLER_URL + player!!.attributes.playerProfileData!!.squadImageKey)
                    .placeholder(R.drawable.squad_placeholder)
                builder.into(binding.textLayout.playerImage)
            }
        }
        binding.textLayout.playerImage.startAnimation(
            AnimationUtils.loadAnimation(
                context,
                R.anim.enter_from_right
            )
        )
        binding.textLayout.playerInfo.startAnimation(
            AnimationUtils.loadAnimation(
                context,
                R.anim.enter_from_right
            )
        )
    }

    private fun setupDisplayHeader() {
        binding.player = player
        binding.textLayout.player = player
        binding.textLayout.playerLayout.visibility = View.VISIBLE
        binding.backButton.visibility = View.VISIBLE
        binding.tvLogo.visibility = View.VISIBLE
        // The mini header prefers the known name and falls back to the full player name.
        val knownName = player!!.attributes.playerKnownName
        if (knownName != null) {
            binding.miniCategoryHeader.text = player!!.attributes.playerKnownName
        } else {
            binding.miniCategoryHeader.text = player!!.attributes.playerName
        }
        loadPlayerImage()

        //set searchterm based on known names
        val searchTerm: String
        // With a known name the search term is that single name in quotes.
        if (player!!.attributes.playerKnownName != null) {
            searchTerm = "\"" + player!!.attributes.playerKnownName + "\""
        } else {
            // Without a known name, playerName is split at its first space. Example: "First Middle
            // Last" gives "First", "Middle Last" and the full name, each quoted and comma-separated;
            // a name of one word stands in for the last part too.
            val splitFirst =
                player!!.attributes.playerName.split(" ", ignoreCase = true, limit = 2)[0]
            val splitLast =
                player!!.attributes.playerName.split(" ", ignoreCase = true, limit = 2).getOrElse(1) { splitFirst }
            searchTerm = "\"" + splitFirst + "\",\"" + splitLast + "\",\"" + player!!.attributes.playerName + "\""
        }
        fixedSearchTerm = searchTerm
        // A fully collapsed app bar shows the mini header and a fully expanded one shows the logo;
        // offsets in between leave both views as they are. The scroll listener toggles the same
        // views, so whichever of the two runs last decides what is shown.
        binding.textLayout.playerAppBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if ((Math.abs(verticalOffset) == appBarLayout!!.totalScrollRange)) {
                // Collapsed
                binding.miniCategoryHeader.visibility = View.VISIBLE
                binding.tvLogo.visibility = View.GONE
            } else if (verticalOffset == 0) {
                // Expanded
                binding.miniCategoryHeader.visibility = View.GONE
                binding.tvLogo.visibility = View.VISIBLE
            }
        })
    }

    companion object {
        /**
         * Used only as the log tag in onConfigurationChanged.
         */
        private const val TAG = "Videos2BrowseFragment"
    }
}
