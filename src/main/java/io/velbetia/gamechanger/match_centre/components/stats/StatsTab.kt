/*
 * Renders a fixture's match-centre statistics as a scrolling column of cards, or an empty state
 * when `fixture.isAFixture()` is true. `StatsTab` takes the first two `teamData` entries as home
 * and away. It adds a possession donut, a block of comparison bars and a cards summary, each only
 * when both sides supply the values it needs. The donut and each bar row share one pattern: a
 * remembered `hasEnteredView` flag is set from `onGloballyPositioned` once the element lies fully
 * inside the root's height, and that switches an `animateFloatAsState` target from a resting value
 * to the real one over 900 ms. `XgStatBlock` and `DisciplineStatBlock` are plain card layouts
 * built from the private `StatPill` and `CardCountTile` tiles.
 */
package io.velbetia.gamechanger.match_centre.components.stats

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import coil3.compose.AsyncImage
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.apis.GcApiUrls
import io.velbetia.gamechanger.match_centre.components.EmptyStateView
import io.velbetia.gamechanger.models.match_centre.Fixture
import io.velbetia.gamechanger.models.match_centre.MatchLineStat
import io.velbetia.gamechanger.models.match_centre.TeamDatum
import io.velbetia.gamechanger.models.match_centre.TeamStats
import io.velbetia.gamechanger.utils.spResource
import io.velbetia.gamechanger.versions.gamechanger.player_profile.components.stats.DonutRing
import java.text.DecimalFormat

@Composable
fun StatsTab(
    fixture: Fixture,
) {
    // The empty state fills the tab and returns early, so no team data is read for such fixtures.
    if (fixture.isAFixture()) {
        EmptyStateView(
            icon = painterResource(R.drawable.match),
            title = stringResource(R.string.stats_empty_title),
            message = stringResource(R.string.match_centre_empty_message),
            modifier = Modifier.fillMaxSize()
        )
        return
    }

    // Index 0 is always treated as home and index 1 as away. If either is null the composable
    // emits nothing at all, not even the empty state.
    val homeData = fixture.teamData?.get(0)
    val awayData = fixture.teamData?.get(1)
    if (homeData == null || awayData == null) return

    // Whether the home side is the active team decides which bar in each line-stat row gets the
    // primary colour.
    val isHome = homeData.teamID == fixture.activeTeamID
    val homeStats = homeData.teamStats
    val awayStats = awayData.teamStats

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(
            horizontal = dimensionResource(R.dimen.standard_padding)
        )
    ) {
        // The donut needs both percentages, so one missing side drops the whole card rather than
        // showing a half-filled ring.
        val homePossession = homeStats?.possessionPercentage
        val awayPossession = awayStats?.possessionPercentage
        if (homePossession != null && awayPossession != null) {
            item {
                PossessionDonutStat(
                    fixture = fixture,
                    homeTeam = homeData,
                    awayTeam = awayData,
                    homePercentage = homePossession,
                    awayPercentage = awayPossession
                )
            }
        }

        // Both blocks need both `TeamStats` objects. `CardsStatSection` may still emit nothing
        // when every card count is null.
        if (homeStats != null && awayStats != null) {
            item {
                LineStatBlock(
                    homeStats = homeStats,
                    awayStats = awayStats,
                    isHomeActive = isHome
                )
            }

            item {
                CardsStatSection(
                    homeStats = homeStats,
                    awayStats = awayStats
                )
            }
        }
    }
}

/**
 * Draws a square card with a ring filled to the active team's possession, and both crests and
 * percentages stacked in the centre. The ring animates from empty once the card is fully on
 * screen.
 */
