/*
 * A closed set of clip-list states: idle with a plain clip list, success with a whole feed, a
 * failure carrying its Throwable, or loading.
 */
package com.torsano.ui.list.clips

import com.torsano.domain.clips.entities.Clip
import com.torsano.domain.clips.entities.ClipFeed

sealed class StorytellerClipListUiState {
    data class IDLE(val clips: List<Clip>): StorytellerClipListUiState()
    data class Success(
        val clipFeed: ClipFeed
    ) : StorytellerClipListUiState()

    data class Error(val error: Throwable
    ) : StorytellerClipListUiState()

    object Loading : StorytellerClipListUiState()
}
