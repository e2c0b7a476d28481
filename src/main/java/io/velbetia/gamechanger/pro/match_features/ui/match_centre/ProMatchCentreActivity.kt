/*
 * Hosts the match centre for one fixture. onCreate checks the intent's fixture, seeds the shared
 * view model, wires the observers and builds the tab pager. From then on the view model's fixture
 * LiveData drives displayFixture, which redraws the header and asks for the match report and
 * highlight video. The highlight comes back through Videos2ViewModel.singleVideo and is copied
 * into viewModel.highlightVideo, which shows the highlight button. A main-thread Handler loop
 * reloads the fixture between onResume and onPause, and onResume also restores the saved
 * predictions.
 */
package io.velbetia.gamechanger.pro.match_features.ui.match_centre

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import io.velbetia.gamechanger.commons_move_me.Resource
import io.velbetia.gamechanger.constants.TabTypes
import io.velbetia.gamechanger.databinding.ProMatchCentreActivityBinding
import io.velbetia.gamechanger.fan_engagement.lineup_predictor.LineupPredictorActivity
import io.velbetia.gamechanger.fan_engagement.score_predictor.ScorePredictorActivity
import io.velbetia.gamechanger.helpers.ChromeTabLauncher
import io.velbetia.gamechanger.models.match_centre.Fixture
import io.velbetia.gamechanger.news_article.NativeNewsActivity
import io.velbetia.gamechanger.pro.match_features.data.ProMatchCentreRepository
import io.velbetia.gamechanger.pro.match_features.data.ProMatchesRepository
import io.velbetia.gamechanger.pro.match_features.data.ProTableRepository
import io.velbetia.gamechanger.pro.match_features.ui.match_centre.form.ProMatchCentreFormFragment
import io.velbetia.gamechanger.pro.match_features.ui.match_centre.latest.ProMatchCentreLatestFragment
import io.velbetia.gamechanger.pro.match_features.ui.match_centre.lineup.ProMatchCentreLineupTabsFragment
import io.velbetia.gamechanger.pro.match_features.ui.match_centre.predictions.ProMatchCentrePredictionsFragment
import io.velbetia.gamechanger.pro.match_features.ui.match_centre.stats.ProMatchCentreStatsFragment
import io.velbetia.gamechanger.pro.match_features.ui.match_centre.tabs.ProMatchCentreCommentaryFragment
import io.velbetia.gamechanger.pro.match_features.ui.match_centre.todays_games.ProMatchCentreTodaysGamesFragment
import io.velbetia.gamechanger.pro.match_features.ui.match_centre.watch.ProMatchCentreWatchFragment
import io.velbetia.gamechanger.utils.StorageUtil
import io.velbetia.gamechanger.versions.gamechanger.general.BaseActivity
import io.velbetia.gamechanger.videos2.Videos2Manager
import io.velbetia.gamechanger.videos2.Videos2ViewModel
import io.velbetia.gamechanger.widgets.MatchCountDownView

/**
 * Match centre for one fixture, passed in as the "FIXTURE_DATA" extra. The fixture is put into the
 * activity-scoped ProMatchCentreViewModel, which every tab fragment observes, and is reloaded every
 * REFRESH_LIVE while the match is live (REFRESH otherwise) as long as the screen is resumed.
 */
class ProMatchCentreActivity : BaseActivity() {

    /**
     * The class's simple name, here "ProMatchCentreActivity".
     */
    val TAG = this::class.simpleName

    private lateinit var binding: ProMatchCentreActivityBinding
    /**
     * Assigned in onCreate only when the intent carries a usable fixture. It then follows every
     * fixture the view model emits, so the refresh loop uses the latest matchID and live status.
     */
    private lateinit var fixture: Fixture

    // Same factory as the tab fragments, which share this instance through requireActivity()
    private val viewModel: ProMatchCentreViewModel by viewModels {
        // viewModels runs this factory only when the activity's ViewModelStore has no instance
        // yet. The repositories are therefore built once and kept across rotation.
        ProMatchCentreViewModel.Factory(ProMatchCentreRepository(), ProTableRepository(), ProMatchesRepository())
    }

    private val videosViewModel: Videos2ViewModel by viewModels {
        // When the videos provider offers no factory, the activity's default factory is used
        // instead.
        Videos2Manager.getInstance(this).videosProvider.viewModelFactory ?: defaultViewModelProviderFactory
    }

    /**
     * Bound to the main looper, so every reload and reschedule runs on the UI thread.
     */
    private val refreshHandler = Handler(Looper.getMainLooper())
    /**
     * Each run reloads the fixture and then posts itself again, which forms the loop that onResume
     * starts and onPause stops.
     */
    private val refreshTask = object : Runnable {
        override fun run() {
            loadFixture()
            scheduleRefresh()
        }
    }

    override fun getTopPaddingView(): View = binding.toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProMatchCentreActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyEdgeToEdgeInsets()

