/*
 * Opens the page with the story auto-playback reason each time it fires, but only while auto-play
 * is enabled.
 */
package com.torsano.ui.pager.pages

import com.torsano.domain.entities.OpenedReason

internal class AutoPlaybackTrigger(private val viewModel: PageViewModel2): suspend (Unit) -> Unit {
    override suspend fun invoke(unit: Unit) {
        if (viewModel.isAutoPlayEnabled.value)
            viewModel.opener.open(OpenedReason.STORY_AUTO_PLAYBACK)
    }
}
