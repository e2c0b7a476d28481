/*
 * Shows a league standings table for one team, using table data handed in through the arguments or
 * data loaded through ProTableViewModel. onViewCreated wires the refresh, orientation and form
 * controls, then reads the arguments and either displays the passed data or starts a fetch. Fetch
 * results arrive on the view model's screenData, observed with the view lifecycle, and either
 * render rows through a new ProTableAdapter or show the empty container. The orientation button
 * opens the same table in ProTableActivity with LANDSCAPE set, forwarding the team, competition
 * and any loaded data; in landscape it closes that activity instead.
 */
package io.velbetia.gamechanger.pro.match_features.ui.tables

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import io.velbetia.gamechanger.GamechangerApplication
import io.velbetia.gamechanger.commons_move_me.Resource
import io.velbetia.gamechanger.databinding.ProTableFragmentBinding
import io.velbetia.gamechanger.models.tables.TableData
import io.velbetia.gamechanger.models.tables.TableResponse
import io.velbetia.gamechanger.pro.match_features.data.ProTableRepository
import io.velbetia.gamechanger.utils.StorageUtil
import java.io.Serializable

class ProTableFragment : Fragment() {

    val TAG = this::class.simpleName

    /**
     * Set from the arguments; it picks between opening and closing the landscape screen and is
     * passed to the adapter and binding for the row layout.
     */
    private var landscape: Boolean = false
    private var teamID: String? = null
    /**
     * Holds either the data passed in or the last successful fetch, so an orientation change can
     * forward it without refetching.
     */
    private var tableData: TableData? = null
    /**
     * Stays null unless the caller passed a competition, and null is what loadTable then receives.
     */
    private var competitionID: Int? = null
    private var mAdapter: ProTableAdapter? = null

    /**
     * The application context, not the fragment's, is used for StorageUtil and the layout manager.
     */
    private val mContext = GamechangerApplication.appContext

    private lateinit var binding: ProTableFragmentBinding

    private val proTablesViewModel: ProTableViewModel by viewModels {
        ProTableViewModel.Factory(ProTableRepository())
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = ProTableFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The swipe listener reads teamID only when a refresh happens, so it can be set before the
        // arguments are read below.
        setupViews()

        arguments?.let {
            landscape = it.getBoolean("LANDSCAPE", false)
            // The tables route hands no team: it shows the table of the club's first team that has one, as the
            // matches screen's tables tab lists them.
            teamID = it.getString("TEAM_ID") ?: StorageUtil.getInstance(mContext).getSavedTeamsListDataV2()
                .firstOrNull { team -> team.attributes.showLeagueTableOnApp }?.id
            // getInt returns 0 for a missing key, so without this check a missing competition
            // would be sent as ID 0 instead of null.
            if (it.containsKey("COMPETITION_ID")) {
                competitionID = it.getInt("COMPETITION_ID")
            }
            tableData = BundleCompat.getSerializable(it, "TABLE_DATA", TableData::class.java)

            // Nothing loads without a team. Table data passed in by the caller is shown directly,
            // and the table is fetched only when that data is absent.
            teamID?.let { teamId ->
                tableData?.let { data ->
                    displayTable(data, teamId)
                } ?: run {
                    getTable(teamId)
                }
            }

            // Clearing the scroll flags keeps the collapsing toolbar from scrolling away when this
            // table is embedded in the match centre.
            if (it.getBoolean("IN_MATCH_CENTRE", false)) {
                (binding.collapsingToolbar.layoutParams as AppBarLayout.LayoutParams).scrollFlags = 0
            }
        }
    }

    private fun setupViews() {
        binding.swipeRefresh.setOnRefreshListener { teamID?.let { id -> getTable(id) } }
        binding.orientationButton.setOnClickListener { orientationChange() }
        binding.formSwitch.setOnCheckedChangeListener { _, isChecked -> formSwitch(isChecked) }
    }

    private fun formSwitch(isChecked: Boolean) {
        // Both the header binding and every row switch together, rows swapping their stat fields
        // for form icons.
        binding.showingForm = isChecked
        mAdapter?.showForm(isChecked)
    }

    private fun orientationChange() {
        if (landscape) {
            activity?.finish()
        } else {
            val intent = Intent(requireContext(), ProTableActivity::class.java)
            intent.putExtra("LANDSCAPE", true)
            intent.putExtra("TEAM_ID", teamID)
            competitionID?.let { intent.putExtra("COMPETITION_ID", it) }
            // The cast selects the Serializable overload of putExtra; when nothing has loaded yet
            // the extra is null and the landscape screen fetches for itself.
            intent.putExtra("TABLE_DATA", tableData as Serializable?)
            activity?.startActivity(intent)
        }
    }

    private fun getTable(teamId: String){
        // The load starts before observing; LiveData then hands the new observer its latest value
        // followed by later updates.
        proTablesViewModel.loadTable(teamId, competitionID)

        proTablesViewModel.screenData.observe(viewLifecycleOwner){ resource ->
            when(resource){
                is Resource.Success -> {
                    // A success whose response or body is null is treated like an error and shows
                    // the empty state.
                    val tableResponse = resource.data as TableResponse?
                    val tableData = tableResponse?.body
                    if (tableResponse != null && tableData != null) {
                        // Keeps the fetched data so a later orientation change can pass it on.
                        this.tableData = tableData
                        displayTable(tableData, teamId)
                    } else {
                        displayEmpty()
                    }
                    binding.swipeRefresh.isRefreshing = false
                }
                is Resource.Loading -> {
                    binding.swipeRefresh.isRefreshing = true
                }
                is Resource.Error -> {
                    displayEmpty()
                    binding.swipeRefresh.isRefreshing = false
                }
            }
        }
    }

    /**
     * Nothing shown in this fragment makes the list or app bar visible again after this.
     */
    private fun displayEmpty() {
        binding.emptyContainer.visibility = View.VISIBLE
        binding.swipeRefresh.visibility = View.GONE
        binding.appbar.visibility = View.GONE
    }

    private fun displayTable(data: TableData, teamId: String) {
        binding.tableData = data
        binding.landscape = landscape
        // Each display, including each refresh result, builds a new adapter that replaces the
        // previous one.
        mAdapter = ProTableAdapter(teamId, landscape)
        binding.recycler.layoutManager = LinearLayoutManager(mContext)
        binding.recycler.adapter = mAdapter
        mAdapter?.setTableData(data)
    }

}
