/*
 * Bundles the inputs for one clips ad request into a single immutable value.
 */
package com.torsano.domain.ads.entities

import com.torsano.cliprefactoring.domain.model.clip.ClipKey
import com.torsano.remote.dtos.PageType
import com.torsano.ui.search.SearchInput

/**
 * Equal fields make equal contexts. searchInput, categoryDetails and analyticsContext may be null.
 */
internal data class ClipsAdRequestContext(
    val adRequestInfo: StorytellerAdRequestInfo.ClipsAdRequestInfo,
    val playerSessionId: String,
    val adRequestId: String,
    val pageType: PageType,
    val clipFeedType: ClipKey.Type,
    val clipIndex: Int,
    val collectionCount: Int,
    val searchInput: SearchInput?,
    val categoryDetails: List<String>?,
    val analyticsContext: Map<String, String>?
)
