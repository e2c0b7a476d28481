/*
 * Sends Unit into the view model's actionEvents, suspending while emit has to wait.
 */
package com.torsano.ui.pager

internal class RefreshEmitCoroutine(private val viewModel: StoryPagerViewModel) {
    suspend fun emitRefresh() = viewModel.actionEvents.emit(Unit)
}
