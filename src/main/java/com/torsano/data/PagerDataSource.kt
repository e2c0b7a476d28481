package com.torsano.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

/**
 * The stories a story pager shows: [storyLoader] is the stories model of the pager's scope.
 */
internal class PagerDataSource(val storyLoader: StoryPagerViewModel) {
    /**
     * Emits each time a load of the stories has finished (the loading flag went back to false).
     */
    val dataLoadedFlow: Flow<Boolean> = storyLoader.loading.filter { loading -> !loading }
}
