/*
 * Each call creates a new PagerPageChangeCallback bound to the wrapped activity.
 */
package com.torsano.ui.pager

class StoryPagerViewModelFactoryLambda(private val activity: StoryPagerActivity) : Function0<PagerPageChangeCallback> {
    override fun invoke(): PagerPageChangeCallback {
        return PagerPageChangeCallback(activity)
    }
}
