/*
 * On each emission, walks from the activity's outer pager to the story fragment it shows, then to
 * the page fragment that story's inner pager shows, and calls onPageShown on it. Any missing
 * adapter, fragment or item, or a story fragment that is not added, ends the walk with no effect.
 */
package com.torsano.ui.pager

import com.torsano.ui.pager.pages.PageListener
import kotlinx.coroutines.flow.FlowCollector

class CurrentPageCollector(private val activity: StoryPagerActivity) : FlowCollector<Unit> {
  override suspend fun emit(value: Unit) {
    val host = activity
    val adapter = host.pagerAdapter as? StoryPagerAdapter ?: return
    val storyPager = activity.binding.storytellerStoryPager
    val currentItem = storyPager.currentItem
    // Pager fragments are found by the tag "f" followed by the adapter's item id for the current
    // position.
    val storyFragment = (adapter
      .activity
      .supportFragmentManager
      .findFragmentByTag("f" + adapter.getItemId(currentItem)) as? StoryFragment) ?: return
    if (!storyFragment.isAdded) return
    val pageItem = storyFragment.pager?.currentItem ?: return
    val pagerAdapter = storyFragment.pagerAdapter
    
    
    val pageFragment = pagerAdapter?.fragment?.childFragmentManager?.findFragmentByTag("f" + pagerAdapter.getItemId(pageItem))
    
    if (pageFragment is PageListener) pageFragment.onPageShown()
  }
}
