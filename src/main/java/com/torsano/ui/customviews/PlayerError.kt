package com.torsano.ui.customviews

/**
 * Why playback failed: no connection, a bad response for the media, or anything else.
 */
sealed class PlayerError {
    object ConnectionError : PlayerError()
    object PlaybackError : PlayerError()
    object GenericErrorState : PlayerError()
}
