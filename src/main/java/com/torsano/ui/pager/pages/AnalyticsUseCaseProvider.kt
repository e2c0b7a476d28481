/*
 * Hands out the analytics sink from the owner's ClipsComponent on each call; a component of
 * another type makes the cast throw.
 */
package com.torsano.ui.pager.pages

import com.torsano.domain.usecases.analytics.ActivityEventSink
import com.torsano.ui.di.ClipsComponent

internal class AnalyticsUseCaseProvider(
    private val owner: BasePageViewModel
) : () -> ActivityEventSink {
    override fun invoke(): ActivityEventSink =
        (owner.clipsComponent as ClipsComponent).analyticsTrackingUseCase.get()
}
