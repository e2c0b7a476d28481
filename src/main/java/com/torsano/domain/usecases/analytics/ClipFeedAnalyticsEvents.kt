/*
 * Builds clip-feed analytics events and sends them. Each companion function copies fields from a
 * ClipModel, the current search input and feed state supplied by the caller into one
 * StorytellerUserActivity, then passes it to ClipAnalyticsTracker.track. The logger parameter is
 * typed AnalyticsLogger but is cast to ClipAnalyticsTracker, so callers must pass that subtype or
 * the cast throws ClassCastException before anything is sent. trackClipFinished requires a clip
 * and reports progress and collection size. The three followable-category-limit functions accept a
 * nullable clip, add exit and location fields, and differ only in the event type they send. No
 * state is kept between calls, so the functions can be called in any order.
 */
package com.torsano.domain.usecases.analytics

import com.torsano.cliprefactoring.domain.model.clip.ClipKey
import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.domain.entities.StorytellerUserActivity
import com.torsano.ui.search.SearchFilterSerializer
import com.torsano.ui.search.SearchInput

/**
 * Holds only a companion object, so callers use its static functions rather than instances;
 * because it is abstract and internal, it cannot be constructed and is visible only within its
 * module.
 */
internal abstract class ClipFeedAnalyticsEvents {

