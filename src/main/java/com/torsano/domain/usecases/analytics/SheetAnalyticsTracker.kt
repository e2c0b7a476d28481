package com.torsano.domain.usecases.analytics

import com.torsano.domain.bottomsheet.entities.BottomSheetModel
import com.torsano.domain.entities.OpenedReason
import com.torsano.domain.entities.StorytellerUserActivity
import com.torsano.ui.bottomsheet.BottomSheetHeight

/**
 * Analytics of one instant sheet: its opening and dismissal, with the app's analytics context as
 * metadata. The sheet size is the BottomSheetHeight index (0 full, 1 half), as the API sends it.
 */
class SheetAnalyticsTracker internal constructor(
    private val userActivityTracker: UserActivityTracker,
    private val analyticsContext: Map<String, Any>?,
) {
    fun trackOpenedSheet(model: BottomSheetModel, openedReason: OpenedReason) {
        userActivityTracker.record(
            StorytellerUserActivity.EventType.OPENED_SHEET,
            StorytellerUserActivity(
                sheetId = model.id,
                sheetTitle = model.title,
                sheetSize = model.sheetHeight.ordinal,
                openedReason = openedReason.serializedValue,
                metadata = metadata(),
            ),
        )
    }

    fun trackDismissedSheet(model: BottomSheetModel, height: BottomSheetHeight) {
        userActivityTracker.record(
            StorytellerUserActivity.EventType.DISMISSED_SHEET,
            StorytellerUserActivity(
                sheetId = model.id,
                sheetTitle = model.title,
                sheetSize = height.ordinal,
                metadata = metadata(),
            ),
        )
    }

    private fun metadata(): Map<String, String>? =
        analyticsContext?.mapValues { it.value.toString() }?.ifEmpty { null }
}
