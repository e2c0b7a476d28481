/*
 * Picks the composable for one player action by its concrete type: share actions go to
 * StorytellerShareAction, and subtitle actions draw through their CaptionAction.
 */
package com.torsano.ui.pager.components.playerActions

import androidx.compose.runtime.Composable
import com.torsano.data.settings.theme.SettingsTheme
import com.torsano.domain.entities.theme.builders.UiTheme

@Composable
internal fun StorytellerActionItem(
    storyPlayerAction: StoryPlayerAction,
    theme: UiTheme.Theme,
    settings: SettingsTheme?,
) {
    when (storyPlayerAction) {
        is ShareAction -> StorytellerShareAction(storyPlayerAction)
        is SubtitleAction -> storyPlayerAction.CaptionAction()
    }
}
