package com.melmetix.engagementsdk.widget.viewModel

import com.melmetix.widget.parseDuration

import kotlinx.coroutines.delay

// Waits for the parsed timeout, then switches the widget to its results state.
internal suspend fun PollViewModel.dismissAfterTimeout(timeout: String) {
    // A zero or negative duration does not wait. Cancelling during the wait skips the state
    // change.
    delay(parseDuration(timeout))
    widgetStateFlow.value = WidgetStates.RESULTS
}
