package com.torsano.cliprefactoring.presentation.clip.single

/** Calls [onToggle] with the negated long-screen flag of [clipState] */
internal class MuteToggleAction(
    private val onToggle: (Boolean) -> Unit,
    private val clipState: ClipUiState
) : () -> Unit {
    /**
     * Reads the flag on every call, so each call passes the inverse of its current value.
     */
    override fun invoke() {
        onToggle(!clipState.playbackState.isLongScreen)
    }
}