@Composable
fun PossessionDonutStat(
    fixture: Fixture,
    homeTeam: TeamDatum,
    awayTeam: TeamDatum,
    homePercentage: Double,
    awayPercentage: Double
) {
    val isHome = homeTeam.teamID == fixture.activeTeamID
    // When the home side is not the active team, the away value is used, so the ring always
    // reflects the non-home side in that case. Example: home 62.4 and away 37.6 with the away side
    // active gives a target of 37.6. The clamp keeps bad input within 0..100.
    val targetProgress = (if (isHome) homePercentage else awayPercentage).toFloat().coerceIn(0f, 100f)
    // The flag is held by `remember`, so it resets if the lazy item leaves composition, and the
    // fill replays when the card scrolls back in.
    var hasEnteredView by remember { mutableStateOf(false) }

    // The target stays 0 until the card is seen, so the ring only starts filling in view. After
    // that the flag never goes back to false, and the animation runs once per composition.
    val animatedProgress by animateFloatAsState(
        targetValue = if (hasEnteredView) targetProgress else 0f,
        animationSpec = tween(durationMillis = 900),
        label = "passSuccessDonutProgress"
    )

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1f)
            .padding(bottom = dimensionResource(R.dimen.standard_padding))
            .background(
                color = MaterialTheme.colorScheme.surfaceContainerHigh,
                shape = RoundedCornerShape(dimensionResource(R.dimen.card_radius))
            )
            .onGloballyPositioned { coordinates ->
                // Start the animation once the card is fully inside the window
                if (hasEnteredView) return@onGloballyPositioned
                // Bounds are in window coordinates and are compared with the root's height.
                // Example: with a root 2000 px tall, bounds 1800..2400 do not qualify, but after
                // scrolling to 1200..1800 they do.
                val bounds = coordinates.boundsInWindow()
                val screenHeight = coordinates.findRootCoordinates().size.height
                if (bounds.top >= 0f && bounds.bottom <= screenHeight) {
                    hasEnteredView = true
                }
            },
        contentAlignment = Alignment.Center
    ) {
        // The ring receives a 0..1 fraction, so the 0..100 animated value is divided by 100.
        // Example: 37.6 becomes 0.376.
        DonutRing(
            animatedProgress / 100f,
            MaterialTheme.colorScheme.primary,
            MaterialTheme.colorScheme.outlineVariant,
            Modifier
                .fillMaxSize()
                .padding(dimensionResource(R.dimen.padding_24)),
            dimensionResource(R.dimen.match_centre_stats_donut_stroke)
        )

        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // The crest URL is the image handler base with the team's crest path appended
            // directly.
            AsyncImage(
                model = GcApiUrls.IMAGE_HANDLER_URL + homeTeam.teamCrest,
                contentDescription = "${homeTeam.teamName} crest",
                modifier = Modifier.size(dimensionResource(R.dimen.match_centre_stats_donut_crest)),
                contentScale = ContentScale.FillHeight
            )
            // `String.format` without a locale uses the device default, so the decimal separator
            // may be a comma. Example: 62.0 shows as "62.0%".
            Text(
                text = "${String.format("%.1f", homePercentage)}%",
                modifier = Modifier.padding(top = dimensionResource(R.dimen.quarter_padding)),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = spResource(R.dimen.font_size_32),
                style = MaterialTheme.typography.titleLarge
            )
            Text(
                text = "Possession",
                modifier = Modifier.padding(vertical = dimensionResource(R.dimen.quarter_padding)),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = spResource(R.dimen.font_size_16)
            )
            // The away figure sits below the label and above the away crest, mirroring the home
            // half.
            Text(
                text = "${String.format("%.1f", awayPercentage)}%",
                modifier = Modifier.padding(bottom = dimensionResource(R.dimen.quarter_padding)),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = spResource(R.dimen.font_size_32),
                style = MaterialTheme.typography.titleLarge
            )
            AsyncImage(
                model = GcApiUrls.IMAGE_HANDLER_URL + awayTeam.teamCrest,
                contentDescription = "${awayTeam.teamName} crest",
                modifier = Modifier.size(dimensionResource(R.dimen.match_centre_stats_donut_crest)),
                contentScale = ContentScale.FillHeight
            )
        }
    }
}

/**
 * Shows a titled card with two equal-width pills, home on the left and away on the right. The
 * values are already-formatted strings shown unchanged.
 */
@Composable
fun XgStatBlock(
    homeTeam: TeamDatum,
    awayTeam: TeamDatum,
    homeValue: String,
    awayValue: String,
    title: String = "xG"
) {
    Column(
        modifier = Modifier
            .padding(bottom = dimensionResource(R.dimen.standard_padding))
            .background(
                color = MaterialTheme.colorScheme.surfaceContainerHigh,
                shape = RoundedCornerShape(dimensionResource(R.dimen.card_radius))
            )
            .padding(dimensionResource(R.dimen.standard_padding)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = title,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = spResource(R.dimen.font_size_16)
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.standard_padding)))
        // Equal weights split the row width evenly between the pills after the half-padding gap.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.halve_padding)),
            verticalAlignment = Alignment.Top
        ) {
            StatPill(
                team = homeTeam,
                value = homeValue,
                modifier = Modifier.weight(1f)
            )
            StatPill(
                team = awayTeam,
                value = awayValue,
                modifier = Modifier.weight(1f)
            )
        }
    }
}

