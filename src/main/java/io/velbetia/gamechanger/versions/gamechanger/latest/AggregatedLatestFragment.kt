/*
 * Hosts the home feed in a swipe-to-refresh RecyclerView backed by a paging adapter. onViewCreated
 * starts two fetches together: the featured news through AggregatedViewModel and the stream-play
 * feed through StreamPlayDataService. Every featured response calls loadFeed. A stream-play answer
 * calls it only once featured news is held. loadFeed rebuilds the top modules, writes them to the
 * companion fields and subscribes to a fresh paging LiveData. The AggregatedListener callbacks
 * turn taps into activities, custom tabs, audio playback or account and package prompts.
 */
package io.velbetia.gamechanger.versions.gamechanger.latest

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.velbetia.gamechanger.MainActivity
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.aggregate_latest_new.AggregatedListener
import io.velbetia.gamechanger.auth.LoginManager
import io.velbetia.gamechanger.constants.FragmentTypes
import io.velbetia.gamechanger.databinding.FragmentAggregatedLatestBinding
import io.velbetia.gamechanger.helpers.ChromeTabLauncher
import io.velbetia.gamechanger.models.aggregatedfeed.AggregatedFeedItemAttributes
import io.velbetia.gamechanger.models.aggregatedfeed.MatchData
import io.velbetia.gamechanger.models.match_centre.Fixture
import io.velbetia.gamechanger.models.news.News
import io.velbetia.gamechanger.models.stream_play.MediaDatum
import io.velbetia.gamechanger.models.stream_play.StreamFixture
import io.velbetia.gamechanger.news_article.NativeNewsActivity
import io.velbetia.gamechanger.paging.AggregatedLatestLoadStateAdapter
import io.velbetia.gamechanger.paging.AggregatedRemoteDataSource
import io.velbetia.gamechanger.pro.match_features.ui.match_centre.MatchCentreActivityPicker
import io.velbetia.gamechanger.retrofit.RetrofitApiManager
import io.velbetia.gamechanger.streamplay.StreamPlayFragment
import io.velbetia.gamechanger.utils.StorageUtil
import io.velbetia.gamechanger.versions.av.data.StreamPlayDataService
import io.velbetia.gamechanger.versions.gamechanger.general.BaseFragment
import io.velbetia.gamechanger.videos2.Videos2Manager
import io.velbetia.gamechanger.viewmodels.AggregatedViewModel
import kotlinx.coroutines.launch
import java.io.Serializable

/**
 * Home feed. The featured news are fetched first; the paged feed then starts with the prefetched
 * top modules (pagingData: the featured news, then the stored stream-play feed) and continues with
 * the aggregated feed's pages below them.
 */
