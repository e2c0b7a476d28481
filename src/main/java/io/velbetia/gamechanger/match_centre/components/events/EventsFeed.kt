/*
 * Renders a match's goals, yellow cards and red cards as a two-sided timeline, with home events on
 * the left and away events on the right. EventsFeed reads each team's players from the fixture and
 * turns their goals and bookings into MatchEvent values through the converters at the bottom.
 * Those converters use parseMatchMinute to split a raw minute into a clamped minute and an
 * added-time label, and each list is then sorted by minute. Home and away lists are paired by
 * index into rows drawn by EventRow, EventDetails and TimeBadge, under an EventHeaderRow for each
 * non-empty section. When no team has any of these events, a single empty-state view replaces the
 * list.
 */
package io.velbetia.gamechanger.match_centre.components.events

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em

import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.match_centre.components.EmptyStateView
import io.velbetia.gamechanger.models.match_centre.Booking
import io.velbetia.gamechanger.models.match_centre.Fixture
import io.velbetia.gamechanger.models.match_centre.Goal
import io.velbetia.gamechanger.models.match_centre.TeamDatum
import io.velbetia.gamechanger.models.match_centre.TeamPlayer
import io.velbetia.gamechanger.utils.spResource

import java.util.Locale

@Composable
fun EventsFeed(
    fixture: Fixture,
    modifier: Modifier = Modifier,
) {
    // The first team entry is treated as home and the second as away. A missing list, or a fixture
    // with fewer than two entries, yields null here, and the helpers below turn a null team into
    // an empty list.
    val homeTeam = fixture.teamData?.getOrNull(0)
    val awayTeam = fixture.teamData?.getOrNull(1)

    val homeGoalEvents = goalEvents(homeTeam)
    val awayGoalEvents = goalEvents(awayTeam)
    // Card colour is matched by exact, case-sensitive equality against each booking's cardType, so
    // any other spelling lands in none of these lists.
    val homeYellowEvents = bookingEvents(homeTeam, "Yellow")
    val homeRedEvents = bookingEvents(homeTeam, "Red")
    val awayYellowEvents = bookingEvents(awayTeam, "Yellow")
    val awayRedEvents = bookingEvents(awayTeam, "Red")

    // Each section needs as many rows as the busier side has events. For example, 3 home goals and
    // 1 away goal give 3 rows, and the last two have an empty away half.
    val goalRows = maxOf(homeGoalEvents.size, awayGoalEvents.size)
    val yellowRows = maxOf(homeYellowEvents.size, awayYellowEvents.size)
    val redRows = maxOf(homeRedEvents.size, awayRedEvents.size)

    // Counts are list sizes and so are never negative; this check amounts to all six lists being
    // empty.
    if (goalRows <= 0 && yellowRows <= 0 && redRows <= 0) {
        EmptyStateView(
            painterResource(R.drawable.match),
            stringResource(R.string.events_empty_title),
            stringResource(R.string.match_centre_empty_message),
            modifier.fillMaxSize()
        )
        // Returning here means the LazyColumn is not composed at all while the empty state is
        // shown.
        return
    }

    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(
            horizontal = dimensionResource(R.dimen.standard_padding),
            vertical = dimensionResource(R.dimen.standard_padding)
        )
    ) {
        // GOALS section
        if (goalRows > 0) {
            // Headers are emitted only for sections that have rows, so the order is fixed as
            // goals, yellow cards, red cards, with empty sections left out entirely.
            item {
                EventHeaderRow(
                    label = stringResource(R.string.event_feed_goals),
                    icon = R.drawable.ball_small,
                    shouldTint = true
                )
            }
            // Index i pairs the i-th earliest home goal with the i-th earliest away goal, so rows
            // are not matched by minute. Past the end of the shorter list, getOrNull leaves that
            // side null.
            items(goalRows) { index ->
                EventRow(
                    homeEvent = homeGoalEvents.getOrNull(index),
                    awayEvent = awayGoalEvents.getOrNull(index),
                    modifier = Modifier.padding(
                        vertical = dimensionResource(R.dimen.halve_padding)
                    )
                )
            }
        }

        // YELLOW CARDS section
        if (yellowRows > 0) {
            item {
                EventHeaderRow(
                    label = stringResource(R.string.yellow_cards),
                    icon = R.drawable.yellow_card_small
                )
            }
            // Uses the same index pairing as the goal rows, here for yellow bookings.
            items(yellowRows) { index ->
                EventRow(
                    homeEvent = homeYellowEvents.getOrNull(index),
                    awayEvent = awayYellowEvents.getOrNull(index),
                    modifier = Modifier.padding(
                        vertical = dimensionResource(R.dimen.halve_padding)
                    )
                )
            }
        }

        // RED CARDS section
        if (redRows > 0) {
            item {
                EventHeaderRow(
                    label = stringResource(R.string.red_cards),
                    icon = R.drawable.red_card_small
                )
            }
            items(redRows) { index ->
                EventRow(
                    homeEvent = homeRedEvents.getOrNull(index),
                    awayEvent = awayRedEvents.getOrNull(index),
                    modifier = Modifier.padding(
                        vertical = dimensionResource(R.dimen.halve_padding)
                    )
                )
            }
        }
    }

}

