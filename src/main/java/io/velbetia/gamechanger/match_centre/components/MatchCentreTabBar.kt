/*
 * Builds the match centre's tab strip and the paged tab content, both driven by one shared
 * PagerState so the strip and the pages stay in step. The tab bar reads the pager's page and
 * scroll fraction to slide a highlight behind the labels, and reports taps through onTabSelected,
 * leaving the page change to the caller. The content pager maps each page index, through the order
 * of MatchCentreTab.entries, to one tab composable. Pages index that list directly, so the pager's
 * page count must not exceed the number of entries.
 */
package io.velbetia.gamechanger.match_centre.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.match_centre.MatchCentreViewModel
import io.velbetia.gamechanger.match_centre.components.events.MatchCentreEventsTab
import io.velbetia.gamechanger.match_centre.components.lineups.LineUpsTab
import io.velbetia.gamechanger.match_centre.components.scores.ScoresTab
import io.velbetia.gamechanger.match_centre.components.stats.StatsTab
import io.velbetia.gamechanger.models.match_centre.Fixture
import io.velbetia.gamechanger.utils.spResource
import io.velbetia.gamechanger.versions.gamechanger.news.NewsViewModel
import io.velbetia.gamechanger.videos2.Videos2ViewModel

@Composable
fun MatchCentreTabBar(
    pagerState: PagerState,
    onTabSelected: (MatchCentreTab) -> Unit,
    modifier: Modifier = Modifier
) {
    val currentTab = MatchCentreTab.entries[pagerState.currentPage]

    Surface(
        modifier = modifier
            .fillMaxWidth()
    ) {
        // BoxWithConstraints exposes maxWidth measured inside the 12dp horizontal padding, so the
        // indicator and the tab row share the same width.
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp)
        ) {
            // The when below covers four entries with no else branch, so an inner width of 360dp
            // gives tabs 90dp wide.
            val tabWidth = maxWidth / MatchCentreTab.entries.size
            // Adding the offset fraction lets the highlight follow a swipe continuously. For
            // example, page 1 at fraction 0.5 gives 90dp × 1.5 = 135dp, halfway between the second
            // and third tabs.
            val indicatorOffset = tabWidth * (pagerState.currentPage + pagerState.currentPageOffsetFraction)

            // Animated indicator
            Box(
                modifier = Modifier
                    .offset(x = indicatorOffset)
                    .width(tabWidth)
                    .fillMaxHeight()
                    .padding(vertical = dimensionResource(R.dimen.standard_padding))
                    .background(
                        color = MaterialTheme.colorScheme.surfaceContainerLow,
                        shape = RoundedCornerShape(dimensionResource(R.dimen.card_radius))
                    )
            )

            // Tab items
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.Start ,
                verticalAlignment = Alignment.Top
            ) {
                // Each weighted cell takes an equal share of the row, which matches tabWidth, so
                // the highlight sits behind the matching label.
                MatchCentreTab.entries.forEach { tab: MatchCentreTab ->

                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                            .padding(horizontal = dimensionResource(R.dimen.halve_padding)),
                        contentAlignment = Alignment.Center
                    ) {
                        // Only the label text is clickable, not the whole cell. The ripple is
                        // turned off, so the sliding highlight is the only visual feedback.
                        Text(
                            text = tab.label  ,
                                color = MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.titleMedium,
                            fontSize = spResource(R.dimen.font_size_14),
                            modifier = Modifier.clickable (
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                // This only reports the tap. The caller has to scroll the shared
                                // pagerState, and until it does, neither the highlight nor the
                                // page moves.
                                onTabSelected(tab)
                            }
                        )
                    }
                }
            }
        }
    }
}


/**
 * The title takes its natural height, and the weighted pager fills the rest of the Column. Paging
 * state comes entirely from the pagerState passed in, the same one given to MatchCentreTabBar.
 */
@Composable
fun MatchCentreTabContent(
    fixture: Fixture,
    viewModel: MatchCentreViewModel,
    videosViewModel: Videos2ViewModel,
    newsViewModel: NewsViewModel,
    pagerState: PagerState,
    modifier: Modifier = Modifier
) {
    // Main content area
    Column(
        modifier = modifier
            .fillMaxWidth() // Full width for Column
            .padding(
                top = dimensionResource(R.dimen.standard_padding),
                start = dimensionResource(R.dimen.standard_padding),
                end = dimensionResource(R.dimen.standard_padding)
            )
            .background(
                color = MaterialTheme.colorScheme.surfaceContainerLow,
                shape = RoundedCornerShape(dimensionResource(R.dimen.card_radius))
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {


        // This heading is fixed and does not change with the selected tab.
        Text(
            text = "Match Overview",
            style = MaterialTheme.typography.titleMedium,
            color = MaterialTheme.colorScheme.onSurface,
            modifier = Modifier
                .padding(
                    horizontal = dimensionResource(R.dimen.standard_padding),
                    vertical = dimensionResource(R.dimen.standard_padding)
                )
        )



        // Pager content
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth() // Full width for HorizontalPager
                .weight(1f)
        ) { page: Int ->
            Box(
                 modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {

                //Show the tabs based on the page of the pager
            when (MatchCentreTab.entries[page]) {
                // The when is exhaustive over the enum. Adding an entry therefore needs a branch
                // here, and it also narrows every tab in the bar, because tab width divides by the
                // entry count. Each tab receives only the dependencies it uses; this events tab is
                // the one that gets the videos and news view models.
                MatchCentreTab.EVENTS -> MatchCentreEventsTab(fixture,viewModel,videosViewModel,newsViewModel)
                MatchCentreTab.LINEUPS -> LineUpsTab(fixture,viewModel)
                MatchCentreTab.STATS -> StatsTab(fixture)
                MatchCentreTab.SCORES -> ScoresTab(fixture,viewModel)
            }
        }}
    }
}
