/*
 * Turns offline error events into the error type that offline content listeners receive, and hooks
 * that conversion into an event emitter so each error reaches the listener along with its source
 * config.
 */
package com.bitmovin.player.core.offline

import com.bitmovin.player.api.deficiency.ErrorEvent
import com.bitmovin.player.api.deficiency.OfflineErrorCode
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.event.OfflineEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.offline.OfflineContentManagerListener
import com.bitmovin.player.api.offline.OfflineErrorEvent
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.event.EventEmitter

/**
 * Only the two DRM codes become source errors with the matching source code; any other offline
 * code is wrapped as an offline error event, and message and data pass through unchanged.
 */
internal fun OfflineEvent.Error.toErrorEvent(): ErrorEvent =
    when (code) {
        OfflineErrorCode.DrmGeneral -> SourceEvent.Error(
            SourceErrorCode.DrmGeneral,
            message,
            data
        )

        OfflineErrorCode.DrmUnsupported -> SourceEvent.Error(
            SourceErrorCode.DrmUnsupported,
            message,
            data
        )

        else -> OfflineErrorEvent(code, message, data)
    }

internal inline fun EventEmitter.registerErrorListener(
    sourceConfig: SourceConfig,
    listener: OfflineContentManagerListener
) {
    on(OfflineEvent.Error::class) {
        listener.onError(sourceConfig, it.toErrorEvent())
    }
}
