/*
 * Fun interface for passing a PagerActivityEvent on to a nullable list delegate.
 */
package com.torsano.ui.list.delegate

import com.torsano.ui.common.PagerActivityEvent
import com.torsano.ui.list.StorytellerListViewDelegate

fun interface ClipPagerEventHandling {

    fun handle(event: PagerActivityEvent, delegate: StorytellerListViewDelegate?)
}
