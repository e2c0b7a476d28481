/*
 * Fun interface for passing a StoryEvent on to a nullable delegate.
 */
package com.torsano.ui.list.delegate

import com.torsano.ui.common.StoryEvent
import com.torsano.ui.list.StorytellerListViewDelegate

fun interface ClipEventHandling {

    fun handle(event: StoryEvent, delegate: StorytellerListViewDelegate?)
}
