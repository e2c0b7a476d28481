/*
 * On a true signal, marks the story page as visited and clears the player's playcard and playcard
 * state; false does nothing. While the player is playing, the visit is recorded from a flow
 * launched in the view model scope instead of immediately, so this call returns before it happens.
 * The playcard reset is logged only when debug logging is enabled.
 */
package com.torsano.ui.pager.pages

import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import com.torsano.ui.customviews.StorytellerPlayerView

internal class PlaycardResetter(private val owner: BasePageViewModel) {
    suspend operator fun invoke(it: Boolean) {
        if (it) {
            if (owner.dependencies.playerState.isPlaying.value) {
                // take(1) limits this to one onStoryVisited call, on the first value the wrapped
                // flow emits.
                PlayingStateFlow(owner.dependencies.playerState.isPlaying)
                    .take(1)
                    .onEach { _ ->
                        owner.dataSource.storiesDataModel.onStoryVisited(owner.storyId, owner.pageId)
                    }
                    .launchIn(owner.viewModelScope)
            } else {
                owner.dataSource.storiesDataModel.onStoryVisited(owner.storyId, owner.pageId)
            }
            // Throws ClassCastException if playerView is not a StorytellerPlayerView.
            val player = owner.playerView as StorytellerPlayerView
            if (player.logger.debugLoggingEnabled) {
                Log.i("StorytellerPlayerImpl:playback", "resetPlaycard")
            }
            player.playcard.value = null
            player.playcardState.value = null
        }
    }
}
