/*
 * Shows one tab per saved team and swaps the team content in a pager under those tabs.
 * onViewCreated reads the saved teams list from StorageUtil and turns the team names into tab
 * titles. setTabLayout then builds the tabs and their custom views, and gives the same list and
 * the fixed "Players" tab type to TeamTabsPagerAdapter. Two listeners keep the selected tab and
 * the current page in step. If no list is saved, no tabs or adapter are set up.
 */
package io.velbetia.gamechanger.versions.gamechanger.squads

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout

import io.velbetia.gamechanger.MainActivity
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.databinding.FragmentSquadTabBinding
import io.velbetia.gamechanger.helpers.AnalyticsManager
import io.velbetia.gamechanger.models.retrofitresponses.Team
import io.velbetia.gamechanger.utils.StorageUtil
import io.velbetia.gamechanger.versions.gamechanger.general.BaseFragment
import io.velbetia.gamechanger.versions.gamechanger.teams.TeamTabsPagerAdapter

class SquadsTabsFragment : BaseFragment() {

    private lateinit var binding: FragmentSquadTabBinding
    lateinit var mContext: Context
    private lateinit var tabType: String
    /**
     * Stays null when nothing is saved; addTabsForTeams then does nothing and the pager has no
     * adapter.
     */
    private var teamsList: List<Team>? = null

    companion object {
        private const val TAG = "SquadsTabsFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSquadTabBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTopMarginView(binding.toolbarViews)
        // Must be set before addTabsForTeams, because setTabLayout reads the font and colours
        // through it.
        mContext = requireContext()
        // Passed unchanged to TeamTabsPagerAdapter for every page.
        tabType = "Players"
        binding.toolbarBackBtn.setOnClickListener {
            (requireActivity() as? MainActivity)?.onBackPressedDispatcher?.onBackPressed()
        }
        teamsList = StorageUtil.getInstance(mContext).getSavedTeamsListDataV2()
        addTabsForTeams(teamsList)
    }

    private fun addTabsForTeams(teamsList: List<Team>?) {
        teamsList?.let {
            // Titles follow the list order, and the adapter receives the same list, so tab i and
            // page i both come from teamsList[i].
            val tabsNames = it.map { team -> team.attributes.teamName }
            setTabLayout(tabsNames.toTypedArray())
        }
    }

    private fun setTabLayout(tabTitles: Array<String>) {
        val tabs = binding.tabs
        // Clears old tabs so a repeated call does not add duplicates.
        tabs.removeAllTabs()
        // Add one tab per title
        for (i in tabTitles.indices) tabs.addTab(tabs.newTab())
        val typeface =
            Typeface.createFromAsset(mContext.assets, mContext.getString(R.string.tab_font))
        // Loop to add the custom views
        for (i in tabs.tabCount - 1 downTo 0) {
            addCustomTab(mContext, typeface, tabs, tabTitles, i, 1)
        }
        val adapter =
            TeamTabsPagerAdapter(childFragmentManager, lifecycle, tabType, teamsList)
        val viewpager = binding.viewpager
        viewpager.adapter = adapter
        // Swiping is off, so pages change only through tab selection or code.
        viewpager.isUserInputEnabled = false
        tabs.tabMode = TabLayout.MODE_SCROLLABLE
        // No loop occurs: reselecting the current tab goes to the empty onTabReselected, and
        // setCurrentItem on the current page makes no change.
        viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                tabs.selectTab(tabs.getTabAt(position))
            }
        })
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val txt = tab.customView?.findViewById<AppCompatTextView>(R.id.tab_text)
                txt?.setTypeface(typeface, Typeface.NORMAL)
                txt?.setTextColor(ContextCompat.getColor(mContext, R.color.sub_tab_text_on))
                // Jumps straight to the page with no scroll animation.
                viewpager.setCurrentItem(tab.position, false)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val txt = tab.customView?.findViewById<AppCompatTextView>(R.id.tab_text)
                txt?.setTypeface(typeface, Typeface.NORMAL)
                txt?.setTextColor(ContextCompat.getColor(mContext, R.color.sub_tab_text_off))
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    /**
     * Sends the event on every resume, including a return from another screen.
     */
    override fun onResume() {
        super.onResume()
        // Track Screen View for Analytics
        AnalyticsManager.sendEvent("Squad_Screen_Views", null)
    }
}
