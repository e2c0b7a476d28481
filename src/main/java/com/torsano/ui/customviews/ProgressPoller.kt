/*
 * Polls the owner's player every 20 ms while the scope is active and reports progress as position
 * over duration. For example, 3000 ms of 12000 ms reports 0.25.
 */
package com.torsano.ui.customviews

import androidx.media3.common.C
import com.torsano.ui.pager.pages.PlaybackPositionLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class ProgressPoller(
    private val scope: CoroutineScope,
    private val playerHolder: StorytellerPlayerView,
    private val onProgress: PlaybackPositionLambda
) {
    suspend fun run() {
        while (scope.isActive) {
            delay(20)
            val position = playerHolder.player?.currentPosition ?: 0L
            val duration = playerHolder.player?.duration ?: 1L
            // Nothing is reported while the duration is unknown. With no player, the defaults give
            // 0 / 1 = 0.
            if (duration != C.TIME_UNSET) {
                onProgress(position.toFloat() / duration.toFloat())
            }
        }
    }
}
