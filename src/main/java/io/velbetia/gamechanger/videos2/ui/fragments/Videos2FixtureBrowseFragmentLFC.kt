/*
 * Shows a paged grid of videos for one match fixture under a collapsing match header. onCreate
 * reads the fixture from the arguments. onViewCreated then builds the header, which sets the
 * search term to the match ID and binds the recycler and refresh views. After that it configures
 * the grid and scroll paging, starts observing the shared ViewModel, and requests page 0.
 * Responses arrive through the activity-scoped ViewModel's LiveData and are accepted only when
 * their tag equals this instance's uniqueTag. The scroll listener requests further pages, and the
 * loading flag keeps only one request in flight.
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
import io.velbetia.gamechanger.databinding.Videos2FixtureBrowseFragmentLfcBinding
import io.velbetia.gamechanger.models.Player
import io.velbetia.gamechanger.models.match_centre.Fixture
import io.velbetia.gamechanger.utils.StorageUtil
import io.velbetia.gamechanger.videos2.Videos2Manager
import io.velbetia.gamechanger.videos2.Videos2ViewModel
import io.velbetia.gamechanger.videos2.models.Videos2Data
import io.velbetia.gamechanger.videos2.models.Videos2Filter
import io.velbetia.gamechanger.videos2.ui.adapters.Videos2BrowseAdapter

class Videos2FixtureBrowseFragmentLFC : Fragment(), SwipeRefreshLayout.OnRefreshListener,
    Videos2BrowseAdapter.ClickListener {

    /**
     * Identity hash of this fragment instance, sent with every search and compared against each
     * response so results requested by other observers of the same ViewModel are ignored.
     */
    val uniqueTag = System.identityHashCode(this).toString()
    /**
     * Scoped to the activity, so other fragments share this instance and its searchResults; the
     * provider's factory is used when available, otherwise the default factory.
     */
    private val viewModel: Videos2ViewModel by viewModels(
        // this assigns the shared (activity-scoped) ViewModel from this provider
        ownerProducer = { requireActivity() },
        factoryProducer = {
            Videos2Manager.getInstance(GamechangerApplication.getAppContext()).videosProvider.getViewModelFactory()
                ?: defaultViewModelProviderFactory
        }
    )

    private lateinit var binding: Videos2FixtureBrowseFragmentLfcBinding
    private lateinit var mContext: Context
    private var fixedSearchTerm: String? = null
    private var fixture: Fixture? = null
    private var player: Player? = null
    private var searchQuery: String? = ""
    private lateinit var headerTitle: String
    private lateinit var activeFilters: MutableMap<String, Videos2Filter>
    private var orientation = 0
    private var isTablet = false
    private var mAdapter: Videos2BrowseAdapter? = null
    private lateinit var mGridLayoutManager: GridLayoutManager
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var videoRecycler: RecyclerView
    private var visibleItemCount = 0
    private var totalItemCount = 0
    private var pastVisibleItems = 0
    private var scrollLocation = 0
    /**
     * Starts true so the scroll listener cannot request another page before the first response
     * arrives.
     */
    private var loading = true
    /**
     * When true, the next response replaces the adapter instead of appending to it.
     */
    private var newList = false
    private var pageIndex = 0
    private val pageSize = 12
    private var fullyExpanded = true
    private lateinit var relatedVids: List<Videos2Data>

    /**
     * The fragment needs a "fixture" Serializable argument, because setupDisplayHeader asserts the
     * fixture is non-null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            fixture =
                requireArguments().let { BundleCompat.getSerializable(it, "fixture", Fixture::class.java) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = Videos2FixtureBrowseFragmentLfcBinding.inflate(layoutInflater)
        Log.d(TAG, "onCreateView: ")

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        /* Config */
        mContext = requireContext()
        val resources = mContext.resources

        // Chooses between a multi-column grid with all-large cards (tablet) and a single column
        // with mixed card sizes (phone).
        isTablet = resources.getBoolean(R.bool.is_tablet)
        orientation = resources.configuration.orientation

        // Must run before setupUI and the search, because it assigns videoRecycler,
        // swipeRefreshLayout and fixedSearchTerm, which those steps read.
        setupDisplayHeader()
        loadTVLogo()
        setupUI()

        // Initialise filter map
        activeFilters = HashMap()

        // Resets pageIndex to 0 and marks the list as new, so the first response builds a fresh
        // adapter.
        setNewList(true)
        // Observers are attached before the request so the response for page 0 is received.
        setupObservers()
        // Get results from GC API
        viewModel.videoSearch(
            uniqueTag,
            fixedSearchTerm,
            arrayOf(
                "tagData.fixtures",
            ),
            activeFilters,
            pageIndex,
            pageSize
        )

        binding.backButton.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun setupObservers() {

        // The LiveData is shared, so a null response or one tagged for another instance is
        // skipped; clearing loading here re-enables paging.
        viewModel.searchResults.observe(viewLifecycleOwner) { response ->
            // only want if result matches tag
            if (response?.tag == uniqueTag) {
                displaySearchResponse(response.data)
                loading = false
            }
        }
    }


    private fun setupUI() {
        setGridLayoutManager()
        swipeRefreshLayout.setOnRefreshListener(this)
        // The spinner stays visible until displaySearchResponse clears it after the first
        // response.
        swipeRefreshLayout.isRefreshing = true

        // scroll listener
        videoRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                // Show/Hide logo when scroll to top
                if (player == null && fixture == null && mGridLayoutManager.findFirstVisibleItemPosition() == 0) {
                    fullyExpanded = true
                    binding.tvLogo.visibility = View.VISIBLE
                    binding.miniCategoryHeader.visibility = View.GONE
                } else {
                    fullyExpanded = false
                    binding.miniCategoryHeader.visibility = View.VISIBLE
                    binding.tvLogo.visibility = View.GONE
                }

                // Paging is checked only on downward scrolls. For example, with 6 children visible
                // from position 6 and 12 items loaded, 6 + 6 >= 12 triggers a request for the next
                // page.
                if (dy > 0) {
                    visibleItemCount = mGridLayoutManager.childCount
                    totalItemCount = mGridLayoutManager.itemCount
                    pastVisibleItems = mGridLayoutManager.findFirstVisibleItemPosition()
                    scrollLocation = visibleItemCount + pastVisibleItems
                    if (!loading) {
                        if (visibleItemCount + pastVisibleItems >= totalItemCount) {
                            // Set before the request so further scroll events cannot fire
                            // duplicate page requests until the tagged response clears it.
                            loading = true

                            // Marks the coming response as a continuation so it is appended to the
                            // current adapter.
                            setNewList(false)

                            // get next page
                            pageIndex++
                            viewModel.videoSearch(
                                uniqueTag,
                                fixedSearchTerm,
                                arrayOf(
                                    "tagData.fixtures",
                                ),
                                activeFilters,
                                pageIndex,
                                pageSize
                            )
                        }
                    }
                }
            }
        })
    }


    /**
     * Passing true restarts paging at page 0; passing false leaves pageIndex untouched for the
     * caller to advance.
     */
    private fun setNewList(set: Boolean) {
        newList = set
        if (newList) {
            pageIndex = 0
        }
    }

    /**
     * Rebuilds the layout manager for the new orientation; isTablet is not re-read here.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        orientation = newConfig.orientation
        setGridLayoutManager()
    }

    private fun setGridLayoutManager() {
        if (isTablet) {
            // Tablet landscape uses 3 columns and tablet portrait 2; phones use a single column.
            val columns = if (orientation == Configuration.ORIENTATION_LANDSCAPE) 3 else 2
            mGridLayoutManager = GridLayoutManager(mContext, columns)
            mGridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                // View types 4 and 6 fill the whole row (for example 3 spans in landscape), and
                // every other type takes one cell; the type is read from mAdapter.
                override fun getSpanSize(position: Int): Int {
                    // view types 4 and 6 span the full row
                    when (mAdapter!!.getItemViewType(position)) {
                        4, 6 -> return columns
                    }
                    return 1
                }
            })
        } else {
            mGridLayoutManager = GridLayoutManager(mContext, 1)
        }
        videoRecycler.layoutManager = mGridLayoutManager
    }

    /**
     * On a new list it creates a fresh adapter and records this first page as relatedVids; later
     * pages are appended but do not change relatedVids.
     */
    private fun displaySearchResponse(response: List<Videos2Data>) {
        // Create adapter
        if (mAdapter == null || newList) {
            mAdapter = Videos2BrowseAdapter(this)
            videoRecycler.adapter = mAdapter
            relatedVids = response
        }

        // Add header
        if (::headerTitle.isInitialized && newList) {
            mAdapter!!.addCategoryHeader(headerTitle)
        }

        // An empty first page adds a single no-results item instead of videos.
        if (response.isEmpty() && newList) {
            // Add a no results item
            mAdapter!!.addNoResult()
        } else {
            // Add search results to adapter
            for (videoData in response) {
                if (isTablet) {
                    mAdapter!!.addVideoLarge(videoData)
                } else {
                    // On phones, items are added large while the adapter holds fewer than 5 items,
                    // counting any header. For example, a first page of 12 into an empty adapter
                    // gives 5 large and 7 small cards, and every later page is all small.
                    if (mAdapter!!.itemCount < 5) {
                        mAdapter!!.addVideoLarge(videoData)
                    } else {
                        mAdapter!!.addVideoSmall(videoData)
                    }
                }
            }
        }
        swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Pull-to-refresh only hides the spinner; no new search is issued.
     */
    override fun onRefresh() {
        swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Hands the clicked video and the first page of results to the provider, which handles
     * playback.
     */
    override fun onVideoClicked(videoData: Videos2Data) {
        Videos2Manager.getInstance(activity).videosProvider.onVideoClicked(
            activity,
            videoData,
            relatedVids
        )
    }

    /**
     * The logo is shown only when the provider config has a dark logo key; the URL is the image
     * handler base followed by that key.
     */
    private fun loadTVLogo() {
        val config = Videos2Manager.getInstance(activity).videosProvider.getConfig()
        if (config != null && config.getLogoDarkKey() != null) {
            Glide.with(mContext)
                .load(GcApiUrls.IMAGE_HANDLER_URL + config.getLogoDarkKey())
                .fitCenter()
                .into(binding.tvLogo)

            binding.tvLogo.visibility = View.VISIBLE
        } else {
            binding.tvLogo.visibility = View.GONE
        }
    }

    /**
     * Prefers the full-colour crest over the custom competition image; if neither key exists, the
     * logo view is left unchanged.
     */
    private fun loadCompetitionLogo() {
        val competitionIcons = fixture?.competitionIcons
        val competitionCustomLogo = fixture?.competitionImage_Custom
        var badgeURL: String? = null
        if (competitionIcons?.crestFullColour != null) {
            badgeURL = GcApiUrls.IMAGE_HANDLER_URL + competitionIcons?.crestFullColour
        } else if (competitionCustomLogo?.key != null) {
            badgeURL = GcApiUrls.IMAGE_HANDLER_URL + competitionCustomLogo?.key
        }

        if (badgeURL != null) {
            Glide.with(mContext)
                .load(badgeURL)
                .into(binding.matchLayout.competitionLogo)
        }
    }

    private fun loadBackgroundImage() {
        // Only the exact value "Home" counts as home; any other value, including null, selects the
        // away background.
        val isHome = fixture?.homeOrAway == "Home"
        val mSharedPreferences = StorageUtil.getInstance(mContext).config
        val sportConfig = mSharedPreferences?.sport?.sportConfig

        val backgroundKey = if (isHome) {
            sportConfig?.getMatchCentreHomeBackgroundKey()
        } else {
            sportConfig?.getMatchCentreAwayBackgroundKey()
        }

        // Load background image
        val background = binding.matchLayout.matchCentreBackground
        // A stored config key loads a remote image; a missing or empty key falls back to the
        // bundled home or away mipmap. The slide-in animation runs in both cases.
        if (!backgroundKey.isNullOrEmpty()) {
            // use GC background image
            Glide.with(background)
                .load(GcApiUrls.IMAGE_HANDLER_URL + backgroundKey)
                .into(background)
        } else {
            // use default GC image
            val defaultImage = if (isHome) {
                R.mipmap.match_centre_background_home
            } else {
                R.mipmap.match_centre_background_away
            }
            background.setImageResource(defaultImage)
        }

        // animate background image
        val animId = R.anim.enter_from_right
        val anim = AnimationUtils.loadAnimation(context, animId)
        background.startAnimation(anim)
    }

    /**
     * Set up the header for Fixture Configuration
     */
    private fun setupDisplayHeader() {
        binding.fixture = fixture
        // The match ID is the fixed term for every page request; the fixture must be non-null
        // here.
        fixedSearchTerm = fixture!!.matchID

        // include layout for header fixture icons and scores
        binding.matchLayout.fixture = fixture
        videoRecycler = binding.matchLayout.matchRecycler
        swipeRefreshLayout = binding.matchLayout.matchSwipeRefresh

        // Show back button
        binding.backButton.setVisibility(View.VISIBLE)

        // Show logo
        binding.tvLogo.setVisibility(View.VISIBLE)
        // Load competition logo
        loadCompetitionLogo()

        //Load background image
        loadBackgroundImage()

        // Show or hide scores
        if (fixture?.teamData?.get(0)?.score == null && fixture?.teamData?.get(1)?.score == null) {
            binding.matchLayout.scoreLayout.setVisibility(View.GONE)
            binding.matchLayout.divider.setVisibility(View.GONE)
        }

        // Animate header on scroll
        binding.matchLayout.matchAppBarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->

            val totalScroll = Math.abs(verticalOffset)
            val appBarTotalScroll = appBarLayout.totalScrollRange
            if (totalScroll == appBarTotalScroll) {
                binding.miniMatchHeader.setVisibility(View.VISIBLE)
                binding.tvLogo.setVisibility(View.GONE)
            } else if (verticalOffset == 0) {
                binding.miniMatchHeader.setVisibility(View.GONE)
                binding.tvLogo.setVisibility(View.VISIBLE)
            }
        }
    }

    companion object {
        /**
         * Kept at 23 characters, the log tag length limit on older Android versions.
         */
        private const val TAG = "Videos2FixtureBrowseFra"
    }
}
