/*
 * Builds the text "Process Result:" followed by the wrapped result's string form.
 */
package com.melmetix.widget

import com.melmetix.network.NetworkResult

class BuildWidgetListProcessResultLog(
    private val result: NetworkResult,
) : () -> String {
    override fun invoke(): String {
        return "Process Result: $result"
    }
}
