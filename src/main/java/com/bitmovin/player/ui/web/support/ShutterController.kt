/*
 * Keeps a covering view over the video until playback shows a picture. The view is shown on
 * construction and on each source load, and hidden on the first time update, or on the first
 * rendered frame unless isHideFirstFrame returns true. Listeners follow the player property, so
 * swapping players detaches them from the old player before attaching them to the new one.
 */
package com.bitmovin.player.ui.web.support

import android.view.View
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.event.EventListener
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent

internal class ShutterController(
    player: Player?,
    private val shutterView: View?,
    private val isHideFirstFrame: () -> Boolean,
) {

    /**
     * Each handler is held as one instance so that on() and off() receive the same object.
     */
    private val showShutterOnLoadAction: (SourceEvent.Load) -> Unit = ::showShutterOnLoad
    private val updateOnFirstFrameAction: (PlayerEvent.RenderFirstFrame) -> Unit = ::updateOnFirstFrame
    private val updateOnTimeChangedAction: (PlayerEvent.TimeChanged) -> Unit = ::updateOnTimeChanged

    var player: Player? = player
        set(value) {
            field?.unregisterListeners()
            value?.registerListeners()
            field = value
        }

    init {
        shutterView?.show()
        // The property initializer sets the backing field without running the setter, so this
        // assignment is what registers the listeners on the constructor's player.
        this.player = player
    }

    private fun Player.unregisterListeners() {
        off(showShutterOnLoadAction)
        off(updateOnFirstFrameAction)
        off(updateOnTimeChangedAction)
    }

    private fun Player.registerListeners() {
        on(SourceEvent.Load::class, showShutterOnLoadAction)
        on(PlayerEvent.RenderFirstFrame::class, updateOnFirstFrameAction)
        on(PlayerEvent.TimeChanged::class, updateOnTimeChangedAction)
    }

    private fun showShutterOnLoad(event: SourceEvent.Load) {
        shutterView?.show()
    }

    private fun updateOnFirstFrame(event: PlayerEvent.RenderFirstFrame) {
        if (!isHideFirstFrame()) {
            shutterView?.hide()
        }
    }

    private fun updateOnTimeChanged(event: PlayerEvent.TimeChanged) {
        shutterView?.hide()
    }
}
