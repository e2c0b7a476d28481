/*
 * Suspending loop that feeds the player's position and duration to a callback. Callers stop it by
 * cancelling the scope they pass in.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class PlayerPositionPoller(
    private val onPositionChanged: (Long, Long) -> Unit,
    private val player: ExoPlayer
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Reports the player position every 50 ms while the scope is active
        while (scope.isActive) {
            onPositionChanged(player.currentPosition, player.duration)
            // delay throws CancellationException if the calling coroutine is cancelled, which also
            // ends the loop between checks.
            delay(50)
        }
    }
}
