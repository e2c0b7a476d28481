/*
 * Supplies a fixed message string whenever it is invoked without arguments.
 */
package com.melmetix.engagementsdk.widget.viewModel

object PredictionResourceNullMessage : () -> Any? {
    override fun invoke(): String {
        return "prediction resource is null"
    }

}
