/*
 * Ignores the cause and stops the owner's selection animator by ending it first, then cancelling
 * it.
 */
package com.torsano.ui.pager.pages.pollui

internal class PollCancelHandler(
    public val `owner`: PollAnswersPresenter,
) : (Throwable?) -> Unit {
    public override fun invoke(cause: Throwable?) {
      owner.selectionAnimator.end()
      owner.selectionAnimator.cancel()
    }
}
