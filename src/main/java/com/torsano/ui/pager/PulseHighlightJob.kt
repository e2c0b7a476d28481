/*
 * Flags the page UI state as pulse-highlighted for 200 ms; each write copies the latest state,
 * keeping other fields.
 */
package com.torsano.ui.pager

import kotlinx.coroutines.delay

internal class PulseHighlightJob(private val viewModel: StoryPageViewModel) {

    suspend operator fun invoke() {
        val uiState = viewModel.uiStateFlow
        uiState.value = uiState.value.copy(
            isPulseHighlight = true
        )
        delay(200)
        uiState.value = uiState.value.copy(
            isPulseHighlight = false
        )
    }
}
