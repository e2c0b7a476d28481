package com.torsano.domain.usecases.interactions

import com.torsano.data.stories.StoryStatusRepository

/**
 * Gives access to the status store in which swiped stories are recorded.
 */
internal class MarkStorySwipedUseCase(
    val userStatusRepository: StoryStatusRepository,
)
