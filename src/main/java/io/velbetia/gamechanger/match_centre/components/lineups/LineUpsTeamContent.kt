/*
 * Renders one team's lineup tab: an empty-state view when there is no team data or no players,
 * otherwise a lazily composed scrolling list with a formation pitch, the team crest, the starting
 * players and the substitutes. Everything is read from the TeamDatum passed in. The pitch matches
 * each formation place to a TeamPlayer by formationPlace, then to a squad Player by playerID to
 * find a photo. The list rows split teamPlayers by exact status strings, and each row shows
 * position, shirt number, name, goal and card icons, and the player who came on. The only state
 * kept is the list's scroll state.
 */
package io.velbetia.gamechanger.match_centre.components.lineups

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListPrefetchStrategy
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.em
import coil3.compose.AsyncImage
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.apis.GcApiUrls
import io.velbetia.gamechanger.constants.FormationEnum
import io.velbetia.gamechanger.match_centre.components.EmptyStateView
import io.velbetia.gamechanger.models.Player
import io.velbetia.gamechanger.models.match_centre.TeamDatum
import io.velbetia.gamechanger.models.match_centre.TeamPlayer
import io.velbetia.gamechanger.pro.match_features.ui.match_centre.lineup.PlayerPosition
import io.velbetia.gamechanger.utils.spResource

const val TAG = "LineUps"

/**
 * Entry point for one team's lineup. The opt-in is needed for the LazyListPrefetchStrategy
 * constructor used on the list state. squadList is used only to find player photos for the pitch,
 * so passing null still shows a full lineup with shirt icons in place of photos.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LineUpsTeamContent(teamData: TeamDatum?, squadList: MutableList<Player>?) {
    // The state is remembered, so the scroll position survives recompositions while this
    // composable stays in composition.
    val listState = rememberLazyListState(prefetchStrategy = LazyListPrefetchStrategy(4))
    val teamPlayers = teamData?.teamPlayers

    // Both a null team and a null or empty player list end here, and the return stops the
    // LazyColumn from composing at all. Past this check the compiler treats teamData and
    // teamPlayers as non-null, which is why later lines read them without safe calls.
    if (teamData == null || teamPlayers.isNullOrEmpty()) {
        EmptyStateView(
            icon = painterResource(id = R.drawable.match),
            title = stringResource(R.string.lineups_empty_title),
            message = stringResource(R.string.match_centre_empty_message),
            modifier = Modifier.fillMaxSize()
        )
        return
    }

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(horizontal = dimensionResource(R.dimen.standard_padding))
    ) {
        // The pitch is the first list item and scrolls away with the rest of the content rather
        // than staying pinned.
        item {
            FormationPitch(teamData, squadList)
        }
        item {
            AsyncImage(
                model = GcApiUrls.IMAGE_HANDLER_URL + teamData.teamCrest,
                contentDescription = teamData.teamName + " crest",
                modifier = Modifier
                    .padding(top = dimensionResource(R.dimen.standard_padding))
                    .size(dimensionResource(R.dimen.match_centre_lineup_team_crest)),
                contentScale = ContentScale.FillHeight,
            )
        }

        item {
            LineUpsHeaderRow(stringResource(R.string.lineups_starting_eleven))
        }

        // The match is exact and case-sensitive. A player whose status is anything other than
        // "Start" or "Sub", including null, appears in neither section. For example, statuses
        // Start, Sub and null give one starter, one substitute and one player not listed.
        val startingPlayers = teamPlayers.filter { it.status == "Start" }
        // The full player list is passed along, not just the starters, so the row can resolve a
        // substitute who came on from the bench section.
        items(items = startingPlayers) { player ->
            LineupPlayerRow(player, playerList = teamData.teamPlayers)
        }

        item {
            LineUpsHeaderRow(stringResource(R.string.lineups_substitutes))
        }

        // Uses the same exact-string rule as the starters, so a player listed under both would
        // need two different status values, which one field cannot hold; each player therefore
        // appears at most once.
        val substitutes = teamPlayers.filter { it.status == "Sub" }
        items(items = substitutes) { player ->
            LineupPlayerRow(teamPlayer = player, playerList = teamData.teamPlayers)
        }
    }
}

@Composable
fun FormationPitch(
    teamData: TeamDatum?,
    squadList: MutableList<Player>?
) {
    // formationPlaces is walked below as a list of rows, each a list of place identifiers compared
    // against TeamPlayer.formationPlace.
    val formation = FormationEnum.getFormation(teamData?.formation)
    // Box children draw in order, so the pitch image is painted first and the formation column
    // sits on top of it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(R.dimen.match_centre_lineup_formation_box_height))
            .background(colorResource(R.color.colorPrimary)),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painterResource(R.drawable.pitch_background),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = androidx.compose.ui.layout.ContentScale.FillBounds
        )
        // Each formation row gets weight(1f), so all rows split the box height equally. For
        // example, a formation with four rows gives each row a quarter of the height left after
        // vertical padding.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(vertical = dimensionResource(R.dimen.standard_padding)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // One row per line of the formation, each holding that line's formation places
            formation.formationPlaces.forEach { rowPlaces ->
                Row(
                    modifier = Modifier.fillMaxWidth().weight(1f),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // When no team player has this place, player is null. The card then shows the
                    // shirt icon with empty number and name, and a null id is passed to the squad
                    // lookup.
                    rowPlaces.forEach { place ->
                        val player = teamData?.teamPlayers?.let { findPlayerInTeamData(place, it) }
                        FormationPlayerCard(player, findPlayerInSquad(player?.playerID, squadList))
                    }
                }
            }
        }
    }
}

/**
 * Draws one pitch slot, a fixed-size rounded tile. It shows the squad photo if a key exists,
 * otherwise a shirt tinted with onSurface, with the shirt number at the top-left and the name on a
 * white band at the bottom.
 */
