/*
 * Emits PagerScreenEvent through the events of the screen-events provider taken from the global
 * Storyteller component, suspending while emit runs.
 */
package com.torsano

import com.torsano.ui.di.StorytellerComponent
import com.torsano.ui.di.StorytellerComponents
import com.torsano.ui.pager.screenevents.PagerScreenEvent

internal suspend fun emitScreenEvent() {
    (StorytellerComponents.getStorytellerComponent() as StorytellerComponent).screenEventsProvider.get().events.emit(PagerScreenEvent)
}
