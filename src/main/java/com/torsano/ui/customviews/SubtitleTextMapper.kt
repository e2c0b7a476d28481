/*
 * Passes the subtitle's text to onText. When no cue is active it passes an empty string, which
 * clears the text.
 */
package com.torsano.ui.customviews

import com.torsano.domain.clips.entities.ClipSubtitle

internal class SubtitleTextMapper(private val onText: suspend (String) -> Unit, private val subtitle: ClipSubtitle?) {
    suspend fun map() {
        onText(subtitle?.text.orEmpty())
    }
}
