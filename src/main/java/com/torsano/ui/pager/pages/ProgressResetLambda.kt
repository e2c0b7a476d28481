/*
 * When a quiz page becomes visible, resets its progress source and pauses it. A hidden page is
 * left untouched.
 */
package com.torsano.ui.pager.pages

import com.torsano.ui.pager.StoryPageViewModel

internal class ProgressResetLambda(
  private val pagerState: StoryPageViewModel,
  private val playbackController: QuizPageViewModel
) : suspend (Boolean) -> Unit {
  override suspend fun invoke(visible: Boolean) {
    if (visible) {
      // Duration and elapsed are reset only when the pager is not resumed. For example, a duration
      // of 5 becomes 5000.
      if (!pagerState.resumedFlow.value) {
        val verticalProgressBarSource = playbackController.progressSource
        verticalProgressBarSource.duration = playbackController.page.duration * 1000L
        verticalProgressBarSource.elapsed = 0L
      }
      val verticalProgressBarSource = playbackController.progressSource
      // trySend does not suspend. It reports failure instead of waiting.
      verticalProgressBarSource.running = false
      verticalProgressBarSource.resumeSignals.trySend(false)
    }
  }
}
