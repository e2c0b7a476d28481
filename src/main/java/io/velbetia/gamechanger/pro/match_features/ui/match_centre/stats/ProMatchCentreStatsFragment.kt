/*
 * Shows a fixture's match statistics as a list, or an empty placeholder when there are none. The
 * fixture comes from a view model scoped to the activity, so data loaded by the match centre
 * reaches this tab without a new fetch. onCreateView inflates the binding first, then
 * onViewCreated observes the fixture and rebuilds the list on each update.
 */
package io.velbetia.gamechanger.pro.match_features.ui.match_centre.stats

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import io.velbetia.gamechanger.databinding.ProMatchCentreStatsFragmentBinding
import io.velbetia.gamechanger.pro.match_features.data.ProMatchCentreRepository
import io.velbetia.gamechanger.pro.match_features.data.ProMatchesRepository
import io.velbetia.gamechanger.pro.match_features.data.ProTableRepository
import io.velbetia.gamechanger.pro.match_features.ui.match_centre.ProMatchCentreViewModel

class ProMatchCentreStatsFragment : Fragment() {
    /**
     * Set in onCreateView, which runs before onViewCreated reads it.
     */
    private lateinit var binding: ProMatchCentreStatsFragmentBinding
    private val TAG = this::class.simpleName

    // Shared with the activity so all match centre tabs use the same view model
    private val viewModel: ProMatchCentreViewModel by viewModels(
        ownerProducer = { requireActivity()},
        factoryProducer = { ProMatchCentreViewModel.Factory(ProMatchCentreRepository(), ProTableRepository(), ProMatchesRepository())}
    )


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ProMatchCentreStatsFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed; an update
        // whose data is null changes nothing and keeps the current list.
        viewModel.fixture.observe(viewLifecycleOwner) { res ->
            res.data?.let { fixture ->
                val adapter = ProMatchCentreStatsAdapter(fixture)
                // A new layout manager and adapter are attached on each update, replacing the old
                // ones.
                binding.matchStatsRecycler.layoutManager = LinearLayoutManager(context)
                binding.matchStatsRecycler.adapter = adapter

                // Zero rows shows the empty layout and hides the list container, so only one of
                // them is ever visible.
                if(adapter.itemCount == 0){
                    binding.empty.root.visibility = View.VISIBLE
                    binding.container.visibility = View.GONE
                } else {
                    binding.empty.root.visibility = View.GONE
                    binding.container.visibility = View.VISIBLE
                }
            }
        }
    }

}