@Composable
internal fun EventHeaderRow(
    label: String,
    @androidx.annotation.DrawableRes icon: Int,
    shouldTint: Boolean = false
) {
    // Both dividers take weight 1f and so split the leftover width equally, which centres the icon
    // and label between two faint rules.
    Row(
        modifier = Modifier.padding(vertical = dimensionResource(R.dimen.standard_padding)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        HorizontalDivider(
            modifier = Modifier
                .weight(1f)
                .padding(end = dimensionResource(R.dimen.standard_padding))
                .alpha(0.3f),
            thickness = 1.dp,
            color = colorResource(R.color.barelyVisible)
        )
        // Only the goal header passes shouldTint, which recolours its icon to the theme's
        // onSurface; card icons keep their own colours.
        Image(
            painter = painterResource(icon),
            contentDescription = "icon",
            modifier = Modifier
                .padding(end = dimensionResource(R.dimen.standard_padding))
                .size(dimensionResource(R.dimen.match_centre_event_header_icon)),
            colorFilter = if (shouldTint) ColorFilter.tint(
                MaterialTheme.colorScheme.onSurface
            ) else null
        )
        // Locale.ROOT makes the upper-casing independent of the device locale, so case mappings
        // specific to one language are not applied.
        Text(
            text = label.uppercase(Locale.ROOT),
            fontSize = spResource(R.dimen.font_size_10),
            letterSpacing = 0.2.em,
            style = MaterialTheme.typography.titleMedium
        )
        HorizontalDivider(
            modifier = Modifier
                .weight(1f)
                .padding(start = dimensionResource(R.dimen.standard_padding))
                .alpha(0.3f),
            thickness = 1.dp,
            color = colorResource(R.color.barelyVisible)
        )
    }
}

@Composable
private fun EventRow(
    homeEvent: MatchEvent?,
    awayEvent: MatchEvent?,
    modifier: Modifier = Modifier,
) {
    // Four cells are laid out: home details, home minute, away minute and away details. The two
    // badge cells have a fixed width and the two detail cells split the rest, so the centre column
    // stays in the same place on every row.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = dimensionResource(R.dimen.quarter_padding)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Home event details (end-aligned, fills available half-width)
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.TopEnd,
        ) {
            // The cell is laid out even when its event is null, so an empty side keeps its share
            // of the width instead of letting the other side stretch.
            if (homeEvent != null) {
                EventDetails(event = homeEvent, isHome = true)
            }
        }

        // Home time badge
        Box(
            modifier = Modifier.width(dimensionResource(R.dimen.match_centre_event_time_badge)),
            contentAlignment = Alignment.TopCenter,
        ) {
            if (homeEvent != null) {
                TimeBadge(event = homeEvent)
            }
        }

        // Away time badge
        Box(
            modifier = Modifier.width(dimensionResource(R.dimen.match_centre_event_time_badge)),
            contentAlignment = Alignment.TopCenter,
        ) {
            if (awayEvent != null) {
                TimeBadge(event = awayEvent)
            }
        }

        // Away event details (start-aligned, fills available half-width)
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.TopStart,
        ) {
            if (awayEvent != null) {
                EventDetails(event = awayEvent, isHome = false)
            }
        }
    }
}

