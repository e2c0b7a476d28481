/*
 * Shows the form tab of the match centre. The view model is scoped to the activity. A fixture
 * arriving from it triggers requests for the league table and for the previous meetings with the
 * opponent. The table fills two rows of win/loss/draw icons, and the meetings are added to the
 * recycler under a title. The first successful meetings result then requests the active team's
 * last five results, which are added under a second title. The previousResult observer reads the
 * fixture field, so it relies on the fixture observer having set it first.
 */
package io.velbetia.gamechanger.pro.match_features.ui.match_centre.form

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.commons_move_me.Resource
import io.velbetia.gamechanger.databinding.ProMatchCentreFormFragmentBinding
import io.velbetia.gamechanger.databinding.TableFormItemBinding
import io.velbetia.gamechanger.models.match_centre.Fixture
import io.velbetia.gamechanger.models.match_centre.FixturesResponse
import io.velbetia.gamechanger.models.tables.TableResponse
import io.velbetia.gamechanger.models.tables.TeamStanding
import io.velbetia.gamechanger.pro.match_features.data.ProMatchCentreRepository
import io.velbetia.gamechanger.pro.match_features.data.ProMatchesRepository
import io.velbetia.gamechanger.pro.match_features.data.ProTableRepository
import io.velbetia.gamechanger.pro.match_features.ui.match_centre.ProMatchCentreViewModel

class ProMatchCentreFormFragment : Fragment() {

    private val TAG = this::class.simpleName
    private lateinit var binding: ProMatchCentreFormFragmentBinding

    // Shared with the hosting activity so all match centre tabs use the same data
    private val viewModel by viewModels<ProMatchCentreViewModel>(
        ownerProducer = { requireActivity() }
    ) {
        // This factory runs only when the activity has no such view model yet, so each tab reuses
        // the repositories created here.
        ProMatchCentreViewModel.Factory(
            ProMatchCentreRepository(),
            ProTableRepository(),
            ProMatchesRepository(),
        )
    }
    private lateinit var adapter: ProMatchCentreFormMatchAdapter
    private lateinit var fixture: Fixture
    /**
     * These flags stop LiveData from adding a section twice when it re-delivers its current value,
     * for example after the view is recreated.
     */
    private var previousAdded = false
    private var formFixturesAdded = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ProMatchCentreFormFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each new view gets an empty adapter, so both flags are cleared and the two sections are
        // added again.
        adapter = ProMatchCentreFormMatchAdapter()
        previousAdded = false
        formFixturesAdded = false
        binding.recycler.layoutManager = LinearLayoutManager(context)
        binding.recycler.adapter = adapter

        viewModel.fixture.observe(viewLifecycleOwner) {

            it.data?.let { fixture ->
                this.fixture = fixture
                binding.fixture = fixture
                // The team ID is passed as a string, while the competition ID is passed through as
                // it is.
                viewModel.loadTable(fixture.activeTeamID.toString(), fixture.competitionID)
                viewModel.loadPreviousResult(fixture.opponentID.toString())
            }
        }

        viewModel.table.observe(viewLifecycleOwner) {
            it.data?.let { data ->
                handleTableData(data)
            }
        }

        viewModel.previousResult.observe(viewLifecycleOwner) {
            if (it is Resource.Success) {
                val data: FixturesResponse? = it.data

                data?.body?.let { results ->
                    if (!previousAdded) {
                        formResults("Last Meetings", results)
                    }
                    // Every successful result requests the last games again, but only the first
                    // one adds the meetings section.
                    previousAdded = true
                    // The 5 asks for the active team's last five results in the season, which
                    // matches the "Last 5 Games" title.
                    viewModel.getLastResults(fixture.activeTeamID, fixture.seasonID, 5)
                }
            }
        }

        viewModel.formFixtures.observe(viewLifecycleOwner) {
            if (it is Resource.Success) {
                it.data?.let { results ->
                    if (!formFixturesAdded) {
                        formResults("Last 5 Games", results)
                    }
                    formFixturesAdded = true
                }
            }
        }
    }


    private fun formResults(title: String, fixtures: List<Fixture>) {
        // An empty list adds nothing, not even its title. Sections appear in the order their
        // results arrive.
        if (fixtures.isNotEmpty()) {
            adapter.addTitle(title)
            fixtures.forEach {
                adapter.addItem(it)
            }
            adapter.notifyDataSetChanged()
        }
    }

    private fun handleTableData(it: TableResponse) {
        it.body?.leagueTable?.teamStandings?.let { standings ->
            val leftTeamID = viewModel.fixture.value?.data?.teamData?.get(0)?.teamID
            val rightTeamID = viewModel.fixture.value?.data?.teamData?.get(1)?.teamID

            standings.forEach { teamStanding ->

                if (teamStanding.teamID == leftTeamID) {
                    addFormElements(binding.homeForm, teamStanding)
                }

                if (teamStanding.teamID == rightTeamID) {
                    addFormElements(binding.awayForm, teamStanding)
                }
            }
        }
    }

    fun addFormElements(container: LinearLayoutCompat, ts: TeamStanding) {
        // Clearing the row first means each new table replaces the icons instead of adding more.
        container.removeAllViews()
        val inflater = LayoutInflater.from(binding.root.context)
        // A null form gives zero icons.
        val max = ts.form?.size ?: 0
        for (i in 0 until max) {
            val viewBinding = TableFormItemBinding.inflate(inflater, container, false)
            ts.form?.let { form ->
                if (form.isNotEmpty()) {
                    val lastIndex = form.size - 1
                    // The divider appears only on the last icon, and only when there are at least
                    // two. For example, a form of five results shows it on index 4.
                    if (form.size > 1 && i == lastIndex) {
                        viewBinding.tableFormDivider.visibility = View.VISIBLE
                    }
                    // Any value other than "win" or "loss" shows the draw icon.
                    when (form[i]) {
                        "win" -> viewBinding.tableFormIconView.setImageResource(R.drawable.form_win)
                        "loss" -> viewBinding.tableFormIconView.setImageResource(R.drawable.form_loss)
                        else -> viewBinding.tableFormIconView.setImageResource(R.drawable.form_draw)
                    }
                }
            }
            // The row is inflated with attachToRoot set to false, so it is added to the container
            // here.
            container.addView(viewBinding.root)
        }

    }

    override fun onResume() {
        super.onResume()
        // Lays out rows that the page can hold unlaid when the pager brings it back (see TablesFragment.onResume).
        binding.swipeRefresh.requestLayout()
    }
}
