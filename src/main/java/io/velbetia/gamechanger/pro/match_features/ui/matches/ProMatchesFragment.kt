/*
 * Shows one team's fixtures in a list with sticky headers and, when a resource flag allows, a
 * floating button that opens a league table in a bottom sheet. onViewCreated reads the list type
 * and team from the arguments, then starts the loads. getMatches observes the fixtures view model
 * and drives the swipe-refresh spinner, the list and the empty view. getTable caches the latest
 * successful table in a field, and the button reads that field on each click.
 */
package io.velbetia.gamechanger.pro.match_features.ui.matches

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import io.velbetia.gamechanger.GamechangerApplication
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.commons_move_me.Resource
import io.velbetia.gamechanger.commons_move_me.StickyHeaderItemDecoration
import io.velbetia.gamechanger.databinding.ProMatchesFragmentBinding
import io.velbetia.gamechanger.helpers.AnalyticsManager
import io.velbetia.gamechanger.models.match_centre.Fixture
import io.velbetia.gamechanger.models.match_centre.FixturesResponse
import io.velbetia.gamechanger.models.retrofitresponses.Team
import io.velbetia.gamechanger.models.tables.TableData
import io.velbetia.gamechanger.models.tables.TableResponse
import io.velbetia.gamechanger.pro.match_features.data.ProMatchesRepository
import io.velbetia.gamechanger.pro.match_features.data.ProTableRepository
import io.velbetia.gamechanger.pro.match_features.ui.tables.ProTableViewModel

class ProMatchesFragment : Fragment() {
    val TAG = this::class.simpleName
    private lateinit var binding: ProMatchesFragmentBinding
    /**
     * Taken from the application when the fragment is constructed, so the Toast and the layout
     * manager use the app context rather than the host activity.
     */
    private val mContext: Context = GamechangerApplication.appContext
    private val proMatchesViewModel by viewModels<ProMatchesViewModel> {
        ProMatchesViewModel.Factory(ProMatchesRepository())
    }
    private val proTablesViewModel by viewModels<ProTableViewModel> {
        ProTableViewModel.Factory(ProTableRepository())
    }
    /**
     * Stays ALL when the argument is missing or null; ALL is also the only type that scrolls the
     * list to the adapter's position.
     */
    private var listType = ProMatchesTypes.ALL
    private lateinit var mAdapter: ProMatchesAdapter
    /**
     * Null until the table load succeeds; the button's click handler checks it on every click
     * rather than once at setup.
     */
    private var tableData: TableData? = null
    private var team: Team? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ProMatchesFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments, or no TEAM in them, nothing is loaded and the screen stays blank.
        arguments?.let { args ->
            if (args.containsKey("FIXTURE_LIST_TYPE")) {
                args.getString("FIXTURE_LIST_TYPE")?.let { typeString ->
                    listType = ProMatchesTypes.from(typeString)
                }
            }
            // BundleCompat handles the typed serializable lookup across Android versions; a
            // missing key gives null, which skips every load below.
            team = BundleCompat.getSerializable(args, "TEAM", Team::class.java)

            team?.let { currentTeam ->
                if (resources.getBoolean(R.bool.show_pro_matches_table_fab)) {
                    setupTableFab(currentTeam)
                    getTable(currentTeam.id) // Load table data
                }
                // Fixtures load whether or not the table flag is set.
                getMatches(currentTeam)
            }
        }
    }

    private fun setupTableFab(team: Team) {
        binding.tableFab.apply {
            visibility =
                if (resources.getBoolean(R.bool.show_pro_matches_table_fab)) View.VISIBLE else View.GONE
            setOnClickListener {
                // A click before any successful table load gives a short Toast instead of the
                // sheet.
                if (tableData != null) {
                    showTableBottomSheet(team.id, tableData)
                } else {
                    Toast.makeText(mContext, "Table data not yet available", Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }

    private fun getTable(teamID: String) {
        proTablesViewModel.loadTable(teamID)
        // Only Success replaces the cached table; Error and Loading are ignored, and a Success
        // with a null body keeps the previous value.
        proTablesViewModel.screenData.observe(viewLifecycleOwner) { res: Resource<TableResponse> ->
            if (res is Resource.Success) {
                res.data?.body?.let { tableData ->
                    this.tableData = tableData
                }
            }
        }
    }

    private fun showTableBottomSheet(teamID: String, tableData: TableData?) {
        ProTableBottomSheetFragment
            .newInstance(teamID, tableData)
            .show(childFragmentManager, "TableBottomSheetFragment")
        // The ID goes through toString, so a null table would be sent as the text "null".
        AnalyticsManager.sendEvent(
            "Matches_Table_Opened",
            hashMapOf(
                "Competition_ID" to tableData?.competitionID.toString(),
                "Competition_Name" to tableData?.competitionName
            )
        )
    }

    private fun getMatches(team: Team) {
        // If the fragment is not attached to an activity, no fixtures are requested.
        activity?.let { activity ->
            proMatchesViewModel.loadFixtures(team.id, null)
            // Observing with viewLifecycleOwner ties the observer to the view, so it is removed
            // when the view is destroyed.
            proMatchesViewModel.screenData.observe(viewLifecycleOwner) { response: Resource<FixturesResponse> ->
                when (response) {
                    is Resource.Success -> {
                        // A Success with a null body stops the spinner but shows neither a list
                        // nor the empty view.
                        response.data?.body?.let { displayFixtures(activity, it) }
                        binding.swipeRefresh.isRefreshing = false
                        // Refresh is enabled only during Loading so the spinner can show;
                        // afterwards it is disabled so the user cannot pull to reload.
                        binding.swipeRefresh.isEnabled = false
                    }

                    is Resource.Error -> {
                        binding.swipeRefresh.isRefreshing = false
                        binding.swipeRefresh.isEnabled = false
                        binding.empty.visibility = View.VISIBLE
                    }
                    is Resource.Loading -> {
                        binding.swipeRefresh.isEnabled = true
                        binding.swipeRefresh.isRefreshing = true
                    }
                }
            }
        }
    }

    private fun displayFixtures(activity: FragmentActivity, matches: List<Fixture>) {
        Log.d(TAG, "displayFixtures: ${matches.size}")
        if (matches.isNotEmpty()) {
            // A new adapter is built on every non-empty Success, replacing the earlier one.
            mAdapter = ProMatchesAdapter(activity, listType)
            with(binding) {
                recycler.layoutManager = LinearLayoutManager(mContext)
                recycler.adapter = mAdapter
                mAdapter.setFixtures(matches)
                when (listType) {
                    // scrollToPosition is read after setFixtures, so it comes from the fixtures
                    // just set.
                    ProMatchesTypes.ALL -> recycler.scrollToPosition(mAdapter.scrollToPosition)
                    else -> { }
                }
                recycler.addItemDecoration(StickyHeaderItemDecoration(mAdapter))

            }
        } else {
            // An empty list shows the same empty view as a load error.
            binding.empty.visibility = View.VISIBLE
        }
    }

}
