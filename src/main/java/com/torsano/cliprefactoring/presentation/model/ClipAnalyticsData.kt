package com.torsano.cliprefactoring.presentation.model

import com.torsano.cliprefactoring.domain.model.clip.ClipKey
import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.ui.search.SearchInput

/**
 * What the dismiss event of the current clip reports.
 */
data class ClipAnalyticsData(
    val clipModel: ClipModel,
    val clipKey: ClipKey,
    val searchInput: SearchInput?,
    val isEmbedded: Boolean,
    val clipCount: Int,
    val durationViewed: Float,
    val viewedClipIds: List<String>,
    val analyticsMetadata: Map<String, Any?>?,
)
