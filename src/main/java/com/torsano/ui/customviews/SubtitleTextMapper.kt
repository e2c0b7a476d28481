package com.torsano.ui.customviews

import com.torsano.domain.clips.entities.ClipSubtitle
import com.torsano.ui.pager.pages.EmitStringCoroutine

internal class SubtitleTextMapper(private val onText: EmitStringCoroutine, private val subtitle: ClipSubtitle?) {
    suspend fun map() {
        // A null subtitle sends an empty string, which clears the shown text.
        onText(subtitle?.text.orEmpty())
    }
}
