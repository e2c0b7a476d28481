/*
 * On every emission, pushes the fragment's current resumed state to its quiz UI.
 */
package com.torsano.ui.pager.pages

internal class ResumeNotifierCollector(
    private val fragment: QuizPageFragment,
) {
    suspend operator fun invoke(value: Any?) {
        fragment.quizUI.setResumed(fragment.isResumed)
    }
}
