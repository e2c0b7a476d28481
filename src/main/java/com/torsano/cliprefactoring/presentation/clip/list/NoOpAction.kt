/*
 * Shared singleton () -> Unit callback that does nothing when invoked.
 */
package com.torsano.cliprefactoring.presentation.clip.list

object NoOpAction : () -> Unit {
    override fun invoke() {
        // Intentionally empty.
    }
}
