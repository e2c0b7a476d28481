/*
 * Hosts a video player that plays a stream in place and hands playback to a cast device while one
 * is connected. StreamlinePlayerHost owns one remembered MuxPlayer, loads it whenever the playback
 * id or token changes, and builds a separate stream URL that it passes to the cast controller. The
 * cast session callbacks link the two paths: starting a session pauses the local player, and
 * ending one seeks it to the reported position and plays. PlayerControlsOverlay is shown for local
 * playback and CastingOverlay while casting. Both show times through formatPlaybackTime.
 */
package io.velbetia.gamechanger.match_centre.components.streaming

import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cast
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.ui.compose.PlayerSurface
import com.mux.player.MuxPlayer
import com.mux.player.media.MediaItems
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.videos2.models.Videos2Data
import kotlinx.coroutines.delay

/**
 * Entry point for the player. A null videoData or a null playbackId leaves the player empty or on
 * its last item, but the surface and overlays are still drawn.
 */
@Composable
fun StreamlinePlayerHost(
    videoData: Videos2Data?,
    matchEvent: Videos2Data?,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The context is read once for the builder below; later context changes do not rebuild the
    // player.
    val context = LocalContext.current
    // Remembered without keys, so one player instance lives as long as this composable stays in
    // the composition, and every effect below shares it.
    val player =
        remember {
            // Audio-becoming-noisy handling makes the underlying ExoPlayer pause when output
            // switches away from headphones, for example when they are unplugged.
            MuxPlayer.Builder(context)
                .enableLogcat(true)
                .applyExoConfig { setHandleAudioBecomingNoisy(true) }
                .build()
        }

    // Ties the player's lifetime to the composable: releasing on dispose frees decoder and network
    // resources, and the player must not be used after that.
    DisposableEffect(player) {
        onDispose { player.release() }
    }

    // Keyed only on id and token, so a change of title or any other field does not reload the
    // stream, while a refreshed token does, and the new item restarts playback from the start.
    LaunchedEffect(videoData?.playbackId, videoData?.session?.token) {
        // When there is no data or no playbackId, nothing is done and whatever item was loaded
        // before keeps playing.
        if (videoData != null) {
            val playbackId = videoData.playbackId
            if (playbackId != null) {
                val mediaItem =
                    MediaItems.builderFromMuxPlaybackId(
                        playbackId,
                        playbackToken = videoData.session?.token,
                    )
                        .setMediaMetadata(MediaMetadata.Builder().setTitle(videoData.title).build())
                        .build()
                // Replacing the item, preparing and setting playWhenReady must happen in this
                // order so that the new source loads and starts on its own once buffered.
                player.setMediaItem(mediaItem)
                player.prepare()
                player.playWhenReady = true
            }
        }
    }

    // Casting state is read from this controller on every recomposition to choose the overlay, and
    // its session callbacks are set just below.
    val castController = rememberCastPlaybackController()

    // Build the HLS URL for casting
    val castingUrl =
        remember(videoData?.playbackId, videoData?.session?.token) {
            // Example: playbackId abc with token t gives a string ending in abc.m3u8?token=t, and
            // without a token the query is omitted. The keys match the load effect above, so the
            // cast URL and the local source change together.
            if (videoData?.playbackId != null) {
                val builder =
                    Uri.Builder()
                        .encodedPath("https://stream.mux.com/")
                        .appendPath("${videoData.playbackId}.m3u8")
                // The token goes through appendQueryParameter, so it is encoded as a query value
                // and is not pasted raw into the path.
                videoData.session?.token?.let { builder.appendQueryParameter("token", it) }
                // Null is returned when there is no playbackId, and the cast sync effect below
                // then skips the controller.
                builder.build().toString()
            } else {
                null
            }
        }

    // Keep cast media in sync whenever the source or metadata changes
    LaunchedEffect(castingUrl, videoData) {
        // The effect is also keyed on the whole videoData, so a title or image change re-sends the
        // media even when the URL is the same. The image is requested at 800 by 450.
        if (castingUrl != null) {
            castController.setPendingMedia(
                castingUrl,
                videoData?.title,
                matchEvent?.title,
                videoData?.getImageUrl(800, 450),
                0L,
            )
        }
    }

    // When casting starts, pause local player; when it ends, apply the resume position.
    castController.onSessionStarted = { player.pause() }
    // These lambdas are reassigned on every recomposition, so the controller always holds ones
    // that capture the current player. play() resumes even if local playback was paused before
    // casting began.
    castController.onSessionEnded = { posMs: Long ->
        player.seekTo(posMs)
        player.play()
    }

    // The padding is applied before the clip, so the rounded corners cut the inset area, not the
    // full width.
    Box(
        modifier =
            modifier
                .padding(horizontal = dimensionResource(id = R.dimen.standard_padding))
                .fillMaxSize()
                .clip(RoundedCornerShape(dimensionResource(id = R.dimen.card_radius))),
    ) {
        // The surface sits underneath both overlays and stays composed while casting, so the local
        // player keeps its video output when control returns.
        PlayerSurface(player, Modifier.fillMaxSize(), 2)

        // Exactly one overlay is shown at a time, so local controls cannot act on the player
        // during a cast session.
        if (castController.isCasting) {
            CastingOverlay(
                controller = castController,
                onClose = onClose,
                modifier = Modifier.fillMaxSize(),
            )
        } else {
            PlayerControlsOverlay(
                player = player,
                onClose = onClose,
                modifier = Modifier.fillMaxSize(),
            )
        }
    }
}

