/*
 * Watches a content URI and reads the music stream volume on each change notification. When that
 * volume differs from the controller's stored value, the observer stores it and hands whether it
 * is zero to EmitFlagFlow in the controller's scope.
 */
package com.torsano.ui.pager

import android.database.ContentObserver
import android.media.AudioManager
import android.net.Uri
import android.os.Handler
import kotlinx.coroutines.launch

internal class VolumeObserver(
    private val controller: AudioFocusController,
    handler: Handler
) : ContentObserver(handler) {

    override fun onChange(selfChange: Boolean, uri: Uri?) {
        super.onChange(selfChange, uri)
        val currentVolume = controller.audioManager.value.getStreamVolume(AudioManager.STREAM_MUSIC)
        // Notifications with an unchanged volume emit nothing; for example, 5 to 0 sends muted
        // true, and a later 0 to 3 sends false.
        if (currentVolume != controller.initialVolume) {
            controller.initialVolume = currentVolume
            val muted = currentVolume == 0
            // onChange is not suspending, so the emit runs in the controller's scope.
            controller.scope.launch {
                EmitFlagFlow(controller, muted).run()
            }
        }
    }
}
