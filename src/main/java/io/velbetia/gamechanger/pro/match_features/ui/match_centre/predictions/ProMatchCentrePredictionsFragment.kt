/*
 * Shows the score and lineup predictions for the fixture held by an activity-scoped view model,
 * and lets the user share either one. Each fixture with data calls displayPredictions, which binds
 * the fixture and then re-attaches observers for the two predictions. A lineup prediction is
 * turned into a formation grid through setLineupFormation and findPlayerInMap. Both share buttons
 * start ShareDialogActivity with the fixture and the matching prediction as serializable extras.
 */
package io.velbetia.gamechanger.pro.match_features.ui.match_centre.predictions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.databinding.ProMatchCentrePredictionsFragmentBinding
import io.velbetia.gamechanger.fan_engagement.ShareDialogActivity
import io.velbetia.gamechanger.fan_engagement.lineup_predictor.LineupPrediction
import io.velbetia.gamechanger.fan_engagement.lineup_predictor.LineupPredictorFormationAdapter
import io.velbetia.gamechanger.models.Player
import io.velbetia.gamechanger.models.match_centre.Fixture
import io.velbetia.gamechanger.pro.match_features.data.ProMatchCentreRepository
import io.velbetia.gamechanger.pro.match_features.data.ProMatchesRepository
import io.velbetia.gamechanger.pro.match_features.data.ProTableRepository
import io.velbetia.gamechanger.pro.match_features.ui.match_centre.ProMatchCentreViewModel

class ProMatchCentrePredictionsFragment : Fragment() {

    private val TAG = this::class.simpleName

    /**
     * Scoped to the activity, so this fragment shares one view model instance with anything else
     * that uses the same owner; the factory builds the three repositories only when no instance
     * exists yet.
     */
    private val viewModel: ProMatchCentreViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = {
            ProMatchCentreViewModel.Factory(
                ProMatchCentreRepository(),
                ProTableRepository(),
                ProMatchesRepository()
            )
        }
    )

    private lateinit var binding: ProMatchCentrePredictionsFragmentBinding
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = ProMatchCentrePredictionsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Emissions whose resource has no data are skipped, so the previous bindings stay on
        // screen.
        viewModel.fixture.observe(viewLifecycleOwner) { resource ->
            resource.data?.let {
                displayPredictions(it)
            }
        }

    }

    private fun displayPredictions(fixture: Fixture) {
        // When the fragment is not attached, context is null and nothing is bound.
        context?.let { context ->

            binding.fixture = fixture

            // Removing first keeps one observer per prediction; without it each new fixture
            // emission would add another observer and rebind every time.
            viewModel.scorePrediction.removeObservers(viewLifecycleOwner)
            viewModel.scorePrediction.observe(viewLifecycleOwner) { prediction ->
                if( prediction != null ) {
                    binding.scorePrediction = prediction

                    // The listener captures this emission's fixture and prediction, and a later
                    // emission replaces it with a new one.
                    binding.shareScore.setOnClickListener {
                        Intent(activity, ShareDialogActivity::class.java).also {
                            it.putExtras(Bundle().apply {
                                putSerializable("FIXTURE", fixture)
                                putSerializable("SCORE_PREDICTION", prediction)
                            })
                            startActivity(it)
                        }
                    }

                }
            }

            viewModel.lineupPrediction.removeObservers(viewLifecycleOwner)
            viewModel.lineupPrediction.observe(viewLifecycleOwner) { prediction ->
                if (prediction != null) {
                    binding.lineupPrediction = prediction

                    // The grid is rebuilt from scratch on each lineup emission, with a new layout
                    // manager and adapter.
                    setLineupFormation(context, prediction)

                    binding.shareLineup.setOnClickListener {
                        Intent(activity, ShareDialogActivity::class.java).also {
                            it.putExtras(Bundle().apply {
                                putSerializable("FIXTURE", fixture)
                                putSerializable("LINEUP_PREDICTION", prediction)
                            })
                            startActivity(it)
                        }
                    }
                }
            }
        }
    }

    private fun setLineupFormation(context: Context, lineupPrediction: LineupPrediction? ) {
        lineupPrediction?.let { prediction ->
            val formationPlaces = prediction.formation.formationPlaces

            binding.lineupRecycler.layoutManager = LinearLayoutManager(context)
            binding.lineupRecycler.isNestedScrollingEnabled = false

            // The pitch height is split evenly across formation rows, for example 400 px over 4
            // rows gives 100 px per row.
            val rowHeight = resources.getDimensionPixelSize(
                    R.dimen.line_predictor_pitch_height
            ) / prediction.formation.formationPlaces.size

            val adapter = LineupPredictorFormationAdapter(context, null, rowHeight, true)
            // Each row pairs a place name with its predicted player, in the formation's own order.
            for (i in formationPlaces.indices) {
                val row = mutableListOf<Pair<String, Player?>>()
                for (j in formationPlaces[i].indices) {
                    val formationPlace = formationPlaces[i][j]!!
                    val player = findPlayerInMap(
                            formationPlace,
                            prediction.lineupPrediction.toMutableMap()
                    )
                    row.add(Pair(formationPlace, player))
                }
                adapter.addRow(row)
            }
            binding.lineupRecycler.adapter = adapter
        }
    }

    private fun findPlayerInMap(
            formationPlace: String,
            teamMap: MutableMap<String, Player?>
    ): Player? {
        // A place that is present returns its mapped player, which may itself be null. A place
        // that is absent gets a null entry in the map passed in, and null is returned, so empty
        // places render without a player.
        if (teamMap.containsKey(formationPlace)) {
            return teamMap[formationPlace]
        } else {
            teamMap[formationPlace] = null
            return teamMap[formationPlace]
        }
    }

}
