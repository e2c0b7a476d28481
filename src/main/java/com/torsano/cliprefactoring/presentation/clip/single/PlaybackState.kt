package com.torsano.cliprefactoring.presentation.clip.single

/**
 * Whether the clip on screen is playing or paused, as reported by the player to the clips tabs
 * (ad countdowns run only while the clip is not paused).
 */
enum class PlaybackState {
    PLAYING,
    PAUSED,
}
