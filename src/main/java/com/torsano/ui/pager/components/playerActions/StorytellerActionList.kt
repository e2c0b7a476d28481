/*
 * Lays out the player's action buttons as a narrow vertical column, with each action drawn by
 * StorytellerActionItem in list order using the shared theme and settings.
 */
package com.torsano.ui.pager.components.playerActions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torsano.data.settings.theme.SettingsTheme
import com.torsano.domain.entities.theme.builders.UiTheme

@Composable
internal fun StorytellerActionList(
    modifier: Modifier,
    actions: StoryPlayerActions,
    theme: UiTheme.Theme,
    settings: SettingsTheme?,
) {

    // The column is 48dp wide, its height fits its children, and it has 5dp bottom padding and
    // 12dp between items; the caller's modifier is applied before these.
    Column(
        modifier = modifier
            .width(48.dp)
            .wrapContentHeight()
            .padding(bottom = 5.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // An empty list still yields the padded, empty column.
        actions.actions.forEach {
            StorytellerActionItem(it, theme, settings)
        }
    }

}