@Composable
private fun FormationPlayerCard(
    teamPlayer: TeamPlayer?,
    player: Player?,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .width(dimensionResource(R.dimen.match_centre_lineup_formation_player_width))
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.match_centre_lineup_formation_player_height))
                .clip(RoundedCornerShape(dimensionResource(R.dimen.card_radius)))
                .background(MaterialTheme.colorScheme.onPrimary.copy(alpha = 0.2f)),
            contentAlignment = Alignment.TopStart
        ) {
            val imageUrl = player?.playerProfileData?.squadImageKey
            // Only a null key selects the shirt fallback. An empty key still goes to AsyncImage as
            // the bare handler URL.
            if (imageUrl == null) {
                Image(
                    painter = painterResource(R.drawable.shirt),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(dimensionResource(R.dimen.standard_padding)),
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface)
                )
            } else {
                AsyncImage(
                    model = GcApiUrls.IMAGE_HANDLER_URL + player.playerProfileData?.squadImageKey,
                    contentDescription = "player image",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = androidx.compose.ui.layout.ContentScale.Crop
                )
            }
            // Declared after the image, so the number is drawn over it.
            Text(
                text = teamPlayer?.shirtNumber ?: "",
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(start = dimensionResource(R.dimen.normal_25)),
                color = Color.Black,
                fontSize = spResource(R.dimen.font_size_12),
                style = MaterialTheme.typography.titleMedium
            )
            // Prefers knownName unless it is null or empty, then falls back to surname, then to an
            // empty string. For example, knownName "" and surname "Smith" gives "Smith". The band
            // allows two lines before ellipsizing.
            Text(
                text = teamPlayer?.knownName.takeIf { !it.isNullOrEmpty() } ?: teamPlayer?.surname ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .align(Alignment.BottomCenter),
                color = colorResource(R.color.black),
                fontSize = spResource(R.dimen.font_size_10),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

/**
 * Section header such as the starting-eleven or substitutes label. The text is uppercased and
 * letter-spaced at 0.2 em.
 */
@Composable
fun LineUpsHeaderRow(label: String) {
    Row(
        modifier = Modifier
            .padding(
                top = dimensionResource(R.dimen.standard_padding),
                bottom = dimensionResource(R.dimen.halve_padding)
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label.uppercase(),
            fontSize = spResource(R.dimen.font_size_10),
            letterSpacing = 0.2.em,
            style = MaterialTheme.typography.titleMedium
        )
    }
}

/**
 * One list row. The first line shows position, shirt number, name and event icons. A second line
 * appears only when this player's first substitution names a player found in playerList.
 */
@Composable
fun LineupPlayerRow(teamPlayer: TeamPlayer, modifier: Modifier = Modifier, playerList: MutableList<TeamPlayer>?) {
    // Same name rule as on the pitch card: a non-empty knownName wins, otherwise surname, which
    // may be null and is shown as "".
    val name = if (teamPlayer.knownName?.isNotEmpty() == true) teamPlayer.knownName else teamPlayer.surname
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = dimensionResource(R.dimen.halve_padding)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Short position codes are left-padded to three characters so that columns line up.
            // For example, "GK" becomes " GK", and codes of three or more characters are
            // unchanged. An unknown position gives "".
            Text(
                text = PlayerPosition.from(teamPlayer.position)?.short?.padStart(3, ' ') ?: "",
                modifier = Modifier.padding(end = dimensionResource(R.dimen.halve_padding)),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = spResource(R.dimen.font_size_14),
                style = MaterialTheme.typography.bodyMedium
            )
            // Uses the same three-character padding, so shirt "7" becomes "  7" and "10" becomes "
            // 10".
            Text(
                text = teamPlayer.shirtNumber?.padStart(3, ' ') ?: "",
                modifier = Modifier.padding(end = dimensionResource(R.dimen.halve_padding)),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = spResource(R.dimen.font_size_14),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
            // weight(1f) gives the name all the width left over, which pushes the event icons to
            // the row's end. Long names are cut to one line with an ellipsis.
            Text(
                text = name ?: "",
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = spResource(R.dimen.font_size_14),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyMedium
            )
            LineupEventIcons(teamPlayer)
        }
        // The player who came on for this one, if any
        val goalSub = teamPlayer.substitution?.getOrNull(0)
        // Only the first substitution entry is considered, and later entries are ignored. The
        // incoming player is the first entry in playerList whose playerID equals that entry's
        // subOn.
        val subbedPlayer = playerList?.firstOrNull { it?.playerID == goalSub?.subOn }
        // The incoming player's name follows the same knownName-then-surname rule as the main row.
        val subbedPlayerName = if (subbedPlayer?.knownName.isNullOrEmpty()) subbedPlayer?.surname else subbedPlayer?.knownName
        // The whole substitution line is composed only when a matching player was found; otherwise
        // nothing is added under the row.
        subbedPlayer?.let { subbedPlayer ->
            Row(
                modifier = modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_substitution),
                    contentDescription = "Sub",
                    modifier = Modifier.size(dimensionResource(R.dimen.match_centre_lineup_sub_icon))
                )
                Text(
                    text = subbedPlayer.shirtNumber ?: "",
                    modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.halve_padding)),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = spResource(R.dimen.font_size_10),
                    style = MaterialTheme.typography.titleMedium
                )
                Text(
                    text = subbedPlayerName ?: "",
                    modifier = Modifier.padding(end = dimensionResource(R.dimen.halve_padding)),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = spResource(R.dimen.font_size_10),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium
                )
                // The minute is shown with a trailing apostrophe, so a time of 67 renders as
                // "67'".
                Text(
                    text = "${goalSub?.time}'",
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = spResource(R.dimen.font_size_10),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}

