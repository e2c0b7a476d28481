/*
 * Combines the repository's active story and active story state flows in the given scope,
 * refreshing the playcard on every combined update.
 */
package com.torsano.ui.pager

import com.torsano.data.StoryPagerRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn

internal class StoryPageCombineCollector(
    private val scope: CoroutineScope,
    private val repository: StoryPagerRepository,
    private val activity: StoryPagerActivity
) {
    fun collect() {
        // combine emits only after each flow has produced a value, then again whenever either one
        // changes. A null from either flow finishes the activity.
        repository.activeStory
            .combine(repository.activeStoryState) { story, page ->
                PlaycardRefresher(activity).refresh(story, page)
            }
            .launchIn(scope)
    }
}
