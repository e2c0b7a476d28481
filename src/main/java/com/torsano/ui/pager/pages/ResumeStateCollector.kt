/*
 * Each loaded-state emission re-syncs quizUI with whether the fragment is currently resumed.
 */
package com.torsano.ui.pager.pages

internal class ResumeStateCollector(
    private val fragment: QuizPageFragment,
) {
    suspend operator fun invoke(isLoaded: Boolean) {
        fragment.quizUI.setResumed(fragment.isResumed)
    }
}
