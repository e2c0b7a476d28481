/*
 * Reacts to the pager landing on a new clip by notifying the caller, preloading playcard images
 * around it, recording it as selected and recent on the view model, and then possibly requesting
 * the next page. The paging check reads a fresh UI state snapshot.
 */
package com.torsano.ui.tv

import androidx.lifecycle.viewModelScope
import coil.request.ImageRequest
import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import kotlinx.coroutines.launch

internal class ClipSelectionHandler(
    private val onClipChanged: (ClipModel) -> Unit,
    private val vm: ClipsTvViewModel,
) {
    operator fun invoke(newClip: ClipModel, page: Int) {
        onClipChanged(newClip)
        val feedModel = vm.uiState.value.feedModel
        val list = feedModel?.clips
        if (list != null) {
            val index = list.indexOf(newClip)
            if (index != -1) {
                // Preload the playcards of the clips around the new one
                val start = (index - 5).coerceAtLeast(0)
                // With index 2 in 20 clips the window is 0..7, because clamping keeps both ends
                // inside the list.
                val end = (index + 5).coerceAtMost(list.lastIndex)
                for (i in start..end) {
                    val loadingManager = vm.loadingManager
                    val request = ImageRequest.Builder(loadingManager.context).data(list[i].playcardUrl).build()
                    loadingManager.imageLoader.enqueue(request)
                }
            }
        }
        vm.selectedClipId = newClip.id
        vm.recentClipTracker.recordRecentClip(newClip.id)

        val state = vm.uiState.value
        val pagingConfig = state.pagingConfig
        if (pagingConfig?.enabled != true) return

        val model = state.feedModel ?: return
        val clips = model.clips ?: return

        val loadedCount = clips.size

        // With 30 loaded clips and a page buffer of 5, bufferStart is 25, so reaching page 25 or
        // later starts a load.
        val bufferStart = (loadedCount - pagingConfig.pageBuffer).coerceAtLeast(0)

        // A load starts only when more clips exist and no load is already running.
        if (page >= bufferStart && state.hasMore && state.loadState == ClipsTvLoadState.IDLE) {
            vm.viewModelScope.launch {
                vm.loadMoreClips()
            }
        }
    }
}
