/*
 * Flow collector that resumes the fragment's story audio focus for each non-null string it
 * receives and ignores null values.
 */
package com.torsano.ui.pager.pages

import kotlinx.coroutines.flow.FlowCollector

class AudioFocusReleaseCollector(private val fragment: EngagementPageFragment) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        if (value != null) {
            fragment.storyAudioFocusManager.resumeAudioFocus()
        }
    }
}
