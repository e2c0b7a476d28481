package io.velbetia.gamechanger.videos2.ui.adapters

import android.util.Log

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import io.velbetia.gamechanger.versions.gamechanger.account.AccountFragment
import io.velbetia.gamechanger.videos2.ui.fragments.Videos2BrowseFragment
import io.velbetia.gamechanger.videos2.ui.fragments.Videos2LatestFragment
import io.velbetia.gamechanger.videos2.ui.fragments.Videos2LiveFragment
import io.velbetia.gamechanger.videos2.ui.fragments.Videos2TabFragments
import io.velbetia.gamechanger.videos2.ui.fragments.Videos2TabbedBrowseFragment
import io.velbetia.gamechanger.videos2.ui.schedule.Videos2ScheduleFragment

/**
 * The main adapter for the main pager / ViewPager2
 *
 */
class Videos2MainFragmentStateAdapter(
   private val fragmentManager: FragmentManager,
   lifecycle: Lifecycle
) :
   FragmentStateAdapter(fragmentManager, lifecycle) {
   /**
    * Each fragment is created once with the adapter, and createFragment returns that same
    * instance. After a recreation the pager may show other instances, so callers reach the
    * fragment on screen through shownFragment, not through these fields.
    */
   val latestFragment = Videos2LatestFragment()
   val videos2BrowseFragment = Videos2BrowseFragment()
   val liveFragment = Videos2LiveFragment()
   val scheduleFragment = Videos2ScheduleFragment()
   
   var tabbedBrowseFragment: Videos2TabbedBrowseFragment? = null
      private set
   
   companion object {
      /**
       * A tab's index in this list is its pager position, and the list size is the page count.
       */
      val tabTypes = listOf<Videos2TabFragments>(
         Videos2TabFragments.LATEST,
         Videos2TabFragments.BROWSE,
         Videos2TabFragments.LIVE
      )
   }
   
   private val TAG = this::class.simpleName
   
   // When set, the live tab shows the schedule instead of the live fragment
   private val liveTabShowsSchedule: Boolean
      get() = true
   
   override fun createFragment(position: Int): Fragment {
      // getOrNull gives null for a position outside tabTypes. That falls to the else branch, which
      // logs and shows an empty Fragment.
      return when (tabTypes.getOrNull(position)) {
         Videos2TabFragments.LATEST -> {
            latestFragment
         }
         Videos2TabFragments.BROWSE -> {
            videos2BrowseFragment
         }
         Videos2TabFragments.LIVE -> {
            if (liveTabShowsSchedule) {
               scheduleFragment
            } else {
               liveFragment
            }
         }
         Videos2TabFragments.ACCOUNT -> {
            // Show AccountFragment
            AccountFragment()
         }
         else -> {
            Log.e(TAG, "unknown or null Videos 2 fragment type '${tabTypes.getOrNull(position)}' for position $position")
            Fragment()
         }
      }
   }
   
   override fun getItemCount(): Int = tabTypes.size
   
   /**
    * The fragment the pager shows at position, found by the "f<itemId>" tag FragmentStateAdapter
    * gives it, or null while it has none there.
    */
   fun shownFragment(position: Int): Fragment? = fragmentManager.findFragmentByTag("f${getItemId(position)}")
   
   fun onTabReselected(position: Int) {
      when (tabTypes.getOrNull(position)) {
         Videos2TabFragments.LATEST -> {
            (shownFragment(position) as? Videos2LatestFragment)?.onTabReselected()
            return
         }
         Videos2TabFragments.BROWSE -> {
            (shownFragment(position) as? Videos2BrowseFragment)?.onTabReselected()
            return
         }
         Videos2TabFragments.LIVE -> {
            // While liveTabShowsSchedule holds, this tab shows the schedule, which gets no reselect
            // call.
            if (!liveTabShowsSchedule) {
               (shownFragment(position) as? Videos2LiveFragment)?.onTabReselected()
            }
            return
         }
         else -> return
      }
   }
   
}
