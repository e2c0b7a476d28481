/*
 * Groups the player session, feed type, clip index, collection count, search input and extra
 * analytics map into one value for banner analytics.
 */
package com.torsano.cliprefactoring.domain.providers

import com.torsano.cliprefactoring.domain.model.clip.ClipKey
import com.torsano.ui.search.SearchInput

internal data class BannerAnalyticsContext(
    val playerSessionId: String,
    val clipFeedType: ClipKey.Type,
    val clipIndex: Int,
    val collectionCount: Int,
    val searchInput: SearchInput?,
    val analyticsContext: Map<String, Any?>?,
)
