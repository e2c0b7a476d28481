package com.torsano.cliprefactoring.presentation.clip.tabs

import com.torsano.domain.ads.entities.StorytellerGamAdAction

/**
 * Passes each ad action straight to handleGamAdAction on the view model, suspending until it
 * completes.
 */
internal class GamAdActionRunner(private val viewModel: ClipTabsViewModel) {
    suspend operator fun invoke(action: StorytellerGamAdAction) {
        viewModel.handleGamAdAction(action)
    }
}
