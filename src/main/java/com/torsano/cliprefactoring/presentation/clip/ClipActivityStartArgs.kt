/*
 * Immutable start arguments: collectionId, clipId and openedReason are always set, while the
 * nullable fields are null when their extra is absent.
 */
package com.torsano.cliprefactoring.presentation.clip

import com.torsano.domain.entities.OpenedReason
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.ui.search.SearchInput

internal data class ClipActivityStartArgs(
    val collectionId: String,
    val clipId: String,
    val searchInput: SearchInput?,
    val useExternalId: Boolean,
    val defaultTheme: UiTheme.Theme?,
    val isPtrEnabled: Boolean,
    val isSingleClip: Boolean,
    val openedReason: OpenedReason,
    val initialCategory: String?,
    val analyticsContext: Map<*, *>?,
)
