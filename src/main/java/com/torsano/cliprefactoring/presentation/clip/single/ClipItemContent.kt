/*
 * Composes a single clip's content: a native player view, either a cached thumbnail bitmap or a
 * playcard image, playback controls, an overlay, a conditional play button and a buffering
 * indicator. Plain constructor values are fixed per instance, while the state holders are read
 * through .value during invoke, so a change to hideThumbnail, showControls, showOverlay,
 * pauseReason or isBuffering recomposes the parts that read them. The same playcardState,
 * isBuffering and scope are handed both to the playcard callbacks and to the controls' action, so
 * those pieces work on shared state.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.cliprefactoring.presentation.clip.components.ClipControls
import com.torsano.cliprefactoring.presentation.clip.components.ClipLoadingState
import com.torsano.cliprefactoring.presentation.clip.components.ClipOverlay
import com.torsano.cliprefactoring.presentation.clip.components.ClipPlayButton
import com.torsano.cliprefactoring.presentation.clip.components.PlaycardImage
import com.torsano.cliprefactoring.presentation.clip.utils.ClipAnimationState
import com.torsano.remote.dtos.PageType
import com.torsano.ui.common.conditionalModifier
import com.torsano.ui.player.PlayerController
import kotlinx.coroutines.CoroutineScope

class ClipItemContent(
    private val isPaused: Boolean,
    private val showThumbnail: Boolean,
    private val thumbnail: Bitmap?,
    private val clip: ClipModel,
    private val changedFlags: Int,
    private val progress: Long,
    private val flags: Int,
    private val playerView: PlayerView,
    private val isActive: Boolean,
    private val player: ExoPlayer,
    private val playbackState: State<Int>,
    private val pauseReason: MutableState<ClipAnimationState>,
    private val hideThumbnail: MutableState<Boolean>,
    private val playcardState: MutableState<Boolean>,
    private val isBuffering: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val showControls: MutableState<Boolean>,
    private val playerAction: PlayerController,
    private val showOverlay: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // The factory creates the view once, and the tap handler is the update callback, which
        // runs after creation and again on later recompositions. While playing, 16 / 9f is float
        // division (about 1.78), so height is width divided by 1.78; while paused no ratio is
        // forced and the view just fills the space.
        AndroidView(
            factory = PlayerViewFactory(playerView),
            modifier =
                Modifier
                    .background(Color.Black)
                    .fillMaxSize()
                    .conditionalModifier(!isPaused) { aspectRatio(16 / 9f) },
            update = PlayerTapHandler(isActive, player, playbackState, pauseReason),
        )

        // The thumbnail and playcard conditions are complementary: when hideThumbnail is false
        // exactly one shows (showThumbnail true with a null bitmap falls through to the playcard),
        // and when it is true neither does.
        if (showThumbnail && thumbnail != null && !hideThumbnail.value) {
            Image(
                bitmap = thumbnail.asImageBitmap(),
                contentDescription = null,
                modifier =
                    Modifier
                        .fillMaxSize()
                        .conditionalModifier(!isPaused) { aspectRatio(16 / 9f) },
                contentScale = ContentScale.Crop,
            )
        }

        // Playcard image
        PlaycardImage(
            imageUrl = clip.playcardUrl,
            visible = !hideThumbnail.value && (!showThumbnail || thumbnail == null),
            isPaused = isPaused,
            onGloballyPositioned = ImageAdOnVisibleAction(clip, playcardState, isBuffering),
            measurer = ImageAdScopeAction(clip, scope, playcardState, isBuffering),
        )

        // The controls' action is ClipPlaybackAction, which receives playcardState as its player
        // state and isBuffering as its visibility state.
        ClipControls(
            controller =
                ClipPlaybackAction(
                    playerAction,
                    player,
                    clip,
                    scope,
                    playcardState,
                    isBuffering,
                ),
            shown = showControls.value,
        )

        ClipOverlay(shownOverlay = showOverlay.value, null)

        // The play button appears only for a user-interaction or headphone-unplug pause, and only
        // on VIDEO pages; any other pause reason or page type shows nothing here.
        if (pauseReason.value == ClipAnimationState.USER_INTERACTION ||
            pauseReason.value == ClipAnimationState.HEADPHONES_UNPLUGGED
        ) {
            if (clip.pageType == PageType.VIDEO) {
                ClipPlayButton()
            }
        }

        // Shown only while isBuffering is true, with the current progress passed as maxLines.
        if (isBuffering.value) {
            ClipLoadingState(maxLines = progress, maxChars = 0)
        }
    }
}