@Composable
private fun EventDetails(
    event: MatchEvent,
    isHome: Boolean,
    modifier: Modifier = Modifier,
) {
    // Alignment mirrors by side so the text sits against the centre badges: end-aligned for home
    // and start-aligned for away.
    Column(
        modifier = modifier.wrapContentHeight(),
        horizontalAlignment = if (isHome) Alignment.End else Alignment.Start,
    ) {
        // The name is capped at one line with an ellipsis, so a long name cannot make the row
        // taller; the secondary lines below have no such cap.
        Text(
            text = event.name,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleMedium,
            overflow = TextOverflow.Ellipsis,
            textAlign = if (isHome) TextAlign.End else TextAlign.Start,
            maxLines = 1,
        )
        // A subLabel takes priority: when it is set, the assist line is not shown even if
        // assistName is present.
        if (event.subLabel != null) {
            Text(
                text = event.subLabel,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
        } else if (event.assistName != null) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = if (isHome) Arrangement.End else Arrangement.Start,
            ) {
                // The tag goes on the side nearer the centre column, after the name for home and
                // before it for away, and its 6 dp gap faces the name.
                if (isHome) {
                    AssistText(event.assistName)
                    AssistTag(modifier = Modifier.padding(start = 6.dp))
                } else {
                    AssistTag(modifier = Modifier.padding(end = 6.dp))
                    AssistText(event.assistName)
                }
            }
        }
    }
}

