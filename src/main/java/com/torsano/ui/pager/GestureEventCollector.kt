/*
 * Being a suspend (PageDragGesture) -> Unit, it fits where a suspending gesture handler is
 * expected, adding no filtering or buffering.
 */
package com.torsano.ui.pager

import com.torsano.ui.pager.gestures.PageDragGesture

/**
 * Forwards each [PageDragGesture] to [StoryPagerActivity.onGestureEvent].
 */
internal class GestureEventCollector(private val activity: StoryPagerActivity) : suspend (PageDragGesture) -> Unit{

    override suspend fun invoke(gestureEvent: PageDragGesture) {
        activity.onGestureEvent(gestureEvent)
    }

}
