/*
 * Stand-in for the playback SDK's player plug-in (com.brivolix; the player library behind it is not
 * served by the registry): a media3 ExoPlayer in a media3 PlayerView. It plays the fetched entries'
 * media URLs, starting at the entry asked for, as the config's playback switches say. The build
 * carries no HLS module of media3, so a URL is played as progressive media.
 */
package com.brivolix.player.plugin.bitmovin

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.net.toUri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.exoplayer.ExoPlayer
import com.brivolix.api.player.PlaybackVideoDetails
import com.brivolix.player.plugin.VideoPlayerConfig
import com.brivolix.player.plugin.VideoPlayerPlugin
import androidx.media3.ui.PlayerView as Media3PlayerView

class BitmovinPlayerPlugin : VideoPlayerPlugin, LifecycleCleaner {
    private var config = VideoPlayerConfig()
    private var player: ExoPlayer? = null

    fun setup(config: VideoPlayerConfig) {
        this.config = config
    }

    @Composable
    override fun PlayerView(
        videoDetails: Array<PlaybackVideoDetails>,
        entryIDToPlay: String?,
        authorizationToken: String?,
        analyticsViewerId: String?
    ) {
        val context = LocalContext.current
        val lifecycle = LocalLifecycleOwner.current.lifecycle
        val playable = videoDetails.filter { it.url != null }
        val exoPlayer = remember(playable, entryIDToPlay) {
            ExoPlayer.Builder(context).build().apply {
                setMediaItems(
                    playable.map { details ->
                        MediaItem.Builder()
                            .setMediaId(details.videoId)
                            .setUri(details.url)
                            .setMediaMetadata(
                                MediaMetadata.Builder()
                                    .setTitle(details.title)
                                    .setDescription(details.description)
                                    .setArtworkUri(details.thumbnail?.toUri())
                                    .build()
                            )
                            .build()
                    },
                    playable.indexOfFirst { it.videoId == entryIDToPlay }.coerceAtLeast(0),
                    C.TIME_UNSET
                )
                playWhenReady = config.playbackConfig.autoplayEnabled
                prepare()
            }.also { player = it }
        }
        DisposableEffect(exoPlayer, lifecycle) {
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_STOP && !config.playbackConfig.backgroundPlaybackEnabled) exoPlayer.pause()
            }
            lifecycle.addObserver(observer)
            onDispose {
                lifecycle.removeObserver(observer)
                release(exoPlayer)
            }
        }
        AndroidView(
            factory = { Media3PlayerView(it).also { view -> view.player = exoPlayer } },
            update = { it.player = exoPlayer },
            modifier = Modifier.fillMaxSize()
        )
    }

    override fun clean(context: Context) {
        player?.let { release(it) }
    }

    private fun release(exoPlayer: ExoPlayer) {
        exoPlayer.release()
        if (player === exoPlayer) player = null
    }
}
