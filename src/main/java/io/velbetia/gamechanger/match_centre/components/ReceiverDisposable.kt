/*
 * Unregisters a DiscoveredStreamReceiver when its disposable effect is disposed, so the receiver
 * no longer writes to its states after that.
 */
package io.velbetia.gamechanger.match_centre.components

import androidx.compose.runtime.DisposableEffectResult
import androidx.localbroadcastmanager.content.LocalBroadcastManager

internal class ReceiverDisposable(
    private val broadcastManager: LocalBroadcastManager,
    private val receiver: DiscoveredStreamReceiver
) : DisposableEffectResult {
    override fun dispose() {
        broadcastManager.unregisterReceiver(receiver)
    }
}
