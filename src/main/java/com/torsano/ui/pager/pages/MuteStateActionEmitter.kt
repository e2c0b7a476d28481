/*
 * Forwards a mute change to the native ad's action callback; nothing happens if the ad or its
 * callback is null.
 */
package com.torsano.ui.pager.pages

import com.torsano.domain.ads.entities.StorytellerPlayerAction

internal class MuteStateActionEmitter(private val owner: NativeAdFragment) {
    suspend operator fun invoke(isMuted: Boolean) {
        owner.nativeAd?.onPlayerAction?.invoke(StorytellerPlayerAction.MuteStateChanged(isMuted))
    }
}
