package com.torsano.domain.usecases.analytics

import android.view.View
import com.torsano.domain.entities.OpenedReason
import com.torsano.domain.entities.StorytellerUserActivity
import com.torsano.domain.entities.ads.AdFormat
import com.torsano.domain.entities.stories.Story
import com.torsano.remote.ads.TrackingPixel
import com.torsano.remote.dtos.ActionTypeDto
import com.torsano.remote.dtos.PageType
import com.torsano.ui.search.SearchInput

/**
 * Receives the user activity of ad pages in the story player and fires their tracking pixels.
 */
interface ActivityEventSink {

    /**
     * [view] is the attached ad view (given with the opened event), [pageDuration] the page's
     * duration in milliseconds; [navigationCount], [closedReason] and [durationViewed] come only
     * with the dismiss event.
     */
    fun analyticsEvent(
        eventType: StorytellerUserActivity.EventType,
        story: Story,
        advertiserName: String,
        adId: String,
        pageType: PageType,
        hasAction: Boolean,
        actionText: String?,
        actionUrl: String?,
        stories: List<String>,
        storyAdsPlacement: AdPlacement,
        storyAdsPlacementInfo: String?,
        searchInput: SearchInput?,
        adFormat: AdFormat?,
        adType: String?,
        actionTypeDto: ActionTypeDto?,
        muted: Boolean,
        adIndex: Int?,
        lastPageId: String?,
        lastStoryId: String?,
        customMetadata: Map<String, String>?,
        view: View? = null,
        pageDuration: Long? = null,
        navigationCount: Int? = null,
        trackingPixels: List<TrackingPixel> = emptyList(),
        openedReason: OpenedReason? = null,
        closedReason: String? = null,
        durationViewed: Float? = null,
    )

    /** Fires the [trackingPixels] registered for [eventType]. */
    fun trackPixels(
        eventType: StorytellerUserActivity.EventType,
        trackingPixels: List<TrackingPixel>,
    )
}
