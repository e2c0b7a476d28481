/*
 * Mutable record of one player's debug values, written field by field by DebugPlayerEventListener
 * through the drawable that holds it. Strings start empty, lists empty and numbers at zero until
 * the matching event arrives. equals and hashCode cover every field, including list contents, so
 * two states match only when all values agree. Because every field can change, the hash shifts
 * whenever an event updates the state. An instance therefore should not stay a hash key across
 * updates.
 */
package com.torsano.ui.debugtools

class PlayerDebugState {
    var instance: String = ""
    var isReleased: Boolean = false
    var playWhenReady: Boolean = false
    var playWhenReadyChangeReason: String = ""
    var playbackState: String = ""
    var playbackSuppressionReason: String = ""
    var repeatMode: String = ""

    var videoDecoder: String = ""
    /**
     * Each list holds the lines from CodecInfo.describeFormat and is replaced whole on every
     * format change.
     */
    var videoFormat: List<String> = emptyList()

    var audioDecoder: String = ""
    var audioFormat: List<String> = emptyList()

    /**
     * These are val lists that callbacks append to in place; nothing in this class removes
     * entries.
     */
    val playerErrors: MutableList<String> = mutableListOf()
    val codecErrors: MutableList<String> = mutableListOf()

    /**
     * totalBytesLoaded and totalLoadTimeMs hold the totals from the latest bandwidth callback.
     * downloadBitrate holds that callback's estimate in bits per second.
     */
    var totalBytesLoaded: Long = 0
    var totalLoadTimeMs: Int = 0
    var downloadBitrate: Long = 0
    var isLoading: Boolean = false
    var isPlaying: Boolean = false
    /**
     * Holds the count from the latest dropped-frames report, not a running total.
     */
    var droppedFrames: Int = 0

    override fun hashCode(): Int {
        // Combines the fields in declaration order with a multiplier of 31, with booleans adding 1
        // or 0. For example, an empty instance with isReleased true gives 0 × 31 + 1 = 1 after the
        // first step. Keep this field list identical to the one in equals.
        var result = instance.hashCode()
        result = 31 * result + (if (isReleased) 1 else 0)
        result = 31 * result + (if (playWhenReady) 1 else 0)
        result = 31 * result + playWhenReadyChangeReason.hashCode()
        result = 31 * result + playbackState.hashCode()
        result = 31 * result + playbackSuppressionReason.hashCode()
        result = 31 * result + repeatMode.hashCode()
        result = 31 * result + videoDecoder.hashCode()
        result = 31 * result + videoFormat.hashCode()
        result = 31 * result + audioDecoder.hashCode()
        result = 31 * result + audioFormat.hashCode()
        result = 31 * result + playerErrors.hashCode()
        result = 31 * result + codecErrors.hashCode()
        result = 31 * result + totalBytesLoaded.hashCode()
        result = 31 * result + totalLoadTimeMs.hashCode()
        result = 31 * result + downloadBitrate.hashCode()
        result = 31 * result + (if (isLoading) 1 else 0)
        result = 31 * result + (if (isPlaying) 1 else 0)
        result = 31 * result + droppedFrames.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        // Identity is checked first, and anything that is not a PlayerDebugState is unequal.
        if (this === other) return true
        if (other !is PlayerDebugState) return false

        // Checks the same fields as hashCode; lists compare by content and order.
        if (instance != other.instance) return false
        if (isReleased != other.isReleased) return false
        if (playWhenReady != other.playWhenReady) return false
        if (playWhenReadyChangeReason != other.playWhenReadyChangeReason) return false
        if (playbackState != other.playbackState) return false
        if (playbackSuppressionReason != other.playbackSuppressionReason) return false
        if (repeatMode != other.repeatMode) return false
        if (videoDecoder != other.videoDecoder) return false
        if (videoFormat != other.videoFormat) return false
        if (audioDecoder != other.audioDecoder) return false
        if (audioFormat != other.audioFormat) return false
        if (playerErrors != other.playerErrors) return false
        if (codecErrors != other.codecErrors) return false
        if (totalBytesLoaded != other.totalBytesLoaded) return false
        if (totalLoadTimeMs != other.totalLoadTimeMs) return false
        if (downloadBitrate != other.downloadBitrate) return false
        if (isLoading != other.isLoading) return false
        if (isPlaying != other.isPlaying) return false
        if (droppedFrames != other.droppedFrames) return false

        return true
    }

    override fun toString(): String {
        // Prints every field in declaration order under the label "State".
        return "State(instance=$instance, isReleased=$isReleased, playWhenReady=$playWhenReady, playWhenReadyChangeReason=$playWhenReadyChangeReason, playbackState=$playbackState, playbackSuppressionReason=$playbackSuppressionReason, repeatMode=$repeatMode, videoDecoder=$videoDecoder, videoFormat=$videoFormat, audioDecoder=$audioDecoder, audioFormat=$audioFormat, playerErrors=$playerErrors, codecErrors=$codecErrors, totalBytesLoaded=$totalBytesLoaded, totalLoadTimeMs=$totalLoadTimeMs, downloadBitrate=$downloadBitrate, isLoading=$isLoading, isPlaying=$isPlaying, droppedFrames=$droppedFrames)"
    }


}
