/*
 * Reads the analytics map that was serialized into the fragment's arguments, on every call. It
 * yields null when the entry is missing or is not a map.
 */
package com.torsano.ui.bottomsheet.instant

import androidx.core.os.BundleCompat
import java.util.HashMap

internal class AnalyticsContextArgument(private val fragment: InstantSheetFragment)
    : () -> Map<String, Any>? {
    override fun invoke(): Map<String, Any>? {
        val arguments = fragment.requireArguments()
        @Suppress("UNCHECKED_CAST")
        val data = BundleCompat.getSerializable(
            arguments, "ARG_ANALYTICS_CONTEXT",
            HashMap::class.java)
        return data as? Map<String, Any>
    }
}
