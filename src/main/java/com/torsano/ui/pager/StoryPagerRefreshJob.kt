/*
 * When the job is not dismissed, this runs StoryPagerCollector inside a child coroutine scope, so
 * refresh suspends until that work finishes.
 */
package com.torsano.ui.pager

import kotlinx.coroutines.coroutineScope

internal class StoryPagerRefreshJob(private val dismissed: Boolean, private val host: BaseStoryPagerActivity) {
    suspend fun refresh() {
        if (!dismissed) {
            val activity = host as StoryPagerActivity
            coroutineScope(StoryPagerCollector(activity))
        }
    }
}
