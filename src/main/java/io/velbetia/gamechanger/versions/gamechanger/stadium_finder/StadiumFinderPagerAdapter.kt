/*
 * Supplies the two fixed pages of the stadium finder pager, creating each fragment on demand.
 */
package io.velbetia.gamechanger.versions.gamechanger.stadium_finder

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class StadiumFinderPagerAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter (fm, lifecycle) {

    override fun getItemCount() = 2

    /**
     * Any position other than 0 yields StadiumFragment, and this order must match the tab titles.
     */
    override fun createFragment(position: Int): Fragment {
        if (position == 0) {
            return TransportFragment()
        }
        return StadiumFragment()
    }
}
