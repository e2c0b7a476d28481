/*
 * A function object that fetches a PagerStateProvider from the clips component's provider on each
 * call.
 */
package com.torsano.ui.pager

import com.torsano.ui.di.ClipsComponent

internal class SharedInstanceLambda(private val host: BaseStoryPagerActivity) : () -> PagerStateProvider {
    override fun invoke(): PagerStateProvider =
        (host.analyticsRecorder.value as ClipsComponent).pagerStateProvider.get()
}
