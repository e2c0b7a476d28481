/*
 * Wraps a no-argument lambda in a class whose invoke forwards to it.
 */
package com.torsano.cliprefactoring.presentation.clip.single

internal class ActionWrapper2(private val action: () -> Unit): () -> Unit {
    override operator fun invoke() = action()
}
