/*
 * Only PagerScreenEvent instances lead to emitting ScreenEventReceived on the view model's events;
 * every other screen event is ignored.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import com.torsano.ui.pager.screenevents.PagerScreenEvent
import com.torsano.ui.pager.screenevents.ScreenEvent

internal class ScreenEventCollector(
    private val viewModel: ClipViewModel
) {

    suspend fun collect(event: ScreenEvent) {
        if (event is PagerScreenEvent) {
            viewModel.events.emit(ScreenEventReceived)
        }
    }
}
