/*
 * Wraps a function as an offline warning listener; equality and hash follow the wrapped function,
 * so adapters built around the same function instance compare equal.
 */
package com.bitmovin.player.core.offline

import com.bitmovin.player.api.deficiency.OfflineWarningCode
import com.bitmovin.player.core.warning.OfflineWarningListener

internal class OfflineWarningListenerAdapter(val function: (OfflineWarningCode, String) -> Unit) :
    OfflineWarningListener {
    override fun onWarning(code: OfflineWarningCode, message: String) {
        function(code, message)
    }

    override fun equals(other: Any?): Boolean =
        other is OfflineWarningListenerAdapter && function == other.function

    override fun hashCode(): Int = function.hashCode()
}
