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
class ClipAnalyticsTracker(
	userService: UserIdentityRepository,
	interactionService: InteractionService,
	interactionsDaemonController: InteractionsDaemonController,
) : AnalyticsTracker2(interactionService, userService, interactionsDaemonController), AnalyticsLogger2 {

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
	) = activity(
		StorytellerUserActivity(
			event_type = StorytellerUserActivity.EventType.OPENED_CLIP,
			user_initiated = isUserInitiated,
			clip_id = clip.id,
			clip_title = clip.title,
			clip_index_in_feed = clipIndex,
			action_type = clip.primaryAction?.type?.serializedValue,
			has_primary_action = clip.primaryAction != null,
			primary_action_url = clip.primaryAction?.url.valueIfNotShare(clip),
			primary_action_text = clip.primaryAction?.text,
			has_secondary_actions = clip.secondaryActions.isNotEmpty(),
			secondary_actions_text = clip.secondaryActions.map { it.text ?: "" },
			secondary_actions_url = clip.secondaryActions.map { it.url ?: "" },
			secondary_actions_type = clip.secondaryActions.map { it.type.serializedValue },
			feed_type = clipFeedType.analyticName,
			is_live_stream = clip.isLive,
			feed_position = feedPosition,
			is_autoplay = isAutoplay,
			clip_duration = clip.duration?.toLong(),
			primary_action_id = clip.primaryAction?.id,
			source_id = sourceId,
			opened_category_ids = clip.navigableCategories,
			categories = clip.categories,
			eyebrow = clip.eyebrow,
			search_filter_applied = searchInput?.searchQuery,
			search_filter_set = searchInput?.filterSettings?.sortOrder?.serializedValue,
			search_filters = searchInput?.filterSettings?.let { SearchFilterSerializer.serialize(it) },
			metadata = clip.metadata,
			reason = reason.serializedValue,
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
	) = activity(
		StorytellerUserActivity(
			event_type = if (isMuted) StorytellerUserActivity.EventType.MUTED_CLIP else StorytellerUserActivity.EventType.UNMUTED_CLIP,
			user_initiated = isMuted,
			clip_id = clip.id,
			clip_title = clip.title,
			clip_index_in_feed = clipIndex,
			action_type = clip.primaryAction?.type?.serializedValue,
			has_primary_action = clip.primaryAction != null,
			primary_action_url = clip.primaryAction?.url.valueIfNotShare(clip),
			primary_action_text = clip.primaryAction?.text,
			primary_action_id = clip.primaryAction?.id,
			has_secondary_actions = clip.secondaryActions.isNotEmpty(),
			secondary_actions_text = clip.secondaryActions.map { it.text ?: "" },
			secondary_actions_url = clip.secondaryActions.map { it.url ?: "" },
			secondary_actions_type = clip.secondaryActions.map { it.type.serializedValue },
			feed_type = clipFeedType.analyticName,
			is_live_stream = clip.isLive,
			feed_position = feedPosition,
			is_autoplay = isAutoplay,
			clip_duration = clip.duration?.toLong(),
			source_id = sourceId,
			opened_category_ids = clip.navigableCategories,
			categories = clip.categories,
			eyebrow = clip.eyebrow,
			search_filters = searchInput?.filterSettings?.let { SearchFilterSerializer.serialize(it) },
			search_filter_applied = searchInput?.searchQuery,
			search_filter_set = searchInput?.filterSettings?.sortOrder?.serializedValue,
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
	) = activity(
		StorytellerUserActivity(
			event_type = StorytellerUserActivity.EventType.NEXT_CLIP,
			user_initiated = isUserInitiated,
			clip_id = clip.id,
			clip_title = clip.title,
			clip_index_in_feed = clipIndex,
			action_type = clip.primaryAction?.type?.serializedValue,
			has_primary_action = clip.primaryAction != null,
			primary_action_url = clip.primaryAction?.url.valueIfNotShare(clip),
			primary_action_text = clip.primaryAction?.text,
			primary_action_id = clip.primaryAction?.id,
			has_secondary_actions = clip.secondaryActions.isNotEmpty(),
			secondary_actions_text = clip.secondaryActions.map { it.text ?: "" },
			secondary_actions_url = clip.secondaryActions.map { it.url ?: "" },
			secondary_actions_type = clip.secondaryActions.map { it.type.serializedValue },
			feed_type = clipFeedType.analyticName,
			is_live_stream = clip.isLive,
			feed_position = feedPosition,
			is_autoplay = isAutoplay,
			clip_duration = clip.duration?.toLong(),
			source_id = sourceId,
			opened_category_ids = clip.navigableCategories,
			categories = clip.categories,
			eyebrow = clip.eyebrow,
			search_filter_applied = searchInput?.searchQuery,
			search_filter_set = searchInput?.filterSettings?.sortOrder?.serializedValue,
			search_filters = searchInput?.filterSettings?.let { SearchFilterSerializer.serialize(it) },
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
	) = activity(
		StorytellerUserActivity(
			event_type = StorytellerUserActivity.EventType.PAUSED_CLIP,
			user_initiated = isUserInitiated,
			clip_id = clip.id,
			clip_title = clip.title,
			clip_index_in_feed = clipIndex,
			action_type = clip.primaryAction?.type?.serializedValue,
			has_primary_action = clip.primaryAction != null,
			primary_action_url = clip.primaryAction?.url.valueIfNotShare(clip),
			primary_action_text = clip.primaryAction?.text,
			primary_action_id = clip.primaryAction?.id,
			has_secondary_actions = clip.secondaryActions.isNotEmpty(),
			secondary_actions_text = clip.secondaryActions.map { it.text ?: "" },
			secondary_actions_url = clip.secondaryActions.map { it.url ?: "" },
			secondary_actions_type = clip.secondaryActions.map { it.type.serializedValue },
			feed_type = clipFeedType.analyticName,
			is_live_stream = clip.isLive,
			feed_position = feedPosition,
			is_autoplay = isAutoplay,
			clip_duration = clip.duration?.toLong(),
			source_id = sourceId,
			opened_category_ids = clip.navigableCategories,
			categories = clip.categories,
			eyebrow = clip.eyebrow,
			search_filter_applied = searchInput?.searchQuery,
			search_filter_set = searchInput?.filterSettings?.sortOrder?.serializedValue,
			search_filters = searchInput?.filterSettings?.let { SearchFilterSerializer.serialize(it) },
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
	) = activity(
		StorytellerUserActivity(
			event_type = StorytellerUserActivity.EventType.PREVIOUS_CLIP,
			user_initiated = isUserInitiated,
			clip_id = clip.id,
			clip_title = clip.title,
			clip_index_in_feed = clipIndex,
			action_type = clip.primaryAction?.type?.serializedValue,
			has_primary_action = clip.primaryAction != null,
			primary_action_url = clip.primaryAction?.url.valueIfNotShare(clip),
			primary_action_text = clip.primaryAction?.text,
			primary_action_id = clip.primaryAction?.id,
			has_secondary_actions = clip.secondaryActions.isNotEmpty(),
			secondary_actions_text = clip.secondaryActions.map { it.text ?: "" },
			secondary_actions_url = clip.secondaryActions.map { it.url ?: "" },
			secondary_actions_type = clip.secondaryActions.map { it.type.serializedValue },
			feed_type = clipFeedType.analyticName,
			is_live_stream = clip.isLive,
			feed_position = feedPosition,
			is_autoplay = isAutoplay,
			clip_duration = clip.duration?.toLong(),
			source_id = sourceId,
			opened_category_ids = clip.navigableCategories,
			categories = clip.categories,
			eyebrow = clip.eyebrow,
			search_filter_applied = searchInput?.searchQuery,
			search_filter_set = searchInput?.filterSettings?.sortOrder?.serializedValue,
			search_filters = searchInput?.filterSettings?.let { SearchFilterSerializer.serialize(it) },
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
	) = activity(
		StorytellerUserActivity(
			event_type = StorytellerUserActivity.EventType.RESUMED_CLIP,
			user_initiated = isUserInitiated,
			clip_id = clip.id,
			clip_title = clip.title,
			clip_index_in_feed = clipIndex,
			action_type = clip.primaryAction?.type?.serializedValue,
			has_primary_action = clip.primaryAction != null,
			primary_action_url = clip.primaryAction?.url.valueIfNotShare(clip),
			primary_action_text = clip.primaryAction?.text,
			primary_action_id = clip.primaryAction?.id,
			has_secondary_actions = clip.secondaryActions.isNotEmpty(),
			secondary_actions_text = clip.secondaryActions.map { it.text ?: "" },
			secondary_actions_url = clip.secondaryActions.map { it.url ?: "" },
			secondary_actions_type = clip.secondaryActions.map { it.type.serializedValue },
			feed_type = clipFeedType.analyticName,
			is_live_stream = clip.isLive,
			feed_position = feedPosition,
			is_autoplay = isAutoplay,
			clip_duration = clip.duration?.toLong(),
			source_id = sourceId,
			opened_category_ids = clip.navigableCategories,
			categories = clip.categories,
			eyebrow = clip.eyebrow,
			search_filter_applied = searchInput?.searchQuery,
			search_filter_set = searchInput?.filterSettings?.sortOrder?.serializedValue,
			search_filters = searchInput?.filterSettings?.let { SearchFilterSerializer.serialize(it) },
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
	) = activity(
		StorytellerUserActivity(
			event_type = StorytellerUserActivity.EventType.UNLIKED_CLIP,
			user_initiated = isUserInitiated,
			clip_id = clip.id,
			clip_title = clip.title,
			clip_index_in_feed = clipIndex,
			action_type = clip.primaryAction?.type?.serializedValue,
			has_primary_action = clip.primaryAction != null,
			primary_action_url = clip.primaryAction?.url.valueIfNotShare(clip),
			primary_action_text = clip.primaryAction?.text,
			primary_action_id = clip.primaryAction?.id,
			has_secondary_actions = clip.secondaryActions.isNotEmpty(),
			secondary_actions_text = clip.secondaryActions.map { it.text ?: "" },
			secondary_actions_url = clip.secondaryActions.map { it.url ?: "" },
			secondary_actions_type = clip.secondaryActions.map { it.type.serializedValue },
			feed_type = clipFeedType.analyticName,
			is_live_stream = clip.isLive,
			feed_position = feedPosition,
			is_autoplay = isAutoplay,
			clip_duration = clip.duration?.toLong(),
			source_id = sourceId,
			opened_category_ids = clip.navigableCategories,
			categories = clip.categories,
			eyebrow = clip.eyebrow,
			search_filter_applied = searchInput?.searchQuery,
			search_filter_set = searchInput?.filterSettings?.sortOrder?.serializedValue,
			search_filters = searchInput?.filterSettings?.let { SearchFilterSerializer.serialize(it) },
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
	) = activity(
		StorytellerUserActivity(
			event_type = StorytellerUserActivity.EventType.UNFOLLOW_BUTTON_TAPPED,
			user_initiated = isUserInitiated,
			clip_id = clip.id,
			clip_title = clip.title,
			clip_index_in_feed = clipIndex,
			action_type = clip.primaryAction?.type?.serializedValue,
			has_primary_action = clip.primaryAction != null,
			primary_action_url = clip.primaryAction?.url.valueIfNotShare(clip),
			primary_action_text = clip.primaryAction?.text,
			primary_action_id = clip.primaryAction?.id,
			has_secondary_actions = clip.secondaryActions.isNotEmpty(),
			secondary_actions_text = clip.secondaryActions.map { it.text ?: "" },
			secondary_actions_url =  clip.secondaryActions.map { it.url ?: "" },
			secondary_actions_type = clip.secondaryActions.map { it.type.serializedValue },
			feed_type = clipFeedType.analyticName,
			is_live_stream = clip.isLive,
			feed_position = feedPosition,
			is_autoplay = isAutoplay,
			tapped_category_id = clipCategory.externalId,
			tapped_category_name = clipCategory.name,
			tapped_category_type = clipCategory.type,
			source_id = sourceId,
			opened_category_ids = clip.navigableCategories,
			categories = clip.categories,
			eyebrow = clip.eyebrow,
			location = location,
			search_filter_applied = searchInput?.searchQuery,
			search_filter_set = searchInput?.filterSettings?.sortOrder?.serializedValue,
			search_filters = searchInput?.filterSettings?.let { SearchFilterSerializer.serialize(it) },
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
	) = activity(
		StorytellerUserActivity(
			event_type = StorytellerUserActivity.EventType.DISMISSED_CLIP,
			user_initiated = isUserInitiated,
			clip_id = clip.id,
			clip_title = clip.title,
			clip_index_in_feed = clipIndex,
			action_type = clip.primaryAction?.type?.serializedValue,
			has_primary_action = clip.primaryAction != null,
			primary_action_url = clip.primaryAction?.url.valueIfNotShare(clip),
			primary_action_text = clip.primaryAction?.text,
			primary_action_id = clip.primaryAction?.id,
			has_secondary_actions = clip.secondaryActions.isNotEmpty(),
			secondary_actions_text = clip.secondaryActions.map { it.text ?: "" },
			secondary_actions_url =  clip.secondaryActions.map { it.url ?: "" },
			secondary_actions_type = clip.secondaryActions.map { it.type.serializedValue },
			feed_type = clipFeedType.analyticName,
			is_live_stream = clip.isLive,
			feed_position = feedPosition,
			is_autoplay = isAutoplay,
			view_progress = progress,
			clip_duration = clip.duration?.toLong(),
			source_id = sourceId,
			opened_category_ids = clip.navigableCategories,
			categories = clip.categories,
			eyebrow = clip.eyebrow,
			closed_reason = closedReason.serializedValue,
			viewed_clips = viewedCount,
			videos_count = totalCount,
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
		activity(
			StorytellerUserActivity(
				event_type = StorytellerUserActivity.EventType.ACTION_BUTTON_TAPPED,
				user_initiated = isUserInitiated,
				clip_id = clip.id,
				clip_title = clip.title,
				clip_index_in_feed = clipIndex,
				action_type = clip.primaryAction?.type?.serializedValue,
				has_primary_action = clip.primaryAction != null,
				primary_action_url = primaryActionUrl,
				primary_action_text = clip.primaryAction?.text,
				action_className = actionClass,
				action_url = action?.url,
				action_text = action?.text,
				action_type_dynamic_action = action?.type?.serializedValue,
				has_secondary_actions = clip.secondaryActions.isNotEmpty(),
				secondary_actions_text = clip.secondaryActions.map { it.text ?: "" },
				secondary_actions_url = clip.secondaryActions.map { it.url ?: "" },
				secondary_actions_type = clip.secondaryActions.map { it.type.serializedValue },
				feed_type = clipFeedType.analyticName,
				is_live_stream = clip.isLive,
				feed_position = feedPosition,
				is_autoplay = isAutoplay,
				clip_duration = clip.duration?.toLong(),
				clip_creative_id = clip.title,
				creative_id = clip.primaryAction?.text,
				source_id = sourceId,
				order = order,
				primary_action_id = action?.id ?: clip.primaryAction?.id,
				action_detail = actionDetail,
				opened_category_ids = clip.navigableCategories,
				categories = clip.categories,
				eyebrow = clip.eyebrow,
				search_filter_applied = searchInput?.searchQuery,
				search_filter_set = searchInput?.filterSettings?.sortOrder?.serializedValue,
				search_filters = searchInput?.filterSettings?.let { SearchFilterSerializer.serialize(it) },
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
	) = activity(
		StorytellerUserActivity(
			event_type = StorytellerUserActivity.EventType.LIKED_CLIP,
			user_initiated = isUserInitiated,
			clip_id = clip.id,
			clip_title = clip.title,
			clip_index_in_feed = clipIndex,
			action_type = clip.primaryAction?.type?.serializedValue,
			has_primary_action = clip.primaryAction != null,
			primary_action_url = clip.primaryAction?.url.valueIfNotShare(clip),
			primary_action_text = clip.primaryAction?.text,
			primary_action_id = clip.primaryAction?.id,
			has_secondary_actions = clip.secondaryActions.isNotEmpty(),
			secondary_actions_text = clip.secondaryActions.map { it.text ?: "" },
			secondary_actions_url = clip.secondaryActions.map { it.url ?: "" },
			secondary_actions_type = clip.secondaryActions.map { it.type.serializedValue },
			feed_type = clipFeedType.analyticName,
			is_live_stream = clip.isLive,
			feed_position = feedPosition,
			is_autoplay = isAutoplay,
			clip_duration = clip.duration?.toLong(),
			source_id = sourceId,
			opened_category_ids = clip.navigableCategories,
			categories = clip.categories,
			eyebrow = clip.eyebrow,
			search_filter_applied = searchInput?.searchQuery,
			search_filter_set = searchInput?.filterSettings?.sortOrder?.serializedValue,
			search_filters = searchInput?.filterSettings?.let { SearchFilterSerializer.serialize(it) },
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
	) = activity(
		StorytellerUserActivity(
			event_type = StorytellerUserActivity.EventType.FOLLOW_BUTTON_TAPPED,
			user_initiated = isUserInitiated,
			clip_id = clip.id,
			clip_title = clip.title,
			clip_index_in_feed = clipIndex,
			action_type = clip.primaryAction?.type?.serializedValue,
			has_primary_action = clip.primaryAction != null,
			primary_action_url = clip.primaryAction?.url.valueIfNotShare(clip),
			primary_action_text = clip.primaryAction?.text,
			primary_action_id = clip.primaryAction?.id,
			has_secondary_actions = clip.secondaryActions.isNotEmpty(),
			secondary_actions_text = clip.secondaryActions.map { it.text ?: "" },
			secondary_actions_url =  clip.secondaryActions.map { it.url ?: "" },
			secondary_actions_type = clip.secondaryActions.map { it.type.serializedValue },
			feed_type = clipFeedType.analyticName,
			is_live_stream = clip.isLive,
			feed_position = feedPosition,
			is_autoplay = isAutoplay,
			tapped_category_id = clipCategory.externalId,
			tapped_category_name = clipCategory.name,
			tapped_category_type = clipCategory.type,
			source_id = sourceId,
			opened_category_ids = clip.navigableCategories,
			categories = clip.categories,
			eyebrow = clip.eyebrow,
			location = location,
			search_filter_applied = searchInput?.searchQuery,
			search_filter_set = searchInput?.filterSettings?.sortOrder?.serializedValue,
			search_filters = searchInput?.filterSettings?.let { SearchFilterSerializer.serialize(it) },
			metadata = clip.metadata,
			extras = extras,
		)
	)
}
