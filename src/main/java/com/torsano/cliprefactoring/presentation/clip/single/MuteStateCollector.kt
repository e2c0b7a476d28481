package com.torsano.cliprefactoring.presentation.clip.single

import com.torsano.domain.ads.entities.StorytellerPlayerAction
import kotlinx.coroutines.flow.update

/** Updates mute state and forwards the change to the native ad's player action callback. */
class MuteStateCollector(
    private val viewModel: ClipViewModel,
) {
    /**
     * UI state is updated first; the ad callback fires only when the clip has a native ad with a
     * player-action callback.
     */
    suspend operator fun invoke(muted: Boolean) {
        viewModel.uiState.update { it.copy(isMuted = muted) }
        viewModel.clip.standardAdMetaData?.nativeAd?.onPlayerAction?.invoke(
            StorytellerPlayerAction.MuteStateChanged(muted),
        )
    }
}
