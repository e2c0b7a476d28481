/*
 * Collects the page view model's opened events, handing each one to a SubtitleCollector for the
 * same fragment.
 */
package com.torsano.ui.pager.pages

import kotlinx.coroutines.CoroutineScope

internal class OpenedEventCollector(private val owner: ImagePageFragment2): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collect suspends until the flow ends or the coroutine is cancelled.
        owner.pageViewModel.value.openedFlow.collect(SubtitleCollector(owner))
    }
}