class AggregatedLatestFragment : BaseFragment(), AggregatedListener, NavigationReselectedListener,
    SwipeRefreshLayout.OnRefreshListener {

    private var _binding: FragmentAggregatedLatestBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Callbacks that can fire later check
     * _binding rather than going through this getter.
     */
    private val binding get() = _binding!!
    private lateinit var adapter: AggregatedLatestAdapter
    private lateinit var viewModel: AggregatedViewModel
    private lateinit var streamPlayDataService: StreamPlayDataService
    /**
     * Stays null until the first featured response, so a stream-play feed that arrives earlier
     * does not build the feed on its own.
     */
    private var featuredNews: List<News>? = null
    /**
     * The paging LiveData currently observed, kept so that a rebuild can detach from it.
     */
    private var feedLiveData: LiveData<*>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAggregatedLatestBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = AggregatedLatestAdapter(requireContext(), this, this, activity)
        binding.latestRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.latestRecycler.adapter = adapter.withLoadStateFooter(AggregatedLatestLoadStateAdapter())
        binding.latestSwipeRefresh.setOnRefreshListener(this)
        // The account shortcut is shown and wired only when this club flag is true.
        if (resources.getBoolean(R.bool.show_account_on_latest)) {
            binding.toolbarContainer.latestToolbarAccount.visibility = View.VISIBLE
            binding.toolbarContainer.latestToolbarAccount.setOnClickListener {
                (activity as? io.velbetia.gamechanger.MainActivity)?.navigationHandler?.goToAccountTab()
            }
        }

        viewModel = ViewModelProvider(this)[AggregatedViewModel::class.java]
        // Each featured response, refreshes included, is kept and rebuilds the feed.
        viewModel.featuredResponse.observe(viewLifecycleOwner) { featured -> featuredNews = featured; loadFeed(featured) }
        // The stream-play feed is stored as it comes in; one that comes after the featured news
        // builds the feed again with it.
        streamPlayDataService = StreamPlayDataService({ if (_binding != null) featuredNews?.let { loadFeed(it) } }, requireContext())
        // The two requests run side by side. A stream feed stored before the featured news arrives
        // is picked up by that first build; one stored later triggers the rebuild in its callback.
        streamPlayDataService.getStreamPlayFeed()
        viewModel.buildFeaturedRequest()
    }

    /**
     * Starts the paged feed with the featured news as its first module, then, when the stored
     * stream-play feed has fixtures, a live bar for each live fixture and the fixtures' strip.
     */
    private fun loadFeed(featuredNewsList: List<News>) {
        // Stops the refresh spinner on every rebuild, whether it came from a swipe or from the
        // first load.
        binding.latestSwipeRefresh.isRefreshing = false
        val modules = mutableListOf<Any>()
        // An empty featured list adds no module at all.
        if (featuredNewsList.isNotEmpty()) modules.add(featuredNewsList)
        // The stream modules are read from storage, so any rebuild uses the last stored feed. For
        // example, fixtures A (live) and B (not live) give the modules [featured, A, feed].
        StorageUtil.getInstance(requireContext()).getStreamPlayFeed()?.takeIf { it.streamFixtures.isNotEmpty() }?.let { feed ->
            modules.addAll(feed.streamFixtures.filter { it.hasLiveMedia() })
            modules.add(feed)
        }
        // Both companion fields are reset before the new source is built, so its first page serves
        // these modules again.
        pagingData = modules
        firstLoadComplete = false
        viewLifecycleOwner.lifecycleScope.launch {
            // Detaching first keeps an earlier feed from also submitting pages into the adapter.
            feedLiveData?.removeObservers(viewLifecycleOwner)
            // submitData is tied to the view lifecycle, so paging stops when the view is
            // destroyed.
            feedLiveData = AggregatedRemoteDataSource(RetrofitApiManager.gamechangerApi).getFeed(featuredNewsList)
                .also { feed -> feed.observe(viewLifecycleOwner) { adapter.submitData(viewLifecycleOwner.lifecycle, it) } }
        }
    }

    /**
     * A swipe repeats both fetches. The featured response rebuilds the feed, and the stream-play
     * answer rebuilds it once more, since featured news is already held by then.
     */
    override fun onRefresh() {
        viewModel.buildFeaturedRequest()
        streamPlayDataService.getStreamPlayFeed()
    }

    override fun onNavigationReselected() {
        binding.latestRecycler.smoothScrollToPosition(0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no views once they are destroyed.
        _binding = null
    }

    override fun onNewsItemClicked(v: View, item: News?) {
        val intent = Intent(requireActivity(), NativeNewsActivity::class.java)
        intent.putExtra("NEWS_ITEM", item as Serializable?)
        startActivity(intent)
        // Slide transition: the article enters from the right while the feed leaves to the left.
        requireActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
    }

    override fun onPromoItemClicked(item: AggregatedFeedItemAttributes) {
        ChromeTabLauncher.launchChromeTab(requireContext(), Uri.parse(item.url))
    }

    override fun onAdvertClicked(url: String) {
        ChromeTabLauncher.launchChromeTab(requireContext(), Uri.parse(url))
    }

    override fun onSocialClicked(url: String) {
        ChromeTabLauncher.launchChromeTab(requireContext(), Uri.parse(url))
    }

    override fun SponsorClicked(link: String) {
        ChromeTabLauncher.launchChromeTab(requireContext(), Uri.parse(link))
    }

    override fun onMatchItemClicked(matchData: MatchData) {
        val intent = Intent(requireActivity(), MatchCentreActivityPicker.matchCentreActivityClass)
        // Only the match id, season id and team data are carried over; every other Fixture field
        // takes its constructor default.
        intent.putExtra("FIXTURE_DATA", Fixture(matchID = matchData.matchID, seasonID = matchData.seasonID, teamData = matchData.teamData))
        startActivity(intent)
    }

    override fun onStreamlineItemClicked(video: String?) {
        video?.let { Videos2Manager.getInstance(requireContext()).videosProvider.onVideoByID(activity, it) }
    }

    override fun onVideoItemClicked(video: String?) {
        video?.let { Videos2Manager.getInstance(requireContext()).videosProvider.onVideoByID(activity, it) }
    }

    /**
     * These listener callbacks do nothing on this screen.
     */
    override fun FeaturedMatchLogin() {}
    override fun FeaturedMatchPackages() {}
    override fun FeaturedMatchBuy() {}
    override fun socialLinkOpened() {}
    override fun onStreamPlayListen(streamFixture: StreamFixture, item: MediaDatum, kSession: String?) {
        (activity as? MainActivity)?.mediaControlListener?.playStreamFeedAudio(item.entryId, kSession, streamFixture)
    }

    /**
     * A signed-out user is sent to the account tab. A signed-in user whose membership lacks access
     * is offered packages.
     */
    override fun onStreamLocked() {
        if (!LoginManager.getAuthMethod(requireContext()).isUserLoggedIn) {
            (activity as? MainActivity)?.navigationHandler?.goToAccountTab()
        } else {
            showPackagesDialog()
        }
    }

    override fun onStreamplayLive() {
        // The live bar opens the full stream-play screen as a detail fragment.
        loadDetailFragment(StreamPlayFragment(), FragmentTypes.FRAGMENT_TV)
    }

    /**
     * Confirming opens the stream_view_packages URL in a custom tab; Cancel just closes the
     * dialog.
     */
    private fun showPackagesDialog() {
        AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
            .setTitle(getString(R.string.packages_dialog_title))
            .setMessage("Your current membership does not allow this media to play. Would you like to view packages?")
            .setPositiveButton("View Packages") { _, _ ->
                ChromeTabLauncher.launchChromeTab(requireContext(), Uri.parse(getString(R.string.stream_view_packages)))
            }
            .setNegativeButton("Cancel", null)
            .show()
    }

    override fun NewsViewAll() {}
    override fun FeaturedMatchCentre(f: Fixture) {}
    override fun FeaturedMatchWatch(f: Fixture) {}
    override fun FeaturedMatchStarted(f: Fixture) {}
    override fun FeaturedMatchListen(f: Fixture) {}
    override fun CalendarEventLiveNow() {}

    /**
     * Static, so every instance shares them and the paging source can read them without a fragment
     * reference. Each loadFeed overwrites them.
     */
    companion object {
        /** False until the paging source has served pagingData as its first page. */
        @JvmStatic var firstLoadComplete = false
        /** The top modules served as the feed's first page. */
        @JvmStatic var pagingData: List<Any> = listOf()
    }
}