/**
 * Shows goals, yellow cards and red cards in that fixed order. Each group hides itself when it has
 * no times, so a player with no events adds nothing to the row.
 */
@Composable
private fun LineupEventIcons(player: TeamPlayer, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val goalTimes = player.goals?.map { it.time }
        LineupEventGroup(
            iconRes = R.drawable.ic_ball,
            contentDescription = "Goal",
            times = goalTimes ?: listOf(),
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface)
        )
        // Bookings are split by exact cardType strings "Yellow" and "Red", so other card types are
        // shown in neither group. Bookings with a null time are dropped by mapNotNull.
        val yellowTimes = player.bookings?.filter { it.cardType == "Yellow" }?.mapNotNull { it.time }
        LineupEventGroup(iconRes = R.drawable.yellow_card, contentDescription = "Yellow", times = yellowTimes ?: listOf())
        val redTimes = player.bookings?.filter { it.cardType == "Red" }?.mapNotNull { it.time }
        LineupEventGroup(iconRes = R.drawable.red_card, contentDescription = "Red", times = redTimes ?: listOf())
    }
}

/**
 * An icon, an optional count badge and a comma-separated list of minutes for one event type. Only
 * the goal group passes a tint, so the card icons keep their own colours.
 */
@Composable
private fun LineupEventGroup(
    iconRes: Int,
    contentDescription: String,
    times: List<String>,
    colorFilter: ColorFilter? = null,
) {
    // An empty list composes nothing at all, not even padding, so absent event types take no
    // space.
    if (times.isEmpty()) return
    Row(
        modifier = Modifier
            .padding(horizontal = dimensionResource(R.dimen.quarter_padding)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // Count badge shown over the icon when the event happened more than once
            if (times.size > 1) {
                // The badge reads "x" plus the count, such as "x2" for two goals. It is aligned
                // top-end and then offset up and to the right by half padding so it sits near the
                // icon's corner.
                Text(
                    text = "x${times.size}",
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(end = dimensionResource(R.dimen.quarter_padding))
                        .offset(
                            x = dimensionResource(R.dimen.halve_padding),
                            y = -dimensionResource(R.dimen.halve_padding)
                        )
                        .background(
                            MaterialTheme.colorScheme.surface,
                            RoundedCornerShape(dimensionResource(R.dimen.card_radius))
                        )
                        .padding(horizontal = dimensionResource(R.dimen.halve_padding)),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = spResource(R.dimen.font_size_10),
                    overflow = TextOverflow.Clip,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            Image(
                painter = painterResource(iconRes),
                contentDescription = contentDescription,
                modifier = Modifier
                    .padding(end = dimensionResource(R.dimen.halve_padding))
                    .size(dimensionResource(R.dimen.match_centre_lineup_event_icon)),
                colorFilter = colorFilter,
            )
        }
        // Each time gets an apostrophe and they are joined with commas. For example, ["12", "45"]
        // gives "12', 45'".
        Text(
            text = times.joinToString(", ") { "$it'" },
            modifier = Modifier.padding(start = dimensionResource(R.dimen.quarter_padding)),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = spResource(R.dimen.font_size_14),
            style = MaterialTheme.typography.bodySmall
        )
    }
}

/**
 * Linear scan that returns the first player whose formationPlace equals the place. If two players
 * share a place, the earlier one in the list wins; if none matches, the result is null.
 */
private fun findPlayerInTeamData(
    formationPlace: String,
    teamPlayers: MutableList<TeamPlayer>
): TeamPlayer? {
    teamPlayers.forEach { player ->
        if (player.formationPlace == formationPlace) return player
    }
    return null
}

/**
 * Linear scan over the squad by playerID that returns the first match. A null squad list or no
 * match returns null, and the card then falls back to the shirt icon.
 */
private fun findPlayerInSquad(
    playerID: String?,
    squadList: MutableList<Player>?
): Player? {
    squadList?.forEach { player ->
        if (player.playerID == playerID) return player
    }
    return null
}
