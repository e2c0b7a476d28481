package com.torsano.ui.pager

import kotlinx.coroutines.delay

private class AudioFocusReleaser(private val owner: AudioFocusController) {
    suspend fun release() {
        // If the coroutine is cancelled during this delay, delay throws and focus is never
        // abandoned.
        delay(200)
        owner.audioManager.abandonAudioFocusRequest(owner.focusRequest)
    }
}
