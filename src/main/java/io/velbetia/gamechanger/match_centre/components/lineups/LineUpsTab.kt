/*
 * Shows a match's line-ups as a row of team selector pills above the selected team's content.
 * LineUpsTab reads the squad from a LiveData and the selected index from a flow on
 * MatchCentreViewModel. It passes both into the two composables below. Taps on a pill go only to
 * model.onLineUpsTabSelected, so which team is shown depends entirely on what selectedLineUpsTab
 * emits afterwards.
 */
package io.velbetia.gamechanger.match_centre.components.lineups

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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImage
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.apis.GcApiUrls
import io.velbetia.gamechanger.match_centre.MatchCentreViewModel
import io.velbetia.gamechanger.models.Player
import io.velbetia.gamechanger.models.match_centre.Fixture
import io.velbetia.gamechanger.utils.spResource

@Composable
fun LineUpsTab(fixture: Fixture, model: MatchCentreViewModel) {
    // observeAsState yields null until the LiveData emits, so LineUpsTeamContent must handle a
    // null squad on the first frames.
    val squad: List<Player>? by model.squad.observeAsState()
    val selectedLineUpsTab by model.selectedLineUpsTab.collectAsStateWithLifecycle()

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The pills are centred within the column. They receive the index as state and report taps
        // through the lambda rather than changing anything themselves.
        LineUpsTeamTabs(
            fixture = fixture,
            selectedTabIndex = selectedLineUpsTab,
            onTabSelected = { model.onLineUpsTabSelected(it) },
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(
                    horizontal = dimensionResource(R.dimen.standard_padding),
                    vertical = dimensionResource(R.dimen.halve_padding)
                )
        )

        // weight(1f) gives this Box all the height the Column has left after the pills, so the
        // team content fills the rest of the screen.
        Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
            // The selected index is looked up directly in teamData, so it is expected to stay
            // within that collection. A null teamData passes null instead. toMutableList hands the
            // content a new list rather than the observed one, and a null squad stays null.
            LineUpsTeamContent(fixture.teamData?.get(selectedLineUpsTab), squad?.toMutableList())
        }
    }
}

@Composable
fun LineUpsTeamTabs(
    fixture: Fixture,
    selectedTabIndex: Int,
    onTabSelected: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(dimensionResource(R.dimen.card_radius)))
            .background(MaterialTheme.colorScheme.surface)
            .padding(dimensionResource(R.dimen.quarter_padding)),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // Draws one pill per entry, in teamData order, so pill position equals the index used for
        // selection. A null teamData draws an empty row.
        fixture.teamData?.forEachIndexed { index, team ->
            val isSelected = index == selectedTabIndex

            // Both colours animate toward their targets whenever isSelected flips, so switching
            // teams fades one pill in and the other out instead of jumping.
            val backgroundColor by animateColorAsState(
                targetValue = if (isSelected) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.surface,
                label = "subTabBackground"
            )
            val textColor by animateColorAsState(
                targetValue = if (isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
                label = "subTabTextColor"
            )
            // The remembered source sits inside the loop, so it is tied to the pill's position in
            // composition.
            val interactionSource = remember { MutableInteractionSource() }

            // indication = null removes the press ripple. The clip comes before background and
            // clickable, so both the fill and the touch area follow the rounded shape.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(dimensionResource(R.dimen.card_radius)))
                    .background(backgroundColor)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null
                    ) { onTabSelected(index) }
                    .padding(
                        horizontal = dimensionResource(R.dimen.standard_padding),
                        vertical = dimensionResource(R.dimen.halve_padding)
                    ),
                contentAlignment = Alignment.Center
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The crest URL is IMAGE_HANDLER_URL with teamCrest appended directly, with no
                    // separator added here.
                    AsyncImage(
                        model = "${GcApiUrls.IMAGE_HANDLER_URL}${team.teamCrest}",
                        contentDescription = "${team.teamNameInitials} logo",
                        modifier = Modifier
                            .padding(end = dimensionResource(R.dimen.halve_padding))
                            .size(dimensionResource(R.dimen.match_centre_lineup_tab_team_icon)),
                        contentScale = ContentScale.FillHeight
                    )
                    Text(
                        text = team.teamNameInitials,
                        color = textColor,
                        style = MaterialTheme.typography.titleSmall,
                        fontSize = spResource(R.dimen.font_size_20),
                    )
                }
            }
        }
    }
}
