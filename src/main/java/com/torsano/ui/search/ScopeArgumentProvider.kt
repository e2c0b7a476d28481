/*
 * Reads the scope id that the search screen was opened with from the fragment arguments under the
 * ARG_SCOPE_ID key.
 */
package com.torsano.ui.search

import androidx.core.os.BundleCompat
import com.torsano.data.ActionSource
import com.torsano.data.ClipScopeId
import com.torsano.data.PageScopeId
import com.torsano.data.StoryScopeId

internal class ScopeArgumentProvider(private val fragment: SearchFragment) : () -> Any {
    // Tries each supported scope type in turn and falls back to the default scope.
    override fun invoke(): Any {
        // requireArguments throws IllegalStateException when the fragment has no arguments, so the
        // fallback covers only a missing or unmatched entry.
        return fragment.requireArguments()?.run {
                // The order is fixed: StoryScopeId is tried first, then PageScopeId, then
                // ClipScopeId, and the first non-null result is returned.
                BundleCompat.getParcelable(
                    this,
                    "ARG_SCOPE_ID",
                    StoryScopeId::class.java,
                ) ?: BundleCompat.getParcelable(this, "ARG_SCOPE_ID", PageScopeId::class.java)
                    ?: BundleCompat.getParcelable(this, "ARG_SCOPE_ID", ClipScopeId::class.java)
            }
            ?: ActionSource
    }
}
