/*
 * Renders a commentary entry for a booking or sending-off as a rounded card. The commentary item
 * supplies the time, crest, card type, player and comment text. The fixture is searched by team
 * and player ID, and the roster player it finds is used only as a fallback for the shirt number.
 * The card stacks a header row (match time and crest) above a centred card icon, a headline, an
 * optional player line and the comment body.
 */
package io.velbetia.gamechanger.match_centre.components.commentary

import android.text.Html
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import coil3.compose.AsyncImage
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.constants.CommentaryType
import io.velbetia.gamechanger.models.match_centre.CommentaryV2
import io.velbetia.gamechanger.models.match_centre.Fixture
import io.velbetia.gamechanger.utils.spResource

@Composable
fun DisciplineCard (
    commentaryItem: CommentaryV2,
    fixture: Fixture
) {
    // IDs are compared as strings built by interpolation, so a null team ID becomes the text
    // "null" and matches only a teamID holding that exact text.
    val teamData = fixture.teamData?.find {
        it.teamID == "${commentaryItem.attributes?.team?.teamID}"
    }

    // Searched only within the matched team, so this is null whenever the team lookup found
    // nothing.
    val teamPlayer = teamData?.teamPlayers?.find {
        it.playerID == "${commentaryItem.attributes?.player?.playerID}"
    }

    // The result can be null for a missing or unrecognised type, which is why later uses go
    // through safe calls.
    val commentType = CommentaryType.fromString(commentaryItem.attributes?.commentType)

    // Second yellow and straight red share the same headline; any other or null type gives an
    // empty string, so the headline Text still takes space but shows nothing.
    val disciplineText = when (commentType) {
        CommentaryType.YELLOW_CARD -> stringResource(R.string.booked)
        CommentaryType.SECOND_YELLOW_CARD,
        CommentaryType.RED_CARD -> stringResource(R.string.sent_off)
        else -> ""
    }

    // The clip comes before the background so the fill follows the rounded corners, and the top
    // padding comes before the clip, so that gap sits outside the card.
    val cardShape = RoundedCornerShape(dimensionResource(R.dimen.card_radius))
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(top = dimensionResource(R.dimen.standard_padding))
        .clip(cardShape)
        .background(MaterialTheme.colorScheme.surfaceContainerHigh)
    ) {
        // SpaceBetween puts the match time at the start and the crest at the end when both are
        // present.
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = dimensionResource(R.dimen.standard_padding),
                top = dimensionResource(R.dimen.standard_padding),
                end = dimensionResource(R.dimen.standard_padding)
            ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            commentaryItem.attributes?.formattedMatchTime?.let {
                Text(
                    text = it,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = spResource(R.dimen.font_size_14),
                    style = MaterialTheme.typography.bodyMedium,
                )
            }

            AsyncImage(
                model = commentaryItem.attributes?.team?.crest,
                contentDescription = "${commentaryItem.attributes?.team?.name} crest",
                modifier = Modifier
                    .size(dimensionResource(R.dimen.normal_400)),
                contentScale = ContentScale.Crop
            )
        }

        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = dimensionResource(R.dimen.standard_padding),
                end = dimensionResource(R.dimen.standard_padding),
                bottom = dimensionResource(R.dimen.standard_padding)
            ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // An unknown type falls back to the generic circle drawable, so painterResource always
            // receives a resource ID.
            Image(
                painter = painterResource(
                    commentType?.icon ?:
                    R.drawable.ic_circle
                ),
                contentDescription = commentType?.displayName,
                modifier = Modifier
                    .height(dimensionResource(R.dimen.match_centre_commentary_icon_large))
                    .wrapContentWidth(),
                contentScale = ContentScale.FillHeight
            )

            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.halve_padding)))

            Text(
                text = disciplineText,
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = spResource(R.dimen.font_size_28),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineLarge,
            )

            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.halve_padding)))

            // The player line appears only when the commentary carries a player. With no non-empty
            // knownName, firstName "Jordan" and surname "Smith" give "J. Smith"; a non-empty
            // knownName is used as it is.
            commentaryItem.attributes?.player?.let { player ->
                val initial = player.firstName
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { "${it.first()}. " } ?: ""

                val displayName = player.knownName?.takeIf { it.isNotEmpty() }
                    ?: "$initial${player.surname}"

                // The shirt number from the commentary player wins, and the roster player's number
                // is used only when that one is null.
                Text(
                    text = "${player.shirtNumber?.toString() ?: teamPlayer?.shirtNumber} $displayName",
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = spResource(R.dimen.font_size_18),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleMedium,
                )

                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.halve_padding)))
            }

            val attributes = commentaryItem.attributes
            // Only the "text" display type is parsed as HTML: tags are dropped in compact mode and
            // leading and trailing characters up to and including space are trimmed. Inside this
            // branch, attributes is known to be non-null because it equals "text".
            val commentText = if(
                attributes?.displayType == "text"
            ) {
                Html.fromHtml(attributes.comment ?: "",
                    Html.FROM_HTML_MODE_COMPACT
                ).toString().trim { it <= ' ' }
            } else {
                // Any other display type shows the comment exactly as received.
                attributes?.comment
            }

            // A null comment renders as an empty, full-width line, so the bottom padding stays the
            // same.
            Text(
                text = commentText ?: "",
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = spResource(R.dimen.font_size_14),
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.bodyMedium,
            )

        }
    }
}
