package com.torsano.ui.pager

/**
 * The countdown bar of a non-skippable ad: whether it shows, how far the ad has played
 * ([nonSkippableProgress], 0..1), the whole seconds left, and whether the ad may already be
 * skipped. The default is the empty state: no countdown.
 */
data class AdCountdownState(
    val showNonSkippableCountdown: Boolean = false,
    val nonSkippableProgress: Float = 0f,
    val nonSkippableSecondsLeft: Int = 0,
    val isSkippable: Boolean = false,
    /** Set for 200 ms to flash the bar (PulseHighlightJob). */
    val isPulseHighlight: Boolean = false,
) {
    /** The names the story pager's bar reads. */
    val visible: Boolean get() = showNonSkippableCountdown
    val isShowing: Boolean get() = showNonSkippableCountdown
    val isCountdownActive: Boolean get() = showNonSkippableCountdown
    val progressFraction: Float get() = nonSkippableProgress
    val secondsLeft: Int get() = nonSkippableSecondsLeft
    val isHighlighted: Boolean get() = isPulseHighlight
}
