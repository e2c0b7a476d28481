/*
 * Wraps a lambda as a Function0 whose every invoke runs it once.
 */
package com.torsano.cliprefactoring.presentation.clip.tabs

internal class ActionInvoker(
    private val action: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        action()
    }
}
