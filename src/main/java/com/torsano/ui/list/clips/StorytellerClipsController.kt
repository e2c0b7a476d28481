/*
 * Holds the use cases and state of one clips list scope, and marks clips as viewed by rewriting
 * that scope's in-memory feed directly. markClipAsViewed reaches the cache through the repository
 * holder. It replaces each matching clip with a copy that has isViewed set, then emits on
 * feedChanged once the new list is in place.
 */
package com.torsano.ui.list.clips

import com.torsano.cache.clips.ClipsCache
import com.torsano.data.SearchInputHolder
import com.torsano.data.clips.ClipRepositoryImpl
import com.torsano.data.stories.StoryStatusRepository
import com.torsano.domain.clips.ClipFeedManager
import com.torsano.domain.clips.ClipSkipUseCase
import com.torsano.domain.clips.ClipsIsReloadingUseCase
import com.torsano.domain.clips.ClipsRefreshUseCase
import com.torsano.domain.clips.ClipsRepositoryHolder
import com.torsano.domain.clips.GetClipByIdUseCase
import com.torsano.domain.clips.SetCollectionUseCase
import com.torsano.domain.clips.SetSearchQueryUseCase
import com.torsano.domain.clips.SortedClipFeedUseCase
import com.torsano.domain.usecases.data.ClipComparators
import com.torsano.domain.usecases.interactions.MarkClipAsViewedUseCase
import com.torsano.domain.usecases.interactions.SyncLocalClipSavedStatusUseCase
import com.torsano.ui.ContextThemeResolver
import com.torsano.ui.common.LoadingManager
import com.torsano.ui.list.delegate.ClipDelegateController

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * The controller of one clips list scope, built once per scope by
 * [StorytellerClipsControllerManager.StorytellerClipsControllerProvider].
 */
internal class StorytellerClipsController(
    private val loadingManager: LoadingManager,
    private val clipDelegateController: ClipDelegateController,
    private val refreshClipFeedUseCase: ClipsRefreshUseCase,
    private val openClipByIdUseCase: ClipFeedManager,
    private val sortedClipFeedUseCase: SortedClipFeedUseCase,
    private val selectDifferentClipUseCase: ClipSkipUseCase,
    private val getClipByIdUseCase: GetClipByIdUseCase,
    private val markClipAsViewedUseCase: MarkClipAsViewedUseCase,
    private val syncLocalClipSavedStatusUseCase: SyncLocalClipSavedStatusUseCase,
    private val orderClipsUseCase: ClipComparators,
    private val storiesRepo: StoryStatusRepository,
    private val coroutineScope: CoroutineScope,
    private val scope: SearchInputHolder,
    private val themeHolder: ContextThemeResolver,
    private val setCollectionUseCase: SetCollectionUseCase,
    private val setSearchQueryUseCase: SetSearchQueryUseCase,
    private val clipsObserveFirstPageUseCase: ClipsRepositoryHolder,
    private val clipsIsReloadingUseCase: ClipsIsReloadingUseCase,
) {

    /**
     * Marks the clips with these ids as viewed in this scope's feed; ids not in the feed are
     * ignored.
     */
    fun markClipAsViewed(clipIds: Set<String>) {
        // The two casts require the holder's repository to be a ClipRepositoryImpl whose in-memory
        // data source is a ClipsCache; any other implementation throws ClassCastException here.
        val cache = (clipsObserveFirstPageUseCase.clipsRepository as ClipRepositoryImpl)
            .clipsInMemoryDataSource as ClipsCache
        // update may run the lambda more than once if another writer changes feedState at the same
        // time, so the mapping must stay free of side effects. Ids that are absent, or an empty
        // set, leave every clip as it was. For example, ids {b} over clips a, b, c copies only b.
        cache.feedState.update { feed ->
            feed.copy(clips = feed.clips.map { if (it.id in clipIds) it.copy(isViewed = true) else it })
        }
        // A fresh Any() is emitted only after the state update, so anything reacting to it reads
        // the new list. tryEmit never suspends; it returns false and drops the signal if the flow
        // cannot take the value without suspending.
        cache.feedChanged.tryEmit(Any())
    }
}
