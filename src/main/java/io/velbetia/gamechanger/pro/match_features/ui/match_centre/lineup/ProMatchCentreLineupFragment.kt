/*
 * Shows one team's lineup from the match centre fixture. The fragment reads the team position from
 * its INDEX argument and waits until the shared view model's fixture holds data. It then takes
 * that entry of teamData and passes it, together with the current squad value, to a new
 * ProMatchCentreLineupAdapter on the recycler.
 */
package io.velbetia.gamechanger.pro.match_features.ui.match_centre.lineup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import io.velbetia.gamechanger.databinding.ProMatchCentreLineupFragmentBinding
import io.velbetia.gamechanger.models.match_centre.TeamDatum
import io.velbetia.gamechanger.pro.match_features.data.ProMatchCentreRepository
import io.velbetia.gamechanger.pro.match_features.data.ProMatchesRepository
import io.velbetia.gamechanger.pro.match_features.data.ProTableRepository
import io.velbetia.gamechanger.pro.match_features.ui.match_centre.ProMatchCentreViewModel

class ProMatchCentreLineupFragment : Fragment() {

    private val TAG = this::class.simpleName

    /**
     * The owner producer scopes the view model to the hosting activity, so every fragment in that
     * activity shares one instance and its fixture and squad data. The factory only runs when no
     * instance exists yet.
     */
    private val viewModel: ProMatchCentreViewModel by viewModels(
        { requireActivity() },
        factoryProducer = { ProMatchCentreViewModel.Factory(ProMatchCentreRepository(), ProTableRepository(), ProMatchesRepository()) }
    )

    private lateinit var binding: ProMatchCentreLineupFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // binding must be assigned here, before onViewCreated and the observer below use it.
        binding = ProMatchCentreLineupFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The index defaults to 0 when the key is missing, and it is null only when the fragment
        // has no arguments, in which case no team is shown.
        val index = this.arguments?.getInt("INDEX", 0)


        // Observing with viewLifecycleOwner ties updates to the view's lifetime, so binding is
        // only touched while the view exists.
        viewModel.fixture.observe(viewLifecycleOwner, {

            if (it.data != null) {

                var team: TeamDatum? = if (index != null) it.data!!.teamData?.get(index) else null

                if (team != null) {
                    binding.recycler.also { rec ->
                        rec.layoutManager = LinearLayoutManager(activity)
                        // squad is read once per fixture update rather than observed, and each
                        // update builds a new adapter and a new layout manager.
                        rec.adapter =  ProMatchCentreLineupAdapter(viewModel.squad.value, team)
                    }
                }

            }
        })
    }
}
