/*
 * Reports card collection activity in two steps. createEvent, in the companion, flattens a card's
 * UI model and action into a CardEvent with a single content type and id. Logger.log then maps
 * such fields onto one StorytellerUserActivity and records it through a UserActivityTracker. On
 * the way, it splits the content id back into a story, category, clip or collection field
 * according to the content type. The secondary constructor wraps a UserActivityTracker in a
 * Logger, so both constructors end at the same record call.
 */
package com.torsano.domain.usecases.analytics

import com.torsano.domain.entities.StorytellerCategory
import com.torsano.domain.entities.StorytellerUserActivity
import com.torsano.domain.settings.entities.ActionType
import com.torsano.ui.compose.components.cards.CardUiModel

/**
 * Analytics of a card collection: taps, views and card video playback, reported as user activity
 * with the card's fields and the app's analytics context as metadata.
 */
internal class CardAnalyticsTracker(
    val analyticsLogger: Logger,
) {
    /**
     * Lets callers pass a UserActivityTracker directly; it is wrapped in a new Logger.
     */
    constructor(userActivityTracker: UserActivityTracker) : this(Logger(userActivityTracker))

    /**
     * What is reported of one card: the card (id, title, background type, subtitle as source name,
     * action url as source id), its one-based position, what its action opens (content type and
     * id) and the collection's categories.
     */
    data class CardEvent(
        val cardId: String,
        val collectionId: String,
        val cardName: String?,
        val cardType: String,
        val sourceId: String?,
        val sourceName: String?,
        val position: Int,
        val contentType: String?,
        val contentId: String?,
        val categoryIds: List<String>?,
        val categoryDetails: List<StorytellerCategory>?,
        val isInteractive: Boolean,
    )

    /**
     * Holds only the tracker and keeps no state between calls, so one Logger can report for any
     * number of cards.
     */
    class Logger(private val userActivityTracker: UserActivityTracker) {
        /**
         * videoDuration is the playback time in milliseconds; reason the video start reason.
         */
        fun log(
            eventType: StorytellerUserActivity.EventType,
            cardId: String,
            collectionId: String,
            cardName: String?,
            cardType: String,
            sourceId: String?,
            sourceName: String?,
            position: Int,
            contentType: String?,
            contentId: String?,
            categories: List<String>?,
            categoryDetails: List<StorytellerCategory>?,
            isInteractive: Boolean,
            context: Map<String, String>?,
            videoDuration: Float? = null,
            reason: String? = null,
        ) {
            // The event type is passed beside the activity rather than set in it. The content id
            // lands in at most one field, the one matching contentType: "clip" with id "c1" sets
            // clipId to "c1" and leaves the others null, while a "sheet" content id fills none of
            // them. A non-interactive card reports no action type. Names from categoryDetails
            // stand in for a null categories list. videoDuration is truncated toward zero, so
            // 1500.7 becomes 1500.
            userActivityTracker.record(
                eventType,
                StorytellerUserActivity(
                    cardId = cardId,
                    cardCollectionId = collectionId,
                    cardTitle = cardName,
                    cardBackgroundType = cardType,
                    cardActionUrl = sourceId,
                    cardSubtitle = sourceName,
                    cardIndex = position,
                    cardActionType = if (isInteractive) contentType else null,
                    storyId = contentId.takeIf { contentType == ActionType.STORY.value },
                    categoryId = contentId.takeIf { contentType == ActionType.STORY_CATEGORY.value },
                    clipId = contentId.takeIf { contentType == ActionType.CLIP.value },
                    collection = contentId.takeIf { contentType == ActionType.CLIP_COLLECTION.value },
                    categories = categories ?: categoryDetails?.map { it.name },
                    durationViewed = videoDuration?.toLong(),
                    openedReason = reason,
                    metadata = context,
                ),
            )
        }
    }

    /**
     * createEvent needs no tracker, so it can build an event before any Logger exists.
     */
    companion object {
        /**
         * cardType is the lowercased name of the background type's enum constant. contentId is the
         * first non-null of the story, story category, clip, clip collection and sheet ids, so an
         * action carrying both a story id and a clip id reports the story id.
         */
        fun createEvent(
            card: CardUiModel,
            position: Int,
            categories: List<String>?,
            categoryDetails: List<StorytellerCategory>?,
            collectionId: String,
        ): CardEvent {
            // A local val lets Kotlin smart-cast action after the null check in isInteractive,
            // where action.type is read without a safe call.
            val action = card.action
            // A card with no action, or with an action of type NONE, is not interactive. Its
            // source id, content type and content id come out null when it has no action.
            return CardEvent(
                cardId = card.id,
                collectionId = collectionId,
                cardName = card.title,
                cardType = card.background.type.name.lowercase(),
                sourceId = action?.url,
                sourceName = card.subtitle,
                position = position,
                contentType = action?.type?.value,
                contentId = action?.storyId ?: action?.storyCategoryId ?: action?.clipId ?: action?.clipCollectionId
                    ?: action?.sheetId,
                categoryIds = categories,
                categoryDetails = categoryDetails,
                isInteractive = action != null && action.type != ActionType.NONE,
            )
        }
    }
}
