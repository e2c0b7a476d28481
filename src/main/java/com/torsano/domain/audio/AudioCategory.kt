package com.torsano.domain.audio

import com.torsano.data.settings.theme.SettingsThemeMode
import kotlinx.coroutines.flow.StateFlow

/**
 * The kind of player whose sound state is meant: the story pager or the clips player.
 */
enum class AudioCategory {
    STORIES,
    CLIPS,
}

/**
 * The sound state of one category.
 */
internal fun AudioController.audioOf(category: AudioCategory): AudioController.CategoryAudio = when (category) {
    AudioCategory.STORIES -> storiesAudio
    AudioCategory.CLIPS -> clipsAudio
}

/**
 * Sets the starting sound of [category] from the settings theme when a player opens. A state the
 * user toggled by hand is kept. With the device in silent mode and a theme that respects the
 * silent toggle the sound stays off; otherwise SOUND_ON turns it on.
 */
internal fun AudioController.initialize(
    category: AudioCategory,
    defaultMuteState: SettingsThemeMode,
    silentMuteState: SettingsThemeMode,
    volumeButtonMuteEnabled: Boolean,
    isSilentMode: Boolean,
) {
    val audio = audioOf(category)
    if (audio.userToggled) return
    audio.soundEnabled.value = when {
        isSilentMode && silentMuteState == SettingsThemeMode.RESPECT_DEVICE_SILENT_TOGGLE -> false
        isSilentMode && volumeButtonMuteEnabled -> false
        else -> defaultMuteState == SettingsThemeMode.SOUND_ON
    }
}

internal fun AudioController.isUnmuted(category: AudioCategory): Boolean = audioOf(category).soundEnabled.value

/**
 * The mute state a player starts with: muted when the theme mutes on start (and the user did not
 * turn sound on by hand), when the music stream volume is 0, or when sound is off.
 */
internal fun AudioController.initialMuteState(category: AudioCategory, mutedOnStart: Boolean, streamVolume: Int): Boolean {
    val audio = audioOf(category)
    if (mutedOnStart && !audio.userToggled) return true
    if (streamVolume == 0) return true
    return !audio.soundEnabled.value
}

/**
 * Emits true while sound of [category] is enabled.
 */
internal fun AudioController.muteStateFlow(category: AudioCategory): StateFlow<Boolean> = audioOf(category).soundEnabled
