/*
 * Renders a league standings table for one fixture, taking rows from the view model's table
 * LiveData and highlighting the fixture's home and away teams. LeagueTable owns a saveable
 * showForm flag and passes it to the sticky header and to every row, while the floating FormToggle
 * writes it back. Flipping the switch therefore swaps the played, difference and points columns
 * for a row of form dots in the header and all rows together. Header label cells and row value
 * cells use the same column width dimension, so the labels stay above their values.
 */
package io.velbetia.gamechanger.match_centre.components.scores

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.apis.GcApiUrls
import io.velbetia.gamechanger.match_centre.MatchCentreViewModel
import io.velbetia.gamechanger.models.match_centre.Fixture
import io.velbetia.gamechanger.models.tables.TeamStanding
import io.velbetia.gamechanger.utils.spResource

@Composable
fun LeagueTable(
    fixture: Fixture,
    model: MatchCentreViewModel,
    modifier: Modifier = Modifier,
) {
    // rememberSaveable keeps the choice across recomposition and configuration changes; it starts
    // false, so the stat columns show first.
    var showForm by rememberSaveable { mutableStateOf(false) }
    // The observed value is null until the LiveData first emits.
    val team = model.table.observeAsState().value
    // A null anywhere in this chain yields an empty list, so until data arrives the table shows
    // only the header and the toggle.
    val teamStandings = team?.data?.body?.leagueTable?.teamStandings ?: emptyList()
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The bottom content padding of six standard paddings lets the last rows scroll above the
        // toggle, which is drawn over the bottom of the list.
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(
                bottom = dimensionResource(R.dimen.standard_padding) * 6f
            )
        ) {
            // The header stays pinned while rows scroll, and it receives showForm so its labels
            // match the row layout.
            stickyHeader(key = "header") {
                LeagueTableHeader(fixture = fixture, showForm = showForm)
                HorizontalDivider(
                    color = MaterialTheme.colorScheme.outlineVariant
                )
            }
            // A row is highlighted when its teamID equals either the fixture's home or away team
            // ID, so at most two rows normally stand out.
            items(teamStandings, key = { it }) { standing ->
                LeagueTableRow(
                    standing = standing,
                    showForm = showForm,
                    isSelected = standing.teamID == fixture.homeTeamID || standing.teamID == fixture.awayTeamID
                )
            }
        }
        // The toggle is declared after the list inside the Box, so it draws on top of it, aligned
        // bottom centre.
        FormToggle(
            showForm = showForm,
            onToggle = { showForm = it },
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = dimensionResource(R.dimen.standard_padding) * 2f)
        )
    }
}

@Composable
private fun LeagueTableHeader(
    fixture: Fixture,
    showForm: Boolean,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surfaceContainerLow)
            .padding(
                horizontal = dimensionResource(R.dimen.standard_padding),
                vertical = dimensionResource(R.dimen.standard_padding)
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The crest path is appended to the image handler base URL; when the fixture has no icons
        // or no outline crest, AsyncImage gets a null model.
        val iconUrl = fixture.competitionIcons?.crestWhiteOutline?.let {
            GcApiUrls.IMAGE_HANDLER_URL + it
        }
        AsyncImage(
            model = iconUrl,
            contentDescription = null,
            modifier = Modifier
                .size(dimensionResource(R.dimen.match_centre_scores_competition_icon))
        )
        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.standard_padding)))
        // weight(1f) lets the name take all remaining width, which pushes the label cells to the
        // right edge.
        Text(
            text = fixture.competitionName ?: "",
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = spResource(R.dimen.font_size_16),
            fontWeight = FontWeight.Bold
        )
        // Form mode shows one label; otherwise three cells follow in the same order as the row's
        // StatCells: played, difference, points.
        if (showForm) {
            Text(
                text = stringResource(R.string.table_form),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = spResource(R.dimen.font_size_14)
            )
        } else {
            StatHeaderCell(label = stringResource(R.string.table_p))
            StatHeaderCell(label = stringResource(R.string.table_pd))
            StatHeaderCell(label = stringResource(R.string.table_pts), emphasized = true)
        }
    }
}

@Composable
private fun StatHeaderCell(
    label: String,
    emphasized: Boolean = false
) {
    // The explicit fontSize overrides the style's size, so emphasis changes only the other
    // attributes that titleSmall carries.
    Text(
        text = label,
        modifier = Modifier
            .width(dimensionResource(R.dimen.match_centre_table_column_width)),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        fontSize = spResource(R.dimen.font_size_14),
        textAlign = TextAlign.Center,
        style = if (emphasized) MaterialTheme.typography.titleSmall else MaterialTheme.typography.bodySmall
    )
}

/**
 * Draws one standing as position, movement icon, crest, name, then either stat cells or form dots,
 * matching the header's column order.
 */
