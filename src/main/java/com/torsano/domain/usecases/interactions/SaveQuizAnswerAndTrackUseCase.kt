/*
 * Records a quiz answer locally, then reports it to analytics. The single method reaches past the
 * wrapped SaveQuizAnswerUseCase straight into its status store to add and persist the
 * question-to-answer pair. It then forwards every quiz argument, plus the data source's
 * categories, to AnalyticsSink.trackQuizAnswer.
 */
package com.torsano.domain.usecases.interactions

import com.torsano.data.StorytellerDataSource
import com.torsano.data.stories.UserStatusRepositoryImpl
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.quiz.Quiz
import com.torsano.domain.entities.stories.Story
import com.torsano.domain.usecases.analytics.AnalyticsSink

class SaveQuizAnswerAndTrackUseCase  constructor(
    val saveQuizAnswerUseCase: SaveQuizAnswerUseCase,
    val storyAnalyticsUseCases: AnalyticsSink
) {
    /**
     * Stores [answerId] for [questionId] in the user's status store, saves it, then reports the
     * answer. Throws ClassCastException unless the status store is a UserStatusRepositoryImpl.
     */
    internal fun saveQuizAnswer(
        story: Story,
        page: Page,
        quizId: String,
        quiz: Quiz,
        questionId: String,
        answerId: String,
        playbackMode: String,
        isLastPageOfQuiz: Boolean,
        previousQuizAnswerCount: Int,
        dataSource: StorytellerDataSource,
        quizAnswers: Map<String, String>?,
    ) {
        val statusRepository = saveQuizAnswerUseCase.userStatusRepository as UserStatusRepositoryImpl
        statusRepository.addQuizAnswer(questionId, answerId)
        // Saving comes before tracking, so if save throws, no analytics event is sent for the
        // answer.
        statusRepository.save()
        // Categories from the data source go in as the stories argument; quizAnswers may be null
        // and is passed through unchanged.
        storyAnalyticsUseCases.trackQuizAnswer(
            story = story,
            page = page,
            quiz = quiz,
            quizId = quizId,
            questionId = questionId,
            answerId = answerId,
            playbackMode = playbackMode,
            isLastPageOfQuiz = isLastPageOfQuiz,
            previousQuizAnswerCount = previousQuizAnswerCount,
            stories = dataSource.categories,
            quizAnswers = quizAnswers,
        )
    }
}
