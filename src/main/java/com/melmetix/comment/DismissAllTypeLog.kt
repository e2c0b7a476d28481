/*
 * Deferred log message naming the DismissAllReports type and the network result; the text is built
 * only when invoked.
 */
package com.melmetix.comment

import com.melmetix.comment.models.DismissAllReports
import com.melmetix.network.NetworkResult

internal class DismissAllTypeLog(private val networkResult: NetworkResult) : () -> Any {
    override fun invoke(): Any =
        "Type: ${DismissAllReports::class} , network Result: $networkResult "
}
