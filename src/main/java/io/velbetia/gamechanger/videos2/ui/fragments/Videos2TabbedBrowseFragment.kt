/*
 * Builds a four-tab browse screen (ALL VIDEOS, MATCHES, PLAYERS, PLAYLISTS) on a ViewPager2, with
 * a search box and a filter button whose meaning depends on the selected tab. Filter, paging and
 * search state are kept in companion-object fields, so every instance shares them and they outlive
 * this fragment's view. Each user action follows the same path: a bottom-sheet callback, a search
 * submit or the close button updates that shared state, resets paging through setNewList, then
 * asks the pager adapter to reload through searchVideos, filterMatches or filterPlayers. The
 * page-change callback records the current tab title, which decides which bottom sheet showFilter
 * opens and how the toolbar icons look.
 */
package io.velbetia.gamechanger.videos2.ui.fragments

import android.app.Activity
import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import eightbitlab.com.blurview.RenderScriptBlur
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.apis.GcApiUrls
import io.velbetia.gamechanger.databinding.Videos2TabbedBrowseFragmentBinding
import io.velbetia.gamechanger.databinding.Videos2VideoTypeTabBinding
import io.velbetia.gamechanger.models.retrofitresponses.Team
import io.velbetia.gamechanger.videos2.Videos2Manager
import io.velbetia.gamechanger.videos2.models.FilterItem
import io.velbetia.gamechanger.videos2.models.Videos2Category
import io.velbetia.gamechanger.videos2.models.Videos2Collection
import io.velbetia.gamechanger.videos2.models.Videos2Filter
import io.velbetia.gamechanger.videos2.ui.adapters.Videos2TabbedPagerAdapter

/**
 * binding is assigned in onCreateView, and the adapter is assigned in setupPager, so any method
 * touching either must run after those steps.
 */
class Videos2TabbedBrowseFragment : Fragment() {
    private lateinit var binding: Videos2TabbedBrowseFragmentBinding
    private lateinit var videos2TabbedPagerAdapter: Videos2TabbedPagerAdapter
    /**
     * Read from the fragment arguments only to build the search hint; a collection takes
     * precedence over a category.
     */
    private var collection: Videos2Collection? = null
    private var category: Videos2Category? = null
    private var newList = false
    /**
     * When true, the filter icon is drawn inactive on the MATCHES tab even if activeMatchFilters
     * has entries.
     */
    private var matchFilterDefault = false
    private var playerFilterDefault = false
    /**
     * Set only by the page-change callback; while it is still empty, showFilter matches no branch
     * and opens nothing.
     */
    private var currentTabTitle: String = ""

    /**
     * Tab positions index into this list, so its order must match the pager pages and the title
     * comparisons in the page callback and showFilter.
     */
    private var tabTitles = mutableListOf<String>()

    companion object {
        const val ALL_VIDEOS = "ALL VIDEOS"
        const val PLAYLISTS = "PLAYLISTS"
        const val TAG = "Videos2TabbedBrowseFrag"

        // Static state shared by all instances; showFilter hands these maps to the matching bottom
        // sheet through setActiveFilters.
        var activeFilters: MutableMap<String, Videos2Filter>? = null
        var activeMatchFilters: HashMap<String, Videos2Filter>? = null
        var activePlayerFilters: HashMap<String, Videos2Filter>? = null
        // Reset to 0 by setNewList(true) whenever a fresh list is requested.
        var pageIndex: Int = 0
        var pageSize: Int = 12
        // Starts as "", becomes null after the close button, and otherwise holds the submitted or
        // typed query text.
        var searchQuery: String? = ""
    }

    /**
     * ALL VIDEOS filter result: stores the filters, then takes the current search text so that
     * search and filters apply together, hides the blur and reloads from page 0.
     */
    private val filterSelectedCallback =
        Videos2FilterBottomSheet.FilterSelectedCallback { filters: HashMap<String, Videos2Filter>? ->
            activeFilters = filters
            // Example: null gives null == false, which is false, so the icon goes inactive; an
            // empty map behaves the same way.
            if (filters?.isEmpty() == false) {
                setFilterState(true)
            } else {
                setFilterState(false)
            }
            setNewList(true)
            searchQuery = binding.searchView.query.toString()
            binding.blur.visibility = View.GONE
            videos2TabbedPagerAdapter.searchVideos()
        }

