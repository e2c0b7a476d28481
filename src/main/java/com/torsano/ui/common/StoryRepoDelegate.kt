package com.torsano.ui.common

import com.torsano.domain.entities.StorytellerError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

/**
 * The loading side of a stories list: the loader reports here when its stories start
 * ([loadingState] LOADING) and finish loading ([onLoadingFinished]).
 */
interface StoryRepoDelegate {
    val loadingState: MutableSharedFlow<ListLoadingState>

    fun onLoadingFinished(success: Boolean, error: StorytellerError?, storyCount: Int)
}

/**
 * Turns the loader's reports into [events] for the list's delegate: DataLoadStarted when loading
 * starts, DataLoadComplete when it ends.
 */
class StoryRepoDelegateImpl : StoryRepoDelegate {

    override val loadingState = MutableSharedFlow<ListLoadingState>(extraBufferCapacity = 16)

    private val completions = MutableSharedFlow<DataLoadComplete>(extraBufferCapacity = 16)

    val storyEvents: Flow<StoryEvent> = merge(
        loadingState.filter { it == ListLoadingState.LOADING }.map { DataLoadStarted },
        completions,
    )

    override fun onLoadingFinished(success: Boolean, error: StorytellerError?, storyCount: Int) {
        loadingState.tryEmit(ListLoadingState.LOADED)
        completions.tryEmit(DataLoadComplete(success, error, storyCount))
    }
}
