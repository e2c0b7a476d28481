/*
 * Suspends for 300 ms and then assigns the view model to its volumeChangeManager. If the caller is
 * cancelled during the delay, the assignment never happens.
 */
package com.torsano.cliprefactoring.presentation.clip.tabs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class DelayedPagerAttachCoroutine(private val viewModel: ClipTabsViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) {
        delay(300)
        viewModel.volumeChangeManager.viewModel = viewModel
    }
}
