/*
 * Returns true only when both playWhenReady and playWhenStoryClosed are false; if either is true
 * the result is false.
 */
package com.torsano.ui.pager.pages

class BothFalseCombiner {
    private var playWhenReady: Boolean = false
    private var playWhenStoryClosed: Boolean = false
    suspend operator fun invoke(playWhenReady: Boolean, playWhenStoryClosed: Boolean): Boolean {
        this.playWhenReady = playWhenReady
        this.playWhenStoryClosed = playWhenStoryClosed
        return !this.playWhenReady && !this.playWhenStoryClosed
    }
}
