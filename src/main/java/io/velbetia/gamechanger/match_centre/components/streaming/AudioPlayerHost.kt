/*
 * Shows a mini player bar for a live audio stream and talks to the playback side only through
 * local broadcasts within the app. AudioPlayerHost announces the stream, turns play/pause and
 * close taps into broadcasts, and keeps an isPlaying flag that only incoming playback broadcasts
 * change. AudioPlayerBar holds no state and only draws the title and flag it is given. The
 * receivers exist only while the host is in composition: they are registered when it enters and
 * unregistered when it leaves.
 */
package io.velbetia.gamechanger.match_centre.components.streaming

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.videos2.models.Videos2Data

/**
 * Compose host for the live audio player. Sends the
 * `MESSAGE_LIVE_AUDIO_PLAYER` start broadcast, sends
 * `LIVE_AUDIO_PLAYER_PLAY_FROM_MATCH_CENTRE` on play/pause clicks and
 * updates local state from the `LIVE_AUDIO_PLAYER_PLAY` /
 * `LIVE_AUDIO_PLAYER_RESUME` / `LIVE_AUDIO_PLAYER_PAUSED` broadcasts.
 */
@Composable
fun AudioPlayerHost(
    audioStream: Videos2Data?,
    onClose: () -> Unit,
    /**
     * When true, no `MESSAGE_LIVE_AUDIO_PLAYER` start broadcast is sent.
     */
    skipStartBroadcast: Boolean = false,
    initialIsPlaying: Boolean = false,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // Keyed on context so recompositions reuse one manager, and the DisposableEffect keyed on it
    // does not re-register unless the context changes.
    val localBroadcastManager = remember(context) {
        LocalBroadcastManager.getInstance(context)
    }

    // Send the start broadcast whenever the stream changes.
    val playbackId = audioStream?.playbackId
    val token = audioStream?.session?.token
    // Keyed on the id and token rather than the whole object, so a new Videos2Data with the same
    // playbackId and token sends nothing, while a change in either, including to or from null,
    // resends. skipStartBroadcast is not a key, so changing only that flag does not rerun the
    // effect.
    LaunchedEffect(playbackId, token) {
        if (!skipStartBroadcast) {
            val intent = Intent("MESSAGE_LIVE_AUDIO_PLAYER")
            // When audioStream is null, both keys are null and this intent is still sent.
            intent.putExtra("STREAM_DATA", audioStream)
            // Target this app's package.
            intent.setPackage(context.packageName)
            localBroadcastManager.sendBroadcast(intent)
        }
    }

    // Not keyed, so initialIsPlaying only seeds the first value and later changes to the parameter
    // are ignored. Taps do not flip this flag: it changes only when a PLAY, RESUME or PAUSED
    // broadcast arrives.
    var isPlaying by remember { mutableStateOf(initialIsPlaying) }
    DisposableEffect(localBroadcastManager) {
        // A single receiver serves both the PLAY and RESUME actions and ignores the intent's
        // contents.
        val playReceiver = object : BroadcastReceiver() {
            override fun onReceive(receiverContext: Context, intent: Intent) {
                isPlaying = true
            }
        }
        val pauseReceiver = object : BroadcastReceiver() {
            override fun onReceive(receiverContext: Context, intent: Intent) {
                isPlaying = false
            }
        }
        localBroadcastManager.registerReceiver(
            playReceiver,
            IntentFilter("LIVE_AUDIO_PLAYER_PLAY")
        )
        // The same receiver gets a second filter, and LocalBroadcastManager.unregisterReceiver
        // removes every filter for a receiver, so one unregister call per receiver is enough on
        // dispose.
        localBroadcastManager.registerReceiver(
            playReceiver,
            IntentFilter("LIVE_AUDIO_PLAYER_RESUME")
        )
        localBroadcastManager.registerReceiver(
            pauseReceiver,
            IntentFilter("LIVE_AUDIO_PLAYER_PAUSED")
        )
        // Without this, the receivers would keep writing to the state of a composition that no
        // longer exists.
        onDispose {
            localBroadcastManager.unregisterReceiver(playReceiver)
            localBroadcastManager.unregisterReceiver(pauseReceiver)
        }
    }

    // A missing stream or title shows as an empty line rather than failing.
    val title = audioStream?.title ?: ""
    // The intent does not say whether to play or pause, so the toggle is decided by whoever
    // receives it, and the icon updates only once that side broadcasts its new state back.
    val onPlayPauseClick: () -> Unit = {
        val intent = Intent("LIVE_AUDIO_PLAYER_PLAY_FROM_MATCH_CENTRE")
        intent.setPackage(context.packageName)
        localBroadcastManager.sendBroadcast(intent)
    }
    // The close broadcast goes out before the caller's onClose runs.
    val onCloseClick: () -> Unit = {
        val intent = Intent("LIVE_AUDIO_PLAYER_CLOSE_FROM_MATCH_CENTRE")
        intent.setPackage(context.packageName)
        localBroadcastManager.sendBroadcast(intent)
        onClose()
    }

    AudioPlayerBar(
        title = title,
        isPlaying = isPlaying,
        onPlayPauseClick = onPlayPauseClick,
        onClose = onCloseClick,
        modifier = modifier,
    )
}

/** Mini player bar: play/pause button, "live audio" label above the title, and a close button. */
@Composable
private fun AudioPlayerBar(
    title: String,
    isPlaying: Boolean,
    onPlayPauseClick: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, so its constraints apply outside this padding. The two
    // padding calls inset the bar on the sides and top but leave the bottom flush.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.standard_padding))
            .padding(top = dimensionResource(R.dimen.standard_padding)),
        shape = RoundedCornerShape(dimensionResource(R.dimen.card_radius)),
        color = MaterialTheme.colorScheme.surfaceContainerHigh,
    ) {
        // fillMaxHeight takes whatever height the Surface is given, so the bar's height depends on
        // the caller's modifier.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(
                    horizontal = dimensionResource(R.dimen.standard_padding),
                    vertical = dimensionResource(R.dimen.halve_padding),
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = onPlayPauseClick) {
                Icon(
                    imageVector = if (isPlaying) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                    contentDescription = if (isPlaying) "Pause" else "Play",
                    tint = MaterialTheme.colorScheme.onSurface,
                )
            }
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.halve_padding)))
            // weight(1f) gives the text column all remaining width, which pins the close button to
            // the end of the row.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = stringResource(R.string.live_audio),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelMedium,
                )
                Text(
                    text = title,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleSmall,
                    fontWeight = FontWeight.Bold,
                )
            }
            IconButton(onClick = onClose) {
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = "Close",
                    tint = MaterialTheme.colorScheme.onSurface,
                )
            }
        }
    }
}
