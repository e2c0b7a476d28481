/*
 * Renders a player profile's stats section with Jetpack Compose. StatsSection stacks three
 * big-number overview lines, then a key stat card chosen by the player's position, then a
 * horizontally snapping row of five extra cards. Every part reads player.playerStats. When that is
 * null, the overview lines, the key card and the extra row all render nothing, but the two spacers
 * still take up space. The key card percentages are computed here from raw counts, with a
 * zero-denominator guard that shows 0.0.
 */
package io.velbetia.gamechanger.versions.gamechanger.player_profile.components.stats

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource

import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.composables.rememberFlavorFontFamily
import io.velbetia.gamechanger.models.Player
import io.velbetia.gamechanger.utils.spResource

@Composable
fun StatsSection(player: Player) {
    Column (
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface)
            .padding(bottom = dimensionResource(R.dimen.double_padding)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // --- Stat Overview ---
        player.playerStats?.appearances?.let { StatOverview("Appearances", it.toString()) }
        // Each overview line appears only when its own value is non-null, so a missing stat hides
        // its label as well as its number.
        player.playerStats?.timePlayed?.let { StatOverview("Time Played", it.toString()) }
        player.playerStats?.starts?.let { StatOverview("Starts", it.toString()) }

        // These spacers sit outside any null check on playerStats, so with no stats the section is
        // just padding and gaps.
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_24)))

        // --- Key Stat Card based on position ---
        KeyStatForPosition(player)

        Spacer(Modifier.height(dimensionResource(R.dimen.padding_24)))

        // --- Additional Stats Row ---
        AdditionalStatsRow(player)
    }
}

/**
 * The two Texts have no wrapping container, so the caller's layout places them. Inside
 * StatsSection's Column they stack as a 14sp label above a 72sp value in the flavor font.
 */
@Composable
fun StatOverview(label: String, value: String) {
    Text(
        text = label,
        modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.standard_padding)),
        color = MaterialTheme.colorScheme.onSurface,
        fontSize = spResource(R.dimen.font_size_14)
    )
    Text(
        text = value,
        modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.standard_padding)),
        color = MaterialTheme.colorScheme.onSurface,
        fontSize = spResource(R.dimen.font_size_72),
        fontFamily = rememberFlavorFontFamily(R.string.player_profile_stats_title_font)
    )
}

/**
 * Picks the card by an exact, case-sensitive match on position. Any other position value renders
 * nothing, and so does a null playerStats.
 */
