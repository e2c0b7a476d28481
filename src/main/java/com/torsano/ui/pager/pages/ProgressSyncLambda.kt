/*
 * Sets the quiz progress source's running flag and offers the same value on its resume channel
 * without suspending.
 */
package com.torsano.ui.pager.pages

internal class ProgressSyncLambda(private val viewModel: QuizPageViewModel) : ((Boolean) -> Unit) {
  override fun invoke(paused: Boolean) {
    viewModel.progressSource.run {
      running = paused
      resumeSignals.trySend(paused)
    }
  }

}
