/*
 * Listens to ExoPlayer errors and routes each one either to the player-wide DeficiencyService or
 * to the deficiency service of the source that failed. The listener is attached at construction
 * and removed in dispose. The disposed flag also turns any callback that still arrives afterwards
 * into a no-op. Renderer errors caused by a MediaCodec crypto exception, and all source errors,
 * are reported per source. Other renderer errors and unexpected errors are reported at player
 * level.
 */
package com.bitmovin.player.core.control

import android.media.MediaCodec
import com.bitmovin.media3.common.PlaybackException
import com.bitmovin.media3.common.Player
import com.bitmovin.media3.exoplayer.ExoPlaybackException
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.deficiency.DeficiencyService
import com.bitmovin.player.core.deficiency.SourceDeficiencyService
import com.bitmovin.player.core.deficiency.convertLocalizedExceptionToException
import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper
import javax.inject.Inject

internal class PlaybackErrorHandler @Inject constructor(
    private val deficiencyService: DeficiencyService,
    private val exoPlayer: ExoPlayerWrapper,
    private val sourceProvider: SourceProvider,
) : Disposable {

    private var disposed = false

    private val playerListener = object : Player.Listener {
        override fun onPlayerError(error: PlaybackException) {
            if (disposed) return

            // Errors that are not an ExoPlaybackException are ignored, and ExoPlaybackException
            // types other than the three listed match no branch and are dropped as well.
            when (val err = error as? ExoPlaybackException) {
                null -> return
                else -> when (err.type) {
                    ExoPlaybackException.TYPE_RENDERER -> handleRendererException(err)
                    ExoPlaybackException.TYPE_SOURCE -> handleSourceException(err)
                    ExoPlaybackException.TYPE_UNEXPECTED -> reportUnexpectedError(err)
                }
            }
        }
    }

    init {
        exoPlayer.addListener(playerListener)
    }

    override fun dispose() {
        disposed = true
        exoPlayer.removeListener(playerListener)
    }

    private fun handleSourceException(exception: ExoPlaybackException) {
        // The message comes from the converted exception, while the cause passed on is the raw
        // source exception.
        val errorSource = findErrorSource(exception) ?: return

        val sourceCause = exception.convertLocalizedExceptionToException()

        errorSource.onError(
            sourceErrorCode = ItemsDisposable.toSourceErrorCode(sourceException = exception),
            cause = exception.sourceException,
            message = sourceCause.message ?: "",
        )
    }

    private fun handleDrmException(exception: ExoPlaybackException, cryptoException: MediaCodec.CryptoException) {
        val errorSource = findErrorSource(exception) ?: return

        // Only an expired key gets its own code; every other crypto error code maps to DrmGeneral.
        val errorCode = when (cryptoException.errorCode) {
            MediaCodec.CryptoException.ERROR_KEY_EXPIRED -> SourceErrorCode.DrmKeyExpired
            else -> SourceErrorCode.DrmGeneral
        }

        errorSource.onError(
            sourceErrorCode = errorCode,
            cause = cryptoException,
            message = cryptoException.message ?: "",
        )
    }

    private fun handleRendererException(exception: ExoPlaybackException) {
        val rendererCause = exception.rendererException.convertLocalizedExceptionToException()

        // A crypto failure inside the renderer is treated as a DRM problem of the source rather
        // than a player error, so it skips the player-level report below.
        if (rendererCause is MediaCodec.CryptoException) {
            return handleDrmException(exception, rendererCause)
        }

        deficiencyService.onError(
            playerErrorCode = ItemsDisposable.toPlayerErrorCode(exception),
            cause = rendererCause,
            message = rendererCause.message ?: "",
        )
    }

    private fun reportUnexpectedError(exception: ExoPlaybackException) {
        // A missing message on the converted exception is replaced by an empty string, as in the
        // other handlers.
        deficiencyService.onError(
            playerErrorCode = PlayerErrorCode.General,
            cause = exception.unexpectedException,
            message = exception.unexpectedException.convertLocalizedExceptionToException().message ?: "",
        )
    }

    /**
     * The failing source is found through ItemsDisposable.getSourceId and the current timeline; if
     * no id or no matching source turns up, callers drop the error without reporting it.
     */
    private fun findErrorSource(exception: ExoPlaybackException): SourceDeficiencyService? {
        val sourceId = ItemsDisposable.getSourceId(exception, exoPlayer.currentTimeline) ?: return null
        val playerSource = sourceProvider.getSourceOrNull(sourceId) ?: return null

        return playerSource.deficiencyService
    }
}
