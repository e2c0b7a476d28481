/*
 * Combines five playback flags into one answer that is true only when shouldStartPlayer and
 * playWhenReady are set and adIsHidden, playWhenStoryClosed and shouldRestart are all clear.
 */
package com.torsano.ui.pager.pages

class FiveFlagCondition {
    private var shouldStartPlayer: Boolean = false
    private var adIsHidden: Boolean = false
    private var playWhenReady: Boolean = false
    private var playWhenStoryClosed: Boolean = false
    private var shouldRestart: Boolean = false
    /**
     * The argument order differs from the field order, since adIsHidden comes first, so callers
     * must pass it before shouldStartPlayer.
     */
    suspend operator fun invoke(adIsHidden: Boolean, shouldStartPlayer: Boolean, playWhenReady: Boolean, playWhenStoryClosed: Boolean, shouldRestart: Boolean): Boolean {
        this.shouldStartPlayer = shouldStartPlayer
        this.adIsHidden = adIsHidden
        this.playWhenReady = playWhenReady
        this.playWhenStoryClosed = playWhenStoryClosed
        this.shouldRestart = shouldRestart
        return this.shouldStartPlayer && !this.adIsHidden && this.playWhenReady && !this.playWhenStoryClosed && !this.shouldRestart
    }
}
