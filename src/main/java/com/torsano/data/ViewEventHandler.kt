package com.torsano.data

import com.torsano.ui.pager.screenevents.DismissScreen
import com.torsano.ui.pager.screenevents.ScreenEvent
import com.torsano.ui.pager.screenevents.ScreenEventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Hands a screen the SDK's screen events while [observeEvents]' scope lives: dismiss requests to
 * one callback, every other event to the other.
 */
internal class ViewEventHandler(private val screenEvents: ScreenEventBus) {

    fun observeEvents(
        scope: CoroutineScope,
        onDismiss: (DismissScreen) -> Unit,
        onEvent: (ScreenEvent) -> Unit,
    ) {
        screenEvents.publicEvents
            .onEach { event ->
                if (event is DismissScreen) onDismiss(event) else onEvent(event)
            }
            .launchIn(scope)
    }
}
