package com.torsano.ui.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.media3.exoplayer.ExoPlayer

/**
 * Pauses a clip page's [player] when its screen pauses and, when [autoPlay], plays it again when
 * the screen resumes (a live clip at its live edge), then calls [onPlay].
 */
fun createLifecycleObserver(
    autoPlay: Boolean,
    player: ExoPlayer,
    isLive: Boolean,
    onPlay: () -> Unit,
): LifecycleEventObserver = LifecycleEventObserver { _, event ->
    when (event) {
        Lifecycle.Event.ON_PAUSE -> player.pause()
        Lifecycle.Event.ON_RESUME -> if (autoPlay) {
            if (isLive) player.seekToDefaultPosition()
            player.play()
            onPlay()
        }
        else -> Unit
    }
}

/** [createLifecycleObserver], by the names the TV pager uses. */
fun lifecycleObserver(
    autoPlay: Boolean,
    exoPlayer: ExoPlayer,
    clipIsLive: Boolean,
    onPlay: () -> Unit,
): LifecycleEventObserver = createLifecycleObserver(autoPlay, exoPlayer, clipIsLive, onPlay)
