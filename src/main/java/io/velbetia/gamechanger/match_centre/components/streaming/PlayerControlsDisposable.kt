/*
 * Removes a Media3 Player.Listener from its player when the Compose effect is disposed, so
 * callbacks stop once the composition leaves.
 */
package io.velbetia.gamechanger.match_centre.components.streaming

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.common.Player

class PlayerControlsDisposable(
    private val player: Player,
    private val listener: Player.Listener,
) : DisposableEffectResult {
    override fun dispose() {
        player.removeListener(listener)
    }
}
