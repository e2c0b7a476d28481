/*
 * Adapts a ScopeLayoutLaunchLambda into a plain () -> Unit by calling it with no arguments.
 */
package com.torsano.cliprefactoring.presentation.clip.followablecategory

import com.torsano.cliprefactoring.presentation.clip.tabs.ScopeLayoutLaunchLambda

internal class CallbackInvokeLambda(
    private val callback: ScopeLayoutLaunchLambda,
) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
