/*
 * Shows one team's league table in a swipe-to-refresh list. The team comes from saved state, from
 * a direct team argument, or from the home or away side of a fixture argument. On view creation it
 * restores or resolves the team and builds the adapter with its sticky header decoration. It then
 * either redraws a saved table or asks TablesRepository for one, and flattens the result into a
 * header row, a columns row and one row per standing. setupRecycler must run before any data is
 * added, because addDataToAdapter writes to the lateinit adapter it creates.
 */
package io.velbetia.gamechanger.versions.gamechanger.matches.tables

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.velbetia.gamechanger.databinding.FragmentTablesBinding
import io.velbetia.gamechanger.helpers.AnalyticsManager
import io.velbetia.gamechanger.helpers.StickyHeaderDecoration
import io.velbetia.gamechanger.models.match_centre.Fixture
import io.velbetia.gamechanger.models.tables.TableData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.HashMap

class TablesFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener, TablesAdapter.OnClickListener {
    private val TAG = "TablesFragment"

    companion object {
        const val MATCH_CENTRE_SIMULATION = "MATCH_CENTRE_SIMULATION"
        const val UTC_NOW = "utcNow"
    }

    private lateinit var binding: FragmentTablesBinding
    private var teamId: String? = null
    private var isMatchCentreSimulation: Boolean = false
    private var simulationUTCTime: String? = null
    private var fixture: Fixture? = null
    /**
     * The last table shown. It is kept so it can be saved and restored without a new fetch, and so
     * onResume can read it for analytics.
     */
    private var tableData: TableData? = null
    private lateinit var mAdapter: TablesAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTablesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Saved state takes priority over arguments; a saved table returns before any fetch.
        if (savedInstanceState != null) {
            teamId = savedInstanceState.getString("TEAM_ID")
            isMatchCentreSimulation = savedInstanceState.getBoolean(MATCH_CENTRE_SIMULATION, false)
            simulationUTCTime = savedInstanceState.getString(UTC_NOW)
            fixture = BundleCompat.getSerializable(savedInstanceState,
                "MATCH_CENTRE_FIXTURE", Fixture::class.java)
            tableData = BundleCompat.getSerializable(savedInstanceState,
                "TABLE_DATA", TableData::class.java)
            if (tableData != null) {
                setupRecycler()
                addDataToAdapter(tableData)
                return
            }
        } else if (arguments != null) {
            teamId = arguments?.getString("TEAM_ID")
            // The fixture decides the team only when no direct team argument was given. The
            // simulation flag and time are read only in this branch, so they keep their defaults
            // when TEAM_ID is present.
            if (teamId == null) {
                fixture = arguments?.let {
                    BundleCompat.getSerializable(it, "MATCH_CENTRE_FIXTURE", Fixture::class.java)
                }
                isMatchCentreSimulation = arguments?.getBoolean(MATCH_CENTRE_SIMULATION, false) ?: false
                simulationUTCTime = arguments?.getString(UTC_NOW)

                // Any value other than exactly "Home", including a null fixture, picks the away
                // side. With no fixture at all, teamId stays null and no fetch starts below.
                val isHomeTeam = (fixture?.homeOrAway == "Home")
                teamId = if (isHomeTeam) fixture?.homeTeamID else fixture?.awayTeamID
            }
        }
        setupRecycler()
        teamId?.let { getTablesData(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("TEAM_ID", teamId)
        outState.putBoolean(MATCH_CENTRE_SIMULATION, isMatchCentreSimulation)
        outState.putString(UTC_NOW, simulationUTCTime)
        outState.putSerializable("MATCH_CENTRE_FIXTURE", fixture)
        outState.putSerializable("TABLE_DATA", tableData)
    }

    override fun onRefresh() {
        // Reuses the team resolved in onViewCreated, and reads the simulation flag and time again
        // from the fields.
        getTablesData(teamId)
    }

    override fun goFullScreen() {
        val newFragment = FullScreenTableDialog()
        val args = Bundle().apply {
            // Only the team is passed to the dialog, not the fixture or the simulation settings.
            putSerializable("TEAM_ID", teamId)
        }
        newFragment.arguments = args
        newFragment.show(parentFragmentManager, TAG)
    }

    override fun closeFullScreen() {
        /* Not required */
    }

    override fun onResume() {
        super.onResume()
        // A page that the pager dropped in a layout pass can hold rows never laid out: its refresh layout asks for
        // layout as it is detached, and the framework drops that request, clearing the refresh layout's flag but not
        // its content's, so nothing lays the content out when the page comes back. Asked again here, it is.
        binding.swipeRefresh.requestLayout()
        // Fires only once a table is held, so a resume before the first fetch returns sends
        // nothing.
        if (tableData != null) {
            val analyticsMap = HashMap<String, String?>()
            // The safe call is followed by a plain toString, so a missing table or id is sent as
            // the text "null".
            analyticsMap["Competition_ID"] = tableData?.competitionID.toString()
            analyticsMap["Competition_Name"] = tableData?.competitionName

            AnalyticsManager.sendEvent("Table_Team_Tab_Selected", analyticsMap)
        }
    }

    /**
     * Shows the spinner, then stores whatever the repository returns, which is null on any
     * failure. It hands that to addDataToAdapter, which turns the spinner off on both the data and
     * the null path.
     */
    private fun getTablesData(teamId: String?) {
        val repo = TablesRepository()

        binding.swipeRefresh.isRefreshing = true

        // Runs on the main thread under the view's lifecycle scope. The repository suspends until its
        // callback resumes, so the UI updates below also run on the main thread.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            tableData = repo.getTablesData(teamId, isMatchCentreSimulation, simulationUTCTime)
            addDataToAdapter(tableData)
        }
    }

    private fun setupRecycler() {
        context?.let { context ->
            this.mAdapter = TablesAdapter(context, false, false, teamId ?: "", this@TablesFragment)
            binding.swipeRefresh.setOnRefreshListener(this)
            binding.swipeRefresh.isRefreshing = true
            binding.tablesRecycler.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = mAdapter
                // The decoration gets the adapter's own header test, header view creation and
                // header binding as function references.
                addItemDecoration(
                    StickyHeaderDecoration(
                        mAdapter::isHeader,
                        mAdapter::createHeaderView,
                        mAdapter::bindHeaderView
                    )
                )
            }
        }
    }

    private fun addDataToAdapter(tableData: TableData?) {
        // Hidden first, so an earlier empty state clears when new data arrives.
        binding.tableEmptyContainer.visibility = View.GONE

        if (tableData != null) {
            val list = mutableListOf<TablesUIModel>().apply {
                add(TablesUIModel.Header(tableData))
                add(TablesUIModel.Columns(""))
                tableData.leagueTable?.teamStandings?.forEach {
                    add(TablesUIModel.Item(it))
                }
            }

            // The header and columns rows are always added, so for non-null data this list is
            // never empty. For example, 20 standings give 22 rows, and a table with no standings
            // still gives 2. The empty state is therefore reached only with null data.
            if (list.isNotEmpty()) {
                // A copy is submitted, so the adapter holds a list that this method no longer
                // changes.
                mAdapter.submitList(list.toList())
            } else {
                showEmpty()
            }

            binding.swipeRefresh.isRefreshing = false
        } else {
            showEmpty()
        }
    }

    private fun showEmpty() {
        binding.tableEmptyContainer.visibility = View.VISIBLE
        binding.swipeRefresh.isRefreshing = false
    }
}
