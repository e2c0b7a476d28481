/*
 * Renders the scores list for one competition: a pinned header built from the passed Fixture, then
 * one row per game from the view model's today's-games LiveData. MatchesFeed observes that
 * LiveData, so each new value recomposes the list. CompetitionHeader shows the competition crest,
 * name and kick-off date. FixtureRow lays out the home code, home crest, score badge, away crest
 * and away code. Crest paths are turned into URLs by prefixing GcApiUrls.IMAGE_HANDLER_URL, and
 * ScoreBadge shows dashes instead of scores when the fixture reports isAFixture.
 */
package io.velbetia.gamechanger.match_centre.components.scores

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import coil3.compose.AsyncImage
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.apis.GcApiUrls
import io.velbetia.gamechanger.match_centre.MatchCentreViewModel
import io.velbetia.gamechanger.models.match_centre.Fixture
import io.velbetia.gamechanger.utils.DateUtil
import io.velbetia.gamechanger.utils.spResource

@Composable
fun MatchesFeed(fixture: Fixture, viewModel: MatchCentreViewModel) {
    val todaySchedule by viewModel.todaysGames.observeAsState()

    // Before the LiveData first emits, or when its data is null, the list is empty and only the
    // header is shown.
    val schedule = todaySchedule?.data ?: emptyList()
    LazyColumn(modifier = Modifier.fillMaxWidth()) {
        // The header always comes from the passed fixture, not from the schedule rows, and its key
        // is built from that fixture's competitionID.
        stickyHeader(
            key = "${fixture.competitionID}_header",
            content = {
                // Opaque, so the rows that scroll under the pinned header do not show through it
                CompetitionHeader(fixture, Modifier.background(MaterialTheme.colorScheme.surfaceContainerLow))
                HorizontalDivider(
                    color = MaterialTheme.colorScheme.outlineVariant
                )
            }
        )

        // No key is given, so rows are tracked by their position in the schedule.
        items(schedule) { item ->
            FixtureRow(item)
        }
    }
}


@Composable
private fun CompetitionHeader(fixture: Fixture, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                horizontal = dimensionResource(R.dimen.standard_padding),
                vertical = dimensionResource(R.dimen.standard_padding)),
        verticalAlignment = Alignment.CenterVertically) {
        AsyncImage(
            model = fixture.competitionIcons?.crestWhiteOutline?.run {
                GcApiUrls.IMAGE_HANDLER_URL + this
            },
            contentDescription = null,
            modifier = Modifier
                .size(dimensionResource(R.dimen.match_centre_scores_competition_icon))
        )
        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.standard_padding)))

        Column {
            Text(
                text = fixture.competitionName ?: "",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = spResource(R.dimen.font_size_12),
            )
            // The date comes from the kick-off UTC value and its time zone, formatted with the
            // pattern "EEE dd MMM".
            Text(
                text = DateUtil.formatFixtureDate(
                    fixture.kickOffUTC,
                    fixture.kickOffTZ,
                    "EEE dd MMM"),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = spResource(R.dimen.font_size_16),
                fontWeight = FontWeight.Bold
            )
        }
    }
}

@Composable
internal fun FixtureRow(fixture: Fixture, modifier: Modifier = Modifier) {
    // Index 0 is read as home and index 1 as away. A null teamData gives null for both sides, but
    // a non-null list must hold at least two entries.
    val homeData = fixture.teamData?.get(0)
    val awayData = fixture.teamData?.get(1)

    // Both TeamCode boxes take weight(1f), so they split the leftover width equally and the crests
    // and badge stay in the middle. Each crest uses teamCrest first and falls back to the custom
    // image key.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = dimensionResource(R.dimen.standard_padding)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Home team name
        TeamCode(
            homeData?.teamNameInitials ?: "",
            Alignment.Start,
            Modifier
                .weight(1f)
                .padding(horizontal = dimensionResource(R.dimen.standard_padding)))

        // Home team icon
        TeamCrest(homeData?.teamCrest ?: homeData?.teamCrestCustomImageData?.key)
        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.standard_padding)))

        // Raw score strings are passed through, and the isAFixture flag decides whether they are
        // shown at all.
        ScoreBadge(homeData?.score, awayData?.score, fixture.isAFixture())
        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.standard_padding)))

        // Away team icon
        TeamCrest(awayData?.teamCrest ?: awayData?.teamCrestCustomImageData?.key)

        // Away team name
        TeamCode(
            awayData?.teamNameInitials ?: "",
            Alignment.End,
            Modifier
                .weight(1f)
                .padding(horizontal = dimensionResource(R.dimen.standard_padding)))
    }
}

@Composable
private fun TeamCode(
    teamName: String,
    alignment: Alignment.Horizontal,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier,
        contentAlignment = if (alignment == Alignment.End) Alignment.CenterEnd else Alignment.CenterStart
    ) {
        Text(
            text = teamName,
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = spResource(R.dimen.font_size_18),
            style = MaterialTheme.typography.titleMedium)
    }
}

@Composable
private fun TeamCrest(url: String?, modifier: Modifier = Modifier) {
    // Runs on every recomposition. When url is null, the logged text ends in "null".
    Log.d("TeamCrest", "${GcApiUrls.IMAGE_HANDLER_URL}${url}")

    AsyncImage(
        model = url?.run {
            GcApiUrls.IMAGE_HANDLER_URL + url
        },
        contentDescription = null,
        modifier = modifier
            .size(dimensionResource(R.dimen.match_centre_scores_team_crest)),
        fallback = painterResource(id = R.drawable.ic_placeholder_crest)
    )
}

@Composable
private fun ScoreBadge(
    homeScore: String?,
    awayScore: String?,
    isAFixture: Boolean,
    modifier: Modifier = Modifier
) {
    // Logs the raw scores on every recomposition, before the isAFixture check hides them.
    Log.d("ScoreBadge", "ScoreBadge: homeScore $homeScore, awayCore $awayScore")
    Row(
        modifier = modifier
            .border(
                dimensionResource(R.dimen.normal_1),
                MaterialTheme.colorScheme.outline,
                RoundedCornerShape(dimensionResource(R.dimen.card_radius))
            )
            .padding(
                horizontal = dimensionResource(R.dimen.standard_padding),
                vertical = dimensionResource(R.dimen.halve_padding)),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {

        Text(
            text = if (isAFixture) "-" else homeScore ?: "-",
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = spResource(R.dimen.font_size_14),
            fontWeight = FontWeight.Bold)

        // The horizontal padding on the divider leaves space between it and each score, and its
        // fixed height keeps it from stretching to fill the row.
        VerticalDivider(
            modifier = Modifier
                .height(dimensionResource(R.dimen.normal_200))
                .padding(horizontal = dimensionResource(R.dimen.standard_padding)),
            thickness = dimensionResource(R.dimen.normal_1),
            color = MaterialTheme.colorScheme.onSurface)

        Text(
            text = if (isAFixture) "-" else awayScore ?: "-",
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = spResource(R.dimen.font_size_14),
            fontWeight = FontWeight.Bold)
    }
}
