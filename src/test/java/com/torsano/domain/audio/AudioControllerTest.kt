/*
 * Each test builds a fresh AudioController from the Storyteller component's prefs service. It then
 * either calls initialize with an AudioCategory, two SettingsThemeMode values, a flag and the
 * device's silent state, and reads isUnmuted; or it calls initialMuteState with a start flag and a
 * stream volume. Per-category state sits in storiesAudio and clipsAudio, whose soundEnabled and
 * userToggled some tests set directly before calling in.
 */
package com.torsano.domain.audio

import com.torsano.data.settings.theme.SettingsThemeMode.RESPECT_DEVICE_SILENT_TOGGLE
import com.torsano.data.settings.theme.SettingsThemeMode.SOUND_ON
import com.torsano.ui.di.StorytellerComponent
import com.torsano.ui.di.StorytellerComponents
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The sound a story or clip player starts with, from the settings' mute modes and the device. */
@RunWith(RobolectricTestRunner::class)
class AudioControllerTest {
    /**
     * A new controller per test keeps one test's sound state from reaching another.
     */
    private fun controller() =
        AudioController((StorytellerComponents.getStorytellerComponent() as StorytellerComponent).prefsServiceProvider.get())

    @Test
    fun theDefaultModeSetsTheStartingSound() {
        val audio = controller()
        audio.initialize(AudioCategory.CLIPS, SOUND_ON, RESPECT_DEVICE_SILENT_TOGGLE, false, isSilentMode = false)
        assertTrue(audio.isUnmuted(AudioCategory.CLIPS))
        // Only the order of the two modes differs from the call above, and swapping them turns the
        // clips' sound off.
        audio.initialize(AudioCategory.CLIPS, RESPECT_DEVICE_SILENT_TOGGLE, SOUND_ON, false, isSilentMode = false)
        assertFalse(audio.isUnmuted(AudioCategory.CLIPS))
        // Stories were never initialized in this test and read as muted.
        assertFalse(audio.isUnmuted(AudioCategory.STORIES))
    }

    /** On a silent device the sound stays off when the theme respects silence or the volume buttons mute. */
    @Test
    fun aSilentDeviceKeepsTheSoundOff() {
        val audio = controller()
        audio.initialize(AudioCategory.STORIES, SOUND_ON, RESPECT_DEVICE_SILENT_TOGGLE, false, isSilentMode = true)
        assertFalse(audio.isUnmuted(AudioCategory.STORIES))
        // With the same modes and a silent device, the third argument alone decides the result:
        // true keeps the sound off, false lets it on.
        audio.initialize(AudioCategory.STORIES, SOUND_ON, SOUND_ON, true, isSilentMode = true)
        assertFalse(audio.isUnmuted(AudioCategory.STORIES))
        audio.initialize(AudioCategory.STORIES, SOUND_ON, SOUND_ON, false, isSilentMode = true)
        assertTrue(audio.isUnmuted(AudioCategory.STORIES))
    }

    @Test
    fun aStateTheUserSetByHandIsKept() {
        val audio = controller()
        // A hand-set state (sound on, userToggled) survives an initialize whose modes and silent
        // device would otherwise mute, and initialMuteState reports unmuted even with mutedOnStart
        // = true.
        audio.storiesAudio.soundEnabled.value = true
        audio.storiesAudio.userToggled = true
        audio.initialize(AudioCategory.STORIES, RESPECT_DEVICE_SILENT_TOGGLE, RESPECT_DEVICE_SILENT_TOGGLE, true, isSilentMode = true)
        assertTrue(audio.isUnmuted(AudioCategory.STORIES))
        assertFalse(audio.initialMuteState(AudioCategory.STORIES, mutedOnStart = true, streamVolume = 5))
    }

    /** A player starts muted when the theme mutes on start, when the volume is 0, or when sound is off. */
    @Test
    fun aPlayerStartsMutedForEachReason() {
        val audio = controller()
        audio.clipsAudio.soundEnabled.value = true
        // Cases in order: muted on start with volume 5 gives muted; volume 0 gives muted; neither
        // gives unmuted.
        assertEquals(listOf(true, true, false), listOf(
            audio.initialMuteState(AudioCategory.CLIPS, mutedOnStart = true, streamVolume = 5),
            audio.initialMuteState(AudioCategory.CLIPS, mutedOnStart = false, streamVolume = 0),
            audio.initialMuteState(AudioCategory.CLIPS, mutedOnStart = false, streamVolume = 5),
        ))
        // With soundEnabled false, the player starts muted even at volume 5 and without muting on
        // start.
        audio.clipsAudio.soundEnabled.value = false
        assertTrue(audio.initialMuteState(AudioCategory.CLIPS, mutedOnStart = false, streamVolume = 5))
    }
}
