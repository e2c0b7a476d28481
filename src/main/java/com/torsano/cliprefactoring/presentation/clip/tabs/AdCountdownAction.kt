/*
 * Computes and publishes the non-skippable ad countdown each time it is called, using a ticker's
 * elapsed time, and ends the ad state once a trigger time is reached. It reads the view model's
 * state and nonSkippableAdsConfig. It writes an AdCountdownState into mutableState only while the
 * current clip is an ad that is fully visible and playing. Apart from those checks, reaching
 * triggerMs marks the ad as interacted and calls resetAdState.
 */
package com.torsano.cliprefactoring.presentation.clip.tabs

import com.torsano.cliprefactoring.presentation.clip.single.PlaybackState
import com.torsano.ui.pager.AdCountdownState
import com.torsano.ui.pager.progress.sources.TickerProgress
import kotlinx.coroutines.flow.update
import kotlin.math.ceil

internal class AdCountdownAction(
    private val viewModel: ClipTabsViewModel,
    private val progressSource: TickerProgress,
    private val triggerMs: Long,
) : () -> Unit {

    override fun invoke() {
        val elapsedMs = progressSource.elapsed
        val config = viewModel.nonSkippableAdsConfig
        val state = viewModel.state.value
        val clip = state.currentClip
        if (clip != null) {
            // Visibility counts only when the fully visible id matches the current clip, so a flag
            // left over from another clip is ignored.
            val isFullyVisible = state.isClipFullyVisible && state.fullyVisibleClipId == clip.id
            val playbackState = state.currentPlaybackState
            // Any non-null state other than PAUSED counts as playing, but only when it was
            // reported for this clip.
            val isPlaying = playbackState != null &&
                    playbackState != PlaybackState.PAUSED &&
                    state.playbackStateClipId == clip.id
            if (clip.isAd && isFullyVisible && isPlaying) {
                // Nothing is published before the first tick (elapsed 0) or while the config is
                // disabled, and any countdown already published is left as it is.
                if (config.enabled && elapsedMs > 0) {
                    val totalDurationMs = config.duration
                    val safeElapsedMs = elapsedMs.coerceAtLeast(0)
                    // For example, duration 15000 and elapsed 4200 give remaining 10800, progress
                    // 0.28 and ceil(10.8) = 11 seconds left.
                    val remainingMs = (totalDurationMs - safeElapsedMs).coerceAtLeast(0)
                    val shouldShow = remainingMs > 0
                    val progress = (safeElapsedMs.toFloat() / totalDurationMs.toFloat())
                        .coerceIn(0f, 1f)
                    val secondsLeft = ceil(remainingMs / 1000f).toInt().coerceAtLeast(0)
                    // Once remaining reaches 0 no update is made, so the last published values
                    // stay until something else replaces them.
                    if (shouldShow) {
                        viewModel.mutableState.update {
                            it.copy(
                                nonSkippableAdsProgress = AdCountdownState(
                                    showNonSkippableCountdown = true,
                                    nonSkippableProgress = progress,
                                    nonSkippableSecondsLeft = secondsLeft,
                                    isSkippable = it.nonSkippableAdsProgress.isSkippable
                                )
                            )
                        }
                    }
                }
            }
        }
        // This check does not depend on the clip, visibility or config, so it fires even when no
        // countdown was shown.
        if (progressSource.elapsed >= triggerMs) {
            viewModel.adInteracted = true
            viewModel.resetAdState()
        }
    }
}
