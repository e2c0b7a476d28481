/*
 * Marks the story repository ready; repeat calls keep it true.
 */
package com.torsano.ui.pager

class SetReadyFlagJob(private val component: StoryPagerViewModel) {

    suspend operator fun invoke() {
        component.storyRepository.readyState.value = true
    }


}
