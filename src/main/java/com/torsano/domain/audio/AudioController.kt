package com.torsano.domain.audio

import com.torsano.data.storage.PreferenceService
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Sound state of the story and the clip players. Both start muted.
 */
internal class AudioController(prefsService: PreferenceService) {

    val storiesAudio: CategoryAudio = CategoryAudio(prefsService)
    val clipsAudio: CategoryAudio = CategoryAudio(prefsService)

    /**
     * Sound of one kind of player. [userToggled] tells whether the user changed it by hand.
     */
    class CategoryAudio(val prefsService: PreferenceService) {
        val soundEnabled: MutableStateFlow<Boolean> = MutableStateFlow(false)

        @Volatile
        var userToggled: Boolean = false
    }
}
