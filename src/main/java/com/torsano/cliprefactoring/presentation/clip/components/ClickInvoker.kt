/*
 * Wraps a no-argument callback as a function object that forwards each call.
 */
package com.torsano.cliprefactoring.presentation.clip.components

class ClickInvoker(val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
