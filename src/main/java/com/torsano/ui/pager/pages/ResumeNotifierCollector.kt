package com.torsano.ui.pager.pages

internal class ResumeNotifierCollector(
    private val viewModel: QuizPageFragment,
) {
    /**
     * The value is ignored; every emission re-syncs the quiz UI.
     */
    suspend operator fun invoke(value: Any?) {
        viewModel.quizUI.setResumed(viewModel.isResumed)
    }
}
