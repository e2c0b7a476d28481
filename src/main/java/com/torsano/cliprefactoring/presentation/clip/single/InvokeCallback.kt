package com.torsano.cliprefactoring.presentation.clip.single

/**
 * Wrapper to call a provided callback.
 */
internal class InvokeCallback(
    private val callback: () -> Unit
) : () -> Unit {
    /**
     * Adds nothing to callback. Any exception it throws reaches the caller unchanged.
     */
    override fun invoke() {
        callback()
    }
}
