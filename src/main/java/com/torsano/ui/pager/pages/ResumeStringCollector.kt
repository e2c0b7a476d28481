package com.torsano.ui.pager.pages

internal class ResumeStringCollector(
    private val viewModel: QuizPageFragment,
) {
    /**
     * The string is ignored; any emission re-syncs the quiz UI.
     */
    suspend operator fun invoke(s: String?) {
        viewModel.quizUI.setResumed(viewModel.isResumed)
    }
}
