package com.torsano.cliprefactoring.presentation.clip.utils

import android.content.Context
import android.media.AudioManager

/** Audio focus and device volume of the clips player. */
class ClipAudioFocusManager(context: Context) {
    val audioManager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    @Suppress("DEPRECATION")
    fun abandonFocus() {
        audioManager.abandonAudioFocus(null)
    }

    fun release() = abandonFocus()
}
