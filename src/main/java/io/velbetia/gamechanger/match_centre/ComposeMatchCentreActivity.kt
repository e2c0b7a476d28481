/*
 * Shows a Compose match centre for a Fixture passed in the launching intent. onCreate renders that
 * fixture at once, then asks the match centre view model for squad, fresh fixture, commentary,
 * today's games and table data, and asks the videos view model for its schedule. Each fixture
 * emitted by the view model renders the screen again and starts a video search and a news request
 * keyed by its match ID. The first live event from the video results whose match ID matches is
 * stored in matchEvent, which the streams bottom sheet reads. Streams the user picks there are
 * written back to the view model's videoStream and audioStream.
 */
package io.velbetia.gamechanger.match_centre

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.core.os.BundleCompat
import io.velbetia.gamechanger.GamechangerApplication
import io.velbetia.gamechanger.composables.AppTheme
import io.velbetia.gamechanger.composables.getColourScheme
import io.velbetia.gamechanger.data.repository.NewsRepository
import io.velbetia.gamechanger.match_centre.components.MatchCentreScreen
import io.velbetia.gamechanger.models.match_centre.Fixture
import io.velbetia.gamechanger.versions.gamechanger.general.BaseActivity
import io.velbetia.gamechanger.versions.gamechanger.news.NewsViewModel
import io.velbetia.gamechanger.videos2.Videos2Manager
import io.velbetia.gamechanger.videos2.Videos2ViewModel
import io.velbetia.gamechanger.videos2.models.StreamlineLiveVideos2Data
import io.velbetia.gamechanger.videos2.models.Videos2Data
import io.velbetia.gamechanger.videos2.models.Videos2Filter
import io.velbetia.gamechanger.videos2.ui.schedule.Videos2ScheduleStreamsBottomSheet

class ComposeMatchCentreActivity: BaseActivity() {
    val TAG = this::class.simpleName
    /**
     * Identity hash of this instance, passed as the tag argument of videoSearch, so each activity
     * instance sends its own value.
     */
    val uniqueTag = System.identityHashCode(this).toString()
    /**
     * Used as the page size both for the video search (offset 0, count 10) and for the news
     * request (page "1", size "10").
     */
    val mediaCount = 10
    val prefName = "match_centre_cache"

    /**
     * The factory lambda runs only on first access, building a repository backed by the private
     * preferences file named by prefName.
     */
    private val viewModel: MatchCentreViewModel by viewModels {
        val prefs = getSharedPreferences(prefName, Context.MODE_PRIVATE)
        MatchCentreViewModel.Factory(MatchCentreRepository(prefs))
    }

    private val videosViewModel: Videos2ViewModel by viewModels {
        val videosProvider = Videos2Manager.getInstance(GamechangerApplication.appContext).videosProvider
        // Falls back to the activity's default factory when the videos provider has no factory of
        // its own.
        videosProvider.viewModelFactory ?: defaultViewModelProviderFactory
    }
    private val newsViewModel: NewsViewModel by viewModels {
        NewsViewModel.Factory(NewsRepository())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        isDarkMode(this)

        // Get the fixture data from the intent
        val extras = intent.extras
        // With no extras, or no Fixture under FIXTURE_DATA, setContent is never called and no
        // loads start.
        if (extras != null) {
            // The typed BundleCompat getter returns null when the key is missing or holds another
            // type.
            val fixtureData = BundleCompat.getSerializable(extras, "FIXTURE_DATA", Fixture::class.java)

            fixtureData?.let{
                // Initial setup with the passed fixture data
                setupMatchCentre(it)

                // Load the squad based on the fixture data
                viewModel.loadSquadList(this, "${it.activeTeamID}")
                // Then fetch fresh data
                viewModel.loadFixture("${it.matchID}", "${it.seasonID}", "${it.activeTeamID}")
                // Load the commentary
                viewModel.loadCommentary("${it.matchID}", "${it.activeTeamID}", "${it.seasonID}")
                // Load today's games
                viewModel.loadTodaysGames("${it.matchID}", "${it.activeTeamID}", "${it.seasonID}", it.competitionID)
                // Load table data
                viewModel.loadTable("${it.activeTeamID}", it.competitionID)
                // Load the video schedule
                videosViewModel.loadSchedule()


                // When we get updated fixture data, update the UI
                viewModel.fixture.observe(this) { resource ->
                    resource.data?.let { updatedFixture ->
                        setupMatchCentre(updatedFixture)
                        // This runs on every fixture emission, so each update repeats the video
                        // search and the news request.
                        fetchMatchVideos(updatedFixture, videosViewModel)
                        fetchMatchNews(updatedFixture, newsViewModel)
                    }
                }
            }
        }



    }

