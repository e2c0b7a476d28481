/*
 * Waits half a second, then records a tap-opened event on the page view model's reporter.
 */
package com.torsano.ui.pager.pages

import com.torsano.domain.entities.OpenedReason
import kotlinx.coroutines.delay

internal class DelayedTapTracker(private val owner: ImagePageFragment) : suspend () -> Unit {
    override suspend fun invoke() {
        delay(500L)
        owner.pageViewModel.value.reporter.record(OpenedReason.TAP)
    }
}
