package com.torsano.ui.player

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

/** A view that shows [player]'s video, without the player's own controls. */
@Composable
fun ExoPlayerView(player: ExoPlayer): PlayerView =
    PlayerView(LocalContext.current).apply {
        useController = false
        this.player = player
    }
