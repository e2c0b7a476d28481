/*
 * Opens the banner ad page with the tap reason after a pause.
 */
package com.torsano.ui.pager.pages

import com.torsano.domain.entities.OpenedReason
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class DelayedTapOpener(private val owner: BannerAdPageFragment): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends 500 ms; if the coroutine is cancelled meanwhile, the open never happens.
        delay(500)
        owner.pageViewModel.opener.open(OpenedReason.TAP)
    }
}
