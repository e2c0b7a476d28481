/*
 * Extension properties that reach the current Cast session through the session manager, its remote
 * media client and that client's media queue; each yields null when there is no current session.
 */
package com.bitmovin.player.core.cast

import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.MediaQueue
import com.google.android.gms.cast.framework.media.RemoteMediaClient

/**
 * Returns a Cast session which is connected, otherwise null.
 */
internal val CastContext.connectedCastSession: CastSession?
    get() = sessionManager.currentCastSession?.takeIf { it.isConnected }

/**
 * Unlike connectedCastSession, this does not require the session to be connected.
 */
internal val CastContext.remoteMediaClient: RemoteMediaClient?
    get() = sessionManager.currentCastSession?.remoteMediaClient

internal val CastContext.mediaQueue: MediaQueue?
    get() = remoteMediaClient?.mediaQueue
