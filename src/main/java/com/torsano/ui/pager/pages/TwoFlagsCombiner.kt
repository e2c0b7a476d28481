/*
 * Returns true only when playWhenReady and shouldStartPlayer are set and playWhenStoryClosed is
 * clear, so true, true, false gives true and true, true, true gives false.
 */
package com.torsano.ui.pager.pages

class TwoFlagsCombiner {
    private var playWhenReady: Boolean = false
    private var shouldStartPlayer: Boolean = false
    private var playWhenStoryClosed: Boolean = false
    suspend operator fun invoke(playWhenReady: Boolean, shouldStartPlayer: Boolean, playWhenStoryClosed: Boolean): Boolean {
        this.playWhenReady = playWhenReady
        this.shouldStartPlayer = shouldStartPlayer
        this.playWhenStoryClosed = playWhenStoryClosed
        return this.playWhenReady && this.shouldStartPlayer && !this.playWhenStoryClosed
    }
}