        // Null when the extra is missing or is not a Fixture.
        val intentFixture = IntentCompat.getSerializableExtra(intent, "FIXTURE_DATA", Fixture::class.java)
        // Custom fixtures have no match centre
        if (intentFixture == null || intentFixture.custom) {
            Toast.makeText(this, "Match centre unavailable", Toast.LENGTH_SHORT).show()
            // Returning here skips the observers, tabs and fixture assignment, which is why
            // onResume checks whether fixture is initialised.
            finish()
            return
        }
        fixture = intentFixture

        binding.toolbarBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
            // The compact scoreboard shows only once the app bar is fully collapsed
            val collapsed = offset != 0 && Math.abs(offset) >= appBarLayout.totalScrollRange
            // Example: with totalScrollRange 300, an offset of -300 counts as collapsed and -150
            // does not. The offset != 0 check keeps the bar hidden when the range is 0, because 0
            // >= 0 would otherwise count as collapsed.
            binding.toolbarMatchContainer.visibility = if (collapsed) View.VISIBLE else View.GONE
        })

        // The observers follow this activity's lifecycle, so the fixture set below reaches
        // displayFixture once the activity starts.
        setupObservers()

        // Null only on first creation. After a rotation the view model keeps its latest fixture,
        // so the intent's copy is not put back over it.
        if (viewModel.fixture.value == null) {
            viewModel.fixture.value = Resource.Success(fixture)
            // A widget keeps the fixture it was last given, so it is fetched again at once.
            if (intent.action == "startedFromWidget") loadFixture()
        }
        // Skipped when the fixture has no active team. It runs on every onCreate, rotations
        // included.
        fixture.activeTeamID?.let { viewModel.loadSquadList(this, it) }

        setupTabs()
    }

    private fun setupObservers() {
        // A resource without data leaves the last fixture on screen.
        viewModel.fixture.observe(this) { resource ->
            resource.data?.let {
                fixture = it
                displayFixture(it)
            }
        }

        viewModel.matchReport.observe(this) { report ->
            binding.buttonMatchReport.visibility = if (report != null) View.VISIBLE else View.GONE
            // The listener is set on every emission, even while the button is hidden, and opens
            // the report held at that moment.
            binding.buttonMatchReport.setOnClickListener {
                val intent = Intent(this, NativeNewsActivity::class.java)
                intent.putExtras(Bundle().apply { putSerializable("NEWS_ITEM", report) })
                startActivity(intent)
            }
        }

        // A null response is ignored. A response with null data clears the highlight and hides its
        // button.
        videosViewModel.singleVideo.observe(this) { response ->
            response?.let { viewModel.highlightVideo.value = it.data }
        }

        viewModel.highlightVideo.observe(this) { video ->
            binding.buttonMatchHighlight.visibility = if (video != null) View.VISIBLE else View.GONE
            binding.buttonMatchHighlight.setOnClickListener {
                // Plays the video from the emission that set this listener.
                Videos2Manager.getInstance(this).videosProvider.onVideoClicked(this, video, null)
            }
        }
    }

    private fun displayFixture(fixture: Fixture) {
        binding.fixture = fixture
        fixture.setFixtureBackground(this, binding.backgroundImage, null)

        // Only the exact period "PreMatch" shows the countdown. Any other period, null included,
        // shows the result view.
        val preMatch = fixture.period == "PreMatch"
        binding.preMatchContainer.visibility = if (preMatch) View.VISIBLE else View.GONE
        binding.resultContainer.visibility = if (preMatch) View.GONE else View.VISIBLE
        binding.toolbarMatchTime.text = fixture.getStatus()

        if (preMatch) {
            // At kick-off the fixture is reloaded so the new period replaces the countdown without
            // waiting for the next scheduled refresh.
            binding.countdown.setCountdownTimer(fixture.kickOffMillis, object : MatchCountDownView.MatchCountDownCallback {
                override fun onCountdownComplete() {
                    loadFixture()
                }
            })
        }

        binding.buttonBuyTickets.setOnClickListener {
            // Does nothing when the fixture has no ticket URL.
            fixture.mediaAssets?.ticketUrl?.let { ChromeTabLauncher.launchChromeTab(this, Uri.parse(it)) }
        }

        // The report and highlight buttons stay hidden until their content has loaded
        if (fixture.showMatchReport() && viewModel.matchReport.value == null) {
            // Checked on every display while no report has been stored, so the request goes out as
            // soon as showMatchReport turns true.
            fixture.mediaAssets?.matchReportUrl?.let { viewModel.getMatchReport(it) }
        }
        if (fixture.isFinished() && viewModel.highlightVideo.value == null) {
            // Likewise, the video is asked for on each display until highlightVideo holds one.
            fixture.mediaAssets?.highlightsVideoID?.let { videosViewModel.getVideoById(it) }
        }

        addFanEngagementElements(fixture)
    }

    /**
     * The predictors are offered for the featured match only, before kick-off and while lineups
     * are not out yet.
     */
    private fun addFanEngagementElements(fixture: Fixture) {
        // Null when no featured match is stored, which hides the predictors.
        val featuredMatch = StorageUtil.getInstance(this).getFeaturedMatch()
        // Example: a featured match and this fixture with the same matchID, period "PreMatch" and
        // no lineups show the block; any one mismatch hides it.
        val showPredictors = featuredMatch != null && featuredMatch.matchID == fixture.matchID &&
                fixture.period == "PreMatch" && !fixture.lineupsAvailable()
        binding.fanEngagementPregameContainer.visibility = if (showPredictors) View.VISIBLE else View.GONE

        // Both predictor listeners are set even while the block is hidden, and each passes the
        // fixture shown at this display.
        binding.scorePredictor.setOnClickListener {
            val intent = Intent(this, ScorePredictorActivity::class.java)
            intent.putExtras(Bundle().apply { putSerializable("FIXTURE", fixture) })
            startActivity(intent)
        }
        binding.lineupPredictor.setOnClickListener {
            val intent = Intent(this, LineupPredictorActivity::class.java)
            intent.putExtras(Bundle().apply { putSerializable("FIXTURE", fixture) })
            startActivity(intent)
        }
    }

    private fun setupTabs() {
        val tabs = listOf(
            TabTypes.TYPE_MATCH_MIN_BY_MIN,
            TabTypes.TYPE_MATCH_LINEUPS,
            TabTypes.TYPE_MATCH_STATS,
            TabTypes.TYPE_FORM,
            TabTypes.TYPE_LATEST_NEWS,
            TabTypes.TYPE_PREDICTIONS,
            TabTypes.TYPE_WATCH,
            TabTypes.TYPE_TODAYS_GAMES
        )
        // The adapter and the tab titles read the same list, so each tab's label matches its page.
        binding.proMatchCentreDetailViewpager.adapter = PagerAdapter(this, tabs)
        // Scrollable, because eight tabs do not fit side by side.
        binding.tabs.tabMode = TabLayout.MODE_SCROLLABLE
        // The TabTypes string itself is the tab label. attach() links tab clicks and page swipes
        // in both directions.
        TabLayoutMediator(binding.tabs, binding.proMatchCentreDetailViewpager) { tab, position ->
            tab.text = tabs[position]
        }.attach()
    }

    private inner class PagerAdapter(activity: FragmentActivity, private val tabs: List<String>) : FragmentStateAdapter(activity) {

        /**
         * Eight pages, one per entry in tabs.
         */
        override fun getItemCount(): Int = tabs.size

        // Every tab reads the fixture from the shared view model, so none takes arguments
        override fun createFragment(position: Int): Fragment = when (tabs[position]) {
            // Matched on the TabTypes strings. The else branch covers TYPE_TODAYS_GAMES and any
            // string not listed.
            TabTypes.TYPE_MATCH_MIN_BY_MIN -> ProMatchCentreCommentaryFragment()
            TabTypes.TYPE_MATCH_LINEUPS -> ProMatchCentreLineupTabsFragment()
            TabTypes.TYPE_MATCH_STATS -> ProMatchCentreStatsFragment()
            TabTypes.TYPE_FORM -> ProMatchCentreFormFragment()
            TabTypes.TYPE_LATEST_NEWS -> ProMatchCentreLatestFragment()
            TabTypes.TYPE_PREDICTIONS -> ProMatchCentrePredictionsFragment()
            TabTypes.TYPE_WATCH -> ProMatchCentreWatchFragment()
            else -> ProMatchCentreTodaysGamesFragment()
        }
    }

    private fun loadFixture() {
        // Without a matchID nothing is requested, but the refresh loop keeps rescheduling.
        val matchID = fixture.matchID ?: return
        viewModel.loadFixture(matchID, fixture.seasonID.toString(), fixture.activeTeamID.toString())
    }

    private fun scheduleRefresh() {
        // Uses the fixture held now. A live match gets the shorter REFRESH_LIVE delay, any other
        // state REFRESH.
        val delay = if (fixture.isLive()) ProMatchCentreViewModel.REFRESH_LIVE else ProMatchCentreViewModel.REFRESH
        refreshHandler.postDelayed(refreshTask, delay)
    }

    override fun onResume() {
        super.onResume()
        // False only after onCreate finished the activity early; then no predictions are read and
        // no refresh is scheduled.
        if (!::fixture.isInitialized) return
        // Predictions saved by the predictor screens are picked up on return
        StorageUtil.getInstance(this).let { storage ->
            viewModel.scorePrediction.value = storage.getScorePrediction(fixture.matchID)
            viewModel.lineupPrediction.value = storage.getLineupPrediction(fixture.matchID)
        }
        // The first reload comes after one delay, not at once.
        scheduleRefresh()
    }

    override fun onPause() {
        super.onPause()
        // Drops the pending post, so no reload starts while paused. onResume posts a fresh one, so
        // only one is ever queued.
        refreshHandler.removeCallbacks(refreshTask)
    }
}
