/*
 * Renders one goal entry of the match-centre commentary as a Compose card. GoalCard first decides
 * whether the scoring team is the fixture's active team. That single flag then switches colours,
 * sizes, the heading, the template background image and the sponsor strip. The scorer and the
 * assisting player are looked up in the fixture's rosters only to supply a fallback shirt number.
 * The card draws the scorer through PlayerAvatar and PlayerNameRow, and adds AssistChip, which
 * reuses both, when a second player is attached. Everything is derived from the arguments on each
 * composition, and no state is held between recompositions.
 */
package io.velbetia.gamechanger.match_centre.components.commentary

import android.text.Html
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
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
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import coil3.compose.AsyncImage
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.apis.GcApiUrls
import io.velbetia.gamechanger.match_centre.components.MatchCentrePageTemplate
import io.velbetia.gamechanger.models.match_centre.CommentaryV2
import io.velbetia.gamechanger.models.match_centre.Fixture
import io.velbetia.gamechanger.models.match_centre.Player
import io.velbetia.gamechanger.models.match_centre.TeamPlayer
import io.velbetia.gamechanger.utils.spResource

const val TAG = "GoalEventCard"

@Suppress("ktlint:standard:function-naming")
@Composable
fun GoalCard(
    commentaryItem: CommentaryV2,
    fixture: Fixture,
    template: MatchCentrePageTemplate.Template?,
    modifier: Modifier = Modifier,
) {
    // If attributes or team is null, the left side is null, so the card counts as active only when
    // fixture.activeTeamID is also null.
    val isActiveTeam = commentaryItem.attributes?.team?.teamID == fixture.activeTeamID
    val textColor = if (isActiveTeam) Color.White else MaterialTheme.colorScheme.onSurfaceVariant
    val secondaryTextColor = if (isActiveTeam) Color.White.copy(alpha = 0.7f) else MaterialTheme.colorScheme.onSurfaceVariant

    // The commentary team id is turned into a string to match the roster's teamID; a missing id
    // becomes the text "null" and normally matches nothing. The result is null when no team, no
    // roster or no player matches, and it is only used as the shirt-number fallback in
    // PlayerNameRow.
    val player =
        fixture.teamData
            ?.firstOrNull {
                it.teamID == commentaryItem.attributes?.team?.teamID.toString()
            }?.teamPlayers
            ?.firstOrNull {
                it.playerID == commentaryItem.attributes?.player?.playerID.toString()
            }

    // The assisting player is searched only in the scoring team's roster, using the same team
    // match as the scorer.
    val player2 =
        fixture.teamData
            ?.firstOrNull {
                it.teamID == commentaryItem.attributes?.team?.teamID.toString()
            }?.teamPlayers
            ?.firstOrNull {
                it.playerID == commentaryItem.attributes?.player2?.playerID.toString()
            }
    Box(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(R.dimen.standard_padding))
                .clip(RoundedCornerShape(dimensionResource(R.dimen.card_radius)))
                .background(MaterialTheme.colorScheme.surfaceContainerHigh),
        contentAlignment = Alignment.TopStart,
    ) {
        // The image is composed before the Column, so it is drawn underneath the text.
        // matchParentSize sizes it to the Box after the Column is measured, so the image never
        // changes the card's height.
        if (isActiveTeam) {
            template?.backgroundImage?.let { background ->
                AsyncImage(
                    model = GcApiUrls.IMAGE_HANDLER_URL + background,
                    contentDescription = null,
                    modifier =
                        Modifier.matchParentSize(),
                    contentScale = ContentScale.Crop,
                )
            }
        }
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            start = dimensionResource(R.dimen.standard_padding),
                            top = dimensionResource(R.dimen.standard_padding),
                            end = dimensionResource(R.dimen.standard_padding),
                        ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // With SpaceBetween the time sits at the start and the crest at the end. If the
                // time is missing, the crest is the only child and moves to the start.
                commentaryItem.attributes?.formattedMatchTime?.let { time ->
                    Text(
                        text = time,
                        color = secondaryTextColor,
                        fontSize = spResource(R.dimen.font_size_14),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
                AsyncImage(
                    model = commentaryItem.attributes?.team?.crest,
                    contentDescription = commentaryItem.attributes?.team?.name + " crest",
                    contentScale = ContentScale.Crop,
                    modifier =
                        Modifier
                            .size(dimensionResource(R.dimen.normal_400)),
                )
            }
            // Opponent goals get a plain "GOAL" from the font_size_24 resource, while active-team
            // goals get "GOAL!" from font_size_36, so the card is taller for the active team.
            Spacer(Modifier.height(dimensionResource(R.dimen.halve_padding)))

            // Goal heading
            Text(
                text = if (!isActiveTeam) "GOAL" else "GOAL!",
                modifier = Modifier.fillMaxWidth(),
                color = textColor,
                fontSize = spResource(if (!isActiveTeam) R.dimen.font_size_24 else R.dimen.font_size_36),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineLarge,
            )
            Spacer(Modifier.height(dimensionResource(R.dimen.halve_padding)))
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center,
            ) {
                // The active team gets the large avatar with a primary-coloured ring. Other teams
                // get the medium avatar with null, which makes PlayerAvatar fall back to the
                // surface colour for the ring.
                val avatarSize = dimensionResource(if (!isActiveTeam) R.dimen.match_centre_commentary_player_avatar_medium else R.dimen.match_centre_commentary_player_avatar_large)
                PlayerAvatar(
                    commentaryItem.attributes?.player,
                    size = avatarSize,
                    if (isActiveTeam) MaterialTheme.colorScheme.primary else null,
                )
            }
            Spacer(Modifier.height(dimensionResource(R.dimen.halve_padding)))
            // With showFirstName true, a player with firstName "Ana", surname "Silva", shirt 9 and
            // no knownName renders as "9 A. Silva".
            PlayerNameRow(
                player = commentaryItem.attributes?.player,
                teamPlayer = player,
                textSize = spResource(R.dimen.font_size_24),
                showFirstName = true,
                modifier = Modifier.fillMaxWidth(),
                color = textColor,
            )
            // The assist section depends only on player2 in the commentary, not on the roster
            // lookup, so the chip can show with a null teamPlayer and then has no shirt-number
            // fallback.
            if (commentaryItem.attributes?.player2 != null) {
                Spacer(Modifier.height(dimensionResource(R.dimen.standard_padding)))
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center,
                ) {
                    val avatarSize = dimensionResource(if (!isActiveTeam) R.dimen.match_centre_commentary_avatar_opponent else R.dimen.match_centre_commentary_avatar_active)
                    AssistChip(
                        commentaryItem.attributes?.player2,
                        player2,
                        avatarSize,
                        spResource(if (!isActiveTeam) R.dimen.font_size_10 else R.dimen.font_size_12),
                        isActiveTeam,
                    )
                }
            }
            // For "text" entries the comment is parsed as HTML in compact mode and flattened to
            // plain text, which drops the tags. The trim predicate then strips leading and
            // trailing spaces, newlines and other control characters at or below a space. Any
            // other displayType shows the raw comment unchanged, and a null comment becomes an
            // empty string below.
            val comment =
                if (commentaryItem.attributes?.displayType == "text") {
                    Html
                        .fromHtml(commentaryItem.attributes?.comment ?: "", Html.FROM_HTML_MODE_COMPACT)
                        .toString()
                        .trim { it <= ' ' }
                } else {
                    commentaryItem.attributes?.comment
                }
            // Line height is 1.4 times the font size; if the resource resolves to 16sp, lines are
            // 22.4sp apart. The active team's text is also drawn at 0.95 alpha.
            val textSize = spResource(if (!isActiveTeam) R.dimen.font_size_14 else R.dimen.font_size_16)
            Text(
                text = comment ?: "",
                modifier =
                    Modifier.padding(
                        top = dimensionResource(R.dimen.standard_padding),
                        start = dimensionResource(R.dimen.standard_padding),
                        end = dimensionResource(R.dimen.standard_padding),
                        bottom = dimensionResource(R.dimen.standard_padding),
                    ),
                color =
                    textColor.copy(
                        alpha = if (isActiveTeam) 0.95f else 1f,
                    ),
                fontSize = textSize,
                style = MaterialTheme.typography.bodyMedium,
                lineHeight = textSize * 1.4,
            )
            // The strip requires both the active team and a non-empty sponsor. The == true check
            // makes template non-null inside the block, which is why the image below reads
            // template.sponsor without a safe call.
            if (isActiveTeam && template?.sponsor?.isNotEmpty() == true) {
                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .background(Color.White)
                            .padding(
                                start = dimensionResource(R.dimen.standard_padding),
                                top = dimensionResource(R.dimen.standard_padding),
                                bottom = dimensionResource(R.dimen.standard_padding),
                            ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The weighted label is measured after the logo, so it takes whatever width
                    // the logo leaves. A long label wraps rather than pushing the logo out.
                    Text(
                        text = "In Association With",
                        modifier = Modifier.weight(1f).padding(end = dimensionResource(R.dimen.standard_padding)),
                        color = Color(0xFF1A1A1A),
                        fontSize = spResource(R.dimen.font_size_14),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    // The logo keeps a fixed height and scales to fill it. fillMaxWidth is capped
                    // by widthIn, so the logo is at most the max-width resource wide and narrower
                    // only when the row has less room.
                    AsyncImage(
                        model = GcApiUrls.IMAGE_HANDLER_URL + template.sponsor,
                        contentDescription = null,
                        contentScale = ContentScale.FillHeight,
                        modifier =
                            Modifier
                                .height(dimensionResource(R.dimen.match_centre_commentary_goal_sponsor_height))
                                .widthIn(max = dimensionResource(R.dimen.match_centre_commentary_goal_sponsor_max_width))
                                .fillMaxWidth(),
                    )
                }
            }
        }
    }
}

