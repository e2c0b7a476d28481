/*
 * Supplies the pages of a ViewPager2 tab layout: videos, matches and playlists. The number of
 * pages comes from the tab titles. The adapter keeps a reference to each fragment it creates.
 * Through those references the host can forward search and filter requests to the pages, once
 * those pages exist.
 */
package io.velbetia.gamechanger.videos2.ui.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import io.velbetia.gamechanger.videos2.ui.fragments.Videos2MatchTabFragment
import io.velbetia.gamechanger.videos2.ui.fragments.Videos2PlaylistsTabFragment
import io.velbetia.gamechanger.videos2.ui.fragments.Videos2VideosTabFragment

/**
 * The page count is tabTitles.size. Positions 0 and 1 have fixed fragments, and every position
 * from 2 onward gets a playlists fragment.
 */
class Videos2TabbedPagerAdapter (fm: FragmentManager,
                                 lifecycle: Lifecycle,
                                 val tabTitles: List<String>,
)
    : FragmentStateAdapter(fm, lifecycle)
{
    private val TAG = "Videos2TabbedPagerAdapt"
    /**
     * These are set only inside createFragment. Each new creation for the same slot replaces the
     * stored reference with the newest fragment.
     */
    lateinit var videoFragment : Videos2VideosTabFragment
    lateinit var matchesFragment : Videos2MatchTabFragment
    lateinit var playlistsFragment : Videos2PlaylistsTabFragment


    override fun getItemCount(): Int {
        return tabTitles.size
    }

    /**
     * ViewPager2 calls this lazily, as pages are needed. Until a position has been created, its
     * field stays uninitialized.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            // keep references to the created fragments for search and filter calls
            0 -> {
                videoFragment = Videos2VideosTabFragment()
                videoFragment
            }
            1 -> {
                matchesFragment = Videos2MatchTabFragment()
                matchesFragment
            }
            else -> {
                playlistsFragment = Videos2PlaylistsTabFragment()
                playlistsFragment
            }
        }
    }


    fun searchVideos() {
        // Without this check, reading the lateinit field before the videos page is created would
        // throw. With it, a search sent too early is simply dropped.
        if (::videoFragment.isInitialized)
            videoFragment.searchVideos()
    }


    fun filterMatches() {
        // The matches page is created lazily like the videos page. A filter request sent before
        // that page exists does nothing.
        if (::matchesFragment.isInitialized)
            matchesFragment.filterMatches()
    }


    fun filterPlayers() {

    }

}
