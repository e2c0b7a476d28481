/*
 * A single flat, serializable record describes a user activity, and a nested enum tags its kind.
 * Each property is nullable and defaults to null, so an event is built with named arguments for
 * just the fields it has, and the data class copy() can derive one event from another.
 * kotlinx.serialization encodes the record as an object keyed by the Kotlin property names, since
 * no property carries @SerialName, so renaming a property changes the encoded key; with Json's
 * default settings, properties still at their null default are left out unless the format is set
 * to encode defaults. The view and extras properties are @Transient, so they live only on the
 * in-memory object, are never encoded and come back null after decoding.
 */
package com.torsano.domain.entities

import android.view.View
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Data of a user activity, passed to StorytellerDelegate.onUserActivityOccurred together with its
 * [EventType]. Every field is optional; an event fills only the fields that apply to it (story and
 * page fields for stories, clip fields for clips, ad, search, sheet and card fields for those).
 * The same record, with its [eventType], is what the SDK sends to the activity endpoint in bulk.
 */
@Serializable
data class StorytellerUserActivity(
    val storyId: String? = null,
    val storyTitle: String? = null,
    val storyDisplayTitle: String? = null,
    val storyReadStatus: String? = null,
    val clipId: String? = null,
    val clipTitle: String? = null,
    val clipActionType: String? = null,
    val clipActionUrl: String? = null,
    val clipActionText: String? = null,
    val actionClass: String? = null,
    val tappedClipActionText: String? = null,
    val tappedClipActionUrl: String? = null,
    val tappedClipActionType: String? = null,
    val clipFeedType: String? = null,
    val pageId: String? = null,
    val pageType: String? = null,
    val pageTitle: String? = null,
    val pageActionType: String? = null,
    val pageActionText: String? = null,
    val pageActionUrl: String? = null,
    val itemTitle: String? = null,
    val actionText: String? = null,
    val containerTitle: String? = null,
    val searchFrom: String? = null,
    val searchTerm: String? = null,
    val searchSort: String? = null,
    val searchFilter: String? = null,
    val initialInput: String? = null,
    val storyPlaybackMode: String? = null,
    val openedReason: String? = null,
    val dismissedReason: String? = null,
    val adId: String? = null,
    val advertiserName: String? = null,
    val adType: String? = null,
    val adFormat: String? = null,
    val adResponseIdentifier: String? = null,
    val adPlacement: String? = null,
    val pollAnswerId: String? = null,
    val triviaQuizAnswerId: String? = null,
    val triviaQuizId: String? = null,
    val triviaQuizQuestionId: String? = null,
    val triviaQuizTitle: String? = null,
    val shareMethod: String? = null,
    val collection: String? = null,
    val categoryId: String? = null,
    val categoryName: String? = null,
    val categoryType: String? = null,
    val location: String? = null,
    val sheetId: String? = null,
    val sheetTitle: String? = null,
    val cardActionType: String? = null,
    val cardActionUrl: String? = null,
    val cardAspectRatio: String? = null,
    val cardBackgroundType: String? = null,
    val cardCollectionId: String? = null,
    val cardId: String? = null,
    val cardSubtitle: String? = null,
    val cardTitle: String? = null,
    val clipHasAction: Boolean? = null,
    val isLive: Boolean? = null,
    val captionsEnabled: Boolean? = null,
    val pageHasAction: Boolean? = null,
    val isInitialBuffering: Boolean? = null,
    val clipHasSecondaryActions: Boolean? = null,
    val isSuggestion: Boolean? = null,
    val pageIndex: Int? = null,
    val actionIndex: Int? = null,
    val clipIndex: Int? = null,
    val storyPageCount: Int? = null,
    val storyIndex: Int? = null,
    val pagesViewedCount: Int? = null,
    val collectionClipCount: Int? = null,
    val clipsViewed: Int? = null,
    val sheetSize: Int? = null,
    val cardIndex: Int? = null,
    val triviaQuizScore: Int? = null,
    val loopsViewed: Int? = null,
    val contentLength: Long? = null,
    val timeSinceBufferingBegan: Long? = null,
    val durationViewed: Long? = null,
    val categories: List<String>? = null,
    val metadata: Map<String, String>? = null,
    val eventType: EventType? = null,
    // The attached ad view, for the delegate only; never sent.
    @Transient val view: View? = null,
    val isMuted: Boolean? = null,
    val sessionId: String? = null,
    val clipFeedPosition: Int? = null,
    val clipCategoryPosition: Int? = null,
    val ownerId: String? = null,
    val isSkippable: Boolean? = null,
    val placementId: String? = null,
    val actionPlacementId: String? = null,
    val duration: Long? = null,
    val adTitle: String? = null,
    val adSourceType: String? = null,
    val adSlotPositionDetails: String? = null,
    val adIndex: Int? = null,
    val adUnitId: String? = null,
    val playerSessionId: String? = null,
    val adRequestId: String? = null,
    val adSlotType: String? = null,
    val adNetwork: String? = null,
    val campaignId: String? = null,
    val campaignName: String? = null,
    val adGroupId: String? = null,
    val adGroupName: String? = null,
    val lineItemId: Long? = null,
    val creativeId: String? = null,
    val advertiserId: String? = null,
    val orderId: String? = null,
    val valueMicros: Long? = null,
    val currencyCode: String? = null,
    val precisionType: String? = null,
    val opportunitiesCount: Int? = null,
    val requestsCount: Int? = null,
    val loadsCount: Int? = null,
    val failedToLoadCount: Int? = null,
    val paidCount: Int? = null,
    val revenueMicros: Long? = null,
    val revenueCurrencyCode: String? = null,
    val storytellerCategories: List<StorytellerCategory>? = null,
    val eyebrow: String? = null,
    val actionId: String? = null,
    val storyIsAudioEnabled: Boolean? = null,
    val isSdkSoundOn: Boolean? = null,
    val tileCategories: List<String>? = null,
    val opportunityNumber: Int? = null,
    val isAutoPlay: Boolean? = null,
    val adNetworkErrorCode: Int? = null,
    val adNetworkId: String? = null,
    val networkErrorCode: String? = null,
    val networkErrorMessage: String? = null,
    val adUnitName: String? = null,
    val adLoadDurationMs: Long? = null,
    val isUserInitiated: Boolean? = null,
    val clipSecondaryActionTexts: List<String>? = null,
    val clipSecondaryActionUrls: List<String>? = null,
    val clipSecondaryActionTypes: List<String>? = null,
    val sourceId: String? = null,
    val navigableCategories: List<String>? = null,
    val clipCreativeId: String? = null,
    val actionDetail: String? = null,
    val viewProgress: Float? = null,
    val completionType: String? = null,
    val isInteractiveDismissed: Boolean? = null,
    val isFirstAppearance: Boolean? = null,
    val screen: String? = null,
    val exitAction: String? = null,
    val exitDirection: String? = null,
    val exitGesture: String? = null,
    val clipMetadata: Map<String, String>? = null,
    // The app's analytics context as given, for the delegate only; never sent.
    @Transient val extras: Map<String, Any?>? = null,
) {

    /**
     * The kinds of user activity, with their serialized names.
     */
    @Serializable
    enum class EventType {
        @SerialName("")
        UNKNOWN,

        @SerialName("unsupported")
        UNSUPPORTED,

        /**
         * The enum holds only a name per constant; nothing in it ties a constant to the record
         * properties it uses, so whoever builds an event decides which of the nullable fields to
         * fill for that type.
         */
        @SerialName("openedStory")
        OPENED_STORY,

        @SerialName("dismissedStory")
        DISMISSED_STORY,

        @SerialName("skippedStory")
        SKIPPED_STORY,

        @SerialName("skippedPage")
        SKIPPED_PAGE,

        @SerialName("completedPage")
        COMPLETED_PAGE,

        @SerialName("completedStory")
        COMPLETED_STORY,

        @SerialName("openedPage")
        OPENED_PAGE,

        @SerialName("shareSuccess")
        SHARE_SUCCESS,

        @SerialName("previousPage")
        PREVIOUS_PAGE,

        /**
         * Mute and unmute are separate constants for clips, stories and ads, so a change of mute
         * state is recorded as one of six distinct names rather than as one name plus a flag.
         */
        @SerialName("mutedClip")
        MUTED_CLIP,

        @SerialName("unmutedClip")
        UNMUTED_CLIP,

        @SerialName("mutedStory")
        MUTED_STORY,

        @SerialName("unmutedStory")
        UNMUTED_STORY,

        @SerialName("mutedAd")
        MUTED_AD,

        @SerialName("unmutedAd")
        UNMUTED_AD,

        @SerialName("previousStory")
        PREVIOUS_STORY,

        @SerialName("readyToPlay")
        READY_TO_PLAY,

        @SerialName("mediaStarted")
        MEDIA_STARTED,

        @SerialName("bufferingStarted")
        BUFFERING_STARTED,

        @SerialName("bufferingEnded")
        BUFFERING_ENDED,

        /**
         * This is the only serial name here that starts with "on"; the rest are written as
         * past-tense or noun phrases, so a reader matching encoded strings should not infer a
         * pattern from it.
         */
        @SerialName("onCurrentVideoPlayerChanged")
        ON_CURRENT_VIDEO_PLAYER_CHANGED,

        @SerialName("openedAd")
        OPENED_AD,

        @SerialName("dismissedAd")
        DISMISSED_AD,

        @SerialName("skippedAd")
        SKIPPED_AD,

        @SerialName("adActionButtonTapped")
        AD_ACTION_BUTTON_TAPPED,

        @SerialName("pausedAdPage")
        PAUSED_AD_PAGE,

        @SerialName("resumedAdPage")
        RESUMED_AD_PAGE,

        /**
         * The Kotlin name and the encoded name differ here: AD_PAGE_FIRST_QUARTER is written as
         * viewedAdPageFirstQuartile, and the next three constants follow the same pattern, for
         * example AD_PAGE_MID as viewedAdPageMidpoint, so searching for an encoded string will not
         * find these constants by name.
         */
        @SerialName("viewedAdPageFirstQuartile")
        AD_PAGE_FIRST_QUARTER,

        @SerialName("viewedAdPageMidpoint")
        AD_PAGE_MID,

        @SerialName("viewedAdPageThirdQuartile")
        AD_PAGE_THIRD,

        @SerialName("viewedAdPageComplete")
        AD_PAGE_COMPLETE,

        @SerialName("finishedAd")
        FINISHED_AD,

        @SerialName("votedPoll")
        VOTED_POLL,

        /**
         * Also renamed in encoded form: QUIZ_QUESTION_ANSWER is written as
         * triviaQuizQuestionAnswered and QUIZ_COMPLETED as triviaQuizCompleted, matching the
         * triviaQuiz prefix of the record's quiz properties such as triviaQuizId and
         * triviaQuizScore.
         */
        @SerialName("triviaQuizQuestionAnswered")
        QUIZ_QUESTION_ANSWER,

        @SerialName("triviaQuizCompleted")
        QUIZ_COMPLETED,

        @SerialName("openedClip")
        OPENED_CLIP,

        @SerialName("pausedClip")
        PAUSED_CLIP,

        @SerialName("resumedClip")
        RESUMED_CLIP,

        @SerialName("completedLoop")
        COMPLETED_LOOP,

        @SerialName("nextClip")
        NEXT_CLIP,

        @SerialName("openedCategory")
        OPENED_CATEGORY,

        @SerialName("dismissedCategory")
        DISMISSED_CATEGORY,

        @SerialName("previousClip")
        PREVIOUS_CLIP,

        @SerialName("shareButtonTapped")
        SHARE_BUTTON_TAPPED,

        @SerialName("dismissedClip")
        DISMISSED_CLIP,

        @SerialName("finishedClip")
        FINISHED_CLIP,

        @SerialName("actionButtonTapped")
        ACTION_BUTTON_TAPPED,

        @SerialName("likedClip")
        LIKED_CLIP,

        @SerialName("unlikedClip")
        UNLIKED_CLIP,

        /**
         * Search activity gets its own opened, performed and dismissed constants, and filters get
         * their own opened and dismissed pair, so opening the filter panel is a different encoded
         * event from opening the search itself.
         */
        @SerialName("openedSearch")
        OPENED_SEARCH,

        @SerialName("dismissedSearch")
        DISMISSED_SEARCH,

        @SerialName("performedSearch")
        PERFORMED_SEARCH,

        @SerialName("openedFilters")
        OPENED_FILTERS,

        @SerialName("dismissedFilters")
        DISMISSED_FILTERS,

        @SerialName("usedSuggestion")
        USED_SUGGESTION,

        @SerialName("followableCategoryTapped")
        FOLLOWABLE_CATEGORY_TAPPED,

        /**
         * FOLLOW_BUTTON_TAPPED and UNFOLLOW_BUTTON_TAPPED are written as followCategory and
         * unfollowCategory, so the encoded name describes the result while the constant names the
         * button; code that matches on the string must use these serial names, not the Kotlin
         * names.
         */
        @SerialName("followCategory")
        FOLLOW_BUTTON_TAPPED,

        @SerialName("unfollowCategory")
        UNFOLLOW_BUTTON_TAPPED,

        /**
         * Captions have separate enabled and disabled constants for clips and, further down, for
         * stories, so the encoded name already says which surface changed; captionsEnabled in the
         * record is a separate property.
         */
        @SerialName("enabledClipCaptions")
        ENABLED_CLIP_CAPTIONS,

        @SerialName("disabledClipCaptions")
        DISABLED_CLIP_CAPTIONS,

        @SerialName("openedSheet")
        OPENED_SHEET,

        @SerialName("dismissedSheet")
        DISMISSED_SHEET,

        @SerialName("storyInstructionScreenViewed")
        STORY_INSTRUCTION_SCREEN_VIEWED,

        @SerialName("cardTapped")
        CARD_TAPPED,

        @SerialName("cardViewed")
        CARD_VIEWED,

        @SerialName("cardVideoStarted")
        CARD_VIDEO_STARTED,

        @SerialName("cardVideoHeartbeat")
        CARD_VIDEO_HEARTBEAT,

        @SerialName("cardVideoCompleted")
        CARD_VIDEO_COMPLETED,

        @SerialName("sdkInitialized")
        SDK_INITIALIZED,

        /**
         * The followable-category limit has its own three constants, for shown, action button
         * tapped and dismissed, distinct from FOLLOWABLE_CATEGORY_TAPPED, so each decodes only
         * from its own serial name.
         */
        @SerialName("followableCategoryLimitShown")
        FOLLOWABLE_CATEGORY_LIMIT_SHOWN,

        @SerialName("followableCategoryLimitActionButtonTapped")
        FOLLOWABLE_CATEGORY_LIMIT_ACTION_BUTTON_TAPPED,

        @SerialName("followableCategoryLimitDismissed")
        FOLLOWABLE_CATEGORY_LIMIT_DISMISSED,

        @SerialName("enabledStoryCaptions")
        ENABLED_STORY_CAPTIONS,

        @SerialName("disabledStoryCaptions")
        DISABLED_STORY_CAPTIONS,

        @SerialName("scrubbedClip")
        SCRUBBED_CLIP,

        @SerialName("adOpportunity")
        AD_OPPORTUNITY,

        @SerialName("adRequested")
        AD_REQUESTED,

        @SerialName("adLoaded")
        AD_LOADED,

        @SerialName("adFailedToLoad")
        AD_FAILED_TO_LOAD,

        @SerialName("adPaid")
        AD_PAID,

        @SerialName("adSessionSummary")
        AD_SESSION_SUMMARY,
    }
}
