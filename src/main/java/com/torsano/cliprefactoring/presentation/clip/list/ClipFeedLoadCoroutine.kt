package com.torsano.cliprefactoring.presentation.clip.list

import com.torsano.remote.common.result.OperationResult
import kotlinx.coroutines.flow.update

/**
 * Loads the clip feed.
 *
 * The first page starts from the current clip when one is known; later pages start without one.
 */
internal class ClipFeedLoadCoroutine(
    val viewModel: ClipListViewModel,
    private val forceRefresh: Boolean,
) {
    suspend fun run() {
        // Cleared on every call, even when the guard below skips the load.
        viewModel.viewedClipIds.clear()
        // Only load the first page, or a further page when paging is allowed and the list is idle.
        if (viewModel.feedVersion.intValue == 0 || (
                    viewModel.feedVersion.intValue != 0 &&
                            viewModel.state.value.canPaginate &&
                            viewModel.state.value.listState == ClipListScrollState.IDLE
                    )
        ) {
            // Set before the request so LOADING or PAGINATING is visible while getClips suspends.
            viewModel.mutableState.update { current ->
                current.copy(
                    // The first page loads; later pages paginate.
                    listState = if (viewModel.feedVersion.intValue == 0) {
                        ClipListScrollState.LOADING
                    } else {
                        ClipListScrollState.PAGINATING
                    },
                )
            }
            // Only the first page is anchored at the current clip.
            val currentClipId = if (viewModel.feedVersion.intValue == 0) {
                viewModel.currentClipId
            } else {
                null
            }

            when (val result = viewModel.feedUpdateUseCase.getClips(
                viewModel.clipKey,
                currentClipId,
                viewModel.feedVersion.intValue,
                forceRefresh,
            )) {
                is OperationResult.Success -> {

                    viewModel.clipAnalyticsHolder.loadingState.value = false
                    // The anchor is consumed here, so any reload after success passes no current
                    // clip.
                    viewModel.currentClipId = null
                    // Paging continues only with a config and a full page: pageSize 20 with 20
                    // clips allows another page, 19 stops it.
                    viewModel.mutableState.update { current ->
                        current.copy(
                            isLoading = false,
                            error = "",
                            isError = false,
                            canPaginate = current.pagingConfig.let { config ->
                                config != null && result.value.clips.size >= config.pageSize
                            },
                            listState = ClipListScrollState.IDLE,
                        )
                    }
                    // feedVersion advances only while paging continues, so a short page leaves it
                    // unchanged.
                    if (viewModel.state.value.canPaginate) {
                        viewModel.feedVersion.intValue += 1
                    }
                    // Runs once the first page has loaded and no ads are stored yet.
                    if (viewModel.feedVersion.intValue == 1 && viewModel.adsByClipId.isEmpty())
                        viewModel.updateCurrentIndex()

                }
                is OperationResult.Failure -> {
                    viewModel.loggingService.error(
                        "Getting error while updating clip feed: " + (result.exception.message ?: ""),
                        result.exception,
                        "ClipListViewModel",
                    )
                    // For later pages ERROR fails the IDLE check above, so they stop loading;
                    // feedVersion 0 still loads. A failed later page keeps the pages loaded so far.
                    val firstPage = viewModel.feedVersion.intValue == 0
                    viewModel.mutableState.update { current ->
                        current.copy(
                            clipFeed = if (firstPage) null else current.clipFeed,
                            isLoading = false,
                            error = result.exception.message ?: "",
                            // Only a failed first page shows the error screen; a later page
                            // leaves the loaded clips on screen.
                            isError = firstPage,
                            listState = ClipListScrollState.ERROR,
                        )
                    }
                }
            }
        }
    }
}
