/*
 * Switches subtitles on or off for a page's player. Subtitles run only when three things hold:
 * captions are enabled in stored settings, the subtitle flow's first value is true, and the page's
 * own toggle is on. In that case the clips are loaded from the source's subtitle URL and a
 * subtitle job is launched that emits through pageIdEvents. Otherwise any running subtitle job is
 * cancelled and an empty string is emitted.
 */
package com.torsano.ui.pager.pages

import com.torsano.data.storage.PreferenceServiceImpl
import com.torsano.ui.customviews.StorytellerPlayerView
import com.torsano.ui.customviews.SubtitleJobLauncher
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first

internal class ResetAndLoadCoroutine(private val viewModel: PageViewModel2) : suspend () -> Unit {
    override suspend fun invoke() {

        val subtitlesAllowed =
            (viewModel.dependencies.storageSettingsHolder.settings as PreferenceServiceImpl).isCaptionsEnabled()
        // The && chain short-circuits, so the subtitle flow is only collected when stored captions
        // are enabled.
        val isEnabled = subtitlesAllowed &&
            viewModel.dependencies.subtitleEnabledFlow.first() && viewModel.subtitlesOn.value

        if (isEnabled) {
            val subtitleUrl = viewModel.playbackSource.subtitleUrl

            val videoFormat = viewModel.dependencies.subtitleClipsLoader.loadSubtitleClips(subtitleUrl)

            val player = viewModel.player as StorytellerPlayerView
            // coroutineScope does not return until any children launched inside it have finished.
            coroutineScope {
                SubtitleJobLauncher(player, videoFormat, EmitStringCoroutine(viewModel) ).invoke(this)
            }
        } else {
            val player = viewModel.player as StorytellerPlayerView
                player.let { player ->
                    player.subtitleJob?.cancel()
                    // The reference is cleared so a later call does not cancel a stale job.
                    player.subtitleJob = null
                    viewModel.pageIdEvents.emit("")
                }
        }

    }
}