/**
 * Draws a rounded tile holding a team crest followed by a value. Callers set its width through
 * `modifier`.
 */
@Composable
private fun StatPill(
    team: TeamDatum,
    value: String,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(dimensionResource(R.dimen.card_radius)))
            .background(MaterialTheme.colorScheme.outlineVariant)
            .padding(dimensionResource(R.dimen.standard_padding)),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        AsyncImage(
            model = GcApiUrls.IMAGE_HANDLER_URL + team.teamCrest,
            contentDescription = "${team.teamName} crest",
            modifier = Modifier
                .padding(end = dimensionResource(R.dimen.halve_padding))
                .size(dimensionResource(R.dimen.match_centre_stats_pill_crest)),
            contentScale = ContentScale.FillHeight
        )
        Text(
            text = value,
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = spResource(R.dimen.font_size_24),
            style = MaterialTheme.typography.titleMedium
        )
    }
}

/**
 * Builds one row's data only when both sides are present, so a stat missing on either side is
 * dropped rather than shown as zero. It is composable only because `stringResource` needs
 * composition. Both numbers are widened to `Double`, whatever their source type.
 */
@Composable
private fun statOrNull(
    labelRes: Int,
    home: Number?,
    away: Number?,
    isPercent: Boolean = false
): MatchLineStat? {
    if (home == null || away == null) return null

    return MatchLineStat(
        stringResource(labelRes),
        home.toDouble(),
        away.toDouble(),
        isPercent
    )
}

@Composable
fun LineStatBlock(
    homeStats: TeamStats,
    awayStats: TeamStats,
    isHomeActive: Boolean
) {
    // The order here is the display order, and `listOfNotNull` removes rows whose data is
    // incomplete. If every row is dropped the card still draws, with nothing inside.
    val stats = listOfNotNull(
        statOrNull(R.string.match_stat_possession, homeStats.possessionPercentage, awayStats.possessionPercentage, true),
        statOrNull(R.string.match_stat_shots, homeStats.totalScoringAtt, awayStats.totalScoringAtt),
        statOrNull(R.string.match_stat_shots_on_target, homeStats.ontargetScoringAtt, awayStats.ontargetScoringAtt),
        statOrNull(R.string.match_stat_shots_blocked, homeStats.blockedScoringAtt, awayStats.blockedScoringAtt),
        statOrNull(R.string.match_stat_assists, homeStats.goalAssist, awayStats.goalAssist),
        statOrNull(R.string.match_stat_corners, homeStats.wonCorners, awayStats.wonCorners),
        statOrNull(R.string.match_stat_crosses, homeStats.totalCross, awayStats.totalCross),
        statOrNull(R.string.match_stat_attacking_passes, homeStats.accurateFwdZonePass, awayStats.accurateFwdZonePass),
        statOrNull(R.string.match_stat_offsides, homeStats.totalOffside, awayStats.totalOffside),
        statOrNull(R.string.match_stat_successful_aerial_duels, homeStats.aerialWon, awayStats.aerialWon),
        statOrNull(R.string.match_stat_fouls, homeStats.fkFoulLost, awayStats.fkFoulLost)
    )

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = dimensionResource(R.dimen.standard_padding))
            .background(
                color = MaterialTheme.colorScheme.surfaceContainerHigh,
                shape = RoundedCornerShape(dimensionResource(R.dimen.card_radius))
            )
            .padding(dimensionResource(R.dimen.standard_padding)),
        horizontalAlignment = Alignment.Start
    ) {
        // Only rows after the first get top padding, so the spacing falls between rows and not
        // above the first.
        stats.forEachIndexed { index, stat ->
            LineStatRow(
                stat = stat,
                isHomeActive = isHomeActive,
                modifier = if (index == 0) Modifier else Modifier.padding(top = dimensionResource(R.dimen.standard_padding))
            )
        }
    }
}

