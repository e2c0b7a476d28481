/*
 * Function object whose invoke does nothing, usable wherever a () -> Unit is required.
 */
package com.torsano.cliprefactoring.presentation.clip.components

object NoOpCallback : () -> Unit {
    override fun invoke() { /* no-op */ }
}
