/*
 * Wraps a BooleanStateUpdater as a plain (Boolean) -> Unit function that forwards each value
 * unchanged.
 */
package com.torsano.cliprefactoring.presentation.clip.tabs

@Suppress("FunctionName")
internal class BooleanCallbackLambda(private val callback: BooleanStateUpdater) : (Boolean) -> Unit {
    override fun invoke(booleanValue: Boolean) {
        callback.invoke(booleanValue)
    }
}
