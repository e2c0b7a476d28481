/*
 * Fetches clips for the view model's clipKey and startClipId, raising isLoading first and
 * switching to an error state when the result is a failure.
 */
package com.torsano.cliprefactoring.presentation.clip.tabs

import com.torsano.remote.common.result.OperationResult
import kotlinx.coroutines.flow.update

internal class LoadClipStateLambda(private val viewModel: ClipTabsViewModel) {
    suspend operator fun invoke() {
        // isError is reset here, so a retry after a failure clears the earlier error.
        viewModel.mutableState.update { it.copy(isLoading = true, isError = false) }
        when (viewModel.feedUpdateUseCase.getClips(
            viewModel.clipKey,
            viewModel.startClipId
        )) {
            is OperationResult.Failure -> {
                // Only the Failure branch clears isLoading; on any other result this method leaves
                // isLoading true.
                viewModel.mutableState.update { it.copy(isLoading = false, isError = true) }
            }

            else -> Unit
        }
    }
}
