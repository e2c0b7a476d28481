/*
 * A plain callback that passes the shared result's value, read at call time, to onDismiss.
 */
package com.torsano.ui.bottomsheet

import kotlin.jvm.internal.Ref

internal class SheetDismissAction(
    private val onDismiss: (Any?) -> Unit,
    private val result: Ref.ObjectRef<Any?>
) : () -> Unit {
    override fun invoke() {
        onDismiss(result.element)
    }
}
