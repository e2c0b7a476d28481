/*
 * Reads the required scope id argument from the fragment, accepting any of four parcelable types
 * stored under one key.
 */
package com.torsano.ui.pager.pages

import androidx.core.os.BundleCompat
import com.torsano.data.PageScopeId
import com.torsano.data.SearchInputHolder
import com.torsano.data.StoryScopeId
import com.torsano.data.ClipScopeId
import com.torsano.data.ActionSource

internal class ScopeIdArgument(private val fragment: EngagementPageFragment) :
    Function0<SearchInputHolder> {
    override fun invoke(): SearchInputHolder {
        val bundle = fragment.requireArguments()
        // The types are tried in the order StoryScopeId, PageScopeId, ClipScopeId, ActionSource,
        // and the first non-null match wins; if none matches, an IllegalStateException is thrown.
        return BundleCompat.getParcelable(bundle, "ARG_SCOPE_ID", StoryScopeId::class.java)
            ?: BundleCompat.getParcelable(bundle, "ARG_SCOPE_ID", PageScopeId::class.java)
            ?: BundleCompat.getParcelable(bundle, "ARG_SCOPE_ID", ClipScopeId::class.java)
            ?: BundleCompat.getParcelable(bundle, "ARG_SCOPE_ID", ActionSource::class.java)
            ?: throw IllegalStateException("Intent missing required extra: [scopeId] ARG_SCOPE_ID")
    }
}
