/*
 * Creates one fixtures page per tab title and gives each page the saved team at the same index
 * along with its position.
 */
package io.velbetia.gamechanger.versions.gamechanger.latest

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import io.velbetia.gamechanger.GamechangerApplication
import io.velbetia.gamechanger.models.retrofitresponses.Team
import io.velbetia.gamechanger.utils.StorageUtil

class AggregatedFixturePagerAdapter(fragment: Fragment, private val tabTitles: List<String>) :
    FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int {
        return tabTitles.size
    }

    override fun createFragment(position: Int): Fragment {
        // The saved teams are read again every time a page is created. They are indexed by
        // position, so the list must hold at least as many teams as there are tab titles.
        val team: List<Team> = StorageUtil.getInstance(GamechangerApplication.appContext).getSavedTeamsListDataV2()
        val fragment = AggregatedFixturesFragment.DemoObjectFragment()
        val args = Bundle()
        args.putSerializable("TEAM", team[position])
        args.putInt("position", position)
        fragment.arguments = args
        return fragment
    }
}
