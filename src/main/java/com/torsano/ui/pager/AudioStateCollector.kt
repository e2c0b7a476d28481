/*
 * Applies each emitted audio-enabled value to the stories mute state, using the theme's mixing and
 * ducking flags, and records the change in analytics. Values that already match the current state
 * are ignored.
 */
package com.torsano.ui.pager

import com.torsano.domain.audio.AudioCategory
import com.torsano.ui.di.ClipsComponent

internal class AudioStateCollector(private val activity: StoryPagerActivity) {
    fun collect(audioEnabled: Boolean) {
        val viewModel = activity.viewModel.value
        // Comparing first means a repeated value neither re-applies the mute state nor logs
        // another mute event.
        if (viewModel.globalMuteStateManager.isEnabled(AudioCategory.STORIES) != audioEnabled) {
            val theme = (viewModel.scopeContainer as ClipsComponent).createThemeSettings().settingsTheme()
            val mixAudio = theme?.isAudioMixingEnabled() ?: false
            val duckAudio = theme?.isAudioDuckingEnabled() ?: false
            viewModel.globalMuteStateManager.setEnabled(
                audioEnabled, AudioCategory.STORIES, mixAudio, duckAudio
            )
            
            viewModel.analyticsLazy.value.isMuted = !audioEnabled
            val page = viewModel.currentPage()
            // Without a current page the muted flag still updates, but no mute event is tracked.
            if (page != null) {
                viewModel.analyticsLazy.value.trackStoryMuted(
                    viewModel.currentStory(),
                    page
                )
            }
        }
    }
}
