/*
 * Shows one tab per saved team, each backed by a page from TeamTabsPagerAdapter in a view pager.
 * onViewCreated reads a "tabType" argument, loads the saved teams, and keeps every team unless the
 * type is "Tables", in which case only teams flagged to show a league table are kept. The titles
 * and pages are built in the same index order, and a mediator links them. The binding created in
 * onCreateView must exist before onViewCreated builds the tabs.
 */
package io.velbetia.gamechanger.versions.gamechanger.matches

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import io.velbetia.gamechanger.GamechangerApplication
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.databinding.FragmentMatchesTabsBinding
import io.velbetia.gamechanger.models.retrofitresponses.Team
import io.velbetia.gamechanger.utils.StorageUtil
import io.velbetia.gamechanger.versions.gamechanger.general.BaseFragment
import io.velbetia.gamechanger.versions.gamechanger.teams.TeamTabsPagerAdapter

class MatchesTabsFragment : BaseFragment() {
    lateinit var binding: FragmentMatchesTabsBinding
    /**
     * This is the application context, not the host activity's. It is used for storage, font
     * assets and colors.
     */
    val mContext: Context = GamechangerApplication.appContext
    val TAG = this::class.simpleName
    private var tabType: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMatchesTabsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // tabType must be set before the tabs are built because the filter depends on it. A null
        // or missing value shows every team.
        getArguments()?.let { tabType = it.getString("tabType") }
        addTabsForTeams(
            StorageUtil.getInstance(mContext).getSavedTeamsListDataV2()
        )
    }

    /**
     * Add fixtures/table tabs for each team found
     * */
    private fun addTabsForTeams(teamsList: List<Team>?) {
        val tabTitles = ArrayList<String>()
        val filteredTeamsList = ArrayList<Team>()

        // A null team list leaves the layout untouched, while an empty list still runs
        // setTabLayout with no tabs.
        teamsList?.let {
            for (i in teamsList.indices) {
                // Example: with three teams where only the second is flagged, "Tables" gives one
                // tab and any other type gives three.
                if ("Tables" == tabType) {
                    if (teamsList[i].attributes.showLeagueTableOnApp) {
                        tabTitles.add(teamsList[i].attributes.teamName)
                        filteredTeamsList.add(teamsList[i])
                    }
                } else {
                    tabTitles.add(teamsList[i].attributes.teamName)
                    filteredTeamsList.add(teamsList[i])
                }
            }
            setTabLayout(tabTitles, filteredTeamsList)
        }
    }

    /**
     * Sets the layout of the tabs and pages
     * */
    private fun setTabLayout(tabTitles: List<String>, filteredTeamList: List<Team>) {
        // The blank tabs added here only set the count, and their titles come from the mediator
        // below.
        binding.tabs.removeAllTabs()
        for (i in tabTitles.indices) {
            binding.tabs.addTab(binding.tabs.newTab())
        }

        // Titles and teams were filled in the same loop, so tab i's title always matches page i's
        // team.
        val adapter = TeamTabsPagerAdapter(
            childFragmentManager, lifecycle, tabType, filteredTeamList
        )
        binding.viewpager.adapter = adapter
        // ViewPager2 keeps up to 4 pages alive on each side of the current one.
        binding.viewpager.offscreenPageLimit = 4

        // link the tabs with the view pager
        val tabLayoutMediator = TabLayoutMediator(
            binding.tabs as TabLayout, binding.viewpager
        ) { tab, position -> tab.text = tabTitles[position] }
        // attach rebuilds the tabs from the adapter, so the custom tab views are applied after
        // this call.
        tabLayoutMediator.attach()

        // setting custom font to the tabs
        val typeface = Typeface.createFromAsset(mContext.getAssets(), mContext.getString(R.string.tab_font))
        for (i in 0 until binding.tabs.tabCount) {
            // Index i lines up with the title array, since tabCount matches the number of titles.
            addCustomTab(mContext, typeface, binding.tabs, tabTitles.toTypedArray(), i, 1)
        }

        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            @Override
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tabs without a tab_text view in their custom view are skipped by the null-aware
                // calls.
                val tabText = tab.getCustomView()?.findViewById<AppCompatTextView>(R.id.tab_text)
                tabText?.setTypeface(typeface, Typeface.NORMAL)
                tabText?.setTextColor(ContextCompat.getColor(mContext, R.color.sub_tab_text_on))
                // The pager jumps to the selected page without a scroll animation.
                binding.viewpager.setCurrentItem(tab.position, false)
            }

            @Override
            override fun onTabUnselected(tab: TabLayout.Tab) {
                val tabText = tab.getCustomView()?.findViewById<AppCompatTextView>(R.id.tab_text)
                tabText?.setTypeface(typeface, Typeface.NORMAL)
                tabText?.setTextColor(ContextCompat.getColor(mContext, R.color.sub_tab_text_off))
            }

            // Reselecting the current tab does nothing.
            @Override
            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }
}
