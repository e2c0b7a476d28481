/*
 * A shared callback that does nothing, for parameters that need a () -> Unit.
 */
package com.torsano.ui.tv.videopager

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
