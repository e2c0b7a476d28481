package com.torsano.domain.usecases.analytics

import androidx.media3.common.Player

/**
 * Marks [tracker] started once the player is ready and ended once it reaches the end of the media.
 */
internal fun playerStateHandler(tracker: PlaybackTracker): suspend (Int) -> Unit = { state ->
    when (state) {
        Player.STATE_READY -> tracker.hasStarted = true
        Player.STATE_ENDED -> tracker.hasEnded = true
        else -> Unit
    }
}

/**
 * Keeps [tracker]'s position in step with the player on each batch of player events.
 */
internal fun playerEventHandler(tracker: PlaybackTracker): suspend (Player) -> Unit = { player ->
    tracker.positionMillis = player.currentPosition
}
