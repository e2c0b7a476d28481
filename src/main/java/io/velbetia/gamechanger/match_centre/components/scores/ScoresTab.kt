/*
 * Renders the scores area of a match screen: a rounded bar of sub-tabs above a content area that
 * shows either the matches feed or the league table. The selected sub-tab lives in the view model
 * as a flow. ScoresTab collects it and passes it down. Taps in the bar call back into the view
 * model, so the bar keeps no selection state of its own.
 */
package io.velbetia.gamechanger.match_centre.components.scores

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.match_centre.MatchCentreViewModel
import io.velbetia.gamechanger.models.match_centre.Fixture
import io.velbetia.gamechanger.utils.spResource

@Composable
fun ScoresTab(
    fixture: Fixture,
    viewModel: MatchCentreViewModel,
    modifier: Modifier = Modifier
) {
    // Collection pauses while the lifecycle is below started, and each new value recomposes this
    // tab, switching both the bar highlight and the content.
    val selectedSubTab by viewModel.selectedScoresTab.collectAsStateWithLifecycle()
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ScoresSubTabBar(
            fixture = fixture,
            selectedTab = selectedSubTab,
            onTabSelected = viewModel::onScoresSubTabSelected,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = dimensionResource(R.dimen.standard_padding),
                    vertical = dimensionResource(R.dimen.halve_padding)
                )
        )

        // The weight of 1f gives this box all the height left after the bar, so the feed or table
        // fills the rest of the column.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            // Both children receive the same fixture and view model; only the collected selection
            // decides which one is shown.
            when (selectedSubTab) {
                ScoresSubTab.MATCHES -> MatchesFeed(fixture, viewModel)
                ScoresSubTab.TABLE -> LeagueTable(fixture, viewModel)
            }
        }
    }
}

@Composable
fun ScoresSubTabBar(
    fixture: Fixture,
    selectedTab: ScoresSubTab,
    onTabSelected: (ScoresSubTab) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(dimensionResource(R.dimen.card_radius)))
            .background(MaterialTheme.colorScheme.surface)
            .padding(dimensionResource(R.dimen.quarter_padding)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Each enum entry gets one cell of weight 1f, in declaration order, so with two entries
        // each cell takes half the row.
        ScoresSubTab.entries.forEach { entry ->
            val selected = entry == selectedTab
            // The enum order keeps each cell's call position stable, so each cell keeps its own
            // animation state and fades between the selected and unselected colours.
            val backgroundColor by animateColorAsState(
                if (selected) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.surface,
                label = "subTabBackground"
            )
            val textColor by animateColorAsState(
                if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
                label = "subTabTextColor"
            )
            // Together with the null indication, this turns off the ripple, so the colour
            // animation is the only tap feedback.
            val interactionSource = remember { MutableInteractionSource() }
            Box(
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(dimensionResource(R.dimen.card_radius)))
                    .background(backgroundColor)
                    .clickable(interactionSource = interactionSource, indication = null) {
                        // This reports the tapped entry even when it is already selected; the
                        // callback decides what to do with it.
                        onTabSelected(entry)
                    }
                    .padding(vertical = dimensionResource(R.dimen.halve_padding)),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = entry.label,
                    color = textColor,
                    fontSize = spResource(R.dimen.font_size_12),
                    style = MaterialTheme.typography.titleSmall
                )
            }
        }
    }
}
