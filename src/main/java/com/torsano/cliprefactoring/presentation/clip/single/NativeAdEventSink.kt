/*
 * Passes every native ad action directly to the view model's handleAdAction and suspends until
 * that call finishes.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import com.torsano.domain.ads.entities.StorytellerGamAdAction

internal class NativeAdEventSink(
    private val viewModel: ClipViewModel
) {

    suspend fun sendEvent(action: StorytellerGamAdAction) {
        viewModel.handleAdAction(action)
    }
}
