/*
 * Shows a second row of tabs, one per team read from StorageUtil, inside one page of the top-level
 * pro matches pager. onViewCreated reads the TAB_TYPE argument and builds tabs only when it is
 * present. setupTabs then gives the stored team list to both the tab mediator and the pager
 * adapter. The adapter turns each team into a ProMatchesFragment or a ProTableFragment, chosen by
 * comparing tabType with the matches and tables title strings, and passes the team and its id as
 * arguments.
 */
package io.velbetia.gamechanger.pro.match_features.ui.matches

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import io.velbetia.gamechanger.GamechangerApplication
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.databinding.ProMatchesTeamTabsBinding
import io.velbetia.gamechanger.models.retrofitresponses.Team
import io.velbetia.gamechanger.pro.match_features.ui.tables.ProTableFragment
import io.velbetia.gamechanger.utils.StorageUtil

class ProMatchesTeamTabsFragment : Fragment() {

    private lateinit var binding: ProMatchesTeamTabsBinding
    private var tabType: String? = null
    val TAG: String? = this::class.simpleName

    /**
     * Read from the application object when the instance is constructed, so it does not depend on
     * the fragment being attached.
     */
    private val mContext: Context = GamechangerApplication.appContext


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        binding = ProMatchesTeamTabsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Retrieve the tab type passed by the parent pager adapter
        arguments?.let { bundle ->
            tabType = bundle.getString("TAB_TYPE")
            // With no TAB_TYPE argument, neither tabs nor an adapter are set up and the pager
            // stays empty.
            tabType?.also {
                setupTabs()
            }
        }
    }

    private fun setupTabs() {
        // An empty stored list gives zero tabs and zero pages.
        val savedTeamsList = StorageUtil.getInstance(mContext).getSavedTeamsListDataV2()
        binding.tabs.removeAllTabs()
        repeat(savedTeamsList.size) {
            binding.tabs.addTab(binding.tabs.newTab())
        }
        val adapter = PagerAdapter(childFragmentManager, lifecycle, savedTeamsList)
        // Swiping between team pages is disabled, so the page changes only when a tab is selected.
        binding.viewpager.isUserInputEnabled = false
        binding.viewpager.adapter = adapter
        TabLayoutMediator(binding.tabs, binding.viewpager) { tab, position ->
            tab.text = savedTeamsList[position].attributes.teamName
        }.attach()

        // This runs after attach so the tabs exist. Each tab shows the team's teamName in the
        // custom_sub_tab layout.
        savedTeamsList.forEachIndexed { index, team ->
            addCustomTab(binding.tabs, team.attributes.teamName, index)
        }
    }

    private fun addCustomTab(tabLayout: TabLayout, tab: String, index: Int) {
        val customView = layoutInflater.inflate(R.layout.custom_sub_tab, tabLayout, false)
        customView.findViewById<AppCompatTextView>(R.id.tab_text).text = tab
        tabLayout.getTabAt(index)?.customView = customView
    }

    private inner class PagerAdapter(
        fm: FragmentManager,
        lc: Lifecycle,
        private val teamsList: List<Team>
    ) : FragmentStateAdapter(fm, lc) {

        override fun getItemCount(): Int {
            return teamsList.size
        }

        override fun createFragment(position: Int): Fragment {
            val bundle = Bundle()
            // The whole Team goes in as a Serializable and its id goes in separately under
            // TEAM_ID. Both page types receive the same bundle.
            bundle.putSerializable("TEAM", teamsList[position])
            bundle.putString("TEAM_ID", teamsList[position].id)

            // Example: if tabType equals the matches title, position 2 gives a ProMatchesFragment
            // for the third stored team. A tabType that matches neither title throws instead of
            // returning a fragment.
            return when (tabType) {
                resources.getString(R.string.title_matches) -> {
                    ProMatchesFragment().apply { arguments = bundle }
                }

                resources.getString(R.string.title_tables) -> {
                    // Return appropriate fragment for table displays
                    ProTableFragment().apply { arguments = bundle }
                }

                else -> throw IndexOutOfBoundsException("must be matches or tables")
            }

        }
    }
}
