/*
 * Loads the search feed into the view model's state. It marks loading and clears the error flag,
 * fetches the feed for the given search input, then either stores the feed or flags a
 * content-not-found error.
 */
package com.torsano.cliprefactoring.presentation.clip.tabs

import com.torsano.cliprefactoring.domain.model.clip.ClipFeedModel
import com.torsano.domain.entities.StorytellerError
import com.torsano.remote.common.result.OperationResult
import com.torsano.ui.search.SearchInput
import kotlinx.coroutines.flow.update

class LoadClipFeed(
    private val viewModel: ClipTabsViewModel,
    private val searchInput: SearchInput?,
) {
    /**
     * Returns Unit from update and also. The loading flag is set before the suspending fetch, so
     * observers can show progress while it runs.
     */
    suspend operator fun invoke() =
        viewModel.mutableState.update {
            it.copy(
                isLoading = true,
                isError = false,
            )
        }.also {
            when (val result = viewModel.searchFeedUseCase.fetchFeed(searchInput)) {
                is OperationResult.Success -> {
                    val clipFeedModel: ClipFeedModel = result.value

                    viewModel.mutableState.update {
                        it.copy(
                            isLoading = false,
                            isError = false,
                            clipFeedModel = clipFeedModel,
                        )
                    }
                }

                is OperationResult.Failure -> {
                    // On failure, copy keeps the previous clipFeedModel unchanged, and the
                    // failure's own details are not carried into error.
                    viewModel.mutableState.update {
                        it.copy(
                            isLoading = false,
                            isError = true,
                            error = StorytellerError.ContentNotFoundError,
                        )
                    }
                }
            }
        }
}
