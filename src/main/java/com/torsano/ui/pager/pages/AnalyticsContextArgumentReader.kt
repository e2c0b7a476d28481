/*
 * Lazily reads the analytics context map, stored as a serializable HashMap in the ad fragment's
 * arguments.
 */
package com.torsano.ui.pager.pages

import androidx.core.os.BundleCompat
import kotlin.jvm.internal.Lambda

class AnalyticsContextArgumentReader(
  private val fragment: NativeAdFragment,
) : Lambda<Map<*, *>?>(0), Function0<Map<*, *>?> {
  override fun invoke(): Map<*, *>? {
    // Throws if no arguments bundle is set; a missing key yields null.
    return fragment.requireArguments()
      .let { bundle ->
        BundleCompat.getSerializable(
          bundle,
          "ARG_ANALYTICS_CONTEXT",
          HashMap::class.java,
        )
      } as? Map<*, *>
  }
}
