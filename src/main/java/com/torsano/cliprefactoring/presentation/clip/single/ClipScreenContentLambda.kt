/*
 * Bundles every argument of ClipScreen into one object whose composable invoke renders ClipScreen
 * with them. All values are fixed at construction as val properties, so the screen it draws
 * changes only when a new instance is built with new arguments. The callbacks are stored as given
 * and never called here; ClipScreen decides when each one runs.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import android.graphics.Bitmap

import androidx.compose.runtime.Composable

import com.torsano.cliprefactoring.domain.model.ads.BottomBannerAdState
import com.torsano.cliprefactoring.domain.model.clip.ClipKey
import com.torsano.ui.compose.embedded.StorytellerEmbeddedClipsState
import com.torsano.ui.player.PlayerController
import com.torsano.ui.search.SearchFilter

/**
 * Holds the arguments of [ClipScreen] and composes it again with them.
 */
class ClipScreenContentLambda(
    val screenState: ClipUiState,
    val clipKey: ClipKey,
    val isMuted: Boolean,
    val isLooping: Boolean,
    val player: PlayerController?,
    val startPositionMs: Long,
    val bottomBannerAdState: BottomBannerAdState?,
    val isBannerVisible: Boolean,
    val embeddedClipsState: StorytellerEmbeddedClipsState?,
    val isEmbedded: Boolean,
    val onClipChanged: (Int) -> Unit,
    val onCloseRequested: () -> Unit,
    val onShareRequested: () -> Unit,
    val onLikeRequested: () -> Unit,
    val onNavigateBack: () -> Unit,
    val onSeekRequested: () -> Unit,
    val onMuteToggled: () -> Unit,
    val onPageChanged: (Int) -> Unit,
    val onAdClicked: () -> Unit,
    val onAdImpression: () -> Unit,
    val onActionTapped: (String?, String?) -> Unit,
    val onRetry: () -> Unit,
    val onCaptionToggled: (Int, Boolean) -> Unit,
    val onFilterChanged: (SearchFilter) -> Unit,
    val onSearchSubmitted: (String?, SearchFilter) -> Unit,
    val onDismiss: () -> Unit,
    val onRefresh: () -> Unit,
    val onSwipeUp: () -> Unit,
    val onOverlayTapped: (Int, Boolean, Boolean) -> Unit,
    val onScrubbed: () -> Unit,
    val onErrorDismissed: (Int) -> Unit,
    val onLoopCompleted: () -> Unit,
    val isFullscreen: Boolean,
    val isLandscape: Boolean,
    val placeholderBitmap: Bitmap?,
    val onItemClicked: (ClipUiState.ClipItem, Int) -> Unit,
    val onBackPressed: () -> Unit,
) {
    /**
     * Because invoke is a composable operator, an instance is called like a function, as in
     * content(), but only from inside another composable, since it emits UI into the current
     * composition.
     */
    @Composable
    operator fun invoke() {
        // Each stored property is forwarded to the ClipScreen parameter of the same name, one for
        // one, with no defaults or changes. A parameter added to or removed from ClipScreen must
        // also be added to or removed from both the constructor and this call. Otherwise this call
        // stops compiling when a required parameter is added or any parameter is removed.
        ClipScreen(
            screenState = screenState,
            clipKey = clipKey,
            isMuted = isMuted,
            isLooping = isLooping,
            player = player,
            startPositionMs = startPositionMs,
            bottomBannerAdState = bottomBannerAdState,
            isBannerVisible = isBannerVisible,
            embeddedClipsState = embeddedClipsState,
            isEmbedded = isEmbedded,
            onClipChanged = onClipChanged,
            onCloseRequested = onCloseRequested,
            onShareRequested = onShareRequested,
            onLikeRequested = onLikeRequested,
            onNavigateBack = onNavigateBack,
            onSeekRequested = onSeekRequested,
            onMuteToggled = onMuteToggled,
            onPageChanged = onPageChanged,
            onAdClicked = onAdClicked,
            onAdImpression = onAdImpression,
            onActionTapped = onActionTapped,
            onRetry = onRetry,
            onCaptionToggled = onCaptionToggled,
            onFilterChanged = onFilterChanged,
            onSearchSubmitted = onSearchSubmitted,
            onDismiss = onDismiss,
            onRefresh = onRefresh,
            onSwipeUp = onSwipeUp,
            onOverlayTapped = onOverlayTapped,
            onScrubbed = onScrubbed,
            onErrorDismissed = onErrorDismissed,
            onLoopCompleted = onLoopCompleted,
            isFullscreen = isFullscreen,
            isLandscape = isLandscape,
            placeholderBitmap = placeholderBitmap,
            onItemClicked = onItemClicked,
            onBackPressed = onBackPressed,
        )
    }
}
