/*
 * Shows a team's fixtures and results in a RecyclerView under sticky month headers.
 * FixturesViewModel loads the list, and each response rebuilds the adapter. Swipe-to-refresh, the
 * login, logout and entitlements local broadcasts, and a once-a-minute poll while the featured
 * match is live all lead back to that rebuild. Row actions either fetch a single match for the
 * match centre, open links in a Chrome tab, or pass the fixture on as a local broadcast. The team
 * comes from the "TEAM" argument read in onCreate, which must happen before onViewCreated starts
 * the first fetch.
 */
package io.velbetia.gamechanger.versions.gamechanger.matches

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.BundleCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.velbetia.gamechanger.MainActivity
import io.velbetia.gamechanger.commons_move_me.StickyHeaderItemDecoration
import io.velbetia.gamechanger.databinding.FragmentFixturesBinding
import io.velbetia.gamechanger.helpers.AnalyticsManager
import io.velbetia.gamechanger.helpers.ChromeTabLauncher
import io.velbetia.gamechanger.helpers.Log
import io.velbetia.gamechanger.models.match_centre.Fixture
import io.velbetia.gamechanger.models.retrofitresponses.Team
import io.velbetia.gamechanger.pro.match_features.ui.match_centre.MatchCentreActivityPicker
import io.velbetia.gamechanger.utils.DateUtil
import io.velbetia.gamechanger.utils.StorageUtil
import io.velbetia.gamechanger.versions.gamechanger.general.BaseFragment
import io.velbetia.gamechanger.viewmodels.FixturesViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Serves as its own swipe-refresh listener and as the adapter's click listener, so every row
 * action arrives at one of the overrides below.
 */
class FixturesFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener,
    FixturesAdapter.OnClickListener {

    private val TAG = javaClass.simpleName
    lateinit var binding: FragmentFixturesBinding

    private lateinit var mAdapter: FixturesAdapter
    /**
     * Set to -1 in onViewCreated to mean no position has been chosen yet. A build then sets it to
     * the featured match, and scrolling overwrites it with the first visible row, so a rebuild
     * returns the list to the same place.
     */
    private var mScrollPosition = 0

    var teamData: Team? = null
    /**
     * Reloaded from StorageUtil during each build; the polling loop keeps running only while this
     * reports isMatchFeatured.
     */
    var featuredMatch: Fixture? = null
    /**
     * Last successful response body, kept so the broadcast receiver can rebuild the rows without a
     * new request.
     */
    private var fixtureList: List<Fixture>? = null
    /**
     * Holds the polling coroutine so that startMatchPolling never starts a second loop beside a
     * running one.
     */
    private var refreshJob: Job? = null
    companion object {
        // live update interval
        const val LIVE_INTERVAL = 60_000L
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFixturesBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * One receiver is registered for three actions; the single unregisterReceiver call in
     * onDestroy removes all three registrations.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context?.let {
            LocalBroadcastManager.getInstance(it).registerReceiver(
                mMessageReceiver,
                IntentFilter("login-successful")
            )
            LocalBroadcastManager.getInstance(it).registerReceiver(
                mMessageReceiver,
                IntentFilter("logout-successful")
            )
            LocalBroadcastManager.getInstance(it).registerReceiver(
                mMessageReceiver,
                IntentFilter("entitlements-successful")
            )
        }

        // Read here, before any view exists, so that onViewCreated already has teamData.id for the
        // first fetch.
        arguments?.let {
            teamData = BundleCompat.getSerializable(it, "TEAM", Team::class.java)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.fixturesRecycler.layoutManager = LinearLayoutManager(context)

        // Reset on each new view so the first build after it scrolls to the featured match.
        mScrollPosition = -1
        binding.fixturesRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Falls back to 0 if the layout manager is not linear.
                mScrollPosition = (binding.fixturesRecycler.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
            }
        })

        binding.swipeRefresh.setOnRefreshListener(this)
        // The spinner is cleared by addDataToAdapter or by a null response; a null team id makes
        // getFixturesData do nothing, so it keeps spinning.
        binding.swipeRefresh.isRefreshing = true

        getFixturesData(teamData?.id)
    }

    override fun onDestroy() {
        super.onDestroy()
        context?.let {
            LocalBroadcastManager.getInstance(it)?.unregisterReceiver(mMessageReceiver)
        }
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume; a missing id or team name is sent as an empty string.
        teamData?.let {
            val props = hashMapOf(
                "Team_ID" to (it.id ?: ""),
                "Team_Name" to (it.attributes?.teamName ?: "")
            )
            AnalyticsManager.sendEvent("Matches_Team_Tab_Selected", props)
        }
    }

    override fun onRefresh() {
        // Without a team id no request is made.
        teamData?.id?.let { getFixturesData(it) }
    }

    override fun matchCentre(f: Fixture) {
        // Hidden, postponed and abandoned fixtures only show a toast. Any other fixture fetches
        // the full match and logs the first two teams as the title, e.g. "Lions v Tigers"; a
        // missing name appears as "null".
        if (f.shouldHideMatchCentre || f.period == "Postponed" || f.period == "Abandoned") {
            Toast.makeText(context, "Match centre not available", Toast.LENGTH_SHORT).show()
        } else {
            getSingleMatch(f)
            val props = HashMap<String, String>()
            props["Match_ID"] = f.matchID ?: ""
            props["Match_Title"] = "${f.teamData?.get(0)?.teamName} v ${f.teamData?.get(1)?.teamName}"
            AnalyticsManager.sendEvent("Matches_Match_Selected", props)
        }
    }

    override fun packages(packagesUrl: String) {
        context?.let {
            ChromeTabLauncher.launchChromeTab(it, Uri.parse(packagesUrl))
        }
    }

    override fun listen(f: Fixture) {
        // Sends the fixture as a FIXTURE_DATA extra; the action name chooses between the audio
        // broadcast here and the video broadcast in watch.
        val broadcastIntent = Intent("MESSAGE_LIVE_AUDIO_PLAYER")
        broadcastIntent.putExtra("FIXTURE_DATA", f)
        context?.let {
            LocalBroadcastManager.getInstance(it)?.sendBroadcast(broadcastIntent)
        }
    }

    override fun watch(f: Fixture) {
        Log.d(TAG, "VIDEO CLICKED")
        val broadcastIntent = Intent("MESSAGE_LIVE_VIDEO_PLAYER")
        broadcastIntent.putExtra("FIXTURE_DATA", f)
        context?.let {
            LocalBroadcastManager.getInstance(it)?.sendBroadcast(broadcastIntent)
        }
    }

    override fun login() {
        // Does nothing unless the host activity is MainActivity.
        val mainActivity = activity as? MainActivity
        mainActivity?.navigationHandler?.goToAccountTab()
    }

    override fun buy(url: String) {
        Log.d(TAG, "Buy: $url")
        context?.let {
            ChromeTabLauncher.launchChromeTab(it, Uri.parse(url))
        }
    }

    override fun matchStarted(f: Fixture) {
        // Ignores which fixture started; it only makes sure the shared poll is running.
        startMatchPolling()
    }

    override fun sponsorClicked(link: String) {
        context?.let {
            ChromeTabLauncher.launchChromeTab(it, Uri.parse(link))
        }
    }

    override fun ecalOpen(ecalLink: String) {
        Log.d(TAG, "EcalOpen")
        context?.let {
            ChromeTabLauncher.launchChromeTab(it, Uri.parse(ecalLink))
        }
    }

    /**
     * Does nothing if the fragment is not added or the id is null. Each call builds a new
     * FixturesViewModel and observes it for the view's lifetime. A response is cached in
     * StorageUtil only when the team is the first saved team. The saved teams list must not be
     * null there, or the !! throws.
     */
    fun getFixturesData(teamId: String?) {
        if (isAdded) {
            if (teamId != null) {
                binding.swipeRefresh.isRefreshing = true
                val fixturesViewModel = activity?.application?.let {
                    FixturesViewModel(
                        it,
                        teamId
                    )
                }
                fixturesViewModel?.getFixtures(null)
                fixturesViewModel?.getFixturesResponse()?.observe(viewLifecycleOwner) { fixturesResponse ->
                    context?.let {
                        if (fixturesResponse != null) {
                            fixtureList = fixturesResponse.body
                            addDataToAdapter(fixturesResponse.body)
                            if (teamId == (StorageUtil.getInstance(it)
                                    ?.getSavedTeamsListDataV2()!!.get(0) as Team).id
                            ) {
                                StorageUtil.getInstance(it)?.saveFixtureList(fixturesResponse.body)
                            }
                        } else {
                            // A failed request publishes null; the spinner stops and the list stays.
                            binding.swipeRefresh.isRefreshing = false
                        }
                    }
                }
            }
        }
    }

    /**
     * The team id follows homeOrAway: "Home" uses homeTeamID, any other value uses awayTeamID. The
     * request suspends on the activity's lifecycleScope on the main dispatcher, so its result can
     * touch views directly.
     */
    private fun getSingleMatch(f: Fixture) {
        binding.swipeRefresh.isRefreshing = true
        val fixturesRepository = FixturesRepository()
        val teamId = if (f.homeOrAway == "Home") f.homeTeamID else f.awayTeamID
        activity?.lifecycleScope?.launch(Dispatchers.Main) {
            val response =
                fixturesRepository.getSingleMatch(f.matchID, teamId, f.seasonID.toString())
            // The user may have left the screen while the request ran.
            if (!isAdded) return@launch
            response?.body?.let {
                // Copies the flag from the list fixture so the match centre shows the same video
                // and audio buttons as the row did.
                it.forceVideoAudioButtonsToAppear = f.forceVideoAudioButtonsToAppear
                val intent =
                    Intent(activity, MatchCentreActivityPicker.matchCentreActivityClass)
                val bundle = Bundle().apply {
                    putSerializable("FIXTURE_DATA", it)
                }
                intent.putExtras(bundle)
                startActivity(intent)
            } ?: Toast.makeText(
                context,
                "Match centre not available",
                Toast.LENGTH_SHORT
            ).show()
            // Runs after both the success path and the toast, so the spinner always stops.
            binding.swipeRefresh.isRefreshing = false
        }
    }

    private fun addDataToAdapter(fixtures: MutableList<Fixture>?) {
        // A null list returns early, leaving the current adapter and the refresh spinner as they
        // are. An empty list shows the empty view and clears the spinner.
        if (fixtures != null) {
            // Each non-empty build creates a fresh adapter, so a refresh replaces rows instead of
            // appending to the old ones.
            if (fixtures.isNotEmpty()) {
                Log.d(TAG, "addDataToAdapter")

                // empty out item decorators if any
                while (binding.fixturesRecycler.itemDecorationCount > 0) {
                    // Without this, each rebuild would stack another sticky-header decoration on
                    // top of the old ones.
                    binding.fixturesRecycler.removeItemDecorationAt(0)
                }

                context?.let {
                    mAdapter = FixturesAdapter(it, this)
                }
                binding.fixturesRecycler.adapter = mAdapter

                // The cast throws unless FixturesAdapter implements StickyHeaderInterface.
                binding.fixturesRecycler.addItemDecoration(
                    StickyHeaderItemDecoration(mAdapter as StickyHeaderItemDecoration.StickyHeaderInterface)
                )
                var currentMonth = 0
                val count = fixtures.size
                for (position in 0 until count) {
                    val fixture = fixtures[position]
                    // A month of 0 never adds a header and leaves currentMonth unchanged.
                    val newMonth = DateUtil.getMonthOfMatch(fixture.kickOffUTC)
                    // currentMonth starts at 0, so the first fixture always gets a header. After
                    // that, a header is added whenever the month changes, also when the next year
                    // starts in an earlier month. For example, months 11, 11, 1, 2 give headers at
                    // 11, 1 and 2.
                    if (newMonth != 0 && newMonth != currentMonth) {

                        val formattedDate = DateUtil.formatHeaderDate(fixture.kickOffUTC)
                        mAdapter.addHeader(formattedDate)
                        currentMonth = newMonth
                    }

                    // Read from storage again for each fixture, so the last value read is what the
                    // polling loop later checks.
                    featuredMatch = context?.let {
                        StorageUtil.getInstance(it).getFeaturedMatch()
                    }
                    // The featured fixture gets a next-match row instead of a fixture or result
                    // row, and continue keeps it from being added twice. When no match is
                    // featured, the calendar row is added only at position 0, so once per build.
                    if (featuredMatch != null && featuredMatch!!.matchID == fixture.matchID) {
                        fixture.forceVideoAudioButtonsToAppear =
                            featuredMatch?.forceVideoAudioButtonsToAppear
                        fixtures[position] = fixture
                        mAdapter.addNextMatch(fixture)

                        if (mScrollPosition == -1) {
                            // Takes the item count at this point, e.g. 2 after one header and the
                            // next-match row.
                            mScrollPosition = mAdapter.itemCount
                        }
                        continue
                    } else if (featuredMatch == null && position == 0) {
                        // add ECAL if no featured match
                        setupEcal()
                    }

                    // isAFixture decides whether the row is drawn as an upcoming fixture or as a
                    // result.
                    if (fixture.isAFixture()) {
                        mAdapter.addFixture(fixture)
                    } else {
                        mAdapter.addResult(fixture)
                    }
                }
                if (mAdapter.itemCount == 0) {
                    showEmpty()
                }

                binding.fixturesRecycler.scrollToPosition(mScrollPosition)
                binding.swipeRefresh.isRefreshing = false
            } else {
                showEmpty()
                binding.swipeRefresh.isRefreshing = false
            }
        }
    }

    /**
     * A new loop starts only when there is no job or the old one has ended. repeatOnLifecycle
     * reruns the block each time the view reaches STARTED and cancels it on stop. It returns only
     * when the view is destroyed, so the job stays active even after the while loop ends. Each
     * pass asks for fresh fixtures and then waits LIVE_INTERVAL before checking featuredMatch
     * again.
     */
    private fun startMatchPolling() {
        if (refreshJob == null || refreshJob?.isActive == false) {
            refreshJob = viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // refresh periodically while the featured match is live
                    while (featuredMatch?.isMatchFeatured() ?: false) {
                        getFixturesData(teamData?.id)
                        delay(LIVE_INTERVAL)
                    }
                }
            }
        }
    }

    /**
     * Adds the calendar row only when the stored config has a non-empty ecalLink.
     */
    private fun setupEcal() {
        context?.let {
            val config = StorageUtil.getInstance(it)?.getConfig()
            config?.let {
                val ecalLink = config.sport?.sportConfig?.ecalLink
                if (!ecalLink.isNullOrEmpty()) {
                    mAdapter.addECal(ecalLink)
                }
            }
        }
    }

    /**
     * Only ever shows the container; nothing here hides it again after a later non-empty build.
     */
    private fun showEmpty() {
        binding.fixturesEmptyContainer.visibility = View.VISIBLE
    }

    /**
     * Rebuilds from the cached list so that rows depending on login or entitlements redraw without
     * a network call. The list is copied to a mutable one because addDataToAdapter writes fixtures
     * back into it. A null cache does nothing.
     */
    private val mMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(mContext: Context?, intent: Intent?) {
            when (intent?.action) {
                "login-successful", "logout-successful", "entitlements-successful" -> {
                    addDataToAdapter(fixtureList?.toMutableList())
                }
                else -> {
                    // do nothing
                }
            }
        }
    }
}
