/*
 * Builds the clip screen as a full-size box that holds ClipNavHost. The box passes the start
 * arguments on and wires three callbacks bound to the activity. ClipSelectionListener handles
 * dismiss ids, ClipIdSetter stores the current clip id on the activity, and MediaLoadingListener
 * sends loading events back to the launcher's result receiver.
 */
package com.torsano.cliprefactoring.presentation.clip

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.torsano.cliprefactoring.presentation.clip.navigation.ClipNavHost

@Composable
internal fun ClipContent(
    state: ClipActivityStartArgs,
    activity: ClipActivity
) {
    // safeDrawingPadding keeps the content clear of system bars and display cutouts.
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .safeDrawingPadding(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The analytics map is cast, unchecked, from the start arguments to Map<String, Any?>, and
        // a null map passes through as null.
        ClipNavHost(
            collectionId = state.collectionId,
            clipId = state.clipId,
            searchInput = state.searchInput,
            collectionTitleKey = state.initialCategory,
            openedReason = state.openedReason,
            onDismiss = ClipSelectionListener(activity),
            onScreenChange = ClipIdSetter(activity),
            onProgressChange = MediaLoadingListener(activity),
            useReadMore = state.useExternalId,
            theme = state.defaultTheme,
            isEmbedded = state.isPtrEnabled,
            shouldExpandOnViewAll = state.isSingleClip,
            rootAnalytics = @Suppress("UNCHECKED_CAST") (state.analyticsContext as Map<String, Any?>?),
        )
    }
}
