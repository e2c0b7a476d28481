/*
 * Forwards an ad action to the view model's handleGamAdAction, suspending the caller until that
 * call returns.
 */
package com.torsano.cliprefactoring.presentation.clip.tabs

import com.torsano.domain.ads.entities.StorytellerGamAdAction

// Handler de acciones publicitarias
internal class GamAdActionLambda(private val viewModel: ClipTabsViewModel) {
    suspend operator fun invoke(action: StorytellerGamAdAction) {
        viewModel.handleGamAdAction(action)
    }
}
