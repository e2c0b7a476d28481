/*
 * Forwards each pager event it receives to the activity's static handleEvent, together with the
 * wrapped activity.
 */
package com.torsano.ui.pager

class ActivityUpdateSuspendLambda(private val activity: StoryPagerActivity) : suspend (PagerEvent) -> Unit {
    override suspend fun invoke(event: PagerEvent) {
        StoryPagerActivity.handleEvent(activity, event)
    }
}
