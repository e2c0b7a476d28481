package com.torsano.cache.clips

import com.torsano.data.clips.ports.ClipsInMemoryDataSource
import com.torsano.data.stories.InMemoryClipLikeService
import com.torsano.data.stories.InMemoryClipShareService
import com.torsano.domain.clips.ClipPageMarker
import com.torsano.domain.clips.ClipSorter
import com.torsano.domain.clips.GetSortedClipsForFirstPageUseCase
import com.torsano.domain.clips.MergeClipsWithAdsUseCase
import com.torsano.domain.clips.entities.Clip
import com.torsano.domain.clips.entities.ClipFeed
import com.torsano.domain.clips.entities.ClipLike
import com.torsano.domain.clips.entities.ClipShare
import com.torsano.ui.search.SearchInput
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The clips feed of one clips scope as last loaded, with the user's local like and share state.
 * [pageMarker] places the ad slots, [likeService] and [pagesCache] keep the likes and shares made
 * locally so they survive a refresh.
 */
internal class ClipsCache(
    mergeClipsWithAdsUseCase: MergeClipsWithAdsUseCase,
    val pageMarker: ClipPageMarker,
    scope: CoroutineScope,
    val likeService: InMemoryClipLikeService,
    val pagesCache: InMemoryClipShareService,
    clipSorter: ClipSorter,
    getSortedClipsForFirstPageUseCase: GetSortedClipsForFirstPageUseCase,
) : ClipsInMemoryDataSource {

    /** The loaded feed; [ClipFeed.EMPTY] until the first load. */
    val feedState = MutableStateFlow(ClipFeed.EMPTY)

    /** Clips of a playlist; while not empty they are played instead of the feed's clips. */
    val overrideClips = MutableStateFlow<List<Clip>>(emptyList())

    /** Clips replaced in the feed, cleared when a page entry replaces the feed's clips. */
    val replaceFeedClips = MutableStateFlow<List<Clip>>(emptyList())

    /** The clip being played; null until one is selected. */
    val selectedClip = MutableStateFlow<Clip?>(null)

    /** The collection the feed is loaded from. */
    val collectionIdFlow = MutableStateFlow<String?>(null)

    /** The search the feed is loaded from instead of the collection, null when not searching. */
    val searchInputFlow = MutableStateFlow<SearchInput?>(null)

    /** Like state per clip id. */
    val clipLikes = MutableStateFlow<Map<String, ClipLike>>(emptyMap())

    /** Share state per clip id. */
    val clipShares = MutableStateFlow<Map<String, ClipShare>>(emptyMap())

    /** Emits after each feed update. */
    val feedChanged = MutableSharedFlow<Any>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
}
