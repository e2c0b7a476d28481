package com.torsano.ui.player

/**
 * What a clip page does when its clip ends: nothing, as its player repeats the clip and the pager
 * moves on by itself.
 */
object PlaybackEndedHandler : () -> Unit {
    override fun invoke() {
    }
}
