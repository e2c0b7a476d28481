/*
 * Starts collecting the activity's audio-enabled flow in the given scope and passes every value to
 * one shared AudioStateCollector. Collection ends when the scope is cancelled.
 */
package com.torsano.ui.pager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class StoryPagerLaunchJob(private val scope: CoroutineScope, private val activity: StoryPagerActivity) {
     fun start() {
        val collector = AudioStateCollector(activity)
        activity.storyAudioFocusManager().audioEnabledFlow.onEach(collector::collect).launchIn(scope)
    }
}
