/*
 * Hosts the clip navigation graph for embedded clips on a black background, passing the whole
 * embedded state through and flagging the host as embedded.
 */
package com.torsano.ui.compose.embedded

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.torsano.cliprefactoring.presentation.clip.navigation.ClipNavHost
import com.torsano.domain.entities.OpenedReason

@Composable
fun StorytellerEmbeddedClips(
    state: StorytellerEmbeddedClipsState,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .background(Color.Black),
        contentAlignment = Alignment.TopStart
    ) {
        // A change in any of these values throws away the nav host and its remembered state and
        // builds a fresh one, so navigation restarts from the new collection, clip or category.
        key(
            state.collectionId,
            state.topLevelBack,
            state.clipId,
            state.initialCategory,
            state.isOpenedReasonDeeplink,
        ) {
            ClipNavHost(
                collectionId = state.collectionId,
                clipId = state.clipId ?: "",
                embeddedState = state,
                openedReason = when (state.isOpenedReasonDeeplink) {
                    true -> OpenedReason.DEEPLINK
                    else -> OpenedReason.EMBEDDED_CLIPS_OPEN
                },
                isEmbedded = true,
                shouldExpandOnViewAll = false,
                rootAnalytics = state.context
            )
        }
    }
}
