package com.torsano.cliprefactoring.presentation.clip.components

/**
 * Display mode of the clip progress bar, from thinnest to thickest.
 */
internal enum class CardState {
    MINIMIZED,
    EXPANDED,
    MAXIMIZED,
}
