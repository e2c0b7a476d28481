package com.torsano.ui.pager

import com.torsano.data.StoryPagerViewModel
import com.torsano.data.StoryStore

/**
 * What a closing story pager resets in its scope: the loaded stories and pages ([store]) and the
 * scope's stories model ([dataLoader]).
 */
internal class ResetStoriesUseCase(
    val store: StoryStore,
    val dataLoader: StoryPagerViewModel,
)