    /**
     * MATCHES filter result: isDefault forces the inactive icon even when entries exist, so a
     * sheet left at its defaults does not look filtered.
     */
    private val matchesFilterCallback =
        Videos2MatchesFilterBottomSheet.FilterSelectedCallback { filters: HashMap<String, Videos2Filter>?, isDefault: Boolean ->
            activeMatchFilters = filters
            matchFilterDefault = isDefault
            if (filters?.isEmpty() == false && !matchFilterDefault) {
                setFilterState(true)
            } else {
                setFilterState(false)
            }
            setNewList(true)
            videos2TabbedPagerAdapter.filterMatches()
            // Logs each selected filter's label and item for debugging.
            filters?.forEach { it ->
                Log.d(TAG, "onFilterSelected: ${it.value.label} | ${it.value.selectedItem}")
            }
        }

    /**
     * PLAYERS filter result; it follows the same rules as the MATCHES callback but uses the player
     * state and filterPlayers.
     */
    private val playersFilterCallback =
        Videos2PlayersFilterBottomSheet.FilterSelectedCallback { filters: HashMap<String, Videos2Filter>?, isDefault: Boolean ->
            activePlayerFilters = filters
            playerFilterDefault = isDefault
            if (filters?.isEmpty() == false && !playerFilterDefault) {
                setFilterState(true)
            } else {
                setFilterState(false)
            }
            setNewList(true)
            videos2TabbedPagerAdapter.filterPlayers()
            filters?.forEach { it ->
                Log.d(TAG, "onFilterSelected: ${it.value.label} | ${it.value.selectedItem}")
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = Videos2TabbedBrowseFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupPager must come first because later steps call the adapter it creates.
        setupPager()
        setupUI()
        loadTVLogo()
        arguments?.let { args ->
            collection = BundleCompat.getSerializable(
                args,
                "VIDEO_COLLECTION",
                Videos2Collection::class.java
            )
            category =
                BundleCompat.getSerializable(args, "VIDEO_CATEGORY", Videos2Category::class.java)

            // setupCollectionStyle returns Unit, which is non-null, so the category branch runs
            // only when collection is null.
            collection?.let {
                setupCollectionStyle(it.title ?: "")
            } ?: category?.let {
                setupCollectionStyle(it.attributes?.name ?: "")
            }
        }
        // Initial load uses whatever searchQuery and activeFilters remain in the shared companion
        // state.
        setNewList(true)
        videos2TabbedPagerAdapter.searchVideos()
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentTabTitle = tabTitles[position]
                // Only this branch restores the search icon; its searchView visibility is left
                // unchanged.
                if (currentTabTitle == ALL_VIDEOS) {
                    binding.filterIcon.visibility = View.VISIBLE
                    binding.searchIcon.visibility = View.VISIBLE
                    binding.tvLogo.visibility = View.VISIBLE
                    binding.searchIcon.setImageResource(R.drawable.ic_search)

                    if (activeFilters == null || activeFilters?.isEmpty() == true) {
                        setFilterState(false)
                    } else {
                        setFilterState(true)
                    }
                } else if (currentTabTitle == "MATCHES") {
                    binding.filterIcon.visibility = View.VISIBLE
                    binding.searchIcon.visibility = View.GONE
                    binding.tvLogo.visibility = View.VISIBLE
                    binding.searchView.visibility = View.INVISIBLE
                    // isEmpty() != false is true for both null and empty maps, so either case
                    // shows the inactive icon.
                    if (activeMatchFilters?.isEmpty() != false || matchFilterDefault) {
                        setFilterState(false)
                    } else {
                        setFilterState(true)
                    }
                } else if (currentTabTitle == "PLAYERS") {
                    binding.filterIcon.visibility = View.VISIBLE
                    binding.searchIcon.visibility = View.GONE
                    binding.tvLogo.visibility = View.VISIBLE
                    binding.searchView.visibility = View.INVISIBLE
                    if (activePlayerFilters?.isEmpty() != false || playerFilterDefault) {
                        setFilterState(false)
                    } else {
                        setFilterState(true)
                    }
                } else {
                    binding.searchView.visibility = View.INVISIBLE
                    binding.filterIcon.visibility = View.GONE
                    binding.searchIcon.visibility = View.GONE
                }
            }
        })
        blurBackground()
    }

    fun showFilter() {
        when (currentTabTitle) {
            ALL_VIDEOS -> {
                Videos2FilterBottomSheet.newInstance().apply {
                    // apply runs every setter on the same sheet instance; the callback and filters
                    // are set right after show is called.
                    setScreenHeightPercent(80)
                    show(this@Videos2TabbedBrowseFragment.childFragmentManager, "Videos2FilterBottomSheet")
                    setOnFilterSelectedCallback(this@Videos2TabbedBrowseFragment.filterSelectedCallback)
                    // This cast holds because every assignment to activeFilters in this class
                    // stores a HashMap or null.
                    setActiveFilters(Videos2TabbedBrowseFragment.activeFilters as HashMap<String, Videos2Filter>?)
                }
            }

            "MATCHES" -> {
                Videos2MatchesFilterBottomSheet.newInstance().apply {
                    setScreenHeightPercent(80)
                    show(this@Videos2TabbedBrowseFragment.childFragmentManager, "Videos2MatchesFilterBottomSheet")
                    setOnFilterSelectedCallback(this@Videos2TabbedBrowseFragment.matchesFilterCallback)
                    setActiveFilters(Videos2TabbedBrowseFragment.activeMatchFilters)
                }
            }

            "PLAYERS" -> {
                Videos2PlayersFilterBottomSheet.newInstance().apply {
                    setScreenHeightPercent(80)
                    show(this@Videos2TabbedBrowseFragment.childFragmentManager, "Videos2PlayersFilterBottomSheet")
                    setOnFilterSelectedCallback(this@Videos2TabbedBrowseFragment.playersFilterCallback)
                    setActiveFilters(Videos2TabbedBrowseFragment.activePlayerFilters)
                }
            }
        }
    }

    /**
     * Does nothing when the fragment has no context. Active mode tints the icon and swaps in the
     * active background, and inactive mode restores both.
     */
    private fun setFilterState(active: Boolean) {
        val ctx = context
        ctx?.let {
            when (active) {
                true -> {
                    binding.filterIcon.setColorFilter(
                        ContextCompat.getColor(ctx, R.color.videos2_browse_filter_icon_active),
                        PorterDuff.Mode.SRC_IN
                    )
                    binding.filterIcon.background = AppCompatResources.getDrawable(
                        ctx,
                        R.drawable.videos2_filter_background_active
                    )
                }

                false -> {
                    binding.filterIcon.setColorFilter(
                        ContextCompat.getColor(ctx, R.color.videos2_browse_filter_icon),
                        PorterDuff.Mode.SRC_IN
                    )
                    binding.filterIcon.background = AppCompatResources.getDrawable(
                        ctx,
                        R.drawable.videos2_filter_background_inactive
                    )
                }
            }
        }
    }

    private fun setupUI() {
        binding.blur.visibility = View.GONE
        // A submit stores the query, resets paging and reloads; returning false keeps the
        // SearchView's default submit handling.
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                searchQuery = query
                setNewList(true)
                videos2TabbedPagerAdapter.searchVideos()
                binding.blur.visibility = View.GONE
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                return false
            }
        })

        // The close button drops the query and also empties the ALL VIDEOS filters in place before
        // reloading; setQuery(null, false) then clears the text without firing another submit.
        binding.searchView.findViewById<View>(R.id.search_close_btn)?.setOnClickListener {
            searchQuery = null
            setNewList(true)
            searchQuery = null
            if (activeFilters != null && activeFilters?.isEmpty() == false) {
                activeFilters?.clear()
                setFilterState(false)
            }
            videos2TabbedPagerAdapter.searchVideos()
            binding.blur.visibility = View.GONE
            binding.searchView.setQuery(null, false)
        }

        binding.filterIcon.setOnClickListener {
            showFilter()
        }

        // Search mode is toggled by the search view's visibility: entering it hides the logo,
        // shows the blur and the cross icon, then focuses the box and shows the keyboard.
        binding.searchIcon.setOnClickListener {
            if (binding.searchView.visibility == View.INVISIBLE) {
                binding.searchView.visibility = View.VISIBLE
                binding.tvLogo.visibility = View.GONE
                binding.searchIcon.setImageResource(R.drawable.cross_small)
                binding.searchView.requestFocus()
                binding.blur.visibility = View.VISIBLE
                showKeyboard(requireActivity())
            } else {
                binding.searchView.visibility = View.INVISIBLE
                binding.tvLogo.visibility = View.VISIBLE
                binding.blur.visibility = View.GONE
                binding.searchIcon.setImageResource(R.drawable.ic_search)
            }
        }
    }

    private fun loadTVLogo() {
        // Skips loading when the provider has no config or the fragment is detached; the image URL
        // is IMAGE_HANDLER_URL followed by logoDarkKey.
        val config = Videos2Manager.getInstance(context).videosProvider.config
        config?.let { config ->
            context?.let { context ->
                Glide.with(context)
                    .load(GcApiUrls.IMAGE_HANDLER_URL + config.logoDarkKey)
                    .fitCenter()
                    .into(binding.tvLogo)
            }
        }
    }

    private fun setupCollectionStyle(title: String) {
        binding.searchView.queryHint = "Search in: $title"
    }

    /**
     * Passing true resets pageIndex to 0; passing false leaves the page index as it is.
     */
    private fun setNewList(set: Boolean) {
        newList = set
        if (set) pageIndex = 0
    }

    /**
     * Targets the activity's focused view, which is the search view after requestFocus; does
     * nothing if no view has focus.
     */
    private fun showKeyboard(activity: Activity) {
        val view = activity.currentFocus
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        if (view != null && imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    private fun setupPager() {
        tabTitles = mutableListOf()
        tabTitles.add(ALL_VIDEOS)
        tabTitles.add("MATCHES")
        tabTitles.add("PLAYERS")
        tabTitles.add(PLAYLISTS)

        videos2TabbedPagerAdapter = Videos2TabbedPagerAdapter(
            childFragmentManager, lifecycle, tabTitles
        )

        binding.pager.adapter = videos2TabbedPagerAdapter
        // With the limit equal to the tab count, all four pages stay created while the user
        // switches between them.
        binding.pager.offscreenPageLimit = tabTitles.size
        // The mediator calls setTabs for each position to give every tab its custom view.
        TabLayoutMediator(binding.tablayout, binding.pager) { tab, position ->
            tab?.let {
                setTabs(tabTitles, position, tab)
            }
        }.attach()
    }

    /**
     * Inside the initializer, binding still refers to the fragment's field, because the local
     * binding is not yet in scope; the tab layout is passed only as the parent for layout params,
     * since attach is false.
     */
    fun setTabs(tabTitles: List<String>, position: Int, tab: TabLayout.Tab) {
        val layoutInflater = layoutInflater
        val binding = Videos2VideoTypeTabBinding.inflate(layoutInflater, binding.tablayout, false)
        binding.tabText.text = tabTitles[position]
        tab.customView = binding.root
    }

    fun goToVideoTypeTabs(tab: String) {
        // The 50 ms delay lets the tab layout settle first; an unknown title gives index -1,
        // getTabAt returns null and nothing is selected.
        binding.tablayout.postDelayed({
            val doThis = tabTitles.indexOf(tab)
            val tab = binding.tablayout.getTabAt(doThis)
            if (tab != null) {
                binding.tablayout.selectTab(tab)
            }
        }, 50)
    }

    /**
     * Replaces all match filters with a Team entry and a Season entry, reloads the matches, marks
     * the filter active, then switches to the MATCHES tab after a delay.
     */
    fun goToMatchesWithTeam(selectedTeam: Team) {
        activeMatchFilters = HashMap()
        val filterTeam = Videos2Filter("Team", "t", null)
        filterTeam.selectedItem = FilterItem(selectedTeam.attributes.teamName, selectedTeam.id)
        activeMatchFilters?.put("Team", filterTeam)

        // The first season in the team's list is used; if there is none, the Season item gets an
        // empty name and a null id.
        val mostRecentSeason = selectedTeam.attributes.seasons?.firstOrNull()
        val filterSeasons = Videos2Filter("Season", "s", null)
        filterSeasons.selectedItem = FilterItem(
            mostRecentSeason?.seasonName ?: "",
            mostRecentSeason?.seasonID
        )
        activeMatchFilters?.put("Season", filterSeasons)

        videos2TabbedPagerAdapter.filterMatches()
        setFilterState(true)
        binding.tablayout.postDelayed({
            val doThis = tabTitles.indexOf("MATCHES")
            val tab = binding.tablayout.getTabAt(doThis)
            if (tab != null) {
                binding.tablayout.selectTab(tab)
            }
        }, 50)
    }

    /**
     * Replaces all player filters with only a Team entry, reloads the players, marks the filter
     * active, then switches to the PLAYERS tab.
     */
    fun goToPlayersWithTeam(selectedTeam: Team) {
        activePlayerFilters = HashMap()
        val filterTeam = Videos2Filter("Team", "t", null)
        filterTeam.selectedItem = FilterItem(selectedTeam.attributes.teamName, selectedTeam.id)
        activePlayerFilters?.put("Team", filterTeam)

        videos2TabbedPagerAdapter.filterPlayers()
        setFilterState(true)
        binding.tablayout.postDelayed({
            val doThis = tabTitles.indexOf("PLAYERS")
            val tab = binding.tablayout.getTabAt(doThis)
            if (tab != null) {
                binding.tablayout.selectTab(tab)
            }
        }, 50)
    }

    /**
     * Blurs the activity's content view behind the blur view, which is made visible only in search
     * mode; the window background is drawn first so the blurred frame has a backdrop.
     */
    private fun blurBackground() {
        val decorView = requireActivity().window.decorView
        val rootView = decorView.findViewById<View>(android.R.id.content) as ViewGroup
        val windowBackground = decorView.background
        binding.blur.setupWith(
            rootView,
            RenderScriptBlur(requireContext())
        )
            .setFrameClearDrawable(windowBackground)
            .setBlurRadius(21f)
    }
}
