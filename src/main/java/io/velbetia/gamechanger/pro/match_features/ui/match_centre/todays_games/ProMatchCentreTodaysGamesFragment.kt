/*
 * Shows today's games for the current fixture as a list. The view model is scoped to the activity,
 * so fixture data set elsewhere in that activity reaches this page. Each fixture emission binds
 * the fixture to the layout and asks the view model to load that fixture's games. The todaysGames
 * observer then fills the recycler and drives the refresh spinner. A fixture must arrive before a
 * successful games result, because building the adapter reads the fixture.
 */
package io.velbetia.gamechanger.pro.match_features.ui.match_centre.todays_games

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import io.velbetia.gamechanger.commons_move_me.Resource
import io.velbetia.gamechanger.databinding.ProMatchCentreTodaysGamesFragmentBinding
import io.velbetia.gamechanger.models.match_centre.Fixture
import io.velbetia.gamechanger.pro.match_features.data.ProMatchCentreRepository
import io.velbetia.gamechanger.pro.match_features.data.ProMatchesRepository
import io.velbetia.gamechanger.pro.match_features.data.ProTableRepository
import io.velbetia.gamechanger.pro.match_features.ui.match_centre.ProMatchCentreViewModel

class ProMatchCentreTodaysGamesFragment : Fragment() {
    private val TAG = this::class.simpleName

    private lateinit var binding: ProMatchCentreTodaysGamesFragmentBinding
    /**
     * Set only by the fixture observer and read when the adapter is built, so a Success result
     * that comes before any fixture would throw UninitializedPropertyAccessException.
     */
    private lateinit var fixture: Fixture

    /**
     * The factory and its three repositories are used only when the activity holds no view model
     * of this type yet.
     */
    private val viewModel: ProMatchCentreViewModel by viewModels(
        ownerProducer = {requireActivity()},
        factoryProducer = {
            ProMatchCentreViewModel.Factory(
                ProMatchCentreRepository(),
                ProTableRepository(),
                ProMatchesRepository()
            )
        }
    )

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ProMatchCentreTodaysGamesFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //Observe fixture to bind it and load today's games
        viewModel.fixture.observe(viewLifecycleOwner) { fixtureResource ->
            fixtureResource.data?.let { fr ->
                fixture = fr
                binding.fixture = fixture
                // The three IDs are sent as strings, and a null competitionID throws
                // NullPointerException here; every new fixture value starts another load.
                viewModel.loadTodaysGames(fr.matchID.toString(), fr.seasonID.toString(), fr.activeTeamID.toString(), fr.competitionID!!)
            }
        }

        viewModel.todaysGames.observe(viewLifecycleOwner) { todaysGamesResource ->
            when(todaysGamesResource) {

                is Resource.Success -> {
                    todaysGamesResource.data?.let { ol ->
                        val adapter = ProMatchCentreTodaysGamesAdapter(fixture, ol, false)
                        binding.recycler.layoutManager = LinearLayoutManager(context)
                        binding.recycler.adapter = adapter
                    }
                    binding.swipeRefresh.isRefreshing = false
                    // The swipe layout serves only as a progress indicator, so pull-to-refresh is
                    // on only while loading.
                    binding.swipeRefresh.isEnabled = false
                }

                is Resource.Loading -> {
                    binding.swipeRefresh.isRefreshing = true
                    binding.swipeRefresh.isEnabled = true
                }

                is Resource.Error -> {
                    binding.swipeRefresh.isRefreshing = false
                    binding.swipeRefresh.isEnabled = false
                }

                null -> TODO()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Lays out rows that the page can hold unlaid when the pager brings it back (see TablesFragment.onResume).
        binding.swipeRefresh.requestLayout()
    }
}
