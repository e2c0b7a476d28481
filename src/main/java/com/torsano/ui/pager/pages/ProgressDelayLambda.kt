/*
 * When the owner's progress source is running, sets its remaining value to 2000L; otherwise it
 * does nothing, and the received value is always ignored.
 */
package com.torsano.ui.pager.pages

internal class ProgressDelayLambda(
    public val `owner`: QuizPageViewModel,
) : suspend (Any?) -> Unit {
    public override suspend fun invoke(value: Any?) {
      val progressSource = `owner`.progressSource
      if (progressSource.running) {
        progressSource.setRemaining(2000L)
      }
    }
}
