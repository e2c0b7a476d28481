/*
 * Sends Pause(true) to the native ad's player action when both the ad and its callback exist, then
 * reports PAUSED in every case, even with no ad.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import com.torsano.domain.ads.entities.StorytellerPlayerAction
import com.torsano.domain.entities.ads.StorytellerStandardAd

class PauseAdCallback(
    private val currentNativeAd: StorytellerStandardAd.NativeStandardAd?,
    private val updateState: (PlaybackState) -> Unit
) : () -> Unit {
    override fun invoke() {
        currentNativeAd?.onPlayerAction?.invoke(StorytellerPlayerAction.Pause(true))
        updateState(PlaybackState.PAUSED)
    }
}
