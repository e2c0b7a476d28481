/*
 * Wraps a function as a source warning listener; equality and hash follow the wrapped function, so
 * adapters around the same function instance compare equal.
 */
package com.bitmovin.player.core.offline

import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.core.warning.SourceWarningListener

internal class SourceWarningListenerAdapter(val function: (SourceWarningCode, String) -> Unit) :
    SourceWarningListener {
    override fun onWarning(code: SourceWarningCode, message: String) {
        function(code, message)
    }

    override fun equals(other: Any?): Boolean =
        other is SourceWarningListenerAdapter && function == other.function

    override fun hashCode(): Int = function.hashCode()
}
