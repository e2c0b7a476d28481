package com.torsano.ui.pager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import com.torsano.domain.audio.AudioCategory
import com.torsano.domain.audio.AudioController
import com.torsano.domain.audio.audioOf
import com.torsano.ui.di.StorytellerComponent
import com.torsano.ui.di.StorytellerDi

/**
 * Registered by the story pager while it is resumed: switching the device to silent or vibrate
 * turns the stories' sound off, unless the user turned it on by hand.
 */
internal class RingerModeReceiver(private val context: Context) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != AudioManager.RINGER_MODE_CHANGED_ACTION) return
        val ringerMode = intent.getIntExtra(AudioManager.EXTRA_RINGER_MODE, AudioManager.RINGER_MODE_NORMAL)
        if (ringerMode == AudioManager.RINGER_MODE_NORMAL) return
        val audioController: AudioController =
            (StorytellerDi.component() as StorytellerComponent).audioControllerProvider.get()
        val audio = audioController.audioOf(AudioCategory.STORIES)
        if (!audio.userToggled) {
            audio.soundEnabled.value = false
        }
    }
}
