/*
 * A function value that always returns a fixed message about a null number prediction resource.
 */
package com.melmetix.engagementsdk.widget.viewModel

internal object NumberPredictionResourceNullMessage : () -> Any? {
    override operator fun invoke(): Any {
        return "number prediction reosurce is null"
    }
}
