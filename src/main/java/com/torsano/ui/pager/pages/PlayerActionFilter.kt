package com.torsano.ui.pager.pages

import com.torsano.domain.ads.entities.StorytellerPlayerAction

internal class PlayerActionFilter(private val owner: NativeAdFragment) {
    suspend operator fun invoke(it: StorytellerPlayerAction) {
        val value = owner.pageViewModel.isPlaying.value
        // Drops actions that conflict with the current playing state before forwarding them to the ad
        (when {
            // Pause is always forwarded, rebuilt to carry the current playing flag.
            it is StorytellerPlayerAction.Pause -> StorytellerPlayerAction.Pause(value)
            // Restart and Play pass only while playing, Finished only when not; others pass
            // unchanged.
            it is StorytellerPlayerAction.Restart -> if (!value) null else it
            else -> if (it is StorytellerPlayerAction.Finished) {
                if (value) null else it
            } else {
                if (it == StorytellerPlayerAction.Play && !value) null else it
            }
        })?.apply { owner.nativeAd?.onPlayerAction?.invoke(this) }
    }
}
