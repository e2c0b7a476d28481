/*
 * Decodes an ad tracking event name from a JSON string into StorytellerUserActivity.EventType.
 * TrackingPixel uses it for its eventType field. The string overload lets a raw value be mapped
 * without a Decoder.
 */
package com.torsano.remote.api

import com.torsano.domain.entities.StorytellerUserActivity
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object TrackingPixelSerializer: KSerializer<StorytellerUserActivity.EventType> {

    /**
     * The STRING primitive kind makes the event appear as a bare JSON string, not as an object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("pixelEventSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): StorytellerUserActivity.EventType {
        return deserialize(decoder.decodeString())
    }

    fun deserialize(text: String): StorytellerUserActivity.EventType {
        // Matching is exact and case-sensitive. Any other text, for example "Impression" or an
        // empty string, yields UNSUPPORTED instead of throwing, so a new server event name never
        // fails decoding of the whole pixel.
        return when(text) {
            "impression" -> StorytellerUserActivity.EventType.OPENED_AD
            "videoResume" -> StorytellerUserActivity.EventType.RESUMED_AD_PAGE
            "videoPause" -> StorytellerUserActivity.EventType.PAUSED_AD_PAGE
            "thirdQuartile" -> StorytellerUserActivity.EventType.AD_PAGE_THIRD
            "videoComplete" -> StorytellerUserActivity.EventType.AD_PAGE_COMPLETE
            "firstQuartile" -> StorytellerUserActivity.EventType.AD_PAGE_FIRST_QUARTER
            "midpoint" -> StorytellerUserActivity.EventType.AD_PAGE_MID
            else -> StorytellerUserActivity.EventType.UNSUPPORTED
        }
    }

    override fun serialize(encoder: Encoder, value: StorytellerUserActivity.EventType) {
        // Event types are only read from the server; nothing is written back
    }
}
