/*
 * Builds and starts the subtitle pipeline. distinctUntilChanged lets onText run only when the
 * polled cue changes. catch logs any exception, after which the flow ends. Collection runs in the
 * given scope, and cancelling that scope stops it.
 */
package com.torsano.ui.customviews

import com.torsano.domain.clips.entities.ClipSubtitle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class SubtitleCollectorLauncher(private val scope: CoroutineScope, private val subtitles: List<ClipSubtitle>, private val owner: StorytellerPlayerView, private val onText: suspend (String) -> Unit) {
    fun launch() {
        val subtitleFlow = flow<ClipSubtitle?> { SubtitleFlowEmitter(scope, subtitles, owner).emitInto(this) }
        val distinct = subtitleFlow.distinctUntilChanged()
        val mapped = distinct.onEach { subtitle -> SubtitleTextMapper(onText, subtitle).map() }
        val caught = mapped.catch { throwable -> SubtitleFlowErrorHandler(owner).handle(this, throwable) }
        caught.launchIn(scope)
    }
}
