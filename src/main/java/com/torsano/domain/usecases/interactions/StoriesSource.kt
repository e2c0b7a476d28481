package com.torsano.domain.usecases.interactions

import com.torsano.data.stories.StoryStatusRepository

/**
 * Gives access to the status store in which the read state of stories and pages is recorded.
 */
class StoriesSource internal constructor(
    internal val userStatusRepository: StoryStatusRepository,
)
