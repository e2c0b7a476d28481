package com.mux.player.media

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes

/**
 * Stand-in for the Mux player's media item helpers: the HLS stream of a playback id, with the
 * signed-playback token as the "token" query parameter when given.
 */
object MediaItems {
    fun builderFromMuxPlaybackId(
        playbackId: String,
        domain: String = "mux.com",
        playbackToken: String? = null
    ): MediaItem.Builder {
        val uri = Uri.Builder()
            .scheme("https")
            .authority("stream.$domain")
            .appendPath("$playbackId.m3u8")
        if (playbackToken != null) uri.appendQueryParameter("token", playbackToken)
        return MediaItem.Builder()
            .setUri(uri.build())
            .setMimeType(MimeTypes.APPLICATION_M3U8)
            .setMediaId(playbackId)
    }
}
