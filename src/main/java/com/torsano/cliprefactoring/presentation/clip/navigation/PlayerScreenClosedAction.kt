/*
 * Runs when the player screen closes. It lowers the view model's impression count, never below
 * zero. When none remain, it reports and resets the ad session summary and clears the global
 * player-visible flag.
 */
package com.torsano.cliprefactoring.presentation.clip.navigation

import com.torsano.Storyteller
import com.torsano.domain.usecases.analytics.AdEventTracker

internal class PlayerScreenClosedAction(
    private val viewModel: ClipNavigationViewModel,
) : Function0<Unit> {
    override fun invoke() {
        val tracker = viewModel.playerVisibilityTracker
        val count = tracker
            .impressionCount
            .decrementAndGet()
            .coerceAtLeast(0)
            .also(tracker.impressionCount::set)

        if (count == 0) {
            (tracker.clipAdsAnalyticsManager as AdEventTracker).reportAndResetSessionSummary()
            Storyteller.isPlayerVisible = false
        } else {
            Storyteller.isPlayerVisible = true
        }
    }
}