/**
 * Local controls. State is mirrored from the player into Compose state through a listener and a
 * polling loop, because the Player getters are not observable by themselves.
 */
@Composable
private fun PlayerControlsOverlay(
    player: Player,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // These are seeded from the player when first composed and updated afterwards by the listener,
    // the polling loop and the slider.
    var isPlaying by remember { mutableStateOf(player.isPlaying) }
    var position by remember { mutableStateOf(player.currentPosition) }
    // Player.duration reports a negative constant while the length is unknown, and coercing it to
    // 0 keeps the slider and time text in their empty state.
    var duration by remember { mutableStateOf(player.duration.coerceAtLeast(0L)) }
    var isScrubbing by remember { mutableStateOf(false) }
    var controlsVisible by remember { mutableStateOf(true) }

    // The listener is removed on dispose, so a new player or leaving the composition does not
    // leave a listener that writes stale state.
    DisposableEffect(player) {
        val listener =
            object : Player.Listener {
                override fun onIsPlayingChanged(playing: Boolean) {
                    isPlaying = playing
                }

                override fun onPlaybackStateChanged(playbackState: Int) {
                    // Duration is re-read on every state change because it usually becomes known
                    // only after the source is prepared.
                    duration = player.duration.coerceAtLeast(0L)
                }
            }

        player.addListener(listener)
        onDispose {
            player.removeListener(listener)
        }
    }

    // Update progress while playing
    LaunchedEffect(isPlaying, isScrubbing) {
        // Polls every 500 ms only while playing and not dragging. Changing either key cancels and
        // restarts the loop, so a drag is never overwritten by a poll. While paused, position
        // stays at its last polled or dragged value.
        while (isPlaying && !isScrubbing) {
            position = player.currentPosition
            delay(500L)
        }
    }

    // Hide controls after 3s of inactivity when playing; keep shown when paused
    LaunchedEffect(controlsVisible, isPlaying, isScrubbing) {
        // Any change to the three keys restarts the timer. Tapping to show controls while playing
        // hides them 3000 ms later, and pausing or starting a drag cancels the pending hide.
        if (controlsVisible && isPlaying && !isScrubbing) {
            delay(3000L)
            controlsVisible = false
        }
    }

    // With a stable interaction source and no indication, the whole-area tap has no ripple and
    // only toggles visibility.
    val interaction = remember { MutableInteractionSource() }
    Box(
        modifier =
            modifier.clickable(interactionSource = interaction, indication = null) {
                // Tapping while the controls are hidden shows them, and that restarts the
                // auto-hide timer above.
                controlsVisible = !controlsVisible
            },
    ) {
        AnimatedVisibility(
            visible = controlsVisible,
            enter = fadeIn(animationSpec = tween(150)),
            exit = fadeOut(animationSpec = tween(150)),
            modifier = Modifier.fillMaxSize(),
        ) {
            Column(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .background(
                            brush =
                                Brush.verticalGradient(
                                    colorStops =
                                        *arrayOf(
                                            0f to Color.Black.copy(alpha = 0.45f),
                                            0.25f to Color.Transparent,
                                            0.6f to Color.Transparent,
                                            1f to Color.Black.copy(alpha = 0.6f),
                                        ),
                                ),
                        ),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.Start,
            ) {
                // This sits first in a bottom-arranged column, but the weighted middle box takes
                // all spare height, so the close button ends up at the top.
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopEnd) {
                    IconButton(
                        onClick = onClose,
                        modifier =
                            Modifier
                                .padding(dimensionResource(id = R.dimen.halve_padding))
                                .size(32.dp)
                                .background(Color.Black.copy(alpha = 0.55f), CircleShape),
                        content = {
                            Icon(
                                imageVector = Icons.Filled.Close,
                                contentDescription = "Close",
                                tint = Color.White,
                            )
                        },
                    )
                }

                // Center play/pause
                Box(
                    modifier = Modifier.weight(1f).fillMaxWidth(),
                    contentAlignment = Alignment.Center,
                ) {
                    IconButton(
                        onClick = {
                            if (isPlaying) player.pause() else player.play()
                        },
                        modifier = Modifier
                            .size(56.dp)
                            .background(Color.Black.copy(alpha = 0.4f), CircleShape),
                        content = {
                            Icon(
                                imageVector = if (isPlaying) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                                contentDescription = if (isPlaying) "Pause" else "Play",
                                modifier = Modifier.size(32.dp),
                                tint = Color.White,
                            )
                        },
                    )
                }

                // Bottom row with times and slider
                Row(
                    // Bottom bar: time + slider + total time
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(
                                horizontal = dimensionResource(id = R.dimen.halve_padding),
                                vertical = dimensionResource(id = R.dimen.halve_padding),
                            ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = formatPlaybackTime(position),
                        color = Color.White,
                        style =
                            MaterialTheme.typography.labelSmall,
                    )

                    // Example: position 30000 ms and duration 120000 ms give 0.25. A zero duration
                    // gives 0 instead of dividing by zero, and overshoot is clamped to 0..1.
                    val sliderValue =
                        when {
                            duration > 0L -> {
                                (position.toFloat() / duration).coerceIn(0f, 1f)
                            }

                            else -> 0f
                        }

                    // Dragging only moves the local position, for example 0.5 of 120000 ms gives
                    // 60000 ms. The seek happens once, on release, and isScrubbing is cleared
                    // after it so polling resumes from the new point.
                    Slider(
                        value = sliderValue,
                        onValueChange = { value ->
                            isScrubbing = true
                            position = (value * duration).toLong()
                        },
                        onValueChangeFinished = {
                            player.seekTo(position)
                            isScrubbing = false
                        },
                        colors =
                            SliderDefaults.colors(
                                thumbColor = MaterialTheme.colorScheme.primary,
                                activeTrackColor = Color.White,
                                inactiveTrackColor = Color.White.copy(alpha = 0.3f),
                            ),
                        modifier =
                            Modifier
                                .weight(1f)
                                .padding(horizontal = dimensionResource(id = R.dimen.halve_padding)),
                    )

                    Text(
                        text = formatPlaybackTime(duration),
                        color = Color.White,
                        style =
                            MaterialTheme.typography.labelSmall,
                    )
                }
            }
        }
    }
}

