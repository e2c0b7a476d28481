/*
 * Ties a MuxPlayer's lifetime to a Compose effect: when the effect leaves composition, dispose
 * releases the player.
 */
package io.velbetia.gamechanger.match_centre.components.streaming

import androidx.compose.runtime.DisposableEffectResult
import com.mux.player.MuxPlayer

class MuxPlayerDisposable(
    private val muxPlayer: MuxPlayer,
) : DisposableEffectResult {
    override fun dispose() {
        muxPlayer.release()
    }
}
