/*
 * Replays a session's current state to a listener; because isConnecting is checked first, a
 * connecting session never also reports started.
 */
package com.bitmovin.player.core.cast

import com.google.android.gms.cast.framework.CastSession

internal fun CastSession.dispatchSessionState(
    castSessionManagerListener: CastSessionListener,
) {
    when {
        this.isConnecting -> castSessionManagerListener.onSessionStarting(this)
        this.isConnected -> castSessionManagerListener.onSessionStarted(this, "")
    }
}
