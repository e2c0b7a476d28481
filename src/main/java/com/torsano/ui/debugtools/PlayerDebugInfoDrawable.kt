/*
 * Shows an ExoPlayer's state as a text overlay. The constructor registers DebugPlayerEventListener
 * with this drawable and fills state from the player's current values, so the first draw has data
 * before any event arrives. draw then prints state top to bottom, ending with player and codec
 * errors in highlightPaint. A process-wide counter gives each overlay a distinct consoleId.
 */
package com.torsano.ui.debugtools

import android.graphics.Canvas
import android.graphics.PixelFormat
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.torsano.ui.common.asSizeToString
import java.util.concurrent.atomic.AtomicInteger

internal class PlayerDebugInfoDrawable(player: ExoPlayer) : DebugTextDrawable() {
    internal val state = PlayerDebugState()

    /**
     * The atomic counter starts at 0 and gives each instance the next number, so two instances
     * built at the same time never share an id.
     */
    private val consoleId = nextConsoleId.getAndIncrement()

    init {
        player.addAnalyticsListener(DebugPlayerEventListener(this))

        state.apply {
            // The hex hashCode helps tell apart overlays of different player objects.
            this.instance = "@" + Integer.toHexString(player.hashCode())
            // State constants without a name here fall back to their raw int, as do the mappings
            // below.
            this.playbackState = player.playbackState.let {
                when (it) {
                    Player.STATE_IDLE -> "Idle"
                    Player.STATE_BUFFERING -> "Buffering"
                    Player.STATE_READY -> "Ready"
                    Player.STATE_ENDED -> "Ended"
                    else -> it.toString()
                }
            }
            this.playWhenReady = player.playWhenReady
            this.isLoading = player.isLoading
            this.isPlaying = player.isPlaying
            this.repeatMode = player.repeatMode.let {
                when (it) {
                    Player.REPEAT_MODE_OFF -> "Off"
                    Player.REPEAT_MODE_ONE -> "One"
                    Player.REPEAT_MODE_ALL -> "All"
                    else -> it.toString()
                }
            }
            this.playbackSuppressionReason =
                player.getPlaybackSuppressionReason().let {
                    when (it) {
                        Player.PLAYBACK_SUPPRESSION_REASON_NONE -> "NONE"
                        Player.PLAYBACK_SUPPRESSION_REASON_TRANSIENT_AUDIO_FOCUS_LOSS -> "Audio focus lost"
                        else -> it.toString()
                    }
                }
        }
    }

    override fun draw(canvas: Canvas) {
        // Restarting at textSize puts the first baseline one text height below the top on each
        // redraw.
        textY = textSize
        drawTextLine(canvas, "consoleId: $consoleId")
        drawTextLine(canvas, "Player id: ${state.instance}")
        // Empty lines act as spacers between sections and still move textY down.
        drawTextLine(canvas, "")
        drawTextLine(
            canvas,
            "PlayWhenReady ${state.playWhenReady}, ${state.playWhenReadyChangeReason}",
        )
        drawTextLine(canvas, "PlayerState ${state.playbackState}")
        drawTextLine(canvas, "isLoading ${state.isLoading}")
        drawTextLine(canvas, "isPlaying ${state.isPlaying}")
        drawTextLine(canvas, "playbackSuppressionReason ${state.playbackSuppressionReason}")
        drawTextLine(canvas, "repeatMode ${state.repeatMode}")
        drawTextLine(canvas, "isReleased ${state.isReleased}")

        drawTextLine(canvas, "")
        drawTextLine(canvas, "VideoCodec ${state.videoDecoder}")
        drawTextLine(canvas, "VideoFormat:")
        // Format lists may be empty, and then only the heading is printed.
        for (line in state.videoFormat) drawTextLine(canvas, line)

        drawTextLine(canvas, "")
        drawTextLine(canvas, "AudioCodec ${state.audioDecoder}")
        drawTextLine(canvas, "AudioFormat:")
        for (line in state.audioFormat) drawTextLine(canvas, line)

        drawTextLine(canvas, "")
        drawTextLine(canvas, "LoadBitrate ${state.downloadBitrate.asSizeToString()}bits/s")
        drawTextLine(canvas, "LoadTime ${state.totalLoadTimeMs}[ms]")
        drawTextLine(canvas, "TotalBytesLoaded ${state.totalBytesLoaded.asSizeToString()}")

        drawTextLine(canvas, "")
        drawTextLine(canvas, "droppedFrames ${state.droppedFrames}")
        // These lines are drawn with highlightPaint directly, so textY must be moved by hand to
        // keep them from overlapping.
        for (playerError in state.playerErrors) {
            canvas.drawText("Player: $playerError", textX, textY, highlightPaint)
            textY += lineHeight
        }
        for (codecError in state.codecErrors) {
            canvas.drawText("Codecs: $codecError", textX, textY, highlightPaint)
            textY += lineHeight
        }
    }

    /**
     * TRANSLUCENT tells the framework the overlay has see-through pixels, so content behind it
     * still shows.
     */
    override fun getOpacity() = PixelFormat.TRANSLUCENT

    companion object {
        /**
         * The counter lives in the companion, so it is shared by all instances for the whole
         * process and never resets.
         */
        val nextConsoleId = AtomicInteger(0)
    }
}
