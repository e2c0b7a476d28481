/*
 * Holds a PollInteraction and an AnalyticsSink together as public properties, with no methods of
 * its own.
 */
package com.torsano.domain.usecases.interactions

import com.torsano.domain.usecases.analytics.AnalyticsSink

class SavePollAnswerAndTrackUseCase  constructor(
    val savePollAnswerUseCase: PollInteraction,
    val storyAnalyticsUseCases: AnalyticsSink
)
