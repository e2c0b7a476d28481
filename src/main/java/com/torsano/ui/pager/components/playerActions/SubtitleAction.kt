/*
 * Holds the subtitle button's drawable and click callback; StorytellerActionItem draws it via
 * CaptionAction.
 */
package com.torsano.ui.pager.components.playerActions

import com.torsano.domain.entities.theme.builders.ThemeBuilder.StorytellerResource.StorytellerDrawable

data class SubtitleAction(val icon: StorytellerDrawable, val onClick: () -> Unit) : StoryPlayerAction() {
}