@Composable
internal fun LeagueTableRow(
    standing: TeamStanding,
    showForm: Boolean,
    isSelected: Boolean,
    modifier: Modifier = Modifier,
) {
    // A selected row swaps to the primary colour pair and bolds its position and name, so the
    // fixture's teams stand out.
    val textColor = if (isSelected) {
        MaterialTheme.colorScheme.onPrimary
    } else {
        MaterialTheme.colorScheme.onSurface
    }
    val containerColor = if (isSelected) {
        MaterialTheme.colorScheme.primary
    } else {
        MaterialTheme.colorScheme.surfaceContainerLow
    }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(containerColor)
            .padding(
                horizontal = dimensionResource(R.dimen.standard_padding),
                vertical = dimensionResource(R.dimen.standard_padding)
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The position is zero-padded to two digits, so 3 becomes "03" and 12 stays "12"; a null
        // position shows as empty text.
        Text(
            text = standing.position?.toString()?.padStart(2, '0') ?: "",
            color = textColor,
            fontSize = spResource(R.dimen.font_size_16),
            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
        )
        Spacer(Modifier.width(dimensionResource(R.dimen.halve_padding)))
        // Null positions become 0, so a standing missing both values compares equal and gets the
        // unchanged icon.
        PositionChange(
            standing.position ?: 0,
            standing.startDayPosition ?: 0,
            standing.played
        )
        Spacer(Modifier.width(dimensionResource(R.dimen.standard_padding)))
        AsyncImage(
            model = standing.teamCrest?.let { GcApiUrls.IMAGE_HANDLER_URL + it },
            contentDescription = null,
            modifier = Modifier
                .size(28.dp)
                .clip(CircleShape)
        )
        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.standard_padding)))
        Text(
            text = standing.teamName ?: "",
            modifier = Modifier.weight(1f),
            color = textColor,
            fontSize = spResource(R.dimen.font_size_16),
            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
        )
        if (showForm) {
            FormRow(form = standing.form)
        } else {
            // Played is padded to two characters, so 5 becomes " 5" and a null count becomes two
            // spaces.
            StatCell(value = (standing.played?.toString() ?: "").padStart(2, ' '), color = textColor)
            // The goal difference string is left-padded to three characters, so a two-character
            // value such as "-5" becomes " -5".
            StatCell(value = standing.getGoalDifference().padStart(3, ' '), color = textColor)
            StatCell(
                value = standing.points.toString().padStart(2, ' '),
                color = textColor,
                emphasized = true
            )
        }
    }
}

/**
 * The arrow follows how the position compares with the start-of-day position. For example, a start
 * of 5 and a position of 3 gives the up icon, and a start of 3 and a position of 5 gives the down
 * icon. A null played count is not equal to 0, so movement still shows when played is unknown.
 */
@Composable
fun PositionChange(
    position: Int,
    startPosition: Int,
    played: Int?,
) {
    // This logs on every recomposition of each row.
    Log.d("PositionChange", "position: $position startPosition: $startPosition played: $played")
    // Movement is only shown when the position changed and games have been played
    val icon = if (startPosition != position && played != 0) {
        if (startPosition > position) R.drawable.ic_table_up else R.drawable.ic_table_down
    } else {
        R.drawable.ic_table_same
    }
    Image(
        painter = painterResource(id = icon),
        contentDescription = "commentary icon",
        modifier = Modifier
            .size(dimensionResource(R.dimen.match_centre_table_position_change))
    )
}

/**
 * Uses the same width as StatHeaderCell, which keeps values centred under their header labels.
 */
@Composable
private fun StatCell(
    value: String,
    color: Color,
    emphasized: Boolean = false
) {
    Text(
        text = value,
        modifier = Modifier
            .width(dimensionResource(R.dimen.match_centre_table_column_width)),
        color = color,
        fontSize = spResource(R.dimen.font_size_16),
        textAlign = TextAlign.Center,
        style =
            if (emphasized) MaterialTheme.typography.titleSmall else MaterialTheme.typography.bodySmall
    )
}

/**
 * Draws one dot per form entry in list order; a null or empty list leaves an empty row that only
 * wraps its content.
 */
@Composable
private fun FormRow(
    form: List<String>?,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.wrapContentWidth(),
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.halve_padding)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        form?.forEach { result ->
            FormDot(result = result)
        }
    }
}

@Composable
private fun FormDot(result: String) {
    // The match is exact and case-sensitive. Only "win" and "loss" get their own colours, and
    // every other value, including any casing variant, falls back to the draw colour.
    val color = when (result) {
        "win" -> colorResource(R.color.table_form_win)
        "loss" -> colorResource(R.color.table_form_loss)
        else -> colorResource(R.color.table_form_draw)
    }
    // Clipping before the background keeps the fill circular, and the border then outlines that
    // same circle with normal_1 thickness.
    Box(
        modifier = Modifier
            .size(dimensionResource(R.dimen.match_centre_table_form))
            .clip(CircleShape)
            .background(color)
            .border(
                dimensionResource(R.dimen.normal_1),
                MaterialTheme.colorScheme.outline,
                CircleShape
            )
    )
}

/**
 * Holds no state of its own: it shows the caller's showForm and reports switch changes through
 * onToggle, which LeagueTable uses to update its saved flag.
 */
@Composable
private fun FormToggle(
    showForm: Boolean,
    onToggle: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // A 50 percent corner radius makes a pill shape at any height, and the background's 0.85 alpha
    // lets the list show faintly through it.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(percent = 50))
            .background(
                color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.85f)
            )
            .padding(
                horizontal = dimensionResource(R.dimen.standard_padding),
                vertical = dimensionResource(R.dimen.halve_padding)
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = "Form",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = spResource(R.dimen.font_size_14)
        )
        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.halve_padding)))
        Switch(
            checked = showForm,
            onCheckedChange = onToggle,
            colors = SwitchDefaults.colors(
                checkedTrackColor = MaterialTheme.colorScheme.primary,
            )
        )
    }
}
