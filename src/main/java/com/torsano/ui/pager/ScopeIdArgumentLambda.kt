package com.torsano.ui.pager

import androidx.core.os.BundleCompat
import com.torsano.data.ClipScopeId
import com.torsano.data.PageScopeId
import com.torsano.data.ActionSource
import com.torsano.data.StoryScopeId

internal class ScopeIdArgumentLambda(private val fragment: StoryFragment) : () -> Any {
    override fun invoke(): Any = run {
        // requireArguments throws if the fragment has no arguments.
        val bundle = fragment.requireArguments()
        // Each scope id type is tried in turn under the same key. The ActionSource object is returned
        // when none matches.
        BundleCompat.getParcelable(bundle, "ARG_SCOPE_ID", StoryScopeId::class.java)
            ?: BundleCompat.getParcelable(bundle, "ARG_SCOPE_ID", PageScopeId::class.java)
            ?: BundleCompat.getParcelable(bundle, "ARG_SCOPE_ID", ClipScopeId::class.java)
            ?: ActionSource
    }
}
