/*
 * Reads the analytics context that was stored as a serialized HashMap under ARG_ANALYTICS_CONTEXT
 * in the fragment's arguments.
 */
package com.torsano.ui.pager.pages

import androidx.core.os.BundleCompat

internal class AnalyticsContextLambda(private val fragment: EngagementPageFragment) :
    Function0<Map<Any?, Any?>?> {
  override fun invoke(): Map<Any?, Any?>? {
    // requireArguments throws if the fragment has no arguments.
    val args = fragment.requireArguments()
    val serializable =
        BundleCompat.getSerializable(args, "ARG_ANALYTICS_CONTEXT", HashMap::class.java)
    // Yields null when the entry is missing.
    return serializable as? Map<Any?, Any?>
  }
}
