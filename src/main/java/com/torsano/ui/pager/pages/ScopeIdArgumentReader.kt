/*
 * Reads the required scope id from the fragment's arguments. It tries four parcelable types under
 * the same key, in order, and returns the first match. If none matches, it throws
 * IllegalStateException.
 */
package com.torsano.ui.pager.pages

import androidx.core.os.BundleCompat
import com.torsano.data.ActionSource
import com.torsano.data.ClipScopeId
import com.torsano.data.PageScopeId
import com.torsano.data.StoryScopeId

internal class ScopeIdArgumentReader(private val fragment: BannerAdPageFragment) : () -> Any {
    override fun invoke(): Any {
        // requireArguments throws if the fragment has no arguments bundle, before any lookup.
        val bundle = fragment.requireArguments()
        // The scope id may be stored as any of the supported parcelable types
        return BundleCompat.getParcelable(bundle, "ARG_SCOPE_ID", StoryScopeId::class.java)
            ?: BundleCompat.getParcelable(bundle, "ARG_SCOPE_ID", PageScopeId::class.java)
            ?: BundleCompat.getParcelable(bundle, "ARG_SCOPE_ID", ClipScopeId::class.java)
            ?: BundleCompat.getParcelable(bundle, "ARG_SCOPE_ID", ActionSource::class.java)
            ?: throw IllegalStateException("Intent missing required extra: [scopeId] ARG_SCOPE_ID")
    }
}
