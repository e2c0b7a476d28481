/*
 * Function object whose invoke does nothing, usable wherever a () -> Unit is required.
 */
package com.torsano.cliprefactoring.presentation.clip.components

object NoOpAction : () -> Unit {
    override fun invoke() { /* no-op */
    }
}
