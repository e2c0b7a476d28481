/*
 * Returns true only when both shouldStartPlayer and adIsHidden are true, and each call overwrites
 * the stored copies of both flags.
 */
package com.torsano.ui.pager.pages

class BothFlagsCombiner {
    private var shouldStartPlayer: Boolean = false
    private var adIsHidden: Boolean = false
    suspend operator fun invoke(shouldStartPlayer: Boolean, adIsHidden: Boolean): Boolean {
        this.shouldStartPlayer = shouldStartPlayer
        this.adIsHidden = adIsHidden
        return this.shouldStartPlayer && this.adIsHidden
    }
}
