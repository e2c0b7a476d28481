/*
 * Function object whose invoke just calls the wrapped callback.
 */
package com.torsano.cliprefactoring.presentation.clip.single

internal class CallbackWrapper(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback.invoke()
    }
}
