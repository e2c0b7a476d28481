/*
 * Loads clip feeds from a remote source and merges them into an in-memory clip cache, along with
 * per-clip like and share state. fetchClipFeed emits a loading state and chooses a search,
 * first-page or collection request, fetching a deep-linked clip separately when the feed lacks it.
 * It then passes the result to updateClipState, which replaces or appends cached clips, marks ad
 * page starts and signals a feed change. Every method except countClips casts the in-memory source
 * to ClipsCache and works on its shared flows, so selection only finds clips that a fetch has
 * already cached.
 */
package com.torsano.data.clips

import android.content.Context
import com.torsano.cache.clips.ClipsCache
import com.torsano.data.ads.StorytellerDelegateProvider
import com.torsano.data.clips.ports.ClipsInMemoryDataSource
import com.torsano.data.clips.ports.ClipsPort
import com.torsano.data.clips.ports.SubtitleSource
import com.torsano.data.platform.LogcatLogger
import com.torsano.data.settings.SettingsRepositoryImpl
import com.torsano.data.stories.InMemoryClipLikeServiceImpl
import com.torsano.data.stories.StoryStatusRepository
import com.torsano.data.stories.UserStatusRepositoryImpl
import com.torsano.domain.clips.ClipPageMarker
import com.torsano.domain.clips.entities.Clip
import com.torsano.domain.clips.entities.ClipFeed
import com.torsano.domain.clips.entities.ClipLike
import com.torsano.domain.clips.entities.ClipShare
import com.torsano.domain.clips.ports.ClipsRepository
import com.torsano.domain.entities.StorytellerError
import com.torsano.domain.settings.entities.ClipAdsConfiguration
import com.torsano.remote.common.NetworkError
import com.torsano.ui.common.ListLoadingState
import com.torsano.ui.common.StoryRepoDelegate
import com.torsano.ui.di.provider.MainDispatcherProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.update
import java.util.UUID
import java.util.concurrent.CancellationException

