/*
 * Handles a BACK press on the TV clip screen by closing out analytics for the page on screen,
 * sending a clip-dismissed event when a current clip is found, and then finishing the hosting
 * activity. As a () -> Unit, it can be passed anywhere a no-argument callback is expected.
 */
package com.torsano.ui.tv.videopager

import android.content.Context
import com.torsano.domain.entities.ClosedReason
import com.torsano.ui.tv.ClipTvActivity
import com.torsano.ui.tv.analytics.ClipTvAnalyticsServiceImpl

/** BACK-press handler: flushes the page, records a dismissal, and finishes the Activity. */
internal class BackButtonHandler(
    private val analytics: ClipTvAnalyticsServiceImpl,
    private val context: Context
) : () -> Unit {
    /**
     * The context must be a ClipTvActivity, or the cast on the last line throws; the activity
     * finishes even when no dismissal event was sent.
     */
    override fun invoke() {
        analytics.flushCurrentPage()
        // The position is sent 1-based, so index 0 is reported as 1, and the dwell is the
        // milliseconds since dwellStartTime, as a Float.
        analytics.findCurrentClip()?.let { (idx, model) ->
            analytics.analyticsSender.trackClipDismissed(
                model,
                idx + 1,
                ClosedReason.BACK_BUTTON_TAPPED,
                analytics.impressionCount,
                0,
                (System.currentTimeMillis() - analytics.dwellStartTime).toFloat(),
                analytics.collection,
                analytics.clipKey.type,
                analytics.pageCount,
                false,
                false,
                analytics.eventParams
            )
        }
        (context as ClipTvActivity).finish()
    }
}
