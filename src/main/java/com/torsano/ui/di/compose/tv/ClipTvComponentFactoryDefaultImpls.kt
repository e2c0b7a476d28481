/*
 * Handles the default-argument path for ClipTvComponentFactory.create. Super calls are rejected,
 * flowId is resolved from the mask, clipId and clipKey are null-checked, and a ClipTvComponent is
 * built directly.
 */
package com.torsano.ui.di.compose.tv

import com.torsano.cliprefactoring.domain.model.clip.ClipKey
import com.torsano.ui.di.ClipTvComponent
import com.torsano.ui.di.ClipTvComponentBase

import dagger.internal.Preconditions

public object ClipTvComponentFactoryDefaultImpls {
  @JvmStatic
  public fun `create$default`(
    _this: ClipTvComponentFactory,
    clipId: String,
    flowId: String?,
    clipKey: ClipKey,
    mask: Int,
    handler: Any?,
  ): TvComponentHolder {
    if (handler != null) {
      throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: create")
    }
    // Bit 1 marks the second parameter, so mask 2 means flowId was omitted and becomes null. Mask
    // 0 keeps the passed flowId, which may itself be null.
    val resolvedFlowId = if ((mask and 2) != 0) null else flowId
    // The factory is always the generated implementation
    (_this as ClipTvComponentBase).javaClass
    Preconditions.checkNotNull(clipId)
    Preconditions.checkNotNull(clipKey)
    return ClipTvComponent(null, clipId, resolvedFlowId, clipKey)
  }
}
