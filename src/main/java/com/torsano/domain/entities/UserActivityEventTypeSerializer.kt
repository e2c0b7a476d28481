/*
 * Builds the kotlinx.serialization serializer for StorytellerUserActivity.EventType. The enum
 * constants are paired with wire names by position, so the first name array must follow the
 * declaration order of EventType.values(). The second array gives per-constant annotations, all
 * absent here, and the final null means the enum itself carries none.
 */
package com.torsano.domain.entities

import com.torsano.domain.entities.StorytellerUserActivity.EventType
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.createAnnotatedEnumSerializer

/**
 * Implemented as a function type, so the serializer is produced on each invoke rather than held as
 * a field.
 */
internal class UserActivityEventTypeSerializer : () -> KSerializer<EventType> {

    companion object {
        /**
         * One shared provider; each invoke call still builds a new serializer.
         */
        val instance = UserActivityEventTypeSerializer()
    }

    /**
     * Opt-in is required because createAnnotatedEnumSerializer is an internal
     * kotlinx.serialization API. Adding or reordering an EventType constant means inserting its
     * name at the same index here and adding a matching entry to the annotations array. Otherwise
     * the later constants would be paired with the wrong names.
     */
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): KSerializer<EventType> = createAnnotatedEnumSerializer(
        "com.torsano.domain.entities.StorytellerUserActivity.EventType", EventType.values(),
        arrayOf(
            "", "unsupported",
            "openedStory",
            "dismissedStory",
            "skippedStory",
            "skippedPage",
            "completedPage",
            "completedStory",
            "openedPage",
            "shareSuccess",
            "previousPage",
            "mutedClip",
            "unmutedClip",
            "mutedStory",
            "unmutedStory",
            "mutedAd",
            "unmutedAd",
            "previousStory",
            "readyToPlay",
            "mediaStarted",
            "bufferingStarted",
            "bufferingEnded",
            "onCurrentVideoPlayerChanged",
            "openedAd",
            "dismissedAd",
            "skippedAd",
            "adActionButtonTapped",
            "pausedAdPage",
            "resumedAdPage",
            "viewedAdPageFirstQuartile",
            "viewedAdPageMidpoint",
            "viewedAdPageThirdQuartile",
            "viewedAdPageComplete",
            "finishedAd",
            "votedPoll",
            "triviaQuizQuestionAnswered",
            "triviaQuizCompleted",
            "openedClip",
            "pausedClip",
            "resumedClip",
            "completedLoop",
            "nextClip",
            "openedCategory",
            "dismissedCategory",
            "previousClip",
            "shareButtonTapped",
            "dismissedClip",
            "finishedClip",
            "actionButtonTapped",
            "likedClip",
            "unlikedClip",
            "openedSearch",
            "dismissedSearch",
            "performedSearch",
            "openedFilters",
            "dismissedFilters",
            "usedSuggestion",
            "followableCategoryTapped",
            "followCategory",
            "unfollowCategory",
            "enabledClipCaptions",
            "disabledClipCaptions",
            "openedSheet",
            "dismissedSheet",
            "storyInstructionScreenViewed",
            "cardTapped",
            "cardViewed",
            "cardVideoStarted",
            "cardVideoHeartbeat",
            "cardVideoCompleted",
            "sdkInitialized",
            "followableCategoryLimitShown",
            "followableCategoryLimitActionButtonTapped",
            "followableCategoryLimitDismissed",
            "enabledStoryCaptions",
            "disabledStoryCaptions",
            "scrubbedClip",
            "adOpportunity",
            "adRequested",
            "adLoaded",
            "adFailedToLoad",
            "adPaid",
            "adSessionSummary"
        ),
        arrayOf(
            null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null,
            null, null, null, null, null, null, null,
            null, null, null, null, null, null, null,
            null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null
        ),
        null
    )
}
