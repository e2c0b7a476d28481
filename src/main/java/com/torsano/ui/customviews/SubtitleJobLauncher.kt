/*
 * Starts a new subtitle job, then cancels the owner's previous job and stores the new one. The
 * collector runs as a child of this job, so cancelling the job stops collection.
 */
package com.torsano.ui.customviews

import com.torsano.domain.clips.entities.ClipSubtitle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SubtitleJobLauncher(private val scope: CoroutineScope, private val owner: StorytellerPlayerView, private val subtitles: List<ClipSubtitle>, private val onText: suspend (String) -> Unit) {
    fun run() {
        val job = scope.launch { SubtitleCollectorLauncher(this, subtitles, owner, onText).launch() }
        owner.subtitleJob?.cancel()
        owner.subtitleJob = job
    }
}
