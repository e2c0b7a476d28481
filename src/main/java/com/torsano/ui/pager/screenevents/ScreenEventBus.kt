/*
 * Holds a shared flow of screen events, exposed through publicEvents as a read-only type.
 */
package com.torsano.ui.pager.screenevents

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

internal class ScreenEventBus {

  val events = MutableSharedFlow<ScreenEvent>()

  val publicEvents: SharedFlow<ScreenEvent> = events
}
