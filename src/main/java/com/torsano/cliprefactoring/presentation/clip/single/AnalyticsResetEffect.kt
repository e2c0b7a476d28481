/*
 * Used as a DisposableEffect body: on entry it zeroes the durationViewedManager's accumulated and
 * start times and marks it not running, then returns a StateResetDisposable built from the same
 * view model.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

internal class AnalyticsResetEffect(
    private val viewState: ClipViewModel
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        viewState.durationViewedManager.apply {
            accumulatedMs = 0L
            startTimeMs = 0L
            isRunning = false
        }
        return StateResetDisposable(viewState)
    }
}
