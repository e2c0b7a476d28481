package com.melmetix.engagementsdk.widget.viewModel

import com.melmetix.widget.parseDuration
import kotlinx.coroutines.delay

/**
 * Waits for the widget timeout, then moves to the confirmation state and tracks the interaction
 */
private suspend fun PredictionViewModel.voteAfterDelay(widget: PredictionWidget) {
    delay(widget.resource.timeout.parseDuration())
    // Runs only after the whole timeout; cancelling the coroutine first skips both steps.
    confirmationState()
    trackWidgetInteractedEvent()
}
