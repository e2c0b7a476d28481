/*
 * Downloads a subtitle file through SubtitleDownloadAction on the repository's ioDispatcher, then
 * parses it line by line on SubtitleParseUseCase's dispatcher into ClipSubtitle cues. A cue opens
 * at a line containing "-->", and its text builds up until a blank line, the next timing line or
 * the end of the file closes it. A null URL, a null download path or any exception while reading
 * the file gives an empty list.
 */
package com.torsano.domain.clips

import com.torsano.data.clips.ClipRepositoryImpl
import com.torsano.data.clips.SubtitleDownloadAction
import com.torsano.domain.clips.entities.ClipSubtitle
import com.torsano.domain.clips.ports.ClipsRepository
import java.io.File
import kotlinx.coroutines.withContext

internal class SubtitleClipsLoader(
    private val clipsRepository: ClipsRepository,
    private val parseClipSubtitleFromFileUseCase: SubtitleParseUseCase
) {

    suspend fun loadSubtitleClips(subtitleUrl: String?): List<ClipSubtitle> {
        val repository = clipsRepository as ClipRepositoryImpl
        // A null URL makes let return null, and like a null download path, it returns an empty
        // list before any parsing starts.
        val subtitleFilePath = withContext(repository.ioDispatcher) {
            subtitleUrl?.let { SubtitleDownloadAction(repository, it).download() }
        } ?: return emptyList()
        return withContext(parseClipSubtitleFromFileUseCase.ioDispatcher) {
            val clips = mutableListOf<ClipSubtitle>()
            // This parser state carries across lines: the open cue's id, times and text, and
            // whether a timing line has come since the last blank line.
            var clipId: String? = null
            var startTime: String? = null
            var endTime: String? = null
            val currentTextLines = StringBuilder()
            var inCueBlock = false
            try {
                File(subtitleFilePath).forEachLine { line ->
                    when {
                        line.contains("-->") -> {
                            // Emits the previous cue when a timing line follows it with no blank
                            // line between them; a cue with no text is dropped.
                            if (currentTextLines.isNotEmpty() && startTime != null && endTime != null) {
                                clips += ClipSubtitle(
                                    id = clipId,
                                    startTime = startTime!!,
                                    endTime = endTime!!,
                                    text = currentTextLines.toString().trim()
                                )
                            }
                            // For "00:01.000 --> 00:02.500", startTime is "00:01.000" and endTime
                            // is "00:02.500". Anything after the end time on that line also ends
                            // up in endTime.
                            startTime = line.substringBefore("-->", "").trim()
                            endTime = line.substringAfter("-->", "").trim()
                            // The start time also serves as the cue id.
                            clipId = startTime
                            currentTextLines.clear()
                            inCueBlock = true
                        }

                        // Emits and resets only when text exists, so a blank line straight after a
                        // timing line keeps the times, and later text still attaches to that cue.
                        line.isBlank() -> {
                            if (currentTextLines.isNotEmpty() && startTime != null && endTime != null) {
                                clips += ClipSubtitle(
                                    id = clipId,
                                    startTime = startTime!!,
                                    endTime = endTime!!,
                                    text = currentTextLines.toString().trim()
                                )
                                currentTextLines.clear()
                                startTime = null
                                endTime = null
                                clipId = null
                            }
                            inCueBlock = false
                        }

                        // Header lines are skipped wherever they appear, not only at the top of
                        // the file.
                        line.startsWith("WEBVTT") ||
                            line.startsWith("Kind:") ||
                            line.startsWith("Language:") -> Unit

                        // All-digit lines outside a cue are skipped as cue numbers; inside a cue,
                        // a line such as "42" is kept as text.
                        line.all(Char::isDigit) && line.isNotEmpty() && !inCueBlock -> Unit

                        else -> {
                            // Text lines are trimmed one by one and joined with newlines.
                            if (currentTextLines.isNotEmpty()) {
                                currentTextLines.append("\n")
                            }
                            currentTextLines.append(line.trim())
                        }
                    }
                }
            } catch (e: Exception) {
                // Logs the failure and drops every cue already parsed.
                parseClipSubtitleFromFileUseCase.loggingService.error("Failed to parse subtitle file", e, "Storyteller")
                return@withContext emptyList()
            }

            // Flushes the last cue when the file ends without a trailing blank line.
            if (currentTextLines.isNotEmpty() && startTime != null && endTime != null) {
                clips += ClipSubtitle(
                    id = clipId,
                    startTime = startTime!!,
                    endTime = endTime!!,
                    text = currentTextLines.toString().trim()
                )
            }

            clips
        }
    }
}
