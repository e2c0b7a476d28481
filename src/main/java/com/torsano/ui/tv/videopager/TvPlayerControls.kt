package com.torsano.ui.tv.videopager

/**
 * Playback controls for the TV player, so that remote keys or on-screen buttons can play, pause or reload the clip.
 */
internal data class TvPlayerControls(
    val play: PlayAction,
    val pause: PauseAction,
    val refresh: RefreshAction,
)
