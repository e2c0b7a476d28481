/*
 * Supplies the banner fragment's analytics context, read from its arguments as a serialized
 * HashMap, or null when absent.
 */
package com.torsano.ui.pager.pages

import androidx.core.os.BundleCompat
import java.util.HashMap

internal class FragmentAnalyticsContextArgument(private val owner: BannerAdPageFragment): () -> Map<*, *>? {
    override fun invoke(): Map<*, *>? {
        // requireArguments throws if the fragment has no arguments bundle.
        return BundleCompat.getSerializable(
            owner.requireArguments(),
            "ARG_ANALYTICS_CONTEXT",
            HashMap::class.java
        ) as? Map<*, *>
    }
}
