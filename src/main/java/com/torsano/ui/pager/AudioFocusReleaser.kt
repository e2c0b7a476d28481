package com.torsano.ui.pager

import kotlinx.coroutines.delay

private class AudioFocusReleaser(private val owner: AudioFocusController) {
    suspend fun release() {
        // Focus is abandoned even if the coroutine is cancelled during this delay.
        try {
            delay(200)
        } finally {
            owner.audioManager.abandonAudioFocusRequest(owner.focusRequest)
        }
    }
}
