package com.torsano.domain.usecases.analytics

import com.torsano.cliprefactoring.domain.model.clip.ClipKey
import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.data.interactions.daemons.InteractionsDaemonController
import com.torsano.data.interactions.InteractionService
import com.torsano.data.storage.UserIdentityRepository
import com.torsano.domain.entities.Action
import com.torsano.domain.entities.ClosedReason
import com.torsano.domain.entities.OpenedReason
import com.torsano.domain.entities.StorytellerCategory
import com.torsano.domain.entities.StorytellerUserActivity
import com.torsano.domain.settings.entities.ActionType
import com.torsano.ui.search.SearchFilterSerializer
import com.torsano.ui.search.SearchInput

/**
 * Each track method builds one StorytellerUserActivity for a single clip event and hands it to the
 * inherited activity; nothing here sends or stores the record itself. The event type is fixed by
 * the method, except in trackMuteToggled, where isMuted picks MUTED_CLIP or UNMUTED_CLIP.
 */
class ClipAnalyticsTracker internal constructor(
	userService: UserIdentityRepository,
	interactionService: InteractionService,
	interactionsDaemonController: InteractionsDaemonController,
) : AnalyticsTracker(interactionService, userService, interactionsDaemonController), AnalyticsLogger {

	/**
	 * valueIfNotShare keeps or drops the receiver by looking at model.primaryAction, not at the
	 * string itself. It only gives a meaningful answer when the receiver is that same model's
	 * primary action url.
	 */
	companion object {

		// Share action URLs are not reported.
		fun String?.valueIfNotShare(model: ClipModel): String? =
			this?.takeIf { model.primaryAction?.type != ActionType.SHARE }
	}

	/**
	 * Tracks a clip opened event.
	 *
	 * @param clip The clip model.
	 * @param clipIndex The index of the clip in the feed.
	 * @param reason The reason the clip was opened.
	 * @param sourceId The source identifier.
	 * @param searchInput The search input.
	 * @param clipFeedType The feed type.
	 * @param feedPosition The feed position.
	 * @param isAutoplay Whether the clip was autoplayed.
	 * @param isUserInitiated Whether the open was user-initiated.
	 * @param extras Additional custom fields.
	 */
	fun trackClipOpened(
		clip: ClipModel,
		clipIndex: Int,
		reason: OpenedReason,
		sourceId: String?,
		searchInput: SearchInput?,
		clipFeedType: ClipKey.Type,
		feedPosition: Int,
		isAutoplay: Boolean,
		isUserInitiated: Boolean,
		extras: Map<String, Any?>?,
	) = trackActivity(
		StorytellerUserActivity(
			eventType = StorytellerUserActivity.EventType.OPENED_CLIP,
			isUserInitiated = isUserInitiated,
			clipId = clip.id,
			clipTitle = clip.title,
			clipIndex = clipIndex,
			clipActionType = clip.primaryAction?.type?.value,
			clipHasAction = clip.primaryAction != null,
			clipActionUrl = clip.primaryAction?.url.valueIfNotShare(clip),
			clipActionText = clip.primaryAction?.text,
			clipHasSecondaryActions = clip.secondaryActions.isNotEmpty(),
			clipSecondaryActionTexts = clip.secondaryActions.map { it.text ?: "" },
			clipSecondaryActionUrls = clip.secondaryActions.map { it.url ?: "" },
			clipSecondaryActionTypes = clip.secondaryActions.map { it.type.value },
			clipFeedType = clipFeedType.analyticName,
			isLive = clip.isLive,
			clipFeedPosition = feedPosition,
			isAutoPlay = isAutoplay,
			duration = clip.duration?.toLong(),
			actionId = clip.primaryAction?.id,
			sourceId = sourceId,
			navigableCategories = clip.navigableCategories,
			storytellerCategories = clip.categories,
			eyebrow = clip.eyebrow,
			searchTerm = searchInput?.searchQuery,
			searchSort = searchInput?.filterSettings?.sortOrder?.serializedValue,
			searchFilter = searchInput?.filterSettings?.let { SearchFilterSerializer.serialize(it) },
			metadata = clip.metadata,
			openedReason = reason.serializedValue,
			extras = extras
		)
	)

	/**
	 * Tracks a clip muted or unmuted event.
	 *
	 * @param clip The clip model.
	 * @param clipIndex The index of the clip in the feed.
	 * @param sourceId The source identifier.
	 * @param searchInput The search input.
	 * @param clipFeedType The feed type.
	 * @param feedPosition The feed position.
	 * @param isAutoplay Whether the clip was autoplayed.
	 * @param isMuted Whether the clip was muted.
	 * @param extras Additional custom fields.
	 */
	fun trackMuteToggled(
		clip: ClipModel,
		clipIndex: Int,
		sourceId: String?,
		searchInput: SearchInput?,
		clipFeedType: ClipKey.Type,
		feedPosition: Int,
		isAutoplay: Boolean,
		isMuted: Boolean,
		extras: Map<String, Any?>?,
	) = trackActivity(
		StorytellerUserActivity(
			eventType = if (isMuted) StorytellerUserActivity.EventType.MUTED_CLIP else StorytellerUserActivity.EventType.UNMUTED_CLIP,
			isUserInitiated = true,
			clipId = clip.id,
			clipTitle = clip.title,
			clipIndex = clipIndex,
			clipActionType = clip.primaryAction?.type?.value,
			clipHasAction = clip.primaryAction != null,
			clipActionUrl = clip.primaryAction?.url.valueIfNotShare(clip),
			clipActionText = clip.primaryAction?.text,
			actionId = clip.primaryAction?.id,
			clipHasSecondaryActions = clip.secondaryActions.isNotEmpty(),
			clipSecondaryActionTexts = clip.secondaryActions.map { it.text ?: "" },
			clipSecondaryActionUrls = clip.secondaryActions.map { it.url ?: "" },
			clipSecondaryActionTypes = clip.secondaryActions.map { it.type.value },
			clipFeedType = clipFeedType.analyticName,
			isLive = clip.isLive,
			clipFeedPosition = feedPosition,
			isAutoPlay = isAutoplay,
			duration = clip.duration?.toLong(),
			sourceId = sourceId,
			navigableCategories = clip.navigableCategories,
			storytellerCategories = clip.categories,
			eyebrow = clip.eyebrow,
			searchFilter = searchInput?.filterSettings?.let { SearchFilterSerializer.serialize(it) },
			searchTerm = searchInput?.searchQuery,
			searchSort = searchInput?.filterSettings?.sortOrder?.serializedValue,
			extras = extras,
		)
	)

	/**
	 * Tracks the next clip interaction.
	 *
	 * @param clip The clip model.
	 * @param clipIndex The index of the clip in the feed.
	 * @param sourceId The source identifier.
	 * @param searchInput The search input.
	 * @param clipFeedType The feed type.
	 * @param feedPosition The feed position.
	 * @param isAutoplay Whether the clip was autoplayed.
	 * @param isUserInitiated Whether the navigation was user-initiated.
	 * @param extras Additional custom fields.
	 */
	fun trackNextClip(
		clip: ClipModel,
		clipIndex: Int,
		sourceId: String?,
		searchInput: SearchInput?,
		clipFeedType: ClipKey.Type,
		feedPosition: Int,
		isAutoplay: Boolean,
		isUserInitiated: Boolean,
		extras: Map<String, Any?>?,
	) = trackActivity(
		StorytellerUserActivity(
			eventType = StorytellerUserActivity.EventType.NEXT_CLIP,
			isUserInitiated = isUserInitiated,
			clipId = clip.id,
			clipTitle = clip.title,
			clipIndex = clipIndex,
			clipActionType = clip.primaryAction?.type?.value,
			clipHasAction = clip.primaryAction != null,
			clipActionUrl = clip.primaryAction?.url.valueIfNotShare(clip),
			clipActionText = clip.primaryAction?.text,
			actionId = clip.primaryAction?.id,
			clipHasSecondaryActions = clip.secondaryActions.isNotEmpty(),
			clipSecondaryActionTexts = clip.secondaryActions.map { it.text ?: "" },
			clipSecondaryActionUrls = clip.secondaryActions.map { it.url ?: "" },
			clipSecondaryActionTypes = clip.secondaryActions.map { it.type.value },
			clipFeedType = clipFeedType.analyticName,
			isLive = clip.isLive,
			clipFeedPosition = feedPosition,
			isAutoPlay = isAutoplay,
			duration = clip.duration?.toLong(),
			sourceId = sourceId,
			navigableCategories = clip.navigableCategories,
			storytellerCategories = clip.categories,
			eyebrow = clip.eyebrow,
			searchTerm = searchInput?.searchQuery,
			searchSort = searchInput?.filterSettings?.sortOrder?.serializedValue,
			searchFilter = searchInput?.filterSettings?.let { SearchFilterSerializer.serialize(it) },
			metadata = clip.metadata,
			extras = extras,
		)
	)

	/**
	 * Tracks a clip paused event.
	 *
	 * @param clip The clip model.
	 * @param clipIndex The index of the clip in the feed.
	 * @param sourceId The source identifier.
	 * @param searchInput The search input.
	 * @param clipFeedType The feed type.
	 * @param feedPosition The feed position.
	 * @param isAutoplay Whether the clip was autoplayed.
	 * @param isUserInitiated Whether the action was user-initiated.
	 * @param extras Additional custom fields.
	 */
	fun trackClipPaused(
		clip: ClipModel,
		clipIndex: Int,
		sourceId: String?,
		searchInput: SearchInput?,
		clipFeedType: ClipKey.Type,
		feedPosition: Int,
		isAutoplay: Boolean,
		isUserInitiated: Boolean,
		extras: Map<String, Any?>?,
	) = trackActivity(
		StorytellerUserActivity(
			eventType = StorytellerUserActivity.EventType.PAUSED_CLIP,
			isUserInitiated = isUserInitiated,
			clipId = clip.id,
			clipTitle = clip.title,
			clipIndex = clipIndex,
			clipActionType = clip.primaryAction?.type?.value,
			clipHasAction = clip.primaryAction != null,
			clipActionUrl = clip.primaryAction?.url.valueIfNotShare(clip),
			clipActionText = clip.primaryAction?.text,
			actionId = clip.primaryAction?.id,
			clipHasSecondaryActions = clip.secondaryActions.isNotEmpty(),
			clipSecondaryActionTexts = clip.secondaryActions.map { it.text ?: "" },
			clipSecondaryActionUrls = clip.secondaryActions.map { it.url ?: "" },
			clipSecondaryActionTypes = clip.secondaryActions.map { it.type.value },
			clipFeedType = clipFeedType.analyticName,
			isLive = clip.isLive,
			clipFeedPosition = feedPosition,
			isAutoPlay = isAutoplay,
			duration = clip.duration?.toLong(),
			sourceId = sourceId,
			navigableCategories = clip.navigableCategories,
			storytellerCategories = clip.categories,
			eyebrow = clip.eyebrow,
			searchTerm = searchInput?.searchQuery,
			searchSort = searchInput?.filterSettings?.sortOrder?.serializedValue,
			searchFilter = searchInput?.filterSettings?.let { SearchFilterSerializer.serialize(it) },
			metadata = clip.metadata,
			extras = extras,
		)
	)

	/**
	 * Tracks when the user goes back to the previous clip.
	 *
	 * @param clip The clip model.
	 * @param clipIndex The index of the clip in the feed.
	 * @param sourceId The source identifier.
	 * @param searchInput The search input.
	 * @param clipFeedType The feed type.
	 * @param feedPosition The feed position.
	 * @param isAutoplay Whether the clip was autoplayed.
	 * @param isUserInitiated Whether the navigation was user-initiated.
	 * @param extras Additional custom fields.
	 */
	fun trackPreviousClip(
		clip: ClipModel,
		clipIndex: Int,
		sourceId: String?,
		searchInput: SearchInput?,
		clipFeedType: ClipKey.Type,
		feedPosition: Int,
		isAutoplay: Boolean,
		isUserInitiated: Boolean,
		extras: Map<String, Any?>?,
	) = trackActivity(
		StorytellerUserActivity(
			eventType = StorytellerUserActivity.EventType.PREVIOUS_CLIP,
			isUserInitiated = isUserInitiated,
			clipId = clip.id,
			clipTitle = clip.title,
			clipIndex = clipIndex,
			clipActionType = clip.primaryAction?.type?.value,
			clipHasAction = clip.primaryAction != null,
			clipActionUrl = clip.primaryAction?.url.valueIfNotShare(clip),
			clipActionText = clip.primaryAction?.text,
			actionId = clip.primaryAction?.id,
			clipHasSecondaryActions = clip.secondaryActions.isNotEmpty(),
			clipSecondaryActionTexts = clip.secondaryActions.map { it.text ?: "" },
			clipSecondaryActionUrls = clip.secondaryActions.map { it.url ?: "" },
			clipSecondaryActionTypes = clip.secondaryActions.map { it.type.value },
			clipFeedType = clipFeedType.analyticName,
			isLive = clip.isLive,
			clipFeedPosition = feedPosition,
			isAutoPlay = isAutoplay,
			duration = clip.duration?.toLong(),
			sourceId = sourceId,
			navigableCategories = clip.navigableCategories,
			storytellerCategories = clip.categories,
			eyebrow = clip.eyebrow,
			searchTerm = searchInput?.searchQuery,
			searchSort = searchInput?.filterSettings?.sortOrder?.serializedValue,
			searchFilter = searchInput?.filterSettings?.let { SearchFilterSerializer.serialize(it) },
			metadata = clip.metadata,
			extras = extras,
		)
	)

	/**
	 * Tracks when the user resumes a paused clip.
	 *
	 * @param clip The clip model.
	 * @param clipIndex The index of the clip in the feed.
	 * @param sourceId The source identifier.
	 * @param searchInput The search input.
	 * @param clipFeedType The feed type.
	 * @param feedPosition The feed position.
	 * @param isAutoplay Whether the clip was autoplayed.
	 * @param isUserInitiated Whether the action was user-initiated.
	 * @param extras Additional custom fields.
	 */
	fun trackClipResumed(
		clip: ClipModel,
		clipIndex: Int,
		sourceId: String?,
		searchInput: SearchInput?,
		clipFeedType: ClipKey.Type,
		feedPosition: Int,
		isAutoplay: Boolean,
		isUserInitiated: Boolean,
		extras: Map<String, Any?>?,
	) = trackActivity(
		StorytellerUserActivity(
			eventType = StorytellerUserActivity.EventType.RESUMED_CLIP,
			isUserInitiated = isUserInitiated,
			clipId = clip.id,
			clipTitle = clip.title,
			clipIndex = clipIndex,
			clipActionType = clip.primaryAction?.type?.value,
			clipHasAction = clip.primaryAction != null,
			clipActionUrl = clip.primaryAction?.url.valueIfNotShare(clip),
			clipActionText = clip.primaryAction?.text,
			actionId = clip.primaryAction?.id,
			clipHasSecondaryActions = clip.secondaryActions.isNotEmpty(),
			clipSecondaryActionTexts = clip.secondaryActions.map { it.text ?: "" },
			clipSecondaryActionUrls = clip.secondaryActions.map { it.url ?: "" },
			clipSecondaryActionTypes = clip.secondaryActions.map { it.type.value },
			clipFeedType = clipFeedType.analyticName,
			isLive = clip.isLive,
			clipFeedPosition = feedPosition,
			isAutoPlay = isAutoplay,
			duration = clip.duration?.toLong(),
			sourceId = sourceId,
			navigableCategories = clip.navigableCategories,
			storytellerCategories = clip.categories,
			eyebrow = clip.eyebrow,
			searchTerm = searchInput?.searchQuery,
			searchSort = searchInput?.filterSettings?.sortOrder?.serializedValue,
			searchFilter = searchInput?.filterSettings?.let { SearchFilterSerializer.serialize(it) },
			metadata = clip.metadata,
			extras = extras,
		)
	)

	/**
	 * Tracks when a user removes a like from a clip.
	 *
	 * @param clip The clip model.
	 * @param clipIndex The index of the clip in the feed.
	 * @param sourceId The source identifier.
	 * @param searchInput The search input.
	 * @param clipFeedType The feed type.
	 * @param feedPosition The feed position.
	 * @param isAutoplay Whether the clip was autoplayed.
	 * @param isUserInitiated Whether the action was user-initiated.
	 * @param extras Additional custom fields.
	 */
	fun trackClipUnliked(
		clip: ClipModel,
		clipIndex: Int,
		sourceId: String?,
		searchInput: SearchInput?,
		clipFeedType: ClipKey.Type,
		feedPosition: Int,
		isAutoplay: Boolean,
		isUserInitiated: Boolean,
		extras: Map<String, Any?>?,
	) = trackActivity(
		StorytellerUserActivity(
			eventType = StorytellerUserActivity.EventType.UNLIKED_CLIP,
			isUserInitiated = isUserInitiated,
			clipId = clip.id,
			clipTitle = clip.title,
			clipIndex = clipIndex,
			clipActionType = clip.primaryAction?.type?.value,
			clipHasAction = clip.primaryAction != null,
			clipActionUrl = clip.primaryAction?.url.valueIfNotShare(clip),
			clipActionText = clip.primaryAction?.text,
			actionId = clip.primaryAction?.id,
			clipHasSecondaryActions = clip.secondaryActions.isNotEmpty(),
			clipSecondaryActionTexts = clip.secondaryActions.map { it.text ?: "" },
			clipSecondaryActionUrls = clip.secondaryActions.map { it.url ?: "" },
			clipSecondaryActionTypes = clip.secondaryActions.map { it.type.value },
			clipFeedType = clipFeedType.analyticName,
			isLive = clip.isLive,
			clipFeedPosition = feedPosition,
			isAutoPlay = isAutoplay,
			duration = clip.duration?.toLong(),
			sourceId = sourceId,
			navigableCategories = clip.navigableCategories,
			storytellerCategories = clip.categories,
			eyebrow = clip.eyebrow,
			searchTerm = searchInput?.searchQuery,
			searchSort = searchInput?.filterSettings?.sortOrder?.serializedValue,
			searchFilter = searchInput?.filterSettings?.let { SearchFilterSerializer.serialize(it) },
			metadata = clip.metadata,
			extras = extras,
		)
	)

	/**
	 * Tracks an unfollow button tap.
	 *
	 * @param clipCategory The category being unfollowed.
	 * @param clip The clip model.
	 * @param clipIndex The index of the clip in the feed.
	 * @param sourceId The source identifier.
	 * @param location Where the unfollow button was tapped.
	 * @param clipFeedType The feed type.
	 * @param feedPosition The feed position.
	 * @param searchInput The search input.
	 * @param isAutoplay Whether the clip was autoplayed.
	 * @param isUserInitiated Whether the action was user-initiated.
	 * @param extras Additional custom fields.
	 */
	fun trackUnfollowButtonTapped(
		clipCategory: StorytellerCategory,
		clip: ClipModel,
		clipIndex: Int,
		sourceId: String?,
		location: String,
		clipFeedType: ClipKey.Type,
		feedPosition: Int,
		searchInput: SearchInput?,
		isAutoplay: Boolean,
		isUserInitiated: Boolean,
		extras: Map<String, Any?>?,
	) = trackActivity(
		StorytellerUserActivity(
			eventType = StorytellerUserActivity.EventType.UNFOLLOW_BUTTON_TAPPED,
			isUserInitiated = isUserInitiated,
			clipId = clip.id,
			clipTitle = clip.title,
			clipIndex = clipIndex,
			clipActionType = clip.primaryAction?.type?.value,
			clipHasAction = clip.primaryAction != null,
			clipActionUrl = clip.primaryAction?.url.valueIfNotShare(clip),
			clipActionText = clip.primaryAction?.text,
			actionId = clip.primaryAction?.id,
			clipHasSecondaryActions = clip.secondaryActions.isNotEmpty(),
			clipSecondaryActionTexts = clip.secondaryActions.map { it.text ?: "" },
			clipSecondaryActionUrls =  clip.secondaryActions.map { it.url ?: "" },
			clipSecondaryActionTypes = clip.secondaryActions.map { it.type.value },
			clipFeedType = clipFeedType.analyticName,
			isLive = clip.isLive,
			clipFeedPosition = feedPosition,
			isAutoPlay = isAutoplay,
			categoryId = clipCategory.externalId,
			categoryName = clipCategory.name,
			categoryType = clipCategory.type,
			sourceId = sourceId,
			navigableCategories = clip.navigableCategories,
			storytellerCategories = clip.categories,
			eyebrow = clip.eyebrow,
			location = location,
			searchTerm = searchInput?.searchQuery,
			searchSort = searchInput?.filterSettings?.sortOrder?.serializedValue,
			searchFilter = searchInput?.filterSettings?.let { SearchFilterSerializer.serialize(it) },
			metadata = clip.metadata,
			extras = extras,
		)
	)

	/**
	 * Tracks a clip dismissal event.
	 *
	 * @param clip The clip model.
	 * @param clipIndex The index of the clip in the feed.
	 * @param closedReason The reason the clip was closed.
	 * @param viewedCount The number of previously viewed clips.
	 * @param totalCount The total number of clips.
	 * @param progress The progress the user viewed the clip at.
	 * @param sourceId The source identifier.
	 * @param clipFeedType The feed type.
	 * @param feedPosition The feed position.
	 * @param isAutoplay Whether the clip was autoplayed.
	 * @param isUserInitiated Whether the dismissal was user-initiated.
	 * @param extras Additional custom fields.
	 */
	fun trackClipDismissed(
		clip: ClipModel,
		clipIndex: Int,
		closedReason: ClosedReason,
		viewedCount: Int,
		totalCount: Int,
		progress: Float,
		sourceId: String?,
		clipFeedType: ClipKey.Type,
		feedPosition: Int,
		isAutoplay: Boolean,
		isUserInitiated: Boolean,
		extras: Map<String, Any?>?,
	) = trackActivity(
		StorytellerUserActivity(
			eventType = StorytellerUserActivity.EventType.DISMISSED_CLIP,
			isUserInitiated = isUserInitiated,
			clipId = clip.id,
			clipTitle = clip.title,
			clipIndex = clipIndex,
			clipActionType = clip.primaryAction?.type?.value,
			clipHasAction = clip.primaryAction != null,
			clipActionUrl = clip.primaryAction?.url.valueIfNotShare(clip),
			clipActionText = clip.primaryAction?.text,
			actionId = clip.primaryAction?.id,
			clipHasSecondaryActions = clip.secondaryActions.isNotEmpty(),
			clipSecondaryActionTexts = clip.secondaryActions.map { it.text ?: "" },
			clipSecondaryActionUrls =  clip.secondaryActions.map { it.url ?: "" },
			clipSecondaryActionTypes = clip.secondaryActions.map { it.type.value },
			clipFeedType = clipFeedType.analyticName,
			isLive = clip.isLive,
			clipFeedPosition = feedPosition,
			isAutoPlay = isAutoplay,
			viewProgress = progress,
			duration = clip.duration?.toLong(),
			sourceId = sourceId,
			navigableCategories = clip.navigableCategories,
			storytellerCategories = clip.categories,
			eyebrow = clip.eyebrow,
			dismissedReason = closedReason.serializedValue,
			clipsViewed = viewedCount,
			collectionClipCount = totalCount,
			metadata = clip.metadata,
			extras = extras,
		)
	)

	/**
	 * Tracks an action button tap.
	 *
	 * @param clip The clip model.
	 * @param clipIndex The index of the clip in the feed.
	 * @param sourceId The source identifier.
	 * @param searchInput The search input.
	 * @param clipFeedType The feed type.
	 * @param feedPosition The feed position.
	 * @param actionDetail Additional detail about the tapped action.
	 * @param isAutoplay Whether the clip was autoplayed.
	 * @param actionClass The class of action tapped.
	 * @param order The order of the tapped action.
	 * @param action The action that was tapped.
	 * @param isUserInitiated Whether the tap was user-initiated.
	 * @param extras Additional custom fields.
	 */
	fun trackActionButtonTapped(
		clip: ClipModel,
		clipIndex: Int,
		sourceId: String?,
		searchInput: SearchInput?,
		clipFeedType: ClipKey.Type,
		feedPosition: Int,
		actionDetail: String?,
		isAutoplay: Boolean,
		actionClass: String,
		order: Int?,
		action: Action?,
		isUserInitiated: Boolean,
		extras: Map<String, Any?>?,
	) {
		// This repeats valueIfNotShare inline and must give the same result. The url is null when
		// the clip has no primary action, when that action has no url, or when its type is
		// ActionType.SHARE.
		val primaryActionUrl = clip.primaryAction?.url?.takeIf {
			clip.primaryAction?.type != ActionType.SHARE
		}
		// This method has a block body and returns Unit. Every other track method uses an
		// expression body and returns whatever activity returns. Switching either style changes
		// the public signature seen by callers.
		trackActivity(
			StorytellerUserActivity(
				eventType = StorytellerUserActivity.EventType.ACTION_BUTTON_TAPPED,
				isUserInitiated = isUserInitiated,
				clipId = clip.id,
				clipTitle = clip.title,
				clipIndex = clipIndex,
				clipActionType = clip.primaryAction?.type?.value,
				clipHasAction = clip.primaryAction != null,
				clipActionUrl = primaryActionUrl,
				clipActionText = clip.primaryAction?.text,
				actionClass = actionClass,
				tappedClipActionUrl = action?.url,
				tappedClipActionText = action?.text,
				tappedClipActionType = action?.type?.value,
				clipHasSecondaryActions = clip.secondaryActions.isNotEmpty(),
				clipSecondaryActionTexts = clip.secondaryActions.map { it.text ?: "" },
				clipSecondaryActionUrls = clip.secondaryActions.map { it.url ?: "" },
				clipSecondaryActionTypes = clip.secondaryActions.map { it.type.value },
				clipFeedType = clipFeedType.analyticName,
				isLive = clip.isLive,
				clipFeedPosition = feedPosition,
				isAutoPlay = isAutoplay,
				duration = clip.duration?.toLong(),
				clipCreativeId = clip.title,
				creativeId = clip.primaryAction?.text,
				sourceId = sourceId,
				actionIndex = order,
				actionId = action?.id ?: clip.primaryAction?.id,
				actionDetail = actionDetail,
				navigableCategories = clip.navigableCategories,
				storytellerCategories = clip.categories,
				eyebrow = clip.eyebrow,
				searchTerm = searchInput?.searchQuery,
				searchSort = searchInput?.filterSettings?.sortOrder?.serializedValue,
				searchFilter = searchInput?.filterSettings?.let { SearchFilterSerializer.serialize(it) },
				metadata = clip.metadata,
				extras = extras,
			)
		)
	}

	/**
	 * Tracks a clip like event.
	 *
	 * @param clip The clip model.
	 * @param clipIndex The index of the clip in the feed.
	 * @param sourceId The source identifier.
	 * @param searchInput The search input.
	 * @param clipFeedType The feed type.
	 * @param feedPosition The feed position.
	 * @param isAutoplay Whether the clip was autoplayed.
	 * @param isUserInitiated Whether the like was user-initiated.
	 * @param extras Additional custom fields.
	 */
	fun trackClipLiked(
		clip: ClipModel,
		clipIndex: Int,
		sourceId: String?,
		searchInput: SearchInput?,
		clipFeedType: ClipKey.Type,
		feedPosition: Int,
		isAutoplay: Boolean,
		isUserInitiated: Boolean,
		extras: Map<String, Any?>?,
	) = trackActivity(
		StorytellerUserActivity(
			eventType = StorytellerUserActivity.EventType.LIKED_CLIP,
			isUserInitiated = isUserInitiated,
			clipId = clip.id,
			clipTitle = clip.title,
			clipIndex = clipIndex,
			clipActionType = clip.primaryAction?.type?.value,
			clipHasAction = clip.primaryAction != null,
			clipActionUrl = clip.primaryAction?.url.valueIfNotShare(clip),
			clipActionText = clip.primaryAction?.text,
			actionId = clip.primaryAction?.id,
			clipHasSecondaryActions = clip.secondaryActions.isNotEmpty(),
			clipSecondaryActionTexts = clip.secondaryActions.map { it.text ?: "" },
			clipSecondaryActionUrls = clip.secondaryActions.map { it.url ?: "" },
			clipSecondaryActionTypes = clip.secondaryActions.map { it.type.value },
			clipFeedType = clipFeedType.analyticName,
			isLive = clip.isLive,
			clipFeedPosition = feedPosition,
			isAutoPlay = isAutoplay,
			duration = clip.duration?.toLong(),
			sourceId = sourceId,
			navigableCategories = clip.navigableCategories,
			storytellerCategories = clip.categories,
			eyebrow = clip.eyebrow,
			searchTerm = searchInput?.searchQuery,
			searchSort = searchInput?.filterSettings?.sortOrder?.serializedValue,
			searchFilter = searchInput?.filterSettings?.let { SearchFilterSerializer.serialize(it) },
			metadata = clip.metadata,
			extras = extras,
		)
	)

	/**
	 * Tracks a follow button tap.
	 *
	 * @param clipCategory The category being followed.
	 * @param clip The clip model.
	 * @param clipIndex The index of the clip in the feed.
	 * @param sourceId The source identifier.
	 * @param location Where the follow button was tapped.
	 * @param clipFeedType The feed type.
	 * @param feedPosition The feed position.
	 * @param searchInput The search input.
	 * @param isAutoplay Whether the clip was autoplayed.
	 * @param isUserInitiated Whether the action was user-initiated.
	 * @param extras Additional custom fields.
	 */
	fun trackFollowButtonTapped(
		clipCategory: StorytellerCategory,
		clip: ClipModel,
		clipIndex: Int,
		sourceId: String?,
		location: String,
		clipFeedType: ClipKey.Type,
		feedPosition: Int,
		searchInput: SearchInput?,
		isAutoplay: Boolean,
		isUserInitiated: Boolean,
		extras: Map<String, Any?>?,
	) = trackActivity(
		StorytellerUserActivity(
			eventType = StorytellerUserActivity.EventType.FOLLOW_BUTTON_TAPPED,
			isUserInitiated = isUserInitiated,
			clipId = clip.id,
			clipTitle = clip.title,
			clipIndex = clipIndex,
			clipActionType = clip.primaryAction?.type?.value,
			clipHasAction = clip.primaryAction != null,
			clipActionUrl = clip.primaryAction?.url.valueIfNotShare(clip),
			clipActionText = clip.primaryAction?.text,
			actionId = clip.primaryAction?.id,
			clipHasSecondaryActions = clip.secondaryActions.isNotEmpty(),
			clipSecondaryActionTexts = clip.secondaryActions.map { it.text ?: "" },
			clipSecondaryActionUrls =  clip.secondaryActions.map { it.url ?: "" },
			clipSecondaryActionTypes = clip.secondaryActions.map { it.type.value },
			clipFeedType = clipFeedType.analyticName,
			isLive = clip.isLive,
			clipFeedPosition = feedPosition,
			isAutoPlay = isAutoplay,
			categoryId = clipCategory.externalId,
			categoryName = clipCategory.name,
			categoryType = clipCategory.type,
			sourceId = sourceId,
			navigableCategories = clip.navigableCategories,
			storytellerCategories = clip.categories,
			eyebrow = clip.eyebrow,
			location = location,
			searchTerm = searchInput?.searchQuery,
			searchSort = searchInput?.filterSettings?.sortOrder?.serializedValue,
			searchFilter = searchInput?.filterSettings?.let { SearchFilterSerializer.serialize(it) },
			metadata = clip.metadata,
			extras = extras,
		)
	)
}
