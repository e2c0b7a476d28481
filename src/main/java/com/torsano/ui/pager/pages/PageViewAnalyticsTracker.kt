/*
 * On a true signal, records a page view with the page's duration, URI and timer flow plus the
 * owner's extras, then prepares the overlay player with a null argument and the default event;
 * false does nothing.
 */
package com.torsano.ui.pager.pages

import com.torsano.ui.customviews.ActionEvent
import com.torsano.ui.customviews.BasePlayer
import com.torsano.domain.usecases.analytics.PlaybackAnalyticsUseCases

internal class PageViewAnalyticsTracker(
    private val owner: StoryPageViewModel2,
    private val overlay: BasePlayer
) {
    suspend operator fun invoke(it: Boolean) {
        // Duration is scaled by 1000, so a duration of 5 is sent as 5000L; a
        // non-PlaybackAnalyticsUseCases value in analyticsLazy throws ClassCastException here.
        if (it) {
            (owner.analyticsLazy.value as PlaybackAnalyticsUseCases).trackPageView(
                page = owner.page,
                story = owner.story,
                data = mapOf(
                    "duration" to owner.page.duration * 1000L,
                    "url" to owner.page.uri,
                    "timerFlow" to owner.timerFlow
                ),
                extras = owner.analyticsExtras
            )
            // Runs only after tracking returns.
            overlay.prepare(null, ActionEvent.Default)
        }
    }
}
