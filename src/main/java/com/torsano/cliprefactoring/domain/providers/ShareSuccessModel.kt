/*
 * Holds the clip, its key, count, search input, mute flag and analytics context, which are cached
 * when a clip is shared.
 */
package com.torsano.cliprefactoring.domain.providers

import com.torsano.cliprefactoring.domain.model.clip.ClipKey
import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.ui.search.SearchInput

internal data class ShareSuccessModel(
    val clipModel: ClipModel,
    val clipKey: ClipKey,
    val clipCount: Int,
    val searchInput: SearchInput?,
    val isMuted: Boolean,
    val analyticsContext: Map<String, Any>?,
)
