/*
 * Rewrites or drops player actions based on whether the page is currently playing, then hands any
 * remaining action to the native ad's callback.
 */
package com.torsano.ui.pager.pages

import com.torsano.domain.ads.entities.StorytellerPlayerAction

internal class PlayerActionFilter(private val owner: NativeAdFragment) {
    suspend operator fun invoke(action: StorytellerPlayerAction) {
        val isPlaying = owner.pageViewModel.isPlaying.value
        // Drops actions that conflict with the current playing state before forwarding them to the ad
        (when {
            // Pause always passes, rebuilt to carry the current playing state.
            action is StorytellerPlayerAction.Pause -> StorytellerPlayerAction.Pause(isPlaying)
            // Restart passes only while playing; Finished below passes only while not playing.
            action is StorytellerPlayerAction.Restart -> if (!isPlaying) null else action
            else -> if (action is StorytellerPlayerAction.Finished) {
                if (isPlaying) null else action
            } else {
                // Play is dropped when not playing; every other action passes unchanged.
                if (action == StorytellerPlayerAction.Play && !isPlaying) null else action
            }
        })?.apply { owner.nativeAd?.onPlayerAction?.invoke(this) }
    }
}
