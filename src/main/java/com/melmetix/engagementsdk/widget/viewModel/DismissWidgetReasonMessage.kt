/*
 * Builds a dismissal message when invoked, for example "dismiss Number Prediction Widget,
 * reason:TIMEOUT" for the `TIMEOUT` action.
 */
package com.melmetix.engagementsdk.widget.viewModel

import com.melmetix.engagementsdk.DismissAction

internal class DismissWidgetReasonMessage(private val action: DismissAction) : () -> Any? {
    override fun invoke(): Any {
        return "dismiss Number Prediction Widget, reason:${action.name}"
    }
}
