/*
 * Draws the match centre events tab as a row of sub-tab buttons above a content area that switches
 * between an events feed, a commentary feed and build-up media. The selected sub-tab lives in
 * MatchCentreViewModel. MatchCentreEventsTab collects it and passes it to EventsSubTabBar for
 * highlighting, and taps go back through onEventsSubTabSelected. The bar keeps no selection of its
 * own, so the view model is the single source of which tab shows.
 */
package io.velbetia.gamechanger.match_centre.components.events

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
import io.velbetia.gamechanger.match_centre.components.commentary.CommentaryFeed
import io.velbetia.gamechanger.models.match_centre.Fixture
import io.velbetia.gamechanger.utils.spResource
import io.velbetia.gamechanger.versions.gamechanger.news.NewsViewModel
import io.velbetia.gamechanger.videos2.Videos2ViewModel

@Composable
fun MatchCentreEventsTab(
    fixture: Fixture,
    viewModel: MatchCentreViewModel,
    videosViewModel: Videos2ViewModel,
    newsViewModel: NewsViewModel,
    modifier: Modifier = Modifier,
){

    // Collection pauses while the lifecycle is below started, and each new value recomposes the
    // bar and the content together.
    val eventsSubTab by viewModel.selectedEventsTab.collectAsStateWithLifecycle()

    // Main column
    Column(
        modifier = modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        EventsSubTabBar(
            fixture = fixture,
            selectedTab = eventsSubTab,
            onTabSelected = viewModel::onEventsSubTabSelected,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.standard_padding), vertical = dimensionResource(R.dimen.halve_padding))
        )

        // weight(1f) gives this box all the height the bar leaves, so the feeds fill the rest of
        // the column instead of wrapping their content.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            // Only the branch for the selected tab is in composition. Switching tabs removes the
            // previous feed, and any state it remembered is dropped.
            when (eventsSubTab) {
                EventsSubTab.EVENTS -> EventsFeed(fixture)
                EventsSubTab.COMMENTARY -> CommentaryFeed(fixture, viewModel)
                EventsSubTab.BUILD_UP -> MatchCentreMedia(videosViewModel, newsViewModel)
            }
        }
    }
}


@Composable
fun EventsSubTabBar(
    fixture: Fixture,
    selectedTab: EventsSubTab,
    onTabSelected: (EventsSubTab) -> Unit,
    modifier: Modifier = Modifier
) {
    // One rounded surface card holds all the buttons, and the quarter padding insets the
    // highlighted button from the card edge.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = modifier
            .clip(RoundedCornerShape(dimensionResource(R.dimen.card_radius)))
            .background(MaterialTheme.colorScheme.surface)
            .padding(dimensionResource(R.dimen.quarter_padding))
    ) {
        // The order of the enum entries sets the button order from left to right, and weight(1f)
        // on each button gives every tab an equal share of the width.
        EventsSubTab.entries.forEach { tab ->
            val isSelected = tab == selectedTab

            // The label becomes "Reaction" only when period equals "FullTime" exactly. A tap still
            // sends BUILD_UP, because only the text changes.
            val label =
                if (tab == EventsSubTab.BUILD_UP && fixture.period == "FullTime") {
                    "Reaction"
                } else {
                    tab.label
                }

            // When isSelected flips, the background animates from surface to onPrimary and back
            // again, rather than switching at once.
            val containerColor by animateColorAsState(
                targetValue = if (isSelected) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.surface,
                label = "subTabBackground"
            )

            val textColor by animateColorAsState(
                targetValue = if (isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
                label = "subTabTextColor"
            )


            // With indication set to null there is no ripple, so the colour animations are the
            // only feedback for a tap.
            val interactionSource = remember { MutableInteractionSource() }

            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(dimensionResource(R.dimen.card_radius)))
                    .background(containerColor)
                    .clickable(interactionSource = interactionSource, indication = null) {
                        // The highlight moves only after the parent passes back a new selectedTab,
                        // because this call just reports the tap.
                        onTabSelected(tab)
                    }
                    .padding(vertical = dimensionResource(R.dimen.halve_padding))
            ) {
                // The fontSize from spResource overrides the size that titleSmall would otherwise
                // set.
                Text(
                    text = label,
                    color = textColor,
                    style = MaterialTheme.typography.titleSmall,
                    fontSize = spResource(R.dimen.font_size_12)
                )
            }
        }
    }
}
