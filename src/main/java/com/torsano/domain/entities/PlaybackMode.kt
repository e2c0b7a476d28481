/*
 * Three playback modes, each paired with a fixed string value.
 */
package com.torsano.domain.entities

enum class PlaybackMode(val mode: String) {
    LIST("list"),
    SINGLE("singleStory"),
    CLIP("clip")
    ;

    companion object
}
