/*
 * Connects playback to a Google Cast receiver and mirrors the session and remote player status
 * into Compose state that UI can observe. Call register to subscribe to session events and adopt
 * any session that is already running, and call dispose to detach and unsubscribe. Media is stored
 * as pending and loaded at once if casting, or later when a session starts or resumes. When a
 * session ends, the last known position goes to onSessionEnded so playback can continue elsewhere
 * from that point.
 */
package io.velbetia.gamechanger.match_centre.components.streaming

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadOptions
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.images.WebImage

class CastPlaybackController(context: Context) {
    var castSession: CastSession? = null
        private set
    var isCasting by mutableStateOf(false)
        private set
    var castDeviceName by mutableStateOf<String?>(null)
        private set
    var remoteIsPlaying by mutableStateOf(false)
        private set
    /**
     * Position and duration are written only by the status callback and zeroed on detach, so they
     * do not advance between status updates.
     */
    var remotePositionMs by mutableStateOf(0L)
        private set
    var remoteDurationMs by mutableStateOf(0L)
        private set
    var onSessionStarted: (() -> Unit)? = null
    /**
     * Receives the remote position in milliseconds at the moment the session ended.
     */
    var onSessionEnded: ((Long) -> Unit)? = null

    private data class PendingMedia(
        val url: String,
        val title: String?,
        val subtitle: String?,
        val imageUrl: String?,
        val startPositionMs: Long,
    )

    /**
     * Never cleared once set, so every later session start or resume tries to load it again,
     * unless the receiver already has that URL.
     */
    private var pendingMedia: PendingMedia? = null

    private val castContext: CastContext = CastContext.getSharedInstance(context)
    private val sessionManager: SessionManager = castContext.sessionManager

    private val remoteMediaCallback: RemoteMediaClient.Callback = object : RemoteMediaClient.Callback() {
        override fun onStatusUpdated() {
            // A status update that arrives after detach, or before a client exists, leaves the
            // state unchanged.
            val session = castSession ?: return
            val client = session.remoteMediaClient ?: return
            remoteIsPlaying = client.isPlaying
            remotePositionMs = client.approximateStreamPosition
            remoteDurationMs = client.streamDuration
        }
    }

    private val sessionManagerListener = object : SessionManagerListener<CastSession> {
        override fun onSessionStarted(session: CastSession, sessionId: String) {
            attachSession(session)
            pendingMedia?.let { p -> loadRemoteMedia(p) }
        }

        override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
            attachSession(session)
            pendingMedia?.let { p -> loadRemoteMedia(p) }
        }

        override fun onSessionEnded(session: CastSession, error: Int) {
            // The position is read before detachSession because detach sets remotePositionMs to 0.
            // If the client is gone, the last reported value is used.
            val posMs = session.remoteMediaClient?.approximateStreamPosition ?: remotePositionMs
            detachSession()
            onSessionEnded?.invoke(posMs)
        }

        // All other lifecycle events are ignored, so a suspended session stays attached and keeps
        // its last state.
        override fun onSessionEnding(session: CastSession) { }
        override fun onSessionResumeFailed(session: CastSession, error: Int) { }
        override fun onSessionResuming(session: CastSession, sessionId: String) { }
        override fun onSessionStartFailed(session: CastSession, error: Int) { }
        override fun onSessionStarting(session: CastSession) { }
        override fun onSessionSuspended(session: CastSession, reason: Int) { }
    }

    fun register() {
        sessionManager.addSessionManagerListener(sessionManagerListener, CastSession::class.java)
        // Adopts a connection made before register. This runs onSessionStarted but does not load
        // pending media.
        sessionManager.currentCastSession?.let(::attachSession)
    }

    fun dispose() {
        detachSession()
        sessionManager.removeSessionManagerListener(sessionManagerListener, CastSession::class.java)
    }

    private fun attachSession(session: CastSession) {
        castSession = session
        isCasting = session.isConnected
        castDeviceName = session.castDevice?.friendlyName
        // Without a remote media client no callback is registered, and the remote* fields stay at
        // their defaults.
        session.remoteMediaClient?.let { client ->
            client.registerCallback(remoteMediaCallback)
        }
        // Runs on session start, on resume and on register when a session exists, so the handler
        // must cope with being called more than once.
        onSessionStarted?.invoke()
    }

    private fun detachSession() {
        val session = castSession
        if (session != null) {
            session.remoteMediaClient?.unregisterCallback(remoteMediaCallback)
        }
        castSession = null
        isCasting = false
        castDeviceName = null
        remoteIsPlaying = false
        remotePositionMs = 0L
        remoteDurationMs = 0L
    }

    fun setPendingMedia(url: String, title: String? = null, subtitle: String? = null, imageUrl: String? = null, startPositionMs: Long = 0L) {
        pendingMedia = PendingMedia(url, title, subtitle, imageUrl, startPositionMs)
        if (isCasting) {
            // isCasting is true only while attachSession has set castSession, so the load has a
            // session to use.
            loadRemoteMedia(pendingMedia!!)
        }
    }

    private fun loadRemoteMedia(media: PendingMedia) {
        val session = castSession ?: return
        val client = session.remoteMediaClient ?: return

        // If the receiver already has the same URL loaded, do nothing
        val currentId = client.mediaStatus?.mediaInfo?.contentId
        // The match is by URL alone, so a new start position, title or image for the same URL has
        // no effect.
        if (currentId == media.url) {
            return
        }

        val metadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE).apply {
            media.title?.let { putString(MediaMetadata.KEY_TITLE, it) }
            media.subtitle?.let { putString(MediaMetadata.KEY_SUBTITLE, it) }
            media.imageUrl?.let { addImage(WebImage(Uri.parse(it))) }
        }

        // Every stream is sent as buffered HLS whatever the URL points to.
        val mediaInfo = MediaInfo.Builder(media.url)
            .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
            .setContentType("application/x-mpegURL")
            .setMetadata(metadata)
            .build()

        // Playback starts automatically at the requested offset, for example 0 for a fresh stream
        // or a resume point handed over from local playback.
        val options = MediaLoadOptions.Builder()
            .setPlayPosition(media.startPositionMs)
            .setAutoplay(true)
            .build()

        client.load(mediaInfo, options)
    }

    fun togglePlayPause() {
        val client = castSession?.remoteMediaClient ?: return
        // Without an active media session there is nothing to pause or resume, so the call does
        // nothing.
        if (!client.hasMediaSession()) return
        if (client.isPlaying) client.pause() else client.play()
    }

    fun seekTo(positionMs: Long) {
        val client = castSession?.remoteMediaClient ?: return
        // The remote position fields show the new offset only after the next status update.
        client.seek(positionMs)
    }
}
