/*
 * Mirrors the store's volume state onto ExoPlayer and emits Muted or Unmuted events when the muted
 * flag changes, collecting the volume flow on a main scope until dispose cancels it.
 */
package com.bitmovin.player.core.control

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.audio.VolumeState
import com.bitmovin.player.core.event.EventEmitter
import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper
import com.bitmovin.player.core.state.PlayerStore
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class VolumeService @Inject constructor(
    scopeProvider: ScopeProvider,
    private val store: PlayerStore,
    private val eventEmitter: EventEmitter,
    private val exoPlayer: ExoPlayerWrapper,
) : Disposable {

    private var lastVolume: VolumeState? = null
    private val scope: CoroutineScope = scopeProvider.createMainScope()

    init {
        store.playerState.volume.flow.onEach(::setVolumeState).launchIn(scope)
    }

    override fun dispose() {
        scope.cancel()
    }

    private fun setVolumeState(volume: VolumeState) {
        if (volume.isMuted) {
            exoPlayer.setVolume(0F)

            // Events fire only on a transition from a known previous state, so the first emission,
            // while lastVolume is still null, emits nothing.
            if (lastVolume?.isMuted == false) {
                eventEmitter.emit(PlayerEvent.Muted())
            }
        } else {
            // Levels are treated as percentages, so a level of 75 becomes 0.75.
            exoPlayer.setVolume(volume.level / 100F)

            if (lastVolume?.isMuted == true) {
                eventEmitter.emit(PlayerEvent.Unmuted())
            }
        }
        lastVolume = volume
    }
}