/**
 * Remote controls. Play state, position, duration and device name all come from the controller,
 * and this overlay keeps only the drag preview as its own state.
 */
@Composable
private fun CastingOverlay(
    controller: CastPlaybackController,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Null means no drag is in progress. While dragging, it holds the previewed position so that
    // remote position updates do not move the thumb away from the finger.
    var sliderPos by remember { mutableStateOf<Long?>(null) }

    Box(
        modifier = modifier.background(Color.Black.copy(alpha = 0.85f)),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(dimensionResource(id = R.dimen.standard_padding)),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start,
        ) {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopEnd) {
                IconButton(
                    onClick = onClose,
                    modifier = Modifier.size(32.dp).background(Color.Black.copy(alpha = 0.55f), CircleShape),
                    content = {
                        Icon(
                            imageVector = Icons.Filled.Close,
                            contentDescription = "Close",
                            tint = Color.White,
                        )
                    },
                )
            }

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Icon(
                    imageVector = Icons.Filled.Cast,
                    contentDescription = null,
                    modifier = Modifier.size(40.dp),
                    tint = Color.White,
                )
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.halve_padding)))
                // Falls back to the word device when the controller has no device name.
                Text(
                    text = "Playing on ${controller.castDeviceName ?: "device"}",
                    color = Color.White,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top) {
                    // Play and pause go through the controller rather than the local player, and
                    // the icon follows remoteIsPlaying.
                    IconButton(
                        onClick = { controller.togglePlayPause() },
                        modifier =
                            Modifier
                                .size(56.dp)
                                .background(Color.Black.copy(alpha = 0.4f), CircleShape),
                        content = {
                            Icon(
                                imageVector = if (controller.remoteIsPlaying) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                                contentDescription = if (controller.remoteIsPlaying) "Pause" else "Play",
                                modifier = Modifier.size(32.dp),
                                tint = Color.White,
                            )
                        },
                    )
                }

                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.halve_padding)))
                // Bottom bar: time + slider + total time
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Shows the drag preview if there is one and the remote position otherwise, so
                    // the time label follows the thumb.
                    val posToShow = sliderPos ?: controller.remotePositionMs
                    Text(
                        text = formatPlaybackTime(posToShow),
                        color = Color.White,
                        style =
                            MaterialTheme.typography.labelSmall,
                    )
                    val sliderValue =
                        when {
                            // Example: remote position 45000 ms of 90000 ms gives 0.5. A
                            // non-positive remote duration keeps the slider at 0.
                            controller.remoteDurationMs > 0L -> {
                                ((sliderPos ?: controller.remotePositionMs).toFloat() / controller.remoteDurationMs).coerceIn(0f, 1f)
                            }
                            else -> 0f
                        }
                    // Only one seek is sent, on release, and the preview is then cleared so the
                    // display falls back to the remote position.
                    Slider(
                        value = sliderValue,
                        onValueChange = { v -> sliderPos = (v * controller.remoteDurationMs).toLong() },
                        onValueChangeFinished = {
                            sliderPos?.let { controller.seekTo(it) }
                            sliderPos = null
                        },
                        colors =
                            SliderDefaults.colors(
                                thumbColor = Color.White,
                                activeTrackColor = Color.White,
                                inactiveTrackColor = Color.White.copy(alpha = 0.3f),
                            ),
                        modifier = Modifier.weight(1f).padding(horizontal = dimensionResource(id = R.dimen.halve_padding)),
                    )
                    Text(
                        text = formatPlaybackTime(controller.remoteDurationMs),
                        color = Color.White,
                        style =
                            MaterialTheme.typography.labelSmall,
                    )
                }
            }
        }
    }
}

/**
 * Example: 125000 ms is 125 s, which gives 2:05. Minutes do not roll over into hours, so 3725000
 * ms gives 62:05, and partial seconds are truncated.
 */
private fun formatPlaybackTime(ms: Long): String {
    // Zero and negative values, such as an unknown duration, are shown as 0:00.
    if (ms <= 0L) {
        return "0:00"
    }
    val totalSeconds = ms / 1000
    val m = totalSeconds / 60
    val s = totalSeconds % 60

    return String.format("%d:%02d", m, s)
}
