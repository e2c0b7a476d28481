package com.torsano.domain.usecases.interactions

import com.torsano.data.stories.StoryStatusRepository

/**
 * Gives access to the status store in which quiz answers are recorded.
 */
class SaveQuizAnswerUseCase internal constructor(
    internal val userStatusRepository: StoryStatusRepository,
)
