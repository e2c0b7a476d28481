/*
 * Stores whether the video is ready to play and animates the poll answer selection only when it
 * is.
 */
package com.torsano.ui.pager.pages

import com.torsano.ui.pager.pages.pollui.PollAnswersPresenter

internal class PollUiStopLambda(
    private val pollUi: PollAnswersPresenter,
) {
    private var mustAnimate = false

    suspend operator fun invoke(isVideoReadyToPlay: Boolean) {
        mustAnimate = isVideoReadyToPlay
        if (mustAnimate) pollUi.animateSelection()
    }
}
