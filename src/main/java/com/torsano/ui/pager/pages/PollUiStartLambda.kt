/*
 * Records whether the poll was clicked and renders the poll answers only when it was.
 */
package com.torsano.ui.pager.pages

import com.torsano.ui.pager.pages.pollui.PollAnswersPresenter

internal class PollUiStartLambda(
    private val pollUi: PollAnswersPresenter,
) {
    private var mustRender = false

    suspend operator fun invoke(wasPollClicked: Boolean) {
        mustRender = wasPollClicked
        if (mustRender) pollUi.render()
    }
}
