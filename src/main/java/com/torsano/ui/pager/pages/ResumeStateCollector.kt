package com.torsano.ui.pager.pages

internal class ResumeStateCollector(
    private val viewModel: QuizPageFragment,
) {
    /**
     * The loaded flag is ignored; each emission re-syncs the quiz UI.
     */
    suspend operator fun invoke(isLoaded: Boolean) {
        viewModel.quizUI.setResumed(viewModel.isResumed)
    }
}
