package com.torsano.cliprefactoring.presentation.clip.single

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.cliprefactoring.presentation.clip.utils.ClipAnimationState
import kotlinx.coroutines.CoroutineScope

/**
 * [LaunchedEffect] that restarts playback of a clip.
 *
 * Behavior:
 * - On the first run, [hasStarted] is set and nothing else happens if `duration` is greater
 *   than 0.
 * - If the clip was not interacted with and is not live, [launchJob] is called, the player is
 *   seeked to the start and playback begins immediately.
 * - Animation state is then reset to [ClipAnimationState.NONE].
 */
internal class AutoPlayEffect(
    private val duration: Long,
    private val wasInteracted: Boolean,
    private val clip: ClipModel,
    private val player: ExoPlayer,
    private val hasStarted: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val pausedState: MutableState<Boolean>,
    private val readyState: MutableState<Boolean>,
    private val interactionState: MutableState<ClipAnimationState>
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(effectScope: CoroutineScope) {
        // The first run only marks the effect as started and stops when duration is positive; with
        // duration 0 it goes on to restart playback.
        if (!hasStarted.value) {
            hasStarted.value = true
            if (duration > 0) return
        }
        // Live clips and clips the user has interacted with keep their position and play state.
        if (!wasInteracted && !clip.isLive) {
            scope.launchJob(
                pausedState = pausedState,
                readyState = readyState
            )
            player.seekTo(0)
            player.play()
            // With NONE, the next TogglePlayPauseAction click pauses instead of resuming.
            interactionState.value = ClipAnimationState.NONE
        }
    }
}
