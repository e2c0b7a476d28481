/*
 * Reacts to visibility paired with a player error. With no error nothing happens. With an error,
 * loading is cleared and, if the page is visible, the spinner flag is set.
 */
package com.torsano.ui.pager.pages

import com.torsano.ui.customviews.PlayerError

internal class ProgressCombineLambda(private val viewModel: VideoViewModel) :
    suspend (Boolean, PlayerError?) -> Unit {
  override suspend fun invoke(visible: Boolean, state: PlayerError?) {
    if (state == null) return
    viewModel.loadingState.value = false
    if (visible) {
      viewModel.spinnerVisible.value = true
    }
  }
}
