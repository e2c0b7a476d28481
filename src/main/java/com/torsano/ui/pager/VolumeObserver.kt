package com.torsano.ui.pager

import android.database.ContentObserver
import android.media.AudioManager
import android.net.Uri
import android.os.Handler
import kotlinx.coroutines.launch

internal class VolumeObserver(
    private val viewModel: AudioFocusController,
    handler: Handler
) : ContentObserver(handler) {

    override fun onChange(selfChange: Boolean, uri: Uri?) {
        super.onChange(selfChange, uri)
        val currentVolume = viewModel.audioManager.value.getStreamVolume(AudioManager.STREAM_MUSIC)
        // Only real music-volume changes pass; the stored volume updates before the emit launches.
        if (currentVolume != viewModel.initialVolume) {
            viewModel.initialVolume = currentVolume
            // Volume zero counts as muted.
            val muted = currentVolume == 0
            // onChange is not suspending, so the emit runs in the view model's scope.
            viewModel.scope.launch {
                EmitFlagFlow(viewModel, muted).run()
            }
        }
    }
}