internal class ClipRepositoryImpl(
    internal val clipsRemoteDataSource: SubtitleSource,
    internal val clipsInMemoryDataSource: ClipsInMemoryDataSource,
    clipsPrefsDataSource: ClipsPort,
    storytellerDelegateProvider: StorytellerDelegateProvider,
    internal val loggingService: LogcatLogger,
    private val storyRepoFlow: StoryRepoDelegate,
    internal val ioDispatcher: CoroutineDispatcher,
    mainDispatcher: MainDispatcherProvider,
    context: Context,
    private val statusRepo: StoryStatusRepository
) : ClipsRepository {
    internal val cacheDir = context.cacheDir

    /**
     * Duplicate ids are dropped before summing, so each id is counted once: for ["a","a","b"] the
     * remote source is asked twice. An empty list returns 0.
     */
    override suspend fun countClips(ids: List<String>): Int {
        val uniqueIds = ids.distinct()
        return uniqueIds.sumOf { clipsRemoteDataSource.countClipsFor(it) }
    }

    override fun selectClipById(id: String) {
        // This cast throws ClassCastException unless the in-memory source is a ClipsCache.
        val cache = clipsInMemoryDataSource as ClipsCache
        cache.selectedClip.update { current ->
            // Keep the current selection when the clip is not found.
            if (cache.overrideClips.value.isNotEmpty()) {
                // A non-empty override list takes precedence, so a clip that exists only in the
                // feed cannot be selected while overrides are set.
                cache.overrideClips.value.firstOrNull { it.id == id } ?: current
            } else {
                cache.feedState.value.clips.firstOrNull { it.id == id } ?: current
            }
        }
    }

    override suspend fun fetchClipFeed(
        cachedOnly: Boolean,
        isPageEntry: Boolean,
        loadFirstCollection: Boolean,
        collectionKey: String?,
        deepLinkClipId: String?,
        retryFeed: (suspend (Boolean) -> Unit)?
    ): ClipFeed {
        // LOADING is emitted before any request, and onLoadingFinished later closes it. On a
        // NetworkError it is called twice, once in the catch and once at the end.
        storyRepoFlow.loadingState.emit(ListLoadingState.LOADING)

        val cache = clipsInMemoryDataSource as ClipsCache
        // The collection id, search query and feed are read once here, so an error falls back to
        // the feed as it stood when the call began.
        val collectionId = cache.collectionIdFlow.value

        val searchQuery = cache.searchInputFlow.value
        val cachedFeed = cache.feedState.value
        var deepLinkClip: Clip? = null

        var remoteError = false
        // Perform the network request.
        val feedModel = try {
            when {
                // A pending search query wins over both collection branches, and deep-link
                // handling runs only in the last branch.
                searchQuery != null -> clipsRemoteDataSource.fetchSearch(searchQuery)
                loadFirstCollection -> clipsRemoteDataSource.fetchCollectionPage(collectionId, 0, collectionKey)
                else -> {
                    val newModel = clipsRemoteDataSource.fetchCollection(isPageEntry, collectionId, 0, collectionKey)

                    if (deepLinkClipId != null) {
                        (statusRepo as UserStatusRepositoryImpl).clipsViewed.remove(deepLinkClipId)
                    }
                    if (!deepLinkClipId.isNullOrEmpty()) {
                        // Only UUID-shaped ids trigger a separate fetch: for "abc",
                        // UUID.fromString throws and the id is skipped.
                        val isUuid = try {
                            UUID.fromString(deepLinkClipId)
                            true
                        } catch (e: IllegalArgumentException) {
                            false
                        }
                        // Fetch the deep-linked clip separately when the feed does not contain it.
                        if (isUuid && newModel.clips.none { it.id == deepLinkClipId }) {
                            // A failed single-clip fetch is logged and ignored, so the feed still
                            // loads without that clip.
                            deepLinkClip = try {
                                clipsRemoteDataSource.fetchClipById(deepLinkClipId, newModel.supportsNavigation)
                            } catch (e: Exception) {
                                loggingService.error("Error fetching clip by id $deepLinkClipId", e, "Storyteller")
                                null
                            }
                        }
                    }
                    newModel
                }
            }
        } catch (e: NetworkError) {
            // On a network failure the cached feed is returned and reported with its own size, and
            // remoteError tells retryFeed that the request failed.
            storyRepoFlow.onLoadingFinished(true, null, cachedFeed.clips.size)
            remoteError = true
            cachedFeed
        } catch (e: Exception) {
            // Cancellation is rethrown so the caller's coroutine is not kept running as if the
            // fetch had merely failed.
            if (e is CancellationException) throw e
            if (searchQuery == null) {
                loggingService.error("Error fetching clip feed for collection $collectionId", e, "Storyteller")
            } else {
                loggingService.error("Error fetching clip feed for search query $searchQuery", e, "Storyteller")
            }
            // Any other failure reports ContentNotFoundError and continues with an empty feed.
            storyRepoFlow.onLoadingFinished(false, StorytellerError.ContentNotFoundError, 0)
            remoteError = true
            ClipFeed.EMPTY
        }

        // A keyed request that returns no clips leaves the caches untouched, while an unkeyed
        // empty result still clears the cached feed.
        if (feedModel.clips.isNotEmpty() || collectionKey == null) {
            val list = feedModel.clips.toMutableList()
            deepLinkClip?.let { list.add(0, it) }
            // The deep-linked clip is put at index 0, and distinctBy keeps the first occurrence,
            // so it leads the list even if it appears again later.
            val updatedClips = list.distinctBy { it.id }.let { feedModel.copyWithClips(it) }

            // Update clip states.
            updateClipState(
                pageEntry = isPageEntry,
                newClipFeed = updatedClips
            )

            // Update like and share caches.
            cache.clipLikes.update { likes ->
                val newLikes = updatedClips.clips.associate {
                    // Local like state from the like service overrides the server values. putAll
                    // keeps existing entries for clips that are not in this feed.
                    val didLike = (cache.likeService as InMemoryClipLikeServiceImpl).likes[it.id] ?: it.didLike
                    val likeCount = (cache.likeService as InMemoryClipLikeServiceImpl).likeCounts[it.id] ?: it.likeCount
                    it.id to ClipLike(it.id, didLike, likeCount, it.likeCountText)
                }
                likes.toMutableMap().apply { putAll(newLikes) }
            }

            cache.clipShares.update { shares ->
                val newShares = updatedClips.clips.associate {
                    // Share counts held in the pages cache override the counts sent by the server.
                    val shareCount = cache.pagesCache.shareCounts[it.id] ?: it.shareCount
                    it.id to ClipShare(it.id, shareCount, it.shareCountText)
                }
                shares.toMutableMap().apply { putAll(newShares) }
            }
        }
        // retryFeed receives true only when the remote request succeeded.
        retryFeed?.invoke(!remoteError)
        storyRepoFlow.onLoadingFinished(true, null, feedModel.clips.size)

        // The returned feed has neither the prepended deep-link clip nor the ad markers; those
        // exist only in the cache.
        return feedModel
    }

    // Update the cached feed with the new data.
    private fun updateClipState(
        pageEntry: Boolean,
        newClipFeed: ClipFeed
    ) {
        val cache = clipsInMemoryDataSource as ClipsCache
        cache.feedState.update { currentFeed ->
            if (newClipFeed.clips.isEmpty()) {
                // An empty feed replaces the cached one outright, with no merging or ad marking.
                newClipFeed
            } else {
                // A page entry replaces the clips and clears replaceFeedClips. Otherwise clips are
                // appended without duplicates: cached [a,b] plus new [b,c] gives [a,b,c].
                val finalClips = if (pageEntry) {
                    cache.replaceFeedClips.update { emptyList() }
                    newClipFeed.clips
                } else {
                    (currentFeed.clips + newClipFeed.clips).distinctBy { it.id }
                }
                newClipFeed.copyWithClips(finalClips).let { feed ->
                    // Insert ad slots when clip ads are enabled.
                    var clips = feed.clips
                    val settings = (cache.pageMarker.settingsRepository as SettingsRepositoryImpl).getSettings()
                    val adSource = settings.adType.ordinal
                    // Only these two ad-type ordinals insert page markers; any other ordinal
                    // leaves the clips unmarked.
                    if (adSource == 1 || adSource == 2) {
                        val clipAds = settings.clipAds.configuration
                        if (clipAds == null) {
                            // With no clip-ad configuration, markers use frequency 1 from index 0.
                            // BetweenClips uses its own frequency and initial index, and any other
                            // configuration leaves the clips unmarked.
                            clips = cache.pageMarker.markPageStarts(clips, 1, 0)
                        } else if (clipAds is ClipAdsConfiguration.BetweenClips) {
                            clips = cache.pageMarker.markPageStarts(clips, clipAds.frequency, clipAds.initialIndex)
                        }
                    }
                    feed.copyWithClips(clips)
                }
            }
        }
        // The signal is emitted after the feed update so that observers read the new state. The
        // tryEmit result is ignored, so a full buffer drops the signal.
        cache.feedChanged.tryEmit(Any())
    }
}
