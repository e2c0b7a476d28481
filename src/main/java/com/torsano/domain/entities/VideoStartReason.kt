/*
 * Reasons a video starts playing, each paired with a lowercase serializedValue.
 */
package com.torsano.domain.entities

internal enum class VideoStartReason(val serializedValue: String) {

    NATURAL("natural"),
    LOOP("loop")
}
