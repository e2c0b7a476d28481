/*
 * Builds a log line naming the Option type alongside a NetworkResult, with the string formatted
 * only when this is invoked.
 */
package com.melmetix.widget

import com.melmetix.engagementsdk.widget.model.Option
import com.melmetix.network.NetworkResult

internal class UpdatePredictionFollowUpTypeLog(
    private val networkResult: NetworkResult
) : () -> String {
    override fun invoke(): String = "Type: ${Option::class} , network Result: $networkResult "
}
