/*
 * Rebuilds the story player after an error: clears the error, releases the old player, creates a
 * new one with the earlier repeat mode and current enabled flag, and reloads the media URL when
 * one is set.
 */
package com.torsano.ui.pager.pages

import com.torsano.ui.customviews.PlayerConfigAction
import com.torsano.ui.customviews.PlayerError
import com.torsano.ui.customviews.StorytellerPlayerView

internal class PlayerRestartCollector(
    private val viewModel: StoryPageViewModel,
) {
    suspend operator fun invoke(isAttached: Boolean, playerError: PlayerError?) {
        if (playerError == null) {
            return
        }
        val player = viewModel.storytellerPlayer
        val enabled = viewModel.enabledFlow.value
        val playerView = player as StorytellerPlayerView
        playerView.playbackPosition = 0L
        playerView.errorState.value = null
        // Rebuild the player, keeping the previous repeat mode
        val repeatMode = playerView.exoPlayer?.repeatMode ?: 0
        // The repeat mode was read before this release, so it comes from the old player; 0 is used
        // when there was no player.
        playerView.releasePlayer()
        playerView.isPrepared = false
        playerView.exoPlayer = playerView.createPlayer(
            playerView.listener,
            false,
            PlayerConfigAction(playerView, repeatMode, enabled),
        )
        val mediaUrl = playerView.mediaUrl
        if (mediaUrl != null) {
            playerView.loadMedia(mediaUrl)
        }
    }
}
