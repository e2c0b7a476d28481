/*
 * Action that does nothing, for use wherever a callback is required.
 */
package com.torsano

internal object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
