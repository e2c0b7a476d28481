/*
 * Hosts the news screen: a toolbar with an optional back button and a search field, above a tab
 * strip and a ViewPager2. onViewCreated sets up the back button, then the search listener, then
 * the tabs. The tab titles are "All" followed by the saved categories marked isInApp, and their
 * count sets the size of the NewsPagerAdapter. Tabs and pager follow each other: selecting a tab
 * moves the pager, and a page change selects the tab. Search submits and closes go through the
 * adapter to the first page.
 */
package io.velbetia.gamechanger.versions.gamechanger.news

import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.SearchView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.databinding.FragmentNewsTabsBinding
import io.velbetia.gamechanger.utils.StorageUtil
import io.velbetia.gamechanger.versions.gamechanger.general.BaseFragment

class NewsTabsFragment : BaseFragment() {

    companion object {
        private const val TAG = "NewsTvTabsFragment"

    }

    private var _binding: FragmentNewsTabsBinding? = null
    // This property is only valid between onCreateView and onDestroyView.
    private val binding get() = _binding!!

    /**
     * Stays null until setupNewsTabs runs. The search callbacks use safe calls, so a search before
     * then does nothing.
     */
    private var pagerAdapter: NewsPagerAdapter? = null

    private var topMarginView: View? = null



    override fun setTopMarginView(topMarginView: View?) {
        this.topMarginView = topMarginView
    }
    override fun getTopMarginView() : View { return binding.toolbarViews }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentNewsTabsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments and a missing key both give false, which hides the back button.
        val showBackButton = arguments?.getBoolean("SHOW_BACK_BUTTON", false) ?: false
        setupBackButton(showBackButton)

        setupSearchView()

        setupNewsTabs()
    }




    private fun setupBackButton(showBackButton: Boolean) {

        if (showBackButton) {
            binding.toolbarBack.visibility = View.VISIBLE

            binding.toolbarBack.setOnClickListener {
                onBackPressed()
            }

        } else {
            // Without a back button, the title is centred horizontally. The cast requires the
            // title's parent to be a RelativeLayout.
            val layoutParams = binding.toolbarTitle.layoutParams
            val toolbarTitleParams = layoutParams as RelativeLayout.LayoutParams
            toolbarTitleParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
            binding.toolbarTitle.layoutParams = toolbarTitleParams

            binding.toolbarBack.visibility = View.GONE
        }
    }



    private fun setupSearchView() {

        binding.tabSearch.queryHint = getString(R.string.news_search_hint)

        binding.tabSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            override fun onQueryTextSubmit(query: String?): Boolean {
                Log.d(TAG, "SEARCH Submit: $query")
                // A null query is ignored. After the search is forwarded, the pager moves to page
                // 0, the "All" tab whose fragment received the search. Returning false keeps the
                // SearchView's default submit handling.
                if (query != null) {
                    pagerAdapter?.submitSearch(query)
                    binding.viewpager.setCurrentItem(0, true)
                }
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                Log.d(TAG, "SEARCH: $newText")
                return false
            }

        })

        binding.tabSearch.setOnCloseListener {
            Log.d(TAG, "CLOSE!")
            pagerAdapter?.cancelSearch()
            // Returning false lets the SearchView clear and close as usual after the search is
            // cancelled.
            false
        }
    }



    private fun setupNewsTabs() {
        val context = requireContext()
        val storageUtil = StorageUtil.getInstance(context)

        val tabTitles = mutableListOf<String>()
        tabTitles.add("All")
        // Page 0 is always "All". A category with a null name still gets a tab, with an empty
        // title.
        tabTitles.addAll(storageUtil.getSavedNewsCategories()
            .filter { it.isInApp }
            .map { it.newsCategory.orEmpty() }
        )
        val tabsArray = tabTitles.toTypedArray()

        pagerAdapter = NewsPagerAdapter(tabsArray.size, childFragmentManager, viewLifecycleOwner.lifecycle)

        setTabLayout(tabsArray)
    }




    // pagerAdapter must be instantiated before calling this...
    private fun setTabLayout(tabTitles: Array<String>) {

        val context = requireContext()
        val tabFont = Typeface.createFromAsset(context.assets, getString(R.string.tab_font))

        binding.tabs.removeAllTabs()


        // No icons for news tabs
        // First add count number of tabs...
        for (tabTitle in tabTitles) {
            val tab = binding.tabs.newTab()
            binding.tabs.addTab(tab)
        }


        // Then apply style to each tab...
        for (index in 0 until binding.tabs.tabCount) {
            // Each tab is styled by its index into tabTitles. This works because exactly one tab
            // was added per title above.
            addCustomTab(context, tabFont, binding.tabs, tabTitles, index, 1)
        }


        // Finally initialize tab layout...

        binding.tabs.tabMode = TabLayout.MODE_SCROLLABLE
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                binding.viewpager.setCurrentItem(tab.position, true)
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })


        binding.viewpager.adapter = pagerAdapter
        // Two pages on each side stay created off screen. Swiping is turned off, so pages change
        // only through tab selection or the jump to page 0 after a search.
        binding.viewpager.offscreenPageLimit = 2
        binding.viewpager.isUserInputEnabled = false

        binding.viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // A page change selects the matching tab. That fires onTabSelected, which asks the
                // pager for the page it is already on.
                binding.tabs.selectTab(binding.tabs.getTabAt(position))
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view tree, and binding must not be read after this.
        _binding = null
    }

}
