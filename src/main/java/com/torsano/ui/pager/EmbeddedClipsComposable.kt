/*
 * Wraps a Composable lambda that draws StorytellerEmbeddedClips filling all available space,
 * driven by the fragment's embeddedState.
 */
package com.torsano.ui.pager

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torsano.ui.compose.embedded.StorytellerEmbeddedClips

internal class EmbeddedClipsComposable(
    private val fragment: StorytellerClipsFragment
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // embeddedState is read from the fragment on each invocation rather than captured when
        // this wrapper is built.
        StorytellerEmbeddedClips(
            state = fragment.embeddedState,
            modifier = Modifier.fillMaxSize()
        )
    }
}
