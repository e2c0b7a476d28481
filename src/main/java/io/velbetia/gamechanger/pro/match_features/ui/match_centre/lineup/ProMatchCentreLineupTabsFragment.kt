/*
 * Shows one lineup page per team of the current fixture, with a tab strip above a ViewPager2. The
 * fixture comes from a view model scoped to the host activity. Each non-null fixture emission
 * rebuilds the pager adapter and the TabLayoutMediator, then puts a custom view on each tab. The
 * custom views are set only after the mediator is attached, since attaching is what creates the
 * tabs.
 */
package io.velbetia.gamechanger.pro.match_features.ui.match_centre.lineup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import androidx.viewpager2.adapter.FragmentStateAdapter
import io.velbetia.gamechanger.databinding.ProMatchCentreLineupsTabsFragmentBinding
import io.velbetia.gamechanger.databinding.ProMatchCentreTeamTabBinding
import io.velbetia.gamechanger.models.match_centre.Fixture
import io.velbetia.gamechanger.pro.match_features.data.ProMatchCentreRepository
import io.velbetia.gamechanger.pro.match_features.data.ProMatchesRepository
import io.velbetia.gamechanger.pro.match_features.data.ProTableRepository
import io.velbetia.gamechanger.pro.match_features.ui.match_centre.ProMatchCentreViewModel

class ProMatchCentreLineupTabsFragment : Fragment() {

    private val TAG = this::class.simpleName
    private lateinit var binding: ProMatchCentreLineupsTabsFragmentBinding
    private var tabLayoutMediator: TabLayoutMediator? = null
    /**
     * Using the activity as owner gives every fragment in that activity the same view model
     * instance and fixture; the factory is used only when that instance is first created.
     */
    private val viewModel: ProMatchCentreViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { ProMatchCentreViewModel.Factory(ProMatchCentreRepository(), ProTableRepository(), ProMatchesRepository()) }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ProMatchCentreLineupsTabsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Emissions whose data is null are skipped, so the tabs already shown stay as they are.
        viewModel.fixture.observe(viewLifecycleOwner) {
            val data = it.data;
            if(data != null) {
                setupTabs(data)
            }
        }
    }

    private fun setupTabs(fixture: Fixture) {
        val tabs: ArrayList<String> = arrayListOf()
        // There is one tab per team entry, in teamData order; a null teamData gives no tabs and an
        // adapter with zero items.
        fixture.teamData?.forEachIndexed { teamIndex, _ ->
            tabs.add(fixture.getTeamInitials(teamIndex).toString())
        }

        // The previous mediator is detached before the adapter is replaced, so it stops syncing
        // the old adapter with the tab layout.
        tabLayoutMediator?.detach()
        binding.viewpager.adapter = PagerAdapter(childFragmentManager, lifecycle, tabs)
        tabLayoutMediator = TabLayoutMediator(binding.tabs, binding.viewpager) { tab, position ->
            tab.text = tabs[position]
        }.also { it.attach() }

        tabs.forEachIndexed { i, _ ->
            addCustomTab(binding.tabs, fixture, i)
        }

    }

    private inner class PagerAdapter(fm: FragmentManager, lc: Lifecycle, private val tabs: ArrayList<String>) : FragmentStateAdapter(fm, lc) {

        override fun getItemCount(): Int {
            return tabs.size
        }

        /**
         * Page position equals the team's index in teamData, so a fixture with two teams gives
         * pages 0 and 1 with INDEX 0 and 1.
         */
        override fun createFragment(position: Int): Fragment {
            return ProMatchCentreLineupFragment().apply {
                val bundle = Bundle()
                bundle.putInt("INDEX", position)
                this.arguments = bundle
            }
        }
    }

    private fun addCustomTab(tabLayout: TabLayout, fixture: Fixture, index: Int) {
        val binding = ProMatchCentreTeamTabBinding.inflate(layoutInflater, tabLayout, false).apply {
            this.fixture = fixture
            this.index = index
        }
        // If no tab exists at this index, getTabAt returns null and nothing is set.
        tabLayout.getTabAt(index)?.customView = binding.root
    }
}
