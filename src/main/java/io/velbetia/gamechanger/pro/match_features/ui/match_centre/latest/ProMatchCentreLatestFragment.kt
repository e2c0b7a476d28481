/*
 * Shows news articles for the fixture held in a view model that is shared across the activity.
 * When a fixture arrives, it searches for news tagged with that match's ID and adds each article
 * to the NewsAdapter once. If that leaves two items or fewer, it runs one untagged search as a
 * fallback. The refresh spinner runs from view creation until the first news result comes in.
 * Tapping an article opens it in NativeNewsActivity.
 */
package io.velbetia.gamechanger.pro.match_features.ui.match_centre.latest

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.databinding.ProMatchCentreLatestNewsFragmentBinding
import io.velbetia.gamechanger.models.match_centre.Fixture
import io.velbetia.gamechanger.models.news.News
import io.velbetia.gamechanger.news_article.NativeNewsActivity
import io.velbetia.gamechanger.pro.match_features.data.ProMatchCentreRepository
import io.velbetia.gamechanger.pro.match_features.data.ProMatchesRepository
import io.velbetia.gamechanger.pro.match_features.data.ProTableRepository
import io.velbetia.gamechanger.pro.match_features.ui.match_centre.ProMatchCentreViewModel
import io.velbetia.gamechanger.versions.gamechanger.news.NewsAdapter
import io.velbetia.gamechanger.viewmodels.NewsViewModel

@SuppressLint("NotifyDataSetChanged")
class ProMatchCentreLatestFragment : Fragment(), NewsAdapter.NewsTabListener {

    private val TAG = this::class.simpleName
    /**
     * Because the owner is the activity, this fragment gets the same ProMatchCentreViewModel
     * instance as other fragments of that activity, so they all see the same fixture.
     */
    private val viewModel: ProMatchCentreViewModel by viewModels(
        factoryProducer = {
            ProMatchCentreViewModel.Factory(
                ProMatchCentreRepository(),
                ProTableRepository(),
                ProMatchesRepository()
            )
        },
        ownerProducer = { requireActivity() }
    )


    private lateinit var newsViewModel: NewsViewModel
    private lateinit var binding: ProMatchCentreLatestNewsFragmentBinding
    private lateinit var adapter: NewsAdapter
    /**
     * Holds the postIDs already added, so articles from both the tagged and fallback searches
     * appear only once. A null postID is stored as well, so after the first article without an ID,
     * any later ones are skipped.
     */
    private val taggedNewsIDs: MutableList<String?> = mutableListOf()
    private lateinit var searchQuery: String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ProMatchCentreLatestNewsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // create an instance of the custom news list adapter
        val context = requireContext()
        adapter = NewsAdapter(context, this)

        binding.matchCentreLatestRecycler.adapter = adapter
        binding.matchCentreLatestRecycler.layoutManager = LinearLayoutManager(context)

        binding.swipeRefresh.isEnabled = true
        binding.swipeRefresh.isRefreshing = true

        // Results whose data is null are ignored, and the spinner keeps running.
        viewModel.fixture.observe(viewLifecycleOwner) { result ->
            result.data?.let { loadNews(it) }
        }

    }

    private fun loadNews(fixture: Fixture) {

        newsViewModel = NewsViewModel()

        // For example, a matchID of 123 gives the query (tagsData.fixtureTags.id:123).
        searchQuery = "(tagsData." + "fixtureTags.id:" + fixture.matchID + ")"
        newsSearch(searchQuery)


        activity?.let { activity ->
            newsViewModel.news.observe(viewLifecycleOwner) { news ->

                if (news.isNotEmpty()) {
                    addDataToAdapter(news)
                }

                // fall back to an untagged search when the tagged one finds too little
                if (searchQuery.isNotEmpty() && adapter.itemCount <= 2) {
                    searchQuery = ""
                    newsSearch(searchQuery)
                }

                // The swipe is disabled after the first result, so the user cannot pull to refresh
                // on this screen.
                binding.swipeRefresh.isRefreshing = false
                binding.swipeRefresh.isEnabled = false
            }
        }

    }

    private fun newsSearch(searchTerm: String) {
        newsViewModel.getNewsList(
            "1",
            "10",
            searchTerm,
            null
        )
    }

    private fun addDataToAdapter(newsList: List<News>) {

        newsList.filterNotNull().forEach { news ->
            if (!taggedNewsIDs.contains(news.postID)) {
                adapter.addItem(news)
                taggedNewsIDs.add(news.postID)
            }
        }
    }

    override fun onNewsItemClicked(v: View?, item: News?) {
        // show the clicked item
        val intent = Intent(activity, NativeNewsActivity::class.java)
        val bundle = Bundle()
        // The clicked News is passed as a Serializable under the key NEWS_ITEM, which the opened
        // activity reads. The item may be null.
        bundle.putSerializable("NEWS_ITEM", item)
        intent.putExtras(bundle)
        activity?.startActivity(intent)
        // This is called after startActivity so the slide animation applies to that transition.
        activity?.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
    }

    override fun SponsorClicked(link: String?) {}

}
