/*
 * Suspends until the owner's selection animation finishes and does not use the given coroutine
 * scope.
 */
package com.torsano.ui.pager.pages.pollui

import kotlinx.coroutines.CoroutineScope

internal class PollStartLambda(
    public val `owner`: PollAnswersPresenter,
) : suspend (CoroutineScope) -> Unit {
    public override suspend fun invoke(scope: CoroutineScope) {
      owner.awaitSelectionAnimation()
    }
}
