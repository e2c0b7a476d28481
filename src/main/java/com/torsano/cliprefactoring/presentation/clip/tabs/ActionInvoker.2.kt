package com.torsano.cliprefactoring.presentation.clip.tabs

/**
 * Wraps a lambda in a named class; each call runs it unchanged.
 */
internal class ActionInvoker (
    private val action: () -> Unit
): () -> Unit {
    override fun invoke() = action()
}
