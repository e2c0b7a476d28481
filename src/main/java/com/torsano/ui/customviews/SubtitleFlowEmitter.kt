/*
 * Polls the player position every 100 ms and emits the first subtitle whose time span contains it,
 * or null between cues. With an empty list nothing is emitted and the flow completes at once.
 */
package com.torsano.ui.customviews

import androidx.media3.extractor.text.webvtt.WebvttParserUtil
import com.torsano.domain.clips.entities.ClipSubtitle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

internal class SubtitleFlowEmitter(private val scope: CoroutineScope, private val subtitles: List<ClipSubtitle>, private val owner: StorytellerPlayerView) {
    suspend fun emitInto(collector: FlowCollector<ClipSubtitle?>) {
        while (scope.isActive && subtitles.isNotEmpty()) {
            val currentPosition = owner.exoPlayer?.currentPosition ?: 0L
            var subtitle: ClipSubtitle? = null
            for (sub in subtitles) {
                // Cue times are parsed on every tick and divided from microseconds to milliseconds
                // to match currentPosition. For example, a start of 00:01.500 gives 1500. Both
                // ends of the span are inclusive.
                val startTime = WebvttParserUtil.parseTimestampUs(sub.startTime) / 1000L
                val endTime = WebvttParserUtil.parseTimestampUs(sub.endTime) / 1000L
                if (startTime <= currentPosition && currentPosition <= endTime) {
                    subtitle = sub
                    break
                }
            }
            collector.emit(subtitle)
            delay(100)
        }
    }
}
