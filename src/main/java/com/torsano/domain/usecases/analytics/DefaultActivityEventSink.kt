/*
 * Turns each ad page event of the story player into one StorytellerUserActivity, handed to the
 * inherited trackActivity, and then fires the ad's tracking pixels that match the event type
 * through the inherited trackPixel. analyticsEvent is the entry point that does both, while
 * trackPixels fires the pixels alone. The scope is kept as a field of this class, and the three
 * services go to AnalyticsTracker.
 */
package com.torsano.domain.usecases.analytics

import android.view.View
import com.torsano.data.SearchInputHolder
import com.torsano.data.interactions.InteractionService
import com.torsano.data.interactions.daemons.InteractionsDaemonController
import com.torsano.data.storage.UserIdentityRepository
import com.torsano.domain.entities.OpenedReason
import com.torsano.domain.entities.StorytellerUserActivity
import com.torsano.domain.entities.StorytellerUserActivity.EventType
import com.torsano.domain.entities.TrackingActivity
import com.torsano.domain.entities.ads.AdFormat
import com.torsano.domain.entities.stories.Story
import com.torsano.remote.ads.TrackingPixel
import com.torsano.remote.dtos.ActionTypeDto
import com.torsano.remote.dtos.PageType
import com.torsano.ui.search.SearchFilterSerializer
import com.torsano.ui.search.SearchInput

/**
 * The story player's [ActivityEventSink] of one data-source scope: one StorytellerUserActivity per
 * ad page event, and the ad's tracking pixels.
 */
internal class DefaultActivityEventSink(
    private val scope: SearchInputHolder,
    userService: UserIdentityRepository,
    interactionService: InteractionService,
    interactionsDaemonController: InteractionsDaemonController,
) : AnalyticsTracker(interactionService, userService, interactionsDaemonController), ActivityEventSink {

    /**
     * Passes the activity on through the inherited trackActivity as built, with no filtering here.
     */
    fun logActivity(activity: StorytellerUserActivity) = trackActivity(activity)

    /** Fires every pixel of [trackingPixels] registered for [eventType]. */
    fun fireTrackingPixels(eventType: EventType, trackingPixels: List<TrackingPixel>) {
        // Only pixels whose eventType equals the given one fire, once per list entry, in list
        // order. With one impression pixel and one click pixel and an impression event, only the
        // impression url is sent. A url listed twice is sent twice, and an empty list sends
        // nothing.
        trackingPixels.filter { it.eventType == eventType }
            .forEach { trackPixel(TrackingActivity(eventType, it.url)) }
    }

    /**
     * Fires the pixels only and records no user activity.
     */
    override fun trackPixels(eventType: EventType, trackingPixels: List<TrackingPixel>) =
        fireTrackingPixels(eventType, trackingPixels)

    /**
     * Builds one activity from the page and ad fields, records it, and then fires the matching
     * pixels. Nullable inputs stay null in the activity and are not given defaults.
     */
    override fun analyticsEvent(
        eventType: EventType,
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
        view: View?,
        pageDuration: Long?,
        navigationCount: Int?,
        trackingPixels: List<TrackingPixel>,
        openedReason: OpenedReason?,
        closedReason: String?,
        durationViewed: Float?,
    ) {
        // pageActionType takes the element name that the kotlinx.serialization descriptor of
        // ActionTypeDto gives at the constant's ordinal, so a @SerialName on the constant is what
        // gets reported. durationViewed loses its fraction through toLong, so 2.9 becomes 2.
        // Search sort and filter are filled only when searchInput and its filterSettings are both
        // non-null. Otherwise they stay null.
        logActivity(
            StorytellerUserActivity(
                eventType = eventType,
                storyId = lastStoryId,
                pageId = lastPageId,
                pageType = pageType.value,
                pageHasAction = hasAction,
                pageActionText = actionText,
                pageActionUrl = actionUrl,
                pageActionType = actionTypeDto?.let { ActionTypeDto.serializer().descriptor.getElementName(it.ordinal) },
                adId = adId,
                advertiserName = advertiserName,
                adType = adType,
                adFormat = adFormat?.value,
                adPlacement = storyAdsPlacementInfo,
                adSlotType = storyAdsPlacement.name,
                adSourceType = "stories",
                adIndex = adIndex,
                categories = story.categoryNames,
                tileCategories = stories,
                searchTerm = searchInput?.searchQuery,
                searchSort = searchInput?.filterSettings?.sortOrder?.serializedValue,
                searchFilter = searchInput?.filterSettings?.let(SearchFilterSerializer::serialize),
                isMuted = muted,
                view = view,
                duration = pageDuration,
                pagesViewedCount = navigationCount,
                openedReason = openedReason?.serializedValue,
                dismissedReason = closedReason,
                durationViewed = durationViewed?.toLong(),
                metadata = customMetadata,
            )
        )
        // Runs after the activity is recorded, so the activity goes out even when no pixel matches
        // eventType.
        fireTrackingPixels(eventType, trackingPixels)
    }
}