@Composable
private fun TimeBadge(
    event: MatchEvent?,
    modifier: Modifier = Modifier,
) {
    // Nothing is drawn for a null event; EventRow already checks for null before calling this.
    if (event != null) {
        Box(
            modifier = modifier.wrapContentHeight(),
            contentAlignment = Alignment.TopStart,
        ) {
            // The minute pill is drawn first and the added-time pill after it, so the added-time
            // pill sits on top. It is aligned to the bottom centre of the box and pushed down by
            // the standard padding, so it hangs below the minute; for example, 90' is shown with
            // +3 beneath it.
            Surface(
                shape = RoundedCornerShape(dimensionResource(R.dimen.card_radius)),
                color = MaterialTheme.colorScheme.surfaceContainerHigh,
            ) {
                Text(
                    text = "${event.minute}'",
                    modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
            // Injury time badge
            event.addedTime?.let { addedTime ->
                Surface(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(0.dp)
                        .offset(y = dimensionResource(R.dimen.standard_padding)),
                    shape = RoundedCornerShape(dimensionResource(R.dimen.card_radius)),
                    color = MaterialTheme.colorScheme.surface,
                ) {
                    // includeFontPadding is turned off so the small label has no extra platform
                    // font padding inside its 2 dp margin.
                    Text(
                        text = addedTime,
                        modifier = Modifier.padding(horizontal = 2.dp, vertical = 2.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = spResource(R.dimen.font_size_12),
                        fontWeight = FontWeight.Bold,
                        style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)),
                    )
                }
            }
        }
    }
}

@Composable
internal fun AssistText(name: String, modifier: Modifier = Modifier) {
    Text(
        text = name,
        modifier = modifier,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall,
    )
}

@Composable
internal fun AssistTag(modifier: Modifier = Modifier) {
    // The fixed-size box is clipped to a circle before its background is painted, so the fill
    // takes the round shape, and the assist label is centred inside it.
    Box(
        modifier = modifier
            .size(dimensionResource(R.dimen.match_centre_event_assist_tag))
            .clip(CircleShape)
            .background(MaterialTheme.colorScheme.surfaceVariant),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = stringResource(R.string.match_event_assist),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/**
 * A null team, a null player list or a player with null goals adds nothing, so the result may be
 * empty but is never null. Each goal is given the whole team's player list so its assist can be
 * looked up among teammates.
 */
private fun goalEvents(teamDatum: TeamDatum?): List<MatchEvent> {
    val events = mutableListOf<MatchEvent>()
    teamDatum?.teamPlayers?.forEach { player ->
        player.goals?.forEach { goal ->
            events.add(goal.toMatchEvent(player, teamDatum?.teamPlayers))
        }
    }
    // Sorting is on the numeric minute, which is already clamped to the period end, so added time
    // does not move an event past later regulation minutes.
    return events.sortedBy { it.minute.toIntOrNull() }
}

private fun bookingEvents(teamDatum: TeamDatum?, cardType: String): List<MatchEvent> {
    val events = mutableListOf<MatchEvent>()
    teamDatum?.teamPlayers?.forEach { player ->
        player.bookings?.forEach { booking ->
            if (booking.cardType == cardType) events.add(booking.toMatchEvent(player))
        }
    }
    // sortedBy is stable and places null keys first. Minutes that fail toIntOrNull therefore come
    // before numbered ones, and events on the same minute keep the order in which players were
    // iterated. The same holds for the goal list above.
    return events.sortedBy { it.minute.toIntOrNull() }
}

/**
 * The display name is a non-empty knownName if there is one. Otherwise it is the first name's
 * initial, a dot and a space, then the surname; for example, first name Jo and surname Roe give
 * "J. Roe". With no first name, only the surname remains.
 */
private fun Booking.toMatchEvent(teamPlayer: TeamPlayer): MatchEvent {
    val periodValue = period
    val (minuteValue, addedTimeValue) = parseMatchMinute(time, periodValue)
    val playerFirstName = teamPlayer.firstName?.takeIf { it.isNotEmpty() }
        ?.let { "${it.first()}. " } ?: ""
    return MatchEvent(
        minute = minuteValue,
        addedTime = addedTimeValue,
        name = teamPlayer.knownName?.takeIf { it.isNotEmpty() } ?: "$playerFirstName${teamPlayer.surname}"
    )
}

private fun Goal.toMatchEvent(player: TeamPlayer, teamPlayers: List<TeamPlayer>?): MatchEvent {
    val periodValue = period
    val (minuteValue, addedTimeValue) = parseMatchMinute(time, periodValue)
    // The assist is the first teammate whose playerID equals the goal's goalAssistPlayerID. Only
    // the scoring team's players are searched, and if none matches, assistName stays null.
    val assist = teamPlayers?.find { it.playerID == goalAssistPlayerID }
    val playerFirstName = player.firstName?.takeIf { it.isNotEmpty() }?.let { "${it.first()}. " } ?: ""
    return MatchEvent(
        minute = minuteValue,
        addedTime = addedTimeValue,
        name = player.knownName?.takeIf { it.isNotEmpty() } ?: playerFirstName + player.surname,
        assistName = assist?.let { assistPlayer ->
            val assistFirstName = assistPlayer.firstName?.takeIf { it.isNotEmpty() }?.let { "${it.first()}. " } ?: ""
            // The assist provider's name follows the same knownName-then-initial rule as the
            // scorer's.
            assistPlayer.knownName?.takeIf { it.isNotEmpty() } ?: "$assistFirstName${assistPlayer.surname}"
        }
    )
}

/**
 * Splits a raw elapsed minute into a display minute capped at the end of its period and an
 * added-time label for any minutes beyond it.
 */
fun parseMatchMinute(time: String?, period: String?): Pair<String, String?> {
    // A null or empty time returns before any parsing is attempted.
    if (time.isNullOrEmpty()) return Pair("", "")
    // Any other value must be a plain integer; toInt throws NumberFormatException for text such as
    // "45+2".
    val timeValue = time.toInt()
    // Each known period maps to its regulation end minute. An unrecognised or null period returns
    // the raw minute with no added time, so "95" with a null period gives ("95", null).
    val regulationEnd: Int = when (period) {
        "FirstHalf" -> 45
        "SecondHalf" -> 90
        "ExtraFirstHalf" -> 105
        "ExtraSecondHalf" -> 120
        else -> return Pair(timeValue.toString(), null)
    }
    // For example, time 93 in SecondHalf gives minute "90" and an overflow of 3, labelled "+3".
    // Time 30 in SecondHalf gives "30" and a negative overflow, so there is no label.
    val minute = minOf(timeValue, regulationEnd).toString()
    val addedTimeValue = timeValue - regulationEnd
    val addedTime = if (addedTimeValue > 0) "+$addedTimeValue" else null
    return Pair(minute, addedTime)
}
