/*
 * Parses WebVTT text one line at a time into ClipSubtitle cues, keeping parser state in Ref
 * holders shared with the caller so that each call sees earlier updates.
 */
package com.torsano.domain.clips

import com.torsano.domain.clips.entities.ClipSubtitle
import kotlin.jvm.internal.Ref

internal class WebVttLineHandler(
    val inCue: Ref.BooleanRef,
    val textBuffer: StringBuilder,
    val cues: ArrayList<ClipSubtitle>,
    val cueId: Ref.ObjectRef<String?>,
    val startTime: Ref.ObjectRef<String?>,
    val endTime: Ref.ObjectRef<String?>
): (String) -> Unit {
    override fun invoke(line: String) {
        // A cue is added only when a blank or header line follows its text, so the final cue needs
        // a trailing blank line.
        if (line.startsWith("WEBVTT") || line.isBlank()) {
            if (inCue.element && textBuffer.isNotEmpty()) {
                cues.add(
                    ClipSubtitle(
                        externalId = cueId.element,
                        start = startTime.element!!,
                        end = endTime.element!!,
                        text = textBuffer.toString().trim()
                    )
                )
                cueId.element = null
                startTime.element = null
                endTime.element = null
                inCue.element = false
                textBuffer.clear()
            }
        } else if (line.contains("-->")) {
            // With "00:01.000 --> 00:04.000", start is 00:01.000 and end is 00:04.000; without
            // spaces around the arrow, times[1] throws.
            val times = line.split(" --> ")
            startTime.element = times[0].trim()
            endTime.element = times[1].trim()
            inCue.element = true
        } else if (inCue.element) {
            textBuffer.append(line.trim()).append("\n")
        } else {
            // Any other line outside a cue becomes the next cue's id.
            cueId.element = line.trim()
        }
    }
}
