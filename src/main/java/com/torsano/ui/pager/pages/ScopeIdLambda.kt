/*
 * Reads the scope id for a native ad fragment from its arguments.
 */
package com.torsano.ui.pager.pages

import androidx.core.os.BundleCompat
import com.torsano.data.ActionSource
import com.torsano.data.ClipScopeId
import com.torsano.data.FallbackScopeId
import com.torsano.data.PageScopeId
import com.torsano.data.StoryScopeId

/**
 * Tries each parcelable scope id type in a fixed order and returns the first one found under the
 * key, so an earlier type wins if several could match.
 */
class ScopeIdLambda (private val fragment: NativeAdFragment) : () -> ActionSource {
  override fun invoke(): ActionSource {
    // Throws if the fragment has no arguments yet, so this must not run before the arguments are
    // attached.
    val bundle = fragment.requireArguments()
    // The scope id may be stored as any of the parcelable scope id types.
    return BundleCompat.getParcelable(bundle, "ARG_SCOPE_ID", ClipScopeId::class.java)
      ?: BundleCompat.getParcelable(bundle, "ARG_SCOPE_ID", PageScopeId::class.java)
      ?: BundleCompat.getParcelable(bundle, "ARG_SCOPE_ID", StoryScopeId::class.java)
      ?: BundleCompat.getParcelable(bundle, "ARG_SCOPE_ID", FallbackScopeId::class.java)
      ?: throw IllegalStateException("Intent missing required extra: [scopeId] ARG_SCOPE_ID")
  }
}
