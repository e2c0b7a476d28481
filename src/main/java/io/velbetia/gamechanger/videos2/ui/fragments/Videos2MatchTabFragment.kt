/*
 * Shows matches in a swipe-to-refresh list and opens the video browser for a tapped match. Each
 * setup or refresh builds a new adapter, then loads matches using the filters held on
 * Videos2TabbedBrowseFragment or, if there are none, the first saved team and its first season.
 * Loading creates a MatchesViewModel and observes its response. The observer stops the spinner and
 * hands the data to the adapter. Tablets get a grid of two columns, or three in landscape, and
 * phones a single list, reapplied on configuration changes.
 */
package io.velbetia.gamechanger.videos2.ui.fragments

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.analytics.FirebaseAnalytics
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.databinding.Videos2MatchTabFragmentBinding
import io.velbetia.gamechanger.helpers.AnalyticsManager
import io.velbetia.gamechanger.models.match_centre.Fixture
import io.velbetia.gamechanger.utils.StorageUtil
import io.velbetia.gamechanger.videos2.ui.activities.Videos2BrowseActivity
import io.velbetia.gamechanger.videos2.ui.adapters.Videos2BrowseMatchesAdapter
import io.velbetia.gamechanger.viewmodels.MatchesResponse
import io.velbetia.gamechanger.viewmodels.MatchesViewModel

class Videos2MatchTabFragment : Fragment(), Videos2BrowseMatchesAdapter.MatchOnClickListener {

    private val TAG = "Videos2MatchTabFragment"
    private var isTablet = false
    /**
     * Holds a Configuration orientation constant. It is read in onCreate and updated in
     * onConfigurationChanged so setGridLayoutManager can pick the column count.
     */
    private var orientation = 0

    internal lateinit var binding: Videos2MatchTabFragmentBinding
    /**
     * Replaced on every setupRecycler call, so a refresh starts from an empty list instead of
     * reusing the old adapter.
     */
    private lateinit var videos2BrowseMatchesAdapter: Videos2BrowseMatchesAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isTablet = requireContext().resources.getBoolean(R.bool.is_tablet)
        orientation = resources.configuration.orientation
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = Videos2MatchTabFragmentBinding.inflate(inflater, container, false)
        Log.d(TAG, "onCreateView: ")
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pull-to-refresh reruns this same full setup, so the initial load and a refresh follow
        // one path.
        setupRecycler()

        binding.swipeRefresh.setOnRefreshListener {
            setupRecycler()
        }
    }

    /**
     * The adapter must be assigned before any load, because both the no-season branch and the
     * observer call submitList on it. The spinner turned on here is turned off by one of those two
     * paths.
     */
    private fun setupRecycler() {
        videos2BrowseMatchesAdapter = Videos2BrowseMatchesAdapter(requireContext(), this)
        binding.recycler.adapter = videos2BrowseMatchesAdapter
        binding.swipeRefresh.isRefreshing = true
        setGridLayoutManager()

        // A shared map on Videos2TabbedBrowseFragment. A non-null value means filters have been
        // chosen and they take priority over the saved-team defaults.
        val currentFilters = Videos2TabbedBrowseFragment.activeMatchFilters
        if (currentFilters != null) {
            //reload with current filters
            filterMatches()
        } else {
            // get default team, season and comp
            val teamsList = StorageUtil.getInstance(requireContext()).getSavedTeamsListDataV2()
            // Defaults to the first saved team and its first season, with no competition. This
            // expects at least one saved team.
            val teamId = teamsList[0].id
            val seasonId = teamsList[0].attributes.seasons?.firstOrNull()?.seasonID
            loadMatches(teamId = teamId, seasonId = seasonId, compId = null)
        }

    }

    /**
     * Reads the ids under the keys "Team", "Season" and "Competition". A missing key gives a null
     * id, and a null season makes loadMatches clear the list.
     */
    fun filterMatches() {
        val currentFilters =
            Videos2TabbedBrowseFragment.activeMatchFilters
        val teamId = currentFilters?.get("Team")?.selectedItem?.id
        val seasonId = currentFilters?.get("Season")?.selectedItem?.id
        val competitionId = currentFilters?.get("Competition")?.selectedItem?.id

        loadMatches(teamId, seasonId, competitionId)
    }

    private fun loadMatches(teamId: String?, seasonId: String?, compId: String?) {
        // A team without seasons has no matches to load.
        if (seasonId == null) {
            binding.swipeRefresh.isRefreshing = false
            // Submitting null empties the adapter, so matches from an earlier load do not stay on
            // screen.
            videos2BrowseMatchesAdapter.submitList(null)
            return
        }

        var app = requireActivity().application
        // A new view model is built on each load. Its LiveData is observed with
        // viewLifecycleOwner, so the observer is removed when this fragment's view is destroyed.
        var matchesViewModel =
            MatchesViewModel(app, teamId!!, seasonId!!, compId)
        matchesViewModel.matchesResponse.observe(viewLifecycleOwner, fixturesObserver)
    }

    /**
     * Runs each time the response LiveData emits, and passes the data to the adapter unchanged.
     */
    private val fixturesObserver = Observer<MatchesResponse> {
        binding.swipeRefresh.isRefreshing = false
        videos2BrowseMatchesAdapter.submitList(it.data)
        binding.recycler.viewTreeObserver
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.recycler.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
    }



    /**
     * Example: a tablet in landscape gets 3 columns and in portrait 2, while a phone always gets a
     * vertical list whatever its orientation.
     */
    private fun setGridLayoutManager() {
        if (isTablet) {
            var mCols = 2
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mCols = 3
            }
            val layoutManager = GridLayoutManager(requireContext(), mCols)
            if (binding.recycler != null) {
                binding.recycler.layoutManager = layoutManager
            }
        } else {
            binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        }

    }

    /**
     * Android calls this only when the activity handles the change itself. Otherwise the fragment
     * is recreated and onCreate reads the orientation again.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        orientation = newConfig.orientation
        setGridLayoutManager()
    }

    /**
     * Called by the adapter when a row is tapped. The fixture is put in the bundle with
     * putSerializable, so Fixture must be Serializable.
     */
    override fun matchClicked(fixture: Fixture) {
        Log.d(TAG, "matchClicked: ")
        val intent = Intent(activity, Videos2BrowseActivity::class.java)
        val bundle =  Bundle()
        //send fixture through Bundle to Videos2BrowseActivity
        bundle.putString("VIDEO_TYPE", "MATCH")
        bundle.putSerializable("fixture",fixture)
        intent.putExtras(bundle)
        requireActivity().startActivity(intent)
        // Called right after startActivity so the new screen slides in from the right.
        requireActivity().overridePendingTransition(
            R.anim.enter_from_right,
            R.anim.exit_to_left
        )
    }

    /**
     * Logs a screen view every time the fragment resumes, including when the user returns from the
     * browse activity.
     */
    override fun onResume() {
        super.onResume()
        val map = HashMap<String, String>()
        map[FirebaseAnalytics.Param.SCREEN_NAME] = "Browse Matches"
        map[FirebaseAnalytics.Param.SCREEN_CLASS] = "Videos2MatchTabFragment"
        AnalyticsManager.sendEvent(FirebaseAnalytics.Event.SCREEN_VIEW, map)
    }


}
