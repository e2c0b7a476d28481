/*
 * Draws the live chip for a story header using the fragment's theme and the story's custom chip
 * text.
 */
package com.torsano.ui.pager

import androidx.compose.runtime.Composable
import com.torsano.domain.entities.stories.Story
import com.torsano.ui.pager.components.header.chips.PlayerLiveChip

internal class StoryIndicatorsComposable(private val host: StoryFragment, private val story: Story) {
  @Composable internal operator fun invoke() {
    PlayerLiveChip(host.theme, null, story.customLiveChipText)
  }
}