/**
 * Shows an optional shirt number, an optional initial and a display name in one centred row. The
 * shirt number comes from Player when set, otherwise from the roster TeamPlayer. Callers pass
 * modifier by name because it follows a defaulted parameter. If both players are null, the row is
 * empty.
 */
@Composable
fun PlayerNameRow(
    player: Player?,
    teamPlayer: TeamPlayer?,
    textSize: TextUnit,
    showFirstName: Boolean = true,
    modifier: Modifier,
    color: Color,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        (player?.shirtNumber?.toString() ?: teamPlayer?.shirtNumber)?.let { number ->
            Text(
                text = number,
                modifier = Modifier.padding(end = dimensionResource(R.dimen.halve_padding)),
                color = color,
                fontSize = textSize,
                lineHeight = textSize,
                style = MaterialTheme.typography.titleMedium,
            )
        }
        // The initial appears only when showFirstName is set and the player has no non-empty
        // knownName. For example, "Ana" becomes "A.", and an empty firstName is skipped so first()
        // never sees an empty string. The name that follows is the non-empty knownName, or else
        // the surname; an empty knownName falls back to surname.
        if (showFirstName && player?.knownName.isNullOrEmpty()) {
            player?.firstName?.takeIf { it.isNotEmpty() }?.let { firstName ->
                Text(
                    text = "${firstName.first()}.",
                    modifier = Modifier.padding(end = dimensionResource(R.dimen.halve_padding)),
                    color = color,
                    fontSize = textSize,
                    lineHeight = textSize,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
        (player?.knownName?.takeIf { it.isNotEmpty() } ?: player?.surname)?.let { name ->
            Text(
                text = name,
                color = color,
                fontSize = textSize,
                lineHeight = textSize,
                style = MaterialTheme.typography.titleMedium,
            )
        }
    }
}

/**
 * Draws a circular avatar as two nested circles. The outer one is filled with borderColor, or the
 * surface colour when that is null, and padded by the stroke width, so that colour shows as a
 * ring. The inner size request is clamped by that padding; with size 48dp and a 2dp stroke, the
 * inner circle is 44dp. The inner circle carries a second ring in surfaceContainerHigh.
 */
@Composable
fun PlayerAvatar(
    player: Player?,
    size: Dp,
    borderColor: Color?,
    forceBorder: Boolean = false,
) {
    val strokeWidth = dimensionResource(R.dimen.stroke_width)
    Box(
        modifier =
            Modifier
                .size(size)
                .clip(CircleShape)
                .background(borderColor ?: MaterialTheme.colorScheme.surface)
                .padding(strokeWidth),
        contentAlignment = Alignment.Center,
    ) {
        Box(
            modifier =
                Modifier
                    .size(size)
                    .clip(CircleShape)
                    .border(
                        strokeWidth,
                        MaterialTheme.colorScheme.surfaceContainerHigh,
                        CircleShape,
                    ).background(
                        MaterialTheme.colorScheme.surface,
                    ),
            contentAlignment = Alignment.Center,
        ) {
            // A non-null profile image is inset by one more stroke width so it stays inside the
            // inner ring. A null URL shows the shirt drawable at the icon size, tinted with
            // onSurface.
            val url = player?.profileImage
            if (url != null) {
                AsyncImage(
                    model = url,
                    contentDescription = null,
                    modifier =
                        Modifier
                            .padding(strokeWidth)
                            .fillMaxSize()
                            .clip(CircleShape)
                            .background(MaterialTheme.colorScheme.surface),
                    contentScale = ContentScale.Crop,
                )
            } else {
                Image(
                    painter = painterResource(R.drawable.shirt),
                    contentDescription = "commentary icon",
                    modifier = Modifier.size(dimensionResource(R.dimen.match_centre_commentary_icon)),
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface),
                )
            }
        }
    }
}

/**
 * Pill-shaped assist badge: RoundedCornerShape(50) is 50 percent of the height, so both ends are
 * fully round. GoalCard passes isActiveTeam as onDarkBackground. That gives a translucent white
 * fill over the background image, or surfaceVariant otherwise.
 */
@Composable
private fun AssistChip(
    player: Player?,
    teamPlayer: TeamPlayer?,
    imageSize: Dp,
    labelSize: TextUnit,
    onDarkBackground: Boolean,
) {
    Row(
        modifier =
            Modifier
                .clip(RoundedCornerShape(50))
                .background(
                    if (onDarkBackground) Color.White.copy(alpha = .08f) else MaterialTheme.colorScheme.surfaceVariant,
                ).padding(
                    horizontal = dimensionResource(R.dimen.halve_padding),
                    vertical = dimensionResource(R.dimen.quarter_padding),
                ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The chip's avatar always gets the surface-coloured ring, whichever team scored.
        PlayerAvatar(player, size = imageSize, borderColor = null)
        Column(
            modifier =
                Modifier.padding(
                    start = dimensionResource(R.dimen.standard_padding),
                    end = dimensionResource(R.dimen.halve_padding),
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The label's line height is 1.5 times labelSize. On the dark background it uses white
            // at 0.6 alpha, so the player name below reads stronger.
            Text(
                text = "Assisted By",
                color = if (onDarkBackground) Color.White.copy(alpha = .6f) else MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = labelSize,
                lineHeight = labelSize * 1.5,
                style = MaterialTheme.typography.bodyMedium,
            )
            // showFirstName is false, so a player with shirt 7 and surname "Silva" reads "7
            // Silva". The name uses font_size_14 whatever labelSize is.
            PlayerNameRow(
                player = player,
                teamPlayer = teamPlayer,
                textSize = spResource(R.dimen.font_size_14),
                modifier = Modifier.wrapContentWidth(),
                showFirstName = false,
                color = if (onDarkBackground) Color.White else MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}
