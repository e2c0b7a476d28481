package com.torsano.domain.usecases.interactions

import com.torsano.data.platform.LogcatLogger
import com.torsano.data.stories.StoryStatusRepository

/**
 * Gives the clips controller the status store in which viewed clips are recorded.
 */
internal class MarkClipAsViewedUseCase(
    val loggingService: LogcatLogger,
    val userStatusRepository: StoryStatusRepository,
)