@Composable
private fun KeyStatForPosition(player: Player) {
    player.playerStats?.let { stats ->
        when (player.position) {
            "Midfielder" -> {
                // Pass success as a percentage. For example, 45 successful open-play passes out of
                // 60 total gives 75.0, which shows as 75.0% through "%.1f". Zero total passes
                // falls back to 0.0 instead of dividing by zero.
                val passRate =
                    if (stats.totalPasses > 0)
                        stats.successfulOpenPlayPasses.toDouble() / stats.totalPasses.toDouble() * 100
                    else 0.0
                KeyStatsCard(
                    mainStat = KeyStat(
                        label = stringResource(R.string.player_profile_stats_pass_success),
                        value = passRate,
                        suffix = "%",
                        formatString = "%.1f"
                    ),
                    lottieRes = R.raw.lottie_stat_pass_success,
                    subStats = listOf(
                        KeyStat(
                            stringResource(R.string.player_profile_stats_successful_passes),
                            stats.successfulOpenPlayPasses
                        ),
                        KeyStat(
                            stringResource(R.string.player_profile_stats_total_passes),
                            stats.totalPasses
                        )
                    )
                )
            }

            "Defender" -> {
                // Same guard as the pass rate. For example, 7 tackles won out of 10 total gives
                // 70.0%.
                val tackleRate =
                    if (stats.totalTackles > 0)
                        stats.tacklesWon.toDouble() / stats.totalTackles.toDouble() * 100
                    else 0.0
                KeyStatsCard(
                    mainStat = KeyStat(
                        label = stringResource(R.string.player_profile_stats_tackle_success),
                        value = tackleRate,
                        suffix = "%",
                        formatString = "%.1f"
                    ),
                    lottieRes = R.raw.lottie_stat_tackle,
                    subStats = listOf(
                        KeyStat(
                            stringResource(R.string.player_profile_stats_successful_tackles),
                            stats.tacklesWon
                        ),
                        KeyStat(
                            stringResource(R.string.player_profile_stats_tackles_total),
                            stats.totalTackles
                        )
                    )
                )
            }

            "Forward" -> {
                // The main stat here is the raw goal count, passed with no suffix or format
                // string, unlike the other three positions.
                KeyStatsCard(
                    mainStat = KeyStat(
                        label = stringResource(R.string.player_profile_stats_goals_scored),
                        value = stats.goals
                    ),
                    lottieRes = R.raw.lottie_stat_scored_saved_from,
                    subStats = listOf(
                        KeyStat(
                            stringResource(R.string.player_profile_stats_inside_area),
                            stats.goalsFromInsideBox
                        ),
                        KeyStat(
                            stringResource(R.string.player_profile_stats_outside_area),
                            stats.goalsFromOutsideBox
                        )
                    )
                )
            }

            "Goalkeeper" -> {
                // Despite its name, this value is shots faced (saves plus goals conceded), and it
                // is shown under the shots-faced label. For example, 8 saves and 2 goals conceded
                // gives 10 shots and a save rate of 80.0%.
                val conceded = stats.savesMade + stats.goalsConceded
                val saveRate =
                    if (conceded > 0) stats.savesMade.toDouble() / conceded.toDouble() * 100
                    else 0.0
                // This card reuses the same Lottie animation as the Forward card and is the only
                // card with three sub-stats.
                KeyStatsCard(
                    mainStat = KeyStat(
                        label = stringResource(R.string.player_profile_stats_save_success),
                        value = saveRate,
                        suffix = "%",
                        formatString = "%.1f"
                    ),
                    lottieRes = R.raw.lottie_stat_scored_saved_from,
                    subStats = listOf(
                        KeyStat(stringResource(R.string.player_profile_stats_saves), stats.savesMade),
                        KeyStat(stringResource(R.string.player_profile_stats_shots_faced), conceded),
                        KeyStat(
                            stringResource(R.string.player_profile_stats_goals_conceded),
                            stats.goalsConceded
                        )
                    )
                )
            }
        }
    }
}

@Composable
private fun AdditionalStatsRow(player: Player) {
    // Returns before any remembered state is created, so with no stats neither the list state nor
    // the row is composed.
    val stats = player.playerStats ?: return

    // The same list state drives both the LazyRow and the snap fling behavior, so a fling settles
    // with an item aligned to the list's snap position.
    val listState = rememberLazyListState()

    Column {
        val snapFling = rememberSnapFlingBehavior(listState)

        // The row has a fixed height from a dimension resource, and each card gets fillMaxHeight,
        // so all five cards share that height. Standard padding serves as both the edge inset and
        // the gap between cards.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.player_profile_stats_card_height)),
            state = listState,
            contentPadding = PaddingValues(horizontal = dimensionResource(R.dimen.standard_padding)),
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.standard_padding)),
            flingBehavior = snapFling
        ) {
            // 1 Pass types
            item { PassTypeCard(stats, Modifier.fillMaxHeight()) }

            // 2 Pass success donut
            item { PassSuccessDonutCard(stats, Modifier.fillMaxHeight()) }

            // 3 Discipline
            item { DisciplineCard(stats, Modifier.fillMaxHeight()) }

            // 4 Goals & assists
            item { GoalsAssistsCard(stats, Modifier.fillMaxHeight()) }

            // 5 Subs
            item { SubstitutionsCard(stats, Modifier.fillMaxHeight()) }
        }
    }
}
