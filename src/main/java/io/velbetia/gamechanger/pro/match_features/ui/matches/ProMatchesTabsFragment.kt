/*
 * Builds the top-level pro matches screen: a ViewPager2 linked to a TabLayout, with one page per
 * title string. setupTabs runs once the view exists. It picks the titles from a boolean resource
 * and gives them to both the pager adapter and the tab mediator, then replaces each tab's view
 * with a custom layout. Each page is a ProMatchesTeamTabsFragment that gets its title as the
 * TAB_TYPE argument, so the titles also serve as page type keys.
 */
package io.velbetia.gamechanger.pro.match_features.ui.matches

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
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.databinding.ProMatchesTabsFragmentBinding
import io.velbetia.gamechanger.versions.gamechanger.general.BaseFragment

class ProMatchesTabsFragment : BaseFragment() {

    private lateinit var binding: ProMatchesTabsFragmentBinding
    private var topMarginView: View? = null
    val TAG: String? = this::class.simpleName


    override fun setTopMarginView(topMarginView: View?) {
        this.topMarginView = topMarginView
    }

    override fun getTopMarginView(): View {
        return binding.toolbarViews
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // binding is lateinit, so getTopMarginView and setupTabs may only run after this
        // inflation.
        binding = ProMatchesTabsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupTabs()
    }

    private fun setupTabs() {
        // When the flag is true, only the matches title is used, giving one tab. When it is false,
        // the matches and tables titles are both used, giving two tabs.
        val showTableFab = resources.getBoolean(R.bool.show_pro_matches_table_fab)
        val tabs = if(!showTableFab){
            arrayOf(resources.getString(R.string.title_matches), resources.getString(R.string.title_tables))
        } else {
            arrayOf(resources.getString(R.string.title_matches))
        }

        // Pages are child fragments that follow this fragment's lifecycle. One array drives both
        // page count and titles, so pager position N is always title N.
        binding.viewpager.adapter = PagerAdapter(childFragmentManager, lifecycle, tabs)
        TabLayoutMediator(binding.tabs, binding.viewpager) { tab, position ->
            tab.text = tabs[position]
        }.attach()

        // This must run after attach, because attach creates the tabs. Before that, getTabAt
        // returns null and the custom view is skipped.
        tabs.forEachIndexed { index, tab ->
            addCustomTab(binding.tabs, tab, index)
        }
    }

    private fun addCustomTab(tabLayout: TabLayout, tab: String, index: Int) {
        val customView = layoutInflater.inflate(R.layout.custom_main_tab, tabLayout, false)
        customView.findViewById<AppCompatTextView>(R.id.tab_text).text = tab
        tabLayout.getTabAt(index)?.customView = customView
    }


    private inner class PagerAdapter(fm: FragmentManager, lc: Lifecycle,  private val tabs: Array<String>) : FragmentStateAdapter(fm, lc) {

        override fun getItemCount(): Int {
            return tabs.size
        }

        override fun createFragment(position: Int): Fragment {
            val fragment = ProMatchesTeamTabsFragment()
            // Pass the tab type of this position
            val bundle = Bundle()
            // The localized title itself is the key. The child fragment compares it against the
            // same string resources to choose matches or tables pages.
            bundle.putString("TAB_TYPE", tabs[position])
            fragment.arguments = bundle
            return fragment
        }
    }

}
