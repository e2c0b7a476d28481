/*
 * Coroutine body that reads the pull-refresh state's current progress once per launch and passes
 * it to the callback, without observing later changes.
 */
package com.torsano.cliprefactoring.presentation.clip.list

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
internal class PullProgressReporter(
  private val onProgress: (Float) -> Unit,
  private val pullState: PullRefreshState
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    onProgress(pullState.progress)
  }
}
