package com.torsano.cliprefactoring.presentation.clip.single

import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.media3.exoplayer.ExoPlayer
import com.torsano.cliprefactoring.presentation.clip.utils.ClipAnimationState
import com.torsano.ui.common.ClickActionWrapper

/**
 * A modifier that adds click handling to a composable.
 *
 * Clicking on a clip will either:
 * * Resume playback if the interaction state is [ClipAnimationState.USER_INTERACTION].
 * * Pause the player otherwise.
 *
 * @param player The [ExoPlayer] instance to control.
 * @param onPlay Callback invoked when playback is resumed.
 * @param onPause Callback invoked when playback is paused.
 * @param interactionState Current interaction state of the player.
 * @return A [Modifier] that applies click handling.
 */
internal class ConditionalClickModifier(
    private val player: ExoPlayer,
    private val onPlay: () -> Unit,
    private val onPause: () -> Unit,
    private val interactionState: MutableState<ClipAnimationState>
) : (Modifier) -> Modifier {
    /**
     * The factory runs for each composed element, but all of them share the one
     * TogglePlayPauseAction built here and therefore the same interactionState.
     */
    override fun invoke(modifier: Modifier): Modifier = modifier.composed(
        factory = ClickActionWrapper(TogglePlayPauseAction(player, onPlay, onPause, interactionState))
    )
}
