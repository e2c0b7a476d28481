package com.torsano.cliprefactoring.presentation.clip.single

import android.content.IntentFilter
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.ui.player.HeadsetReceiverRegistrar
import com.torsano.ui.player.PlayerController
import com.torsano.ui.player.PlayerControllerImpl
import kotlinx.coroutines.CoroutineScope

/**
 * [DisposableEffect] that initializes the [ExoPlayer] and registers a broadcast receiver for
 * headset events.
 *
 * Responsibilities:
 * - Call [launchJob] with the paused/ready state flags.
 * - Setup the player with the clip URL and live status.
 * - Seek to the initial time if provided.
 * - Register the headset receiver for headset plug and audio becoming noisy broadcasts.
 *
 * Returns a [PlayerDisposer] built from the receiver, controller, clip and player.
 */
internal class PlayerDisposableEffect(
    private val playerListener: PlayerController?,
    private val player: ExoPlayer,
    private val clip: ClipModel,
    private val seekPosition: Long,
    private val receiver: HeadsetReceiverRegistrar,
    private val scope: CoroutineScope,
    private val pausedState: MutableState<Boolean>,
    private val readyState: MutableState<Boolean>
) : DisposableEffectScope.() -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // this.scope is the constructor's CoroutineScope; the parameter named scope is the
        // DisposableEffectScope, which launchJob is not called on.
        this.scope.launchJob(
            pausedState = pausedState,
            readyState = readyState
        )
        val clipUrl = clip.url
        val isLive = clip.isLive
        (playerListener as PlayerControllerImpl).setup(player, clipUrl, isLive)
        // A zero or negative position leaves the player where setup left it.
        if (seekPosition > 0L) {
            player.seekTo(seekPosition)
        }
        // These two actions cover a headset being plugged or unplugged and audio output about to
        // switch away from headphones.
        val filter = IntentFilter()
        filter.addAction("android.intent.action.HEADSET_PLUG")
        filter.addAction("android.media.AUDIO_BECOMING_NOISY")
        // Registration happens on every run of this effect, and the same receiver is passed to the
        // returned disposer.
        receiver.context.registerReceiver(receiver.broadcastReceiver, filter)
        return PlayerDisposer(receiver, playerListener, clip, player)
    }
}