    companion object {

        /**
         * Reports a clip that played to its end. completionType is always the literal "natural",
         * viewProgress carries progress as given, and clipIndex and collectionClipCount place the
         * clip within totalItems. The secondary-action lists are built index by index, and a
         * missing text or URL is written as an empty string so the three lists keep the same
         * length and stay aligned; for example, two actions where the second lacks a URL give urls
         * [firstUrl, ""]. A null searchInputHolder leaves searchTerm, searchSort and searchFilter
         * null. clipMetadata is the caller's map, while metadata comes from the clip itself.
         */
        @JvmStatic
        internal fun trackClipFinished(
            logger: AnalyticsLogger,
            clipModel: ClipModel,
            index: Int,
            totalItems: Int,
            progress: Float,
            sessionId: String?,
            searchInputHolder: SearchInput?,
            clipFeedType: ClipKey.Type,
            position: Int,
            isLooping: Boolean,
            isMuted: Boolean,
            metadata: Map<String, String>?
        ) {
            (logger as ClipAnalyticsTracker).track(
                StorytellerUserActivity(
                    eventType = StorytellerUserActivity.EventType.FINISHED_CLIP,
                    clipId = clipModel.id,
                    clipTitle = clipModel.title,
                    screen = null,
                    duration = clipModel.duration?.toLong(),
                    navigableCategories = clipModel.navigableCategories,
                    storytellerCategories = clipModel.categories,
                    searchTerm = searchInputHolder?.searchQuery,
                    searchSort = searchInputHolder?.filterSettings?.sortOrder?.serializedValue,
                    searchFilter = searchInputHolder?.filterSettings?.let {
                        // Runs only when filter settings exist, so serialize is never called
                        // without settings and searchFilter stays null in that case.
                        SearchFilterSerializer.serialize(it)
                    },
                    isInteractiveDismissed = isMuted,
                    viewProgress = progress,
                    completionType = "natural",
                    collectionClipCount = totalItems,
                    clipIndex = index,
                    sessionId = sessionId,
                    clipFeedType = clipFeedType.analyticName,
                    isFirstAppearance = isLooping,
                    clipFeedPosition = position,
                    clipHasAction = clipModel.primaryAction != null,
                    clipActionType = clipModel.primaryAction?.type?.value,
                    clipActionUrl = clipModel.primaryAction?.let {
                        // A primary action without a URL gives a null clipActionUrl. A URL that is
                        // present is passed, together with the clip, to the valueIfNotShare
                        // extension, which with(ClipAnalyticsTracker) brings into scope.
                        it.url
                            ?.let { url -> with(ClipAnalyticsTracker) { url.valueIfNotShare(clipModel) } }
                    },
                    clipActionText = clipModel.primaryAction?.text,
                    actionId = clipModel.primaryAction?.id,
                    clipHasSecondaryActions = clipModel.secondaryActions.isNotEmpty(),
                    clipSecondaryActionTexts = clipModel
                        .secondaryActions.map { it.text ?: "" }
                        .toCollection(ArrayList()),
                    clipSecondaryActionUrls = clipModel
                        .secondaryActions.map { it.url ?: "" }
                        .toCollection(ArrayList()),
                    clipSecondaryActionTypes = clipModel
                        .secondaryActions.map { it.type.value }
                        .toCollection(ArrayList()),
                    isLive = clipModel.isLive,
                    eyebrow = clipModel.eyebrow,
                    metadata = clipModel.metadata,
                    clipMetadata = metadata,
                )
            )
        }

        /**
         * Sends FOLLOWABLE_CATEGORY_LIMIT_SHOWN. Every clip-derived field is reached through
         * clipModel?, so a null clip still sends the event with those fields null; clipHasAction
         * then evaluates null != null and is false. The clip title and primary action text are
         * each written twice, as clipTitle and itemTitle and as clipActionText and actionText.
         * location is required, while the three exit fields pass through unchanged and may be
         * null.
         */
        @JvmStatic
        internal fun trackFollowableCategoryLimitShown(
            logger: AnalyticsLogger,
            clipModel: ClipModel?,
            index: Int?,
            sessionId: String?,
            searchInputHolder: SearchInput?,
            clipFeedType: ClipKey.Type,
            position: Int?,
            isLooping: Boolean?,
            isMuted: Boolean,
            exitAction: String?,
            exitDirection: String?,
            exitGesture: String?,
            location: String,
            metadata: Map<String, String>?
        ) {
            (logger as ClipAnalyticsTracker).track(
                StorytellerUserActivity(
                    eventType = StorytellerUserActivity.EventType.FOLLOWABLE_CATEGORY_LIMIT_SHOWN,
                    clipId = clipModel?.id,
                    clipTitle = clipModel?.title,
                    itemTitle = clipModel?.title,
                    screen = null,
                    duration = clipModel?.duration?.toLong(),
                    navigableCategories = clipModel?.navigableCategories,
                    storytellerCategories = clipModel?.categories,
                    searchTerm = searchInputHolder?.searchQuery,
                    searchSort = searchInputHolder?.filterSettings?.sortOrder?.serializedValue,
                    searchFilter = searchInputHolder?.filterSettings?.let {
                        // Sort and filter both come from filterSettings, so when the settings are
                        // absent both are null, while searchTerm can still be set.
                        SearchFilterSerializer.serialize(it)
                    },
                    isInteractiveDismissed = isMuted,
                    clipIndex = index,
                    sessionId = sessionId,
                    clipFeedType = clipFeedType.analyticName,
                    isFirstAppearance = isLooping,
                    clipFeedPosition = position,
                    clipHasAction = clipModel?.primaryAction != null,
                    clipActionType = clipModel?.primaryAction?.type?.value,
                    clipActionUrl = clipModel?.primaryAction?.let {
                        // With no clip or no primary action, the whole expression short-circuits
                        // to null before valueIfNotShare is reached.
                        it.url
                            ?.let { url -> with(ClipAnalyticsTracker) { url.valueIfNotShare(clipModel) } }
                    },
                    clipActionText = clipModel?.primaryAction?.text,
                    actionText = clipModel?.primaryAction?.text,
                    actionId = clipModel?.primaryAction?.id,
                    clipHasSecondaryActions = clipModel?.secondaryActions?.isNotEmpty(),
                    clipSecondaryActionTexts = clipModel
                        ?.secondaryActions?.map { it.text ?: "" }?.toCollection(ArrayList()),
                    clipSecondaryActionUrls = clipModel
                        ?.secondaryActions?.map { it.url ?: "" }?.toCollection(ArrayList()),
                    clipSecondaryActionTypes = clipModel
                        ?.secondaryActions?.map { it.type.value }?.toCollection(ArrayList()),
                    isLive = clipModel?.isLive,
                    eyebrow = clipModel?.eyebrow,
                    metadata = clipModel?.metadata,
                    exitAction = exitAction,
                    exitDirection = exitDirection,
                    exitGesture = exitGesture,
                    location = location,
                    clipMetadata = metadata,
                )
            )
        }

        /**
         * Uses the same field mapping as trackFollowableCategoryLimitShown but sends
         * FOLLOWABLE_CATEGORY_LIMIT_DISMISSED. Keeping the three limit functions in step keeps the
         * fields of the shown, dismissed and tapped events matching.
         */
        @JvmStatic
        internal fun trackFollowableCategoryLimitDismissed(
            logger: AnalyticsLogger,
            clipModel: ClipModel?,
            index: Int?,
            sessionId: String?,
            searchInputHolder: SearchInput?,
            clipFeedType: ClipKey.Type,
            position: Int?,
            isLooping: Boolean?,
            isMuted: Boolean,
            exitAction: String?,
            exitDirection: String?,
            exitGesture: String?,
            location: String,
            metadata: Map<String, String>?
        ) {
            (logger as ClipAnalyticsTracker).track(
                StorytellerUserActivity(
                    eventType = StorytellerUserActivity.EventType.FOLLOWABLE_CATEGORY_LIMIT_DISMISSED,
                    clipId = clipModel?.id,
                    clipTitle = clipModel?.title,
                    itemTitle = clipModel?.title,
                    screen = null,
                    duration = clipModel?.duration?.toLong(),
                    navigableCategories = clipModel?.navigableCategories,
                    storytellerCategories = clipModel?.categories,
                    searchTerm = searchInputHolder?.searchQuery,
                    searchSort = searchInputHolder?.filterSettings?.sortOrder?.serializedValue,
                    searchFilter = searchInputHolder?.filterSettings?.let {
                        // serialize receives the non-null settings object through it; with a null
                        // holder or null settings, the ?. chain never evaluates the lambda.
                        SearchFilterSerializer.serialize(it)
                    },
                    isInteractiveDismissed = isMuted,
                    clipIndex = index,
                    sessionId = sessionId,
                    clipFeedType = clipFeedType.analyticName,
                    isFirstAppearance = isLooping,
                    clipFeedPosition = position,
                    clipHasAction = clipModel?.primaryAction != null,
                    clipActionType = clipModel?.primaryAction?.type?.value,
                    clipActionUrl = clipModel?.primaryAction?.let {
                        // valueIfNotShare is called at most once per event and only when a URL
                        // exists; its result is stored as clipActionUrl.
                        it.url
                            ?.let { url -> with(ClipAnalyticsTracker) { url.valueIfNotShare(clipModel) } }
                    },
                    clipActionText = clipModel?.primaryAction?.text,
                    actionText = clipModel?.primaryAction?.text,
                    actionId = clipModel?.primaryAction?.id,
                    clipHasSecondaryActions = clipModel?.secondaryActions?.isNotEmpty(),
                    clipSecondaryActionTexts = clipModel
                        ?.secondaryActions?.map { it.text ?: "" }?.toCollection(ArrayList()),
                    clipSecondaryActionUrls = clipModel
                        ?.secondaryActions?.map { it.url ?: "" }?.toCollection(ArrayList()),
                    clipSecondaryActionTypes = clipModel
                        ?.secondaryActions?.map { it.type.value }?.toCollection(ArrayList()),
                    isLive = clipModel?.isLive,
                    eyebrow = clipModel?.eyebrow,
                    metadata = clipModel?.metadata,
                    exitAction = exitAction,
                    exitDirection = exitDirection,
                    exitGesture = exitGesture,
                    location = location,
                    clipMetadata = metadata,
                )
            )
        }

        /**
         * Sends FOLLOWABLE_CATEGORY_LIMIT_ACTION_BUTTON_TAPPED with the same fields as the shown
         * and dismissed events. For the secondary-action lists, a null clip gives null lists,
         * while a clip with no secondary actions gives empty lists. clipHasSecondaryActions
         * follows the same split, giving null in the first case and false in the second.
         */
        @JvmStatic
        internal fun trackFollowableCategoryLimitActionButtonTapped(
            logger: AnalyticsLogger,
            clipModel: ClipModel?,
            index: Int?,
            sessionId: String?,
            searchInputHolder: SearchInput?,
            clipFeedType: ClipKey.Type,
            position: Int?,
            isLooping: Boolean?,
            isMuted: Boolean,
            exitAction: String?,
            exitDirection: String?,
            exitGesture: String?,
            location: String,
            metadata: Map<String, String>?
        ) {
            (logger as ClipAnalyticsTracker).track(
                StorytellerUserActivity(
                    eventType = StorytellerUserActivity.EventType.FOLLOWABLE_CATEGORY_LIMIT_ACTION_BUTTON_TAPPED,
                    clipId = clipModel?.id,
                    clipTitle = clipModel?.title,
                    itemTitle = clipModel?.title,
                    screen = null,
                    duration = clipModel?.duration?.toLong(),
                    navigableCategories = clipModel?.navigableCategories,
                    storytellerCategories = clipModel?.categories,
                    searchTerm = searchInputHolder?.searchQuery,
                    searchSort = searchInputHolder?.filterSettings?.sortOrder?.serializedValue,
                    searchFilter = searchInputHolder?.filterSettings?.let {
                        // searchQuery is read independently of filterSettings, so a holder with a
                        // query but no settings yields a search term with null sort and filter.
                        SearchFilterSerializer.serialize(it)
                    },
                    isInteractiveDismissed = isMuted,
                    clipIndex = index,
                    sessionId = sessionId,
                    clipFeedType = clipFeedType.analyticName,
                    isFirstAppearance = isLooping,
                    clipFeedPosition = position,
                    clipHasAction = clipModel?.primaryAction != null,
                    clipActionType = clipModel?.primaryAction?.type?.value,
                    clipActionUrl = clipModel?.primaryAction?.let {
                        // Unlike the non-null clip in trackClipFinished, clipModel here is
                        // nullable, so the clip, its primary action and that action's URL must all
                        // be present for clipActionUrl to be non-null.
                        it.url
                            ?.let { url -> with(ClipAnalyticsTracker) { url.valueIfNotShare(clipModel) } }
                    },
                    clipActionText = clipModel?.primaryAction?.text,
                    actionText = clipModel?.primaryAction?.text,
                    actionId = clipModel?.primaryAction?.id,
                    clipHasSecondaryActions = clipModel?.secondaryActions?.isNotEmpty(),
                    clipSecondaryActionTexts = clipModel
                        ?.secondaryActions?.map { it.text ?: "" }?.toCollection(ArrayList()),
                    clipSecondaryActionUrls = clipModel
                        ?.secondaryActions?.map { it.url ?: "" }?.toCollection(ArrayList()),
                    clipSecondaryActionTypes = clipModel
                        ?.secondaryActions?.map { it.type.value }?.toCollection(ArrayList()),
                    isLive = clipModel?.isLive,
                    eyebrow = clipModel?.eyebrow,
                    metadata = clipModel?.metadata,
                    exitAction = exitAction,
                    exitDirection = exitDirection,
                    exitGesture = exitGesture,
                    location = location,
                    clipMetadata = metadata,
                )
            )
        }

    }

}
