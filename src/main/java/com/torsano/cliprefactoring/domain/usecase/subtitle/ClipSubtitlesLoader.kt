package com.torsano.cliprefactoring.domain.usecase.subtitle

import com.torsano.cliprefactoring.data.repository.ClipSubtitleRepository
import com.torsano.domain.clips.SubtitleParseUseCase
import kotlinx.coroutines.withContext

class ClipSubtitlesLoader(
    private val repository: ClipSubtitleRepository,
    private val parseClipSubtitleFromFileUseCase: SubtitleParseUseCase,
) {
    /**
     * Fetches the subtitle file for [url] and parses it, or returns an empty list when there is none.
     */
    suspend fun loadSubtitles(url: String): List<Any?> {
        // A missing subtitle file is not an error: the caller gets an empty list and no parsing
        // runs.
        val subtitleFile = repository.fetchSubtitleFile(url) ?: return emptyList()
        // Parsing runs on the use case's own I/O dispatcher, not on the caller's context.
        val ranges = withContext(parseClipSubtitleFromFileUseCase.ioDispatcher) {
            parseClipSubtitleFromFileUseCase(subtitleFile)
        }

        return ranges
    }
}
