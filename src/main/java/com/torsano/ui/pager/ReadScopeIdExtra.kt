/*
 * Reads the required scope id from the host activity's intent, trying several parcelable types
 * under one extra key.
 */
package com.torsano.ui.pager

import android.os.Parcelable
import androidx.core.content.IntentCompat
import com.torsano.data.ActionSource
import com.torsano.data.ClipScopeId
import com.torsano.data.PageScopeId
import com.torsano.data.StoryScopeId

internal class ReadScopeIdExtra(private val host: BaseStoryPagerActivity) : () -> Parcelable {
  /**
   * Lookups run in the order StoryScopeId, PageScopeId, ClipScopeId, ActionSource, and the first
   * non-null result wins; if all are null, checkNotNull throws IllegalStateException with the
   * missing-extra message.
   */
  override fun invoke(): Parcelable =
    checkNotNull(
      IntentCompat.getParcelableExtra(
        host.intent, "ARG_SCOPE_ID", StoryScopeId::class.java
      ) ?: IntentCompat.getParcelableExtra(
        host.intent, "ARG_SCOPE_ID", PageScopeId::class.java
      ) ?: IntentCompat.getParcelableExtra(
        host.intent, "ARG_SCOPE_ID", ClipScopeId::class.java
      ) ?: IntentCompat.getParcelableExtra(
        host.intent, "ARG_SCOPE_ID", ActionSource::class.java
      )
    ) { "Intent missing required extra: [scopeId] ARG_SCOPE_ID" }
}
