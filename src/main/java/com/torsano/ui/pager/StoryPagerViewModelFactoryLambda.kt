package com.torsano.ui.pager

/**
 * Each call builds a new PagerPageChangeCallback for the given activity.
 */
class StoryPagerViewModelFactoryLambda(private val viewModel: StoryPagerActivity) : Function0<PagerPageChangeCallback> {
    override fun invoke(): PagerPageChangeCallback {
        val hostActivity = viewModel
        return PagerPageChangeCallback(hostActivity)
    }
}
