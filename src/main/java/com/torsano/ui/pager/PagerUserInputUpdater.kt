/*
 * Enables swiping on the story pager only while no ad page is showing.
 */
package com.torsano.ui.pager

internal class PagerUserInputUpdater(private val activity: StoryPagerActivity) {
    suspend operator fun invoke(value: Boolean) {
        activity.binding.storytellerStoryPager.isUserInputEnabled = !activity.isAdPageShowing()
    }
}
