package com.torsano.domain.usecases.interactions

import com.torsano.data.stories.StoryStatusRepository

/**
 * Gives access to the status store in which poll answers are recorded.
 */
class PollInteraction internal constructor(
    internal val userStatusRepository: StoryStatusRepository,
)
