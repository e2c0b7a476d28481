package com.torsano.cliprefactoring.presentation.model

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.torsano.domain.entities.ClosedReason
import com.torsano.domain.usecases.analytics.ClipAdsAnalyticsManager
import com.torsano.domain.usecases.analytics.ClipAnalyticsTracker

/**
 * Analytics of the clip player screen, shared by the host and its screens: the current clip's
 * data, live providers of viewed duration and ids, and the reason the player closes.
 */
class ClipAnalyticsHolder internal constructor(
    val clipAnalyticsTracker: ClipAnalyticsTracker,
    internal val adsAnalyticsManager: ClipAdsAnalyticsManager,
    val rootAnalytics: Map<String, Any?>?,
) {
    var analyticsData: ClipAnalyticsData? = null
    var durationViewed: (() -> Float)? = null
    var viewedClipIds: (() -> List<String>)? = null
    var closedReason: ClosedReason = ClosedReason.CLOSE_BUTTON_TAPPED
    val loadingState: MutableState<Boolean> = mutableStateOf(false)
    /** The host's analytics attributes as text, sent with each clip and ad event. */
    val customAttributes: Map<String, String>? get() = rootAnalytics?.mapValues { it.value.toString() }
}
