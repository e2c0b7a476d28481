/*
 * Fetches clip feeds, single clips, search results and subtitle files, and maps the responses into
 * domain Clip and ClipFeed values. The count and collection calls go through freshFeed, which
 * throws on failure. Single-clip and subtitle lookups instead turn any failure into null. Every
 * feed, from a collection or a search, passes through toClipFeed, which reads the paging settings
 * at mapping time, and every clip passes through toClip.
 */
package com.torsano.remote.clips

import com.torsano.cliprefactoring.data.remote.api.ClipApi
import com.torsano.cliprefactoring.data.remote.api.SubtitleApi
import com.torsano.cliprefactoring.data.remote.response.clip.ClipFeedResponse
import com.torsano.cliprefactoring.data.remote.response.clip.ClipResponse
import com.torsano.data.clips.ports.SubtitleSource
import com.torsano.data.settings.SettingsRepository
import com.torsano.data.storage.UserIdentityRepository
import com.torsano.domain.clips.entities.Clip
import com.torsano.domain.clips.entities.ClipFeed
import com.torsano.domain.entities.thumbnails.Thumbnails
import com.torsano.domain.usecases.attributes.StorytellerUserAttributes
import com.torsano.remote.common.result.OperationResult
import com.torsano.remote.search.SearchRepository
import com.torsano.ui.search.SearchInput
import okhttp3.ResponseBody

/**
 * The clips back end of a clips data source: collection feeds and single clips through [ClipApi],
 * searches through [SearchRepository], subtitle files through [SubtitleApi]. Every request carries
 * the user's custom attributes and id.
 */
internal class ClipRemoteSource(
    private val clipApi: ClipApi,
    private val subtitleApi: SubtitleApi,
    private val searchRepository: SearchRepository,
    private val userAttributes: StorytellerUserAttributes,
    private val userService: UserIdentityRepository,
    private val settingsRepository: SettingsRepository,
) : SubtitleSource {

    /** The feed's total, or the size of its first page when the server sends none. */
    override suspend fun countClipsFor(id: String): Int {
        // Always requests page 0 with no category key, and any request failure propagates out of
        // freshFeed.
        val response = freshFeed(id, 0, null)
        // For example, a first page of 20 clips with no total gives 20.
        return response.total ?: response.clips.orEmpty().size
    }

    /**
     * Search results go through the same toClipFeed mapping, so they pick up the same paging
     * settings and defaults as collection feeds.
     */
    override suspend fun fetchSearch(searchInput: SearchInput): ClipFeed =
        searchRepository.searchClips(searchInput).toClipFeed()

    /**
     * A null collection id is sent as an empty string, and the collection key is sent as the
     * category id.
     */
    override suspend fun fetchCollectionPage(collectionId: String?, page: Int, collectionKey: String?): ClipFeed =
        freshFeed(collectionId.orEmpty(), page, collectionKey).toClipFeed()

    override suspend fun fetchCollection(isPageEntry: Boolean, collectionId: String?, page: Int, collectionKey: String?): ClipFeed =
        fetchCollectionPage(collectionId, page, collectionKey)

    /**
     * Any failure yields null instead of throwing, unlike the feed calls, which throw.
     */
    override suspend fun fetchClipById(clipId: String, supportsNavigation: Boolean): Clip? =
        when (val result = clipApi.getClip(clipId)) {
            is OperationResult.Success -> result.value.toClip(supportsNavigation)
            is OperationResult.Failure -> null
        }

    /**
     * A failed download returns null. On success the caller receives the raw OkHttp body and is
     * responsible for closing it.
     */
    override suspend fun downloadSubtitle(url: String): ResponseBody? =
        when (val result = subtitleApi.fetchSubtitle(url)) {
            is OperationResult.Success -> result.value
            is OperationResult.Failure -> null
        }

    /** A failed request throws its error, which the clip repository reports. */
    private suspend fun freshFeed(collectionId: String, page: Int, categoryId: String?): ClipFeedResponse =
        when (val result = clipApi.getFreshClipFeed(
            collectionId,
            null,
            userAttributes.customAttributes,
            userService.getPersistedUserId(),
            page,
            null,
            categoryId,
        )) {
            is OperationResult.Success -> result.value
            is OperationResult.Failure -> throw result.exception
        }

    /** Paging sizes come from the settings; a page size of 0 means no paging. */
    private fun ClipFeedResponse.toClipFeed(): ClipFeed {
        // A missing navigation flag means false, and this same value is passed to every clip and
        // stored on the feed.
        val navigation = supportsNavigation ?: false
        val mapped = clips.orEmpty().map { it.toClip(navigation) }
        // Settings are read on every mapping, so a settings change affects the next page fetched.
        val paging = settingsRepository.getSettings().clipPagingConfig
        // The value is treated as seconds. For example, 30 turns auto-reload on with 30000 ms,
        // while null or 0 leaves it off with a duration of 0.
        val reloadSeconds = realTimeUpdate ?: 0
        // Paging applies only when the config exists and is enabled; otherwise both page size and
        // buffer are 0. The total falls back to the number of clips mapped on this page, and
        // continuous play defaults to on.
        return ClipFeed(
            feedTitle = feedTitle,
            feedTitleImageUrl = feedTitleImageUrl,
            clips = mapped,
            enableViewedOrdering = enableViewedOrdering ?: false,
            autoReloadEnabled = reloadSeconds > 0,
            autoReloadDurationMs = reloadSeconds * 1000L,
            theme = theme,
            enableFollowing = enableFollowing ?: false,
            isInitialized = true,
            defaultPageSize = if (paging?.enabled == true) paging.pageSize else 0,
            defaultPageBuffer = if (paging?.enabled == true) paging.pageBuffer else 0,
            totalCountClips = total ?: mapped.size,
            supportsNavigation = navigation,
            continuousPlayEnabled = continuousPlayEnabled ?: true,
        )
    }

    /**
     * Missing like and share counts become -1, and a missing sort order becomes Int.MAX_VALUE,
     * which places such clips last in an ascending sort. Missing strings become empty rather than
     * null. Only primaryAction is mapped as primary; every secondary action is mapped as
     * non-primary.
     */
    private fun ClipResponse.toClip(supportsNavigation: Boolean): Clip = Clip(
        id = id.orEmpty(),
        externalId = externalId,
        playcardUri = playcardUrl.orEmpty(),
        uri = url.orEmpty(),
        thumbnails = thumbnails?.let { Thumbnails(it.small, it.medium, it.large) } ?: Thumbnails.EMPTY,
        title = description.orEmpty(),
        likeCount = likeCount ?: -1,
        shareCount = shareCount ?: -1,
        sortOrder = sortOrder ?: Int.MAX_VALUE,
        deepLink = links?.android.orEmpty(),
        navigableCategories = categories.orEmpty(),
        supportsNavigation = supportsNavigation,
        primaryAction = primaryAction?.toAction(isPrimaryAction = true),
        secondaryActions = secondaryActions.orEmpty().map { it.toAction(isPrimaryAction = false) },
        duration = duration,
        categories = followableCategories.orEmpty().map { it.toStorytellerCategory() },
        isLive = isLive ?: false,
        customLiveChipText = customLiveChipText,
        subtitleUrl = subtitle?.vtt.orEmpty(),
        metadata = metadata,
    )
}
