/*
 * Passes progress through and flags true if filterIsVisible, not isVisible, or isResumed; for
 * example false, visible and not resumed gives false.
 */
package com.torsano.ui.pager.pages

internal class VisibilityStateMapper {
    suspend operator fun invoke(
        progress: Float,
        filterIsVisible: Boolean,
        isResumed: Boolean,
        isVisible: Boolean
    ): Pair<Float?, Boolean> = progress to (filterIsVisible || !isVisible || isResumed)
}
