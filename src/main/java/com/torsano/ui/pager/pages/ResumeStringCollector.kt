/*
 * Any string or null received makes quizUI reflect the fragment's resumed state.
 */
package com.torsano.ui.pager.pages

internal class ResumeStringCollector(
    private val fragment: QuizPageFragment,
) {
    suspend operator fun invoke(s: String?) {
        fragment.quizUI.setResumed(fragment.isResumed)
    }
}