/**
 * Draws one comparison row: the home value, the label and the away value on top, with two bars
 * below whose widths split by each side's share. By default the active side's bar is primary and
 * the other is `outlineVariant`.
 */
@Composable
fun LineStatRow(
    stat: MatchLineStat,
    isHomeActive: Boolean,
    modifier: Modifier = Modifier,
    homeColor: Color = if (isHomeActive) {
        MaterialTheme.colorScheme.primary
    } else {
        MaterialTheme.colorScheme.outlineVariant
    },
    awayColor: Color = if (isHomeActive) {
        MaterialTheme.colorScheme.outlineVariant
    } else {
        MaterialTheme.colorScheme.primary
    },
    barHeight: Dp = dimensionResource(R.dimen.match_centre_stats_line_height)
) {
    var hasEnteredView by remember { mutableStateOf(false) }

    // A zero total is replaced by 1 so the divisions below never divide by zero. Both shares then
    // come from a zero home value.
    val total = (stat.homeStat.toFloat() + stat.awayStat.toFloat()).let { if (it > 0f) it else 1f }
    // The clamp keeps each bar at least 5% wide, since Compose's `weight` rejects zero. Example: 7
    // shots against 3 gives 0.7, and 10 against 0 gives 1.0, clamped to 0.95.
    val homeTargetWeight = (stat.homeStat.toFloat() / total).coerceIn(0.05f, 0.95f)
    // Before the row is seen, the active side's bar starts at 5% and grows toward its share. With
    // home active, home starts at 0.05; with away active, home starts at 0.95, leaving away at
    // 0.05.
    val fallbackWeight = if (isHomeActive) 0.05f else 0.95f
    val animatedHomeWeight by animateFloatAsState(
        targetValue = if (hasEnteredView) homeTargetWeight else fallbackWeight,
        animationSpec = tween(durationMillis = 900),
        label = "lineStatRowProgress"
    )
    // A tween between two values in 0.05..0.95 stays in that range, so the complement is always
    // positive and the two weights sum to 1.
    val animatedAwayWeight = 1f - animatedHomeWeight

    // Percentages come from the raw values, not the clamped weights. Example: 10 against 0 reads
    // 100% and 0% while the bars show 95/5. For possession, 60 and 40 re-normalise to 60% and 40%.
    val homePercentage = stat.homeStat.toFloat() / total * 100f
    val awayPercentage = 100f - homePercentage
    // A `"#"` pattern prints whole numbers using `DecimalFormat`'s default half-even rounding.
    // Example: 62.5 prints "62" and 63.5 prints "64".
    val decimalFormat = remember { DecimalFormat("#") }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .onGloballyPositioned { coordinates ->
                // Start the animation once the row is fully inside the window
                if (hasEnteredView) return@onGloballyPositioned
                val bounds = coordinates.boundsInWindow()
                val screenHeight = coordinates.findRootCoordinates().size.height
                if (bounds.top >= 0f && bounds.bottom <= screenHeight) {
                    hasEnteredView = true
                }
            },
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = if (stat.isPercent) {
                    // Percent rows use the formatted share, and other rows truncate the raw value
                    // with `toInt()`. Example: 2.7 shows as "2".
                    stringResource(R.string.value_percentage, decimalFormat.format(homePercentage))
                } else {
                    "${stat.homeStat.toInt()}"
                },
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = spResource(R.dimen.font_size_20),
                style = MaterialTheme.typography.titleMedium
            )
            Text(
                text = stat.label,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = spResource(R.dimen.font_size_16)
            )
            Text(
                text = if (stat.isPercent) {
                    stringResource(R.string.value_percentage, decimalFormat.format(awayPercentage))
                } else {
                    "${stat.awayStat.toInt()}"
                },
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = spResource(R.dimen.font_size_20),
                style = MaterialTheme.typography.titleMedium
            )
        }

        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.halve_padding)))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.halve_padding)),
            verticalAlignment = Alignment.Top
        ) {
            // The bar weights are read from animation state, so each frame recomposes both widths
            // together.
            Box(
                modifier = Modifier
                    .weight(animatedHomeWeight)
                    .height(barHeight)
                    .clip(RoundedCornerShape(dimensionResource(R.dimen.card_radius)))
                    .background(homeColor)
            )
            Box(
                modifier = Modifier
                    .weight(animatedAwayWeight)
                    .height(barHeight)
                    .clip(RoundedCornerShape(dimensionResource(R.dimen.card_radius)))
                    .background(awayColor)
            )
        }
    }
}

