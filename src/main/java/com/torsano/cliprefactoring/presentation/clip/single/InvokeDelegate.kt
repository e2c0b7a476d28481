package com.torsano.cliprefactoring.presentation.clip.single

/**
 * A lambda that forwards its call to [action].
 */
internal class InvokeDelegate(private val action: () -> Unit): () -> Unit {
    /**
     * Calls action once per invocation, adding no behavior.
     */
    override fun invoke() = action.invoke()
}
