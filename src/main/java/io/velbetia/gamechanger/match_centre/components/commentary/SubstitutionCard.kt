/*
 * Renders a match-commentary substitution event as a rounded card showing the match time, team
 * crest, a centred heading, the outgoing and incoming players side by side around a swap icon, and
 * the comment text. SubstitutionCard first resolves the team and both squad entries from the
 * fixture using the ids in the commentary attributes. It then passes each side's commentary player
 * and squad entry to SubPlayerColumn. SubPlayerColumn draws the avatar and name from the
 * commentary player, and falls back to the squad entry only for the shirt number.
 */
package io.velbetia.gamechanger.match_centre.components.commentary

import android.text.Html
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import coil3.compose.AsyncImage
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.models.match_centre.CommentaryV2
import io.velbetia.gamechanger.models.match_centre.Fixture
import io.velbetia.gamechanger.models.match_centre.Player
import io.velbetia.gamechanger.models.match_centre.TeamDatum
import io.velbetia.gamechanger.models.match_centre.TeamPlayer
import io.velbetia.gamechanger.utils.spResource

/**
 * Every lookup here tolerates missing data: any null attribute, team or player just leaves that
 * part of the card empty rather than failing.
 */
@Composable
fun SubstitutionCard(commentaryItem: CommentaryV2, fixture: Fixture) {

    // Find team
    val team: TeamDatum? = fixture.teamData?.firstOrNull {
        // Ids are compared as strings; if the commentary has no team id, toString() on null yields
        // the text "null", which matches only a squad entry whose id is that text, so team is
        // normally null and both squad lookups below give null.
        it.teamID == commentaryItem.attributes?.team?.teamID.toString()
    }

    // Find "on" player in team squad by id
    val onPlayer: TeamPlayer? = team?.teamPlayers?.firstOrNull {
        // The "on" player is attributes.player; firstOrNull takes the first squad entry with that
        // id, so a duplicated id resolves to the earlier entry.
        it.playerID == commentaryItem.attributes?.player?.playerID.toString()
    }
    // Find "off" player in team squad by id
    val offPlayer: TeamPlayer? = team?.teamPlayers?.firstOrNull {
        // The "off" player is attributes.player2, matched the same way as the "on" player.
        it.playerID == commentaryItem.attributes?.player2?.playerID.toString()
    }

    // Modifier order matters: the top padding sits before clip and background, so it becomes a gap
    // outside the card, while the bottom padding comes after the background and stays inside it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = dimensionResource(R.dimen.standard_padding))
            .clip(RoundedCornerShape(dimensionResource(R.dimen.card_radius)))
            .background(MaterialTheme.colorScheme.surfaceContainerHigh)
            .padding(bottom = dimensionResource(R.dimen.standard_padding)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Match time + team crest
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = dimensionResource(R.dimen.standard_padding),
                    top = dimensionResource(R.dimen.standard_padding),
                    end = dimensionResource(R.dimen.standard_padding),
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // The time is drawn only when present; with SpaceBetween the crest is pushed to the
            // far end, but if it is the only child it sits at the start.
            commentaryItem.attributes?.formattedMatchTime?.let { time ->
                Text(
                    text = time,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = spResource(R.dimen.font_size_14),
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            // The crest URL and name both come from the commentary attributes, not from the team
            // resolved above.
            AsyncImage(
                model = commentaryItem.attributes?.team?.crest,
                contentDescription = commentaryItem.attributes?.team?.name + " crest",
                modifier = Modifier
                    .size(dimensionResource(R.dimen.normal_400)),
                contentScale = ContentScale.Crop,
            )
        }
        // Header
        Text(
            text = stringResource(R.string.substitution),
            modifier = Modifier
                .fillMaxWidth(),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = spResource(R.dimen.font_size_28),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineLarge,
        )
        // Squad vertical padding
        Spacer(
            modifier = Modifier
                .height(dimensionResource(R.dimen.halve_padding))
        )
        // Squad row
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // Off player
            SubPlayerColumn(
                label = stringResource(R.string.off),
                labelColor = MaterialTheme.colorScheme.onSurfaceVariant,
                borderColor = Color.Red,
                modifier = Modifier.weight(1f),
                player = commentaryItem.attributes?.player2,
                teamPlayer = offPlayer,
            )
            // Substitution icon
            Icon(
                painter = painterResource(R.drawable.ic_substitution),
                contentDescription = null,
                modifier = Modifier
                    .size(dimensionResource(R.dimen.match_centre_commentary_substitution_icon))
                    .align(Alignment.CenterVertically),
                tint = Color.Unspecified,
            )

            // On player
            SubPlayerColumn(
                label = stringResource(R.string.on),
                labelColor = MaterialTheme.colorScheme.onSurfaceVariant,
                borderColor = Color.Green,
                modifier = Modifier.weight(1f),
                player = commentaryItem.attributes?.player,
                teamPlayer = onPlayer,
            )
        }
        // Description
        val description = if (commentaryItem.attributes?.displayType == "text") {
            // For the "text" display type the comment is parsed as HTML and reduced to plain text,
            // then trimmed of every leading and trailing character at or below a space, such as
            // newlines left by paragraph tags. For example, "<p>Smith replaces Jones</p>" becomes
            // "Smith replaces Jones".
            Html
                .fromHtml(commentaryItem.attributes?.comment ?: "", Html.FROM_HTML_MODE_COMPACT)
                .toString().trim { it <= ' ' }
        } else {
            // Any other display type shows the comment unchanged. The elvis after the if turns a
            // missing comment into an empty string, so the Text below always receives a value.
            commentaryItem.attributes?.comment
        } ?: ""
        // The description Text is always laid out, even when empty.
        Text(
            text = description,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.standard_padding)),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = spResource(R.dimen.font_size_14),
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/**
 * Draws one side of the substitution: a label, an avatar bordered in the caller's colour (red for
 * off, green for on), the shirt number and the name.
 */
@Composable
private fun SubPlayerColumn(
    label: String,
    labelColor: Color,
    borderColor: Color,
    modifier: Modifier = Modifier,
    player: Player?,
    teamPlayer: TeamPlayer?,
) {
    // The caller passes weight(1f) for both sides, so the two columns split the width left over by
    // the icon equally.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        ) {
        // Label
        Text(
            text = label,
            color = labelColor,
            fontSize = spResource(R.dimen.font_size_14),
            letterSpacing = spResource(R.dimen.font_granularity_2),
            style = MaterialTheme.typography.titleMedium,
        )
        // Label vertical padding
        Spacer(
            modifier = Modifier
                .height(dimensionResource(R.dimen.halve_padding))
        )
        // Avatar
        PlayerAvatar(
            player,
            dimensionResource(R.dimen.match_centre_commentary_player_avatar_medium),
            borderColor,
            forceBorder = true,
            )
        // Avatar vertical padding
        Spacer(
            modifier = Modifier
                .height(dimensionResource(R.dimen.halve_padding))
        )
        // Shirt number, falling back to the squad entry
        val shirt = player?.shirtNumber?.toString() ?: teamPlayer?.shirtNumber
        // The commentary player's number takes priority and is converted to text; the squad
        // entry's number is used only when that is null. If neither exists, no text is drawn, but
        // the spacer below still adds its gap.
        shirt?.let {
            // The number is drawn in the largest font in the column.
            Text(
                text = it,
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = spResource(R.dimen.font_size_28),
                style = MaterialTheme.typography.titleMedium,
            )
        }
        // Shirt number vertical padding
        Spacer(
            modifier = Modifier
                .height(dimensionResource(R.dimen.halve_padding))
        )
        // First name, only when there is no known name
        if (player?.knownName.isNullOrEmpty()) {
            // The first name is only shown as a separate line above the main name when there is no
            // known name, so players with a known name get a single line.
            player?.firstName?.let { text ->
                Text(
                    text = text,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = spResource(R.dimen.font_size_18),
                    textAlign = TextAlign.Center,
                    lineHeight = spResource(R.dimen.font_size_18),
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
        // Known name, or surname when there is none
        player?.let {
            // The choice treats null and empty alike. For example, knownName "" with surname
            // "Smith" gives "Smith", while knownName "Kaka" wins regardless of surname.
            val name = if (it.knownName.isNullOrEmpty()) {
                // A null surname here leads to no name line at all.
                it.surname
            } else {
                // The known name replaces both first name and surname.
                it.knownName
            }
            // With no player, or with neither name available, the column ends after the number
            // spacer.
            name?.let { text ->
                Text(
                    text = text,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = spResource(R.dimen.font_size_18),
                    textAlign = TextAlign.Center,
                    lineHeight = spResource(R.dimen.font_size_18),
                    style = MaterialTheme.typography.titleMedium,
                )
            }
        }
    }
}