/**
 * Shows the cards block when at least one of the four counts is known. Any missing count is shown
 * as 0 rather than hiding the block.
 */
@Composable
fun CardsStatSection(
    homeStats: TeamStats,
    awayStats: TeamStats
) {
    val hasCardData = listOf(
        homeStats.totalYelCard,
        awayStats.totalYelCard,
        homeStats.totalRedCard,
        awayStats.totalRedCard
    ).any { it != null }

    if (!hasCardData) return

    DisciplineStatBlock(
        homeYellowCards = homeStats.totalYelCard ?: 0,
        homeRedCards = homeStats.totalRedCard ?: 0,
        awayYellowCards = awayStats.totalYelCard ?: 0,
        awayRedCards = awayStats.totalRedCard ?: 0
    )
}

/**
 * Lays out four count tiles in one row with a thin divider in the middle: home yellow and red on
 * the left, away yellow and red on the right.
 */
@Composable
fun DisciplineStatBlock(
    homeYellowCards: Int,
    homeRedCards: Int,
    awayYellowCards: Int,
    awayRedCards: Int,
    modifier: Modifier = Modifier,
    title: String = "Total Cards",
    yellowCardColor: Color = Color(0xFFF4CD46),
    redCardColor: Color = Color(0xFFC53B32)
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = dimensionResource(R.dimen.standard_padding))
            .background(
                color = MaterialTheme.colorScheme.surfaceContainerHigh,
                shape = RoundedCornerShape(dimensionResource(R.dimen.card_radius))
            )
            .padding(dimensionResource(R.dimen.standard_padding)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = title,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = spResource(R.dimen.font_size_16)
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.standard_padding)))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.halve_padding)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each tile has weight 1, so all four share the width equally around the fixed-width
            // divider.
            CardCountTile(
                count = homeYellowCards,
                activeColor = yellowCardColor,
                textColorOnActive = Color.Black,
                modifier = Modifier.weight(1f)
            )
            CardCountTile(
                count = homeRedCards,
                activeColor = redCardColor,
                textColorOnActive = Color.White,
                modifier = Modifier.weight(1f)
            )

            // The divider's height is the same dimension the tiles use, so it spans the full tile
            // height.
            Box(
                modifier = Modifier
                    .padding(horizontal = dimensionResource(R.dimen.quarter_padding))
                    .width(dimensionResource(R.dimen.normal_1))
                    .height(dimensionResource(R.dimen.match_centre_stats_card_height))
                    .background(MaterialTheme.colorScheme.outlineVariant)
            )

            CardCountTile(
                count = awayYellowCards,
                activeColor = yellowCardColor,
                textColorOnActive = Color.Black,
                modifier = Modifier.weight(1f)
            )
            CardCountTile(
                count = awayRedCards,
                activeColor = redCardColor,
                textColorOnActive = Color.White,
                modifier = Modifier.weight(1f)
            )
        }
    }
}

/**
 * Draws one count tile, coloured with `activeColor` and `textColorOnActive` only when the count is
 * above zero.
 */
@Composable
private fun CardCountTile(
    count: Int,
    activeColor: Color,
    textColorOnActive: Color,
    modifier: Modifier = Modifier
) {
    // A zero count falls back to the neutral surface colours, so teams without cards show grey
    // tiles. Example: 2 yellows gives a yellow tile with black text, as passed by
    // `DisciplineStatBlock`.
    val isActive = count > 0
    Box(
        modifier = modifier
            .height(dimensionResource(R.dimen.match_centre_stats_card_height))
            .clip(RoundedCornerShape(dimensionResource(R.dimen.card_radius)))
            .background(if (isActive) activeColor else MaterialTheme.colorScheme.outlineVariant)
            .padding(dimensionResource(R.dimen.halve_padding)),
        contentAlignment = Alignment.BottomStart
    ) {
        // The number is anchored bottom-start by the box's `contentAlignment`, inside the half
        // padding.
        Text(
            text = count.toString(),
            color = if (isActive) textColorOnActive else MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = spResource(R.dimen.font_size_32),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleLarge
        )
    }
}