    /**
     * Each call replaces the whole composition. Inside it, observeAsState also recomposes on
     * fixture updates, and the passed fixture is shown until the LiveData holds data.
     */
    private fun setupMatchCentre(initialFixture: Fixture) {
        setContent {
            // State for the fixture that can be updated
            val fixtureState = viewModel.fixture.observeAsState()
            val currentFixture = fixtureState.value?.data ?: initialFixture

            AppTheme (colorScheme = getColourScheme(true)) {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    if(currentFixture != null) {
                        MatchCentreScreen(
                            fixture = currentFixture,
                            viewModel = viewModel,
                            videosViewModel = videosViewModel,
                            newsViewModel = newsViewModel,
                            onBackClick = {
                                onBackPressedDispatcher.onBackPressed()
                            },
                            onStreamsClick = {
                                showStreamsBottomSheet()
                            },
                            onCloseVideoStream = {},
                            onCloseAudioStream = {}
                        )
                    }
                }
            }
        }
    }

    /**
     * Opens only when matchEvent holds a Videos2Data, which fetchMatchVideos sets. Otherwise the
     * streams tap does nothing.
     */
    private fun showStreamsBottomSheet() {
        (viewModel.matchEvent.value as? Videos2Data)?.let { event ->
            // Create an instance of the Videos2ScheduleStreamsBottomSheet
            val bottomSheet = Videos2ScheduleStreamsBottomSheet.newInstance(event)

            // Set the stream select listener to handle streams selected by the user
            bottomSheet.setOnStreamSelectListener(object : Videos2ScheduleStreamsBottomSheet.OnStreamSelectListener {
                override fun onVideoStreamSelected(data: Videos2Data?) {
                    Log.d(TAG, "onVideoStreamSelected: START STREAMING")

                    // Stores the chosen stream in the same view model that MatchCentreScreen
                    // receives.
                    viewModel.videoStream.value = data
                }

                override fun onAudioStreamSelected(data: Videos2Data?) {
                    Log.d(TAG, "onAudioStreamSelected: START STREAMING")

                    viewModel.audioStream.value = data
                }
            })

            // Show the bottom sheet
            bottomSheet.show(supportFragmentManager, "schedule_streams")
        }
    }

    private fun fetchMatchVideos(fixture: Fixture, videosViewModel: Videos2ViewModel) {
        // Without a match ID no search is made.
        val matchID = fixture.matchID ?: return
        // Fields the search matches the match ID against.
        val searchInclude = arrayOf("title","tagData.fixtures","tagData.tags")
        val exclude: HashMap<String, Videos2Filter> = hashMapOf()

        // Requests the first page (offset 0, mediaCount items). The observer watches
        // scheduleEvents, not the value returned by videoSearch.
        videosViewModel.videoSearch(uniqueTag, matchID, searchInclude, exclude, 0, mediaCount).apply {
            videosViewModel.scheduleEvents.observe(this@ComposeMatchCentreActivity) { list ->
                if (list != null) {
                    val event = list.filterIsInstance<StreamlineLiveVideos2Data>().find {
                        // Extract the matchID from each StreamlineLiveVideos2Data object
                        val eventMatchID = it.streamlineVideoData.attributes?.streamingData?.matchID
                        eventMatchID == fixture.matchID
                    }

                    // Only the first matching event is kept. Later results never replace a
                    // matchEvent that is already set.
                    if(event != null && viewModel.matchEvent.value == null) {
                        viewModel.matchEvent.value = event
                    }
                }
            }
        }
    }

    private fun fetchMatchNews(fixture: Fixture, newsViewModel: NewsViewModel) {
        val sortKey= "publishedDateTime:desc"
        // Requests page "1" of mediaCount items, newest first, with the match ID wrapped in
        // parentheses. For example, match 1234 gives "(1234)".
        newsViewModel.getNewsList("1", "${mediaCount}", "(${fixture.matchID})", sortKey)
    }
}
