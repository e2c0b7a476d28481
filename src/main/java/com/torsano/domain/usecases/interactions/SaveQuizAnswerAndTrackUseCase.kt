package com.torsano.domain.usecases.interactions

import com.torsano.domain.usecases.analytics.AnalyticsSink

/**
 * Pairs the quiz-answer saver with the analytics sink used alongside it.
 */
class SaveQuizAnswerAndTrackUseCase  constructor(
    val saveQuizAnswerUseCase: SaveQuizAnswerUseCase,
    val storyAnalyticsUseCases: AnalyticsSink
)
