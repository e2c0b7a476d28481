/*
 * Flips whether the clips audio category is enabled through the view model's global mute state
 * manager, then drops audio focus if clips end up disabled and records a playback event; a missing
 * settings theme counts as false for both mode flags.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import com.torsano.domain.audio.AudioCategory

class AudioSettingsUpdater(
    private val viewModel: ClipViewModel
) : () -> Unit {

    override fun invoke() {
        val isCombinedMode = viewModel.uiState.value.settingsTheme?.isCombinedAudioMode() ?: false
        val keepMuteState = viewModel.uiState.value.settingsTheme?.isMuteStatePersisted() ?: false
        val audioMode = viewModel.globalMuteStateManager
        val category = AudioCategory.CLIPS

        // Read once before any setter runs, so both channels in combined mode get the same flipped
        // value.
        val mutedState = !audioMode.isEnabled(category)

        // Combined mode sets primary and secondary together; otherwise only primary
        // changes.
        if (isCombinedMode) {
            audioMode.primary.setEnabled(mutedState, keepMuteState)
            audioMode.secondary.setEnabled(mutedState, keepMuteState)
        } else {
            audioMode.primary.setEnabled(mutedState, keepMuteState)
        }

        // Re-checked after the setters, so focus is abandoned only when the manager now reports
        // clips disabled.
        if (!viewModel.globalMuteStateManager.isEnabled(category)) {
            viewModel.clipAudioFocusManager.abandonFocus()
        }

        viewModel.trackPlaybackEvent()
    }
}
