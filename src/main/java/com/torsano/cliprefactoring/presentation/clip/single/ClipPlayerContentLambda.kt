/*
 * Stores every argument ClipItem needs so the player item can be rendered later from a composable
 * call. All values are fixed vals, so each invoke passes the same captured state, and a changed
 * active, muted, paused, seek or loaded value needs a new instance.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.ui.player.PlayerController

class ClipPlayerContentLambda(
    private val clip: ClipModel,
    private val isActive: Boolean,
    private val isMuted: Boolean,
    private val playerControls: PlayerController,
    private val isPaused: Boolean,
    private val seekPosition: Long,
    private val isFullscreen: Boolean,
    private val onTap: () -> Unit,
    private val onProgress: (Long, Long) -> Unit,
    private val onSeek: (Long, Long) -> Unit,
    private val modifier: Modifier,
    private val onPlay: () -> Unit,
    private val onPause: () -> Unit,
    private val onEnd: () -> Unit,
    private val showControls: Boolean,
    private val duration: Long,
    private val isLoaded: Boolean,
    private val thumbnail: Bitmap?,
    private val onShare: (ClipModel, String) -> Unit,
    private val onLike: () -> Unit,
    private val onComment: () -> Unit,
    private val onPageChange: (Int) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Arguments are positional and follow constructor order, so reordering either signature
        // can silently swap same-typed values such as isActive and isMuted, or the (Long, Long)
        // callbacks onProgress and onSeek.
        ClipItem(
            clip, isActive, isMuted, playerControls, isPaused, seekPosition, isFullscreen,
            onTap, onProgress, onSeek, modifier, onPlay, onPause, onEnd, showControls,
            duration, isLoaded, thumbnail, onShare, onLike, onComment, onPageChange
        )
    }
}
