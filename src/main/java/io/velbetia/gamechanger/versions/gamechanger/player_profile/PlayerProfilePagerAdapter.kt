/*
 * Builds a two-page ViewPager2 for a player profile: page 0 shows the player's about fragment, and
 * page 1 shows stats, which also get the team ID (possibly null).
 */
package io.velbetia.gamechanger.versions.gamechanger.player_profile

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import io.velbetia.gamechanger.models.Player

class PlayerProfilePagerAdapter(activity: FragmentActivity, private val player: Player, private val teamID: String?) :
    FragmentStateAdapter(activity) {
    /**
     * This count must match the branches in createFragment, or the pager asks for a position that
     * throws.
     */
    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> AboutFragment.newInstance(player)
            1 -> StatsFragment.newInstance(player, teamID)
            else -> throw IllegalArgumentException("Invalid position: $position")
        }
    }
}
