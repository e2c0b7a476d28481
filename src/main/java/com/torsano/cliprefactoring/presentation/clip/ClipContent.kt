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
    // safeDrawingPadding keeps the nav host clear of system bars, display cutouts and the
    // on-screen keyboard.
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .safeDrawingPadding(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The callbacks are new instances on each recomposition, and each one writes straight into
        // the activity's state.
        ClipNavHost(
            startCollectionId = state.collectionId,
            startClipId = state.clipId,
            searchInput = state.searchInput,
            initialCategoryId = state.initialCategory,
            openedReason = state.openedReason,
            onClipChange = ClipSelectionListener(activity),
            onClipIdSelected = ClipIdSetter(activity),
            onMediaLoadingListener = MediaLoadingListener(activity),
            useExternalId = state.useExternalId,
            defaultTheme = state.defaultTheme,
            isPtrEnabled = state.isPtrEnabled,
            isSingleClip = state.isSingleClip,
            analyticsContext = state.analyticsContext,
        )
    }
}
