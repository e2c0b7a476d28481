/*
 * Suspend callback that sets the video view model's loading state to false, whatever Boolean it
 * receives.
 */
package com.torsano.ui.pager.pages

internal class LoadingResetLambda(private val viewModel: VideoViewModel) : suspend (Boolean) -> Unit {
  override suspend fun invoke(value: Boolean) {
    viewModel.loadingState.value = false
  }
}
