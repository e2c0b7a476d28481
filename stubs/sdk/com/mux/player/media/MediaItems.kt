package com.mux.player.media

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes

/**
 * Stand-in for the Mux player's media item helpers: the HLS stream of a playback id, with the
 * signed-playback token as the "token" query parameter when given. The setting (system property)
 * "mux.stream.standin" points the stream host at this machine: an origin such as a local server's
 * URL or a file: folder, where the playback id names a media file that the run gives, played as
 * progressive media.
 */
object MediaItems {
    fun builderFromMuxPlaybackId(
        playbackId: String,
        domain: String = "mux.com",
        playbackToken: String? = null
    ): MediaItem.Builder {
        val standIn = System.getProperty("mux.stream.standin")
        if (standIn != null) {
            val uri = Uri.parse(standIn.trimEnd('/') + "/" + playbackId).buildUpon()
            if (playbackToken != null) uri.appendQueryParameter("token", playbackToken)
            return MediaItem.Builder().setUri(uri.build()).setMediaId(playbackId)
        }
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
