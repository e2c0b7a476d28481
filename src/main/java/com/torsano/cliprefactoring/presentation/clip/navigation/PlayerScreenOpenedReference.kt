/*
 * Runs when the player screen opens. It raises the tracker's impression count and updates the
 * global player-visible flag from the new value.
 */
package com.torsano.cliprefactoring.presentation.clip.navigation

import com.torsano.Storyteller
import com.torsano.cliprefactoring.presentation.ClipAdsTracker
import com.torsano.domain.usecases.analytics.AdEventTracker

internal class PlayerScreenOpenedReference(
    private val receiver: ClipAdsTracker,
) : Function0<Unit> {
    override fun invoke() {
        // After the increment the count reads 0 only if it was -1 before. Starting from 0, the
        // count becomes 1 and the player is marked visible.
        if (receiver.impressionCount.incrementAndGet() == 0) {
            (receiver.clipAdsAnalyticsManager as AdEventTracker).reportAndResetSessionSummary()
            Storyteller.isPlayerVisible = false
        } else {
            Storyteller.isPlayerVisible = true
        }
    }
}
