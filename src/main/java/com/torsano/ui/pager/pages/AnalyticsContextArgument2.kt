/*
 * Reads the fragment's ARG_ANALYTICS_CONTEXT argument as a serialized HashMap, giving null when it
 * is absent or not a Map.
 */
package com.torsano.ui.pager.pages

import androidx.core.os.BundleCompat
import java.util.HashMap

internal class AnalyticsContextArgument2(private val fragment: ImagePageFragment) :
    Function0<Map<*, *>?> {
    override fun invoke() =
        BundleCompat.getSerializable(
            fragment.requireArguments(), "ARG_ANALYTICS_CONTEXT",
            HashMap::class.java,
        ) as? Map<*, *>
}
