package com.bitmovin.player.core.cast

import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.Result
import com.google.android.gms.common.api.ResultCallback

/**
 * R must be a MediaChannelResult; any other Result fails the cast in onResult.
 */
internal class MediaChannelResultCallback<R : Result>(
    private val loader: RemoteMediaLoader,
) : ResultCallback<R> {

    override fun onResult(result: R) {
        handleMediaChannelResult(result as RemoteMediaClient.MediaChannelResult)
    }

    private fun handleMediaChannelResult(result: RemoteMediaClient.MediaChannelResult) {
        // A canceled result leaves requestId and pendingResult in place.
        if (!result.status.isCanceled) {
            // Clear the request ID reference and the pending result reference
            loader.requestId = null
            loader.pendingResult = null
        }

        // A media error takes precedence, so handleSuccess is not called.
        result.mediaError?.let { mediaError ->
            // When there is a media error, the result of the request is considered a failure
            return MediaResultHandler.handleError(loader.emitter, mediaError, result.status)
        }

        // Handle successful request
        MediaResultHandler.handleSuccess(loader.emitter, result)
    }
}
