/*
 * Shows one tab's paged, pull-to-refresh news list by building a field:value query string and
 * passing it to NewsViewModel. handleArguments picks the tab's mode from TEAM or TAB_INDEX.
 * fetchNews builds the query. The news observer either stores a featured batch and starts a
 * second, non-featured fetch, or passes rows to NewsAdapter. The mutable flags (isLoading,
 * pageIndex, isSearch, featuredList, showingAll) link these paths, and search, cancel and refresh
 * reset them before calling fetchNews.
 */
package io.velbetia.gamechanger.versions.gamechanger.news

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.data.repository.NewsRepository
import io.velbetia.gamechanger.databinding.FragmentNewsBinding
import io.velbetia.gamechanger.helpers.AnalyticsManager
import io.velbetia.gamechanger.helpers.ChromeTabLauncher
import io.velbetia.gamechanger.models.news.News
import io.velbetia.gamechanger.models.retrofitresponses.Team
import io.velbetia.gamechanger.news_article.NativeNewsActivity
import io.velbetia.gamechanger.utils.StorageUtil
import io.velbetia.gamechanger.versions.gamechanger.general.BaseFragment
import java.io.Serializable

class NewsFragment : BaseFragment(), NewsAdapter.NewsTabListener,
    SwipeRefreshLayout.OnRefreshListener {

    private var _binding: FragmentNewsBinding? = null
    /**
     * Throws once _binding is null, so it must only be read between onCreateView and
     * onDestroyView.
     */
    private val binding get() = _binding!!

    private var mAdapter: NewsAdapter? = null
    private lateinit var mLinearLayoutManager: LinearLayoutManager

    /**
     * Starts true so scrolling cannot request a page before the first one arrives; only a
     * non-empty page sets it back to false.
     */
    private var isLoading = true
    /**
     * Browsing starts at 0 and search starts at 1, and fetchNews adds one only outside search, so
     * both first requests send start "1". Browsing page 2 sends "3"; search page 2 sends "2".
     */
    private var pageIndex = 0
    private val pageSize = 12

    private var showFeatured = false
    private var newsCategory: String? = null
    private var activeProperty: String? = null
    private var showingAll = false
    private var searchQuery: String? = null
    private var isSearch = false
    /**
     * Null means the featured batch for the current listing has not arrived yet, which tells the
     * observer to treat the next response as featured.
     */
    private var featuredList: List<News>? = null
    private var allHeadersEnabled = false

    private val TAG = this::class.simpleName

    private val viewModel: NewsViewModel by viewModels {
        NewsViewModel.Factory(NewsRepository())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentNewsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activeProperty = StorageUtil.getInstance(requireContext()).getActiveProperty()
        allHeadersEnabled = requireContext().resources.getBoolean(R.bool.all_headers_enabled)

        setupRecyclerView()
        setupObservers()

        handleArguments()
    }

    private fun setupRecyclerView() {
        mLinearLayoutManager = LinearLayoutManager(requireContext())
        binding.newsRecycler.layoutManager = mLinearLayoutManager
        // Null on first creation; addDataToAdapter creates and attaches the adapter when the first
        // result arrives.
        binding.newsRecycler.adapter = mAdapter
        binding.swipeRefresh.setOnRefreshListener(this)
        binding.swipeRefresh.isRefreshing = true

        binding.newsRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Paging is considered only on downward scrolls.
                if (dy > 0) {
                    val visibleItemCount = mLinearLayoutManager.childCount
                    val totalItemCount = mLinearLayoutManager.itemCount
                    val pastVisibleItems = mLinearLayoutManager.findFirstVisibleItemPosition()

                    // Fires when the last visible row reaches the end: with 5 rows visible, the
                    // first at position 7 and 12 items in total, 5+7 >= 12 loads the next page.
                    if (!isLoading && (visibleItemCount + pastVisibleItems >= totalItemCount)) {
                        isLoading = true
                        pageIndex++
                        fetchNews(pageIndex, false)
                    }
                }
            }
        })
    }

    private fun handleArguments() {
        arguments?.let { args ->
            val index = args.getInt("TAB_INDEX")
            // A TEAM argument takes precedence over the tab index.
            val team = BundleCompat.getSerializable(args, "TEAM", Team::class.java)

            if (team != null) {
                // Team tabs skip the featured step and make a single non-featured fetch for the
                // team's category.
                showFeatured = false
                newsCategory = team.attributes.newsCategory
                showingAll = false
                fetchNews(pageIndex, showFeatured)
            } else if (index == 0) {
                showingAll = true
                showFeatured = true
                fetchNews(pageIndex, true)
            } else {
                showingAll = false
                showFeatured = true
                val category =
                    StorageUtil.getInstance(requireContext()).getSavedNewsCategories()?.getOrNull(index - 1)
                if (category != null) {
                    newsCategory = category.newsCategoryID
                    fetchNews(pageIndex, showFeatured)
                }
            }
        }
    }

    private fun fetchNews(index: Int, featured: Boolean) {
        // Show loading state
        binding.swipeRefresh.isRefreshing = true

        val start = if (!isSearch) index + 1 else index
        val rows = pageSize.toString()

        // Escape backslashes and quotes so the search term stays inside its phrase
        val escapedSearchQuery = searchQuery?.replace("\\", "\\\\")?.replace("\"", "\\\"")

        // The order matters: search ignores category and featured state, and a category clause
        // includes or excludes featured items.
        var query = when {
            isSearch -> "(postTitle:\"$escapedSearchQuery\")"
            featured && newsCategory != null -> "(postCategory:\"$newsCategory\" AND featured:1)"
            !featured && newsCategory != null -> "(postCategory:\"$newsCategory\" AND NOT featured:1)"
            featured -> "(featured:1)"
            else -> "(NOT featured:1)"
        }

        if (showingAll && !isSearch) {
            val excluded = buildHiddenNewsCategoryExclusion()
            if (excluded.isNotEmpty()) {
                // Appends the exclusion inside the closing parenthesis, so "(NOT featured:1)"
                // becomes "(NOT featured:1 AND NOT postCategory:"x")".
                query = query.replace(")", " AND $excluded)")
            }
        }

        // Insert the property clause before the closing parenthesis only
        activeProperty?.let {
            // Replaces the final ")" with the property clause, so "(featured:1)" becomes
            // "(featured:1 AND propertyID:"p")".
            query = query.dropLast(1) + " AND propertyID:\"$it\")"
        }

        // Featured items are ordered by featuredOrder, then newest first; other queries send no
        // sort.
        val sort = if (featured && !isSearch) "featuredOrder:asc,publishedDateTime:desc" else null

        viewModel.getNewsList(start.toString(), rows, query, sort)
    }

    /**
     * A featured listing takes two responses: the first fills featuredList and triggers the
     * regular fetch, and only the second reaches the adapter together with the stored featured
     * items.
     */
    private fun setupObservers() {
        // Observe the news list from ViewModel
        viewModel.news.observe(viewLifecycleOwner) { newsResponse ->

                if (showFeatured && featuredList == null) {
                    // Store featured items first
                    featuredList = newsResponse
                    // Now fetch the regular (non-featured) items
                    fetchNews(pageIndex, false)
                } else {
                    // Display the final list
                    val isNewList = pageIndex == 0 || (isSearch && pageIndex == 1)
                    // A fresh list means the first browsing page (0) or the first search page (1),
                    // and it replaces the rows instead of appending.
                    addDataToAdapter(newsResponse, isNewList)
                }
        }
    }

    fun submitSearch(query: String) {
        AnalyticsManager.sendEvent("News_Search_Performed", hashMapOf("Search_Term" to query))
        isSearch = true
        searchQuery = query
        // Search starts at page 1 so the observer treats its first result as a new list; featured
        // items are not fetched.
        pageIndex = 1
        fetchNews(1, false)
    }

    fun cancelSearch() {
        binding.swipeRefresh.isRefreshing = true
        showingAll = true
        isSearch = false
        searchQuery = null
        pageIndex = 0
        // Clearing featuredList makes the observer rerun the featured step when showFeatured is
        // set.
        featuredList = null
        fetchNews(0, showFeatured)
    }

    private fun addDataToAdapter(news: List<News>?, newList: Boolean) {
        binding.swipeRefresh.isRefreshing = false

        // The adapter is created lazily on the first result.
        if (mAdapter == null) {
            mAdapter = NewsAdapter(requireContext(), this)
            binding.newsRecycler.adapter = mAdapter
        }

        mAdapter?.apply {
            if (newList) {
                // Setting isLoading on a new list keeps paging stopped if this page turns out to
                // be empty.
                clear()
                isLoading = true
            }

            if (!news.isNullOrEmpty()) {
                // The featured carousel and optional header appear only at the top of a fresh,
                // non-search list.
                if (newList && !isSearch && !featuredList.isNullOrEmpty()) {
                    addHorizontal(featuredList!!)
                    if (allHeadersEnabled) addHeader(getString(R.string.title_news))
                }

                news.forEach { addItem(it) }
                isLoading = false
            } else if (itemCount == 0) {
                addEmptySection()
            }
        }
    }

    /**
     * Returns an empty string when no saved category has hideArticlesFromNews == 1, and fetchNews
     * then adds nothing.
     */
    private fun buildHiddenNewsCategoryExclusion(): String {
        val hiddenCategories = StorageUtil.getInstance(requireContext())
            .getSavedNewsCategories()
            ?.filter { it.hideArticlesFromNews == 1 }
            ?: emptyList()

        if (hiddenCategories.isEmpty()) {
            return ""
        }

        // Build a clause like: NOT postCategory:"category1" AND NOT postCategory:"category2"
        return hiddenCategories.joinToString(" AND ") { category ->
            // Use .newsCategoryID for the NOT clause
            """NOT postCategory:"${category.newsCategoryID}""""
        }
    }

    override fun onNewsItemClicked(v: View?, item: News?) {
        // Missing values fall back to empty strings for the analytics event only.
        val newsId = item?.postID ?: ""
        val newsTitle = item?.postTitle ?: ""

        AnalyticsManager.sendEvent("News_Article_Selected", mapOf(
            "News_ID" to newsId,
            "News_Title" to newsTitle
        ))
        val intent = Intent(requireActivity(), NativeNewsActivity::class.java)
        // The clicked item goes to NativeNewsActivity as a Serializable extra under NEWS_ITEM.
        intent.putExtra("NEWS_ITEM", item as Serializable?)
        startActivity(intent)
        requireActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
    }

    override fun SponsorClicked(link: String?) {
        val uri = Uri.parse(link)
        ChromeTabLauncher.launchChromeTab(requireContext(), uri)
    }

    override fun onRefresh() {
        // During a search, a pull to refresh only stops the spinner and does not reload the list.
        if (!isSearch) {
            pageIndex = 0
            featuredList = null
            fetchNews(0, showFeatured)
        } else {
            binding.swipeRefresh.isRefreshing = false
        }
    }

    override fun onResume() {
        super.onResume()
        // Lays out rows that the page can hold unlaid when the pager brings it back (see TablesFragment.onResume).
        _binding?.swipeRefresh?.requestLayout()
        // Sends a category-tab event on each resume once a category is set.
        newsCategory?.also {
            AnalyticsManager.sendEvent("News_Category_Tab_Selected", hashMapOf("Category_Name" to it))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not hold the destroyed view hierarchy.
        _binding = null
    }
}
