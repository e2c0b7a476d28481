package com.torsano.ui.common.utils

import android.content.Intent
import com.torsano.domain.entities.OpenedReason

internal object OpenedReasonParser {
    /**
     * Reads the "ARG_OPENED_REASON" extra, which launchers write as the reason's serializedValue.
     * An absent or unknown value counts as CLIP_LIST_TAPPED.
     */
    fun parseOpenedReasonFromIntent(intent: Intent): OpenedReason {
        val value = intent.getStringExtra("ARG_OPENED_REASON")
        return OpenedReason.entries.firstOrNull { it.serializedValue == value } ?: OpenedReason.CLIP_LIST_TAPPED
    }
}
