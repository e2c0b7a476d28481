/*
 * Renders three fixed-width stat cards for a player profile carousel, each reading fields from one
 * PlayerStats and showing them as label-and-number blocks. Every card uses the same frame: a Card
 * sized by carousel_item_width with a surfaceContainerHigh colour, a titleLarge heading, a spacer,
 * then the content. The substitution and discipline cards pass each count to a private row
 * composable that draws a small coloured glyph beside a label and a large number. The goals card
 * builds a list of KeyStat entries and hands each one to GoalStat. The only derived value is
 * minutes per goal, computed in GoalsAssistsCard before layout.
 */
package io.velbetia.gamechanger.versions.gamechanger.player_profile.components.stats

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp

import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.composables.rememberFlavorFontFamily
import io.velbetia.gamechanger.models.PlayerStats
import io.velbetia.gamechanger.utils.spResource

/**
 * Shows the substitute-on and substitute-off counts as two rows, with an upward arrow for on and a
 * downward arrow for off.
 */
@Composable
fun SubstitutionsCard(stats: PlayerStats, modifier: Modifier = Modifier) {
    Card(
        modifier =
            modifier
                .width(dimensionResource(R.dimen.carousel_item_width)),
        shape = RoundedCornerShape(dimensionResource(R.dimen.card_radius)),
        colors =
            CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surfaceContainerHigh
            )
    ) {
        Column(
            modifier = Modifier
                .padding(dimensionResource(R.dimen.standard_padding)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "Substitutions",
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleLarge
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.standard_padding)))

            // weight(1f) on both rows makes the Column split the height left after the title and
            // spacers evenly between them; it is available only because the row is built inside
            // the Column's scope.
            SubstitutionRow(
                iconColor = Color(0xFF2E7D32),
                label = "Subbed On",
                count = stats.substituteOn,
                arrowUp = true,
                modifier = Modifier.weight(1f)
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.standard_padding)))
            SubstitutionRow(
                iconColor = Color(0xFFB71C1C),
                label = "Subbed Off",
                count = stats.substituteOff,
                arrowUp = false,
                modifier = Modifier.weight(1f)
            )
        }
    }
}

/**
 * Draws a filled arrow in a square Canvas next to a label placed over a large count; arrowUp picks
 * the direction and iconColor fills it. The count is printed through a string template, so it
 * shows the Number's toString, e.g. an Int 3 as "3" but a Double 3.0 as "3.0".
 */
@Composable
private fun SubstitutionRow(
    iconColor: Color,
    label: String,
    count: Number,
    arrowUp: Boolean,
    modifier: Modifier = Modifier
) {
    // clip comes before background so the fill takes the rounded shape, and padding comes after
    // background so the padded area is filled as well.
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(dimensionResource(R.dimen.card_radius)))
                .background(MaterialTheme.colorScheme.surfaceContainerLow)
                .padding(dimensionResource(R.dimen.standard_padding)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // All coordinates are fractions of the canvas size, so the arrow scales with
        // player_profile_substitution_arrow_size. For a 24 by 24 up arrow, the head runs from the
        // apex (12,0) to a base at y 13.2, and the stem spans x 6.72 to 17.28, 44% of the width,
        // down to y 24.
        Canvas(
            modifier = Modifier
                .size(dimensionResource(R.dimen.player_profile_substitution_arrow_size)),
            onDraw = {
                val w = size.width
                val h = size.height
                val path =
                    Path().apply {
                        if (arrowUp) {
                            moveTo(w * 0.5f, 0f) // apex
                            lineTo(w, h * 0.55f) // right edge
                            lineTo(w * 0.72f, h * 0.55f) // notch exit (right)
                            lineTo(w * 0.72f, h) // stem right
                            lineTo(w * 0.28f, h) // stem left
                            lineTo(w * 0.28f, h * 0.55f) // notch entry (left)
                            lineTo(0f, h * 0.55f) // left edge
                        } else {
                            // The down arrow mirrors the up one vertically: each y becomes h minus
                            // its up value, so 0.55 turns into 0.45 and the apex moves to the
                            // bottom edge.
                            moveTo(w * 0.5f, h) // apex
                            lineTo(w, h * 0.45f) // right edge
                            lineTo(w * 0.72f, h * 0.45f) // notch exit (right)
                            lineTo(w * 0.72f, 0f) // stem right
                            lineTo(w * 0.28f, 0f) // stem left
                            lineTo(w * 0.28f, h * 0.45f) // notch entry (left)
                            lineTo(0f, h * 0.45f) // left edge
                        }
                        // close() joins the left head corner back to the apex, finishing the
                        // seven-point outline that drawPath fills.
                        close()
                    }
                drawPath(path, color = iconColor)
            }
        )
        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.standard_padding)))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = label,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = spResource(R.dimen.font_size_16)
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.quarter_padding)))
            Text(
                text = "$count",
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = spResource(R.dimen.font_size_28),
                style = MaterialTheme.typography.titleMedium
            )
        }
    }
}

/**
 * Lists goals, assists, big chances created and minutes per goal as four label/value pairs spread
 * down a card that fills the height it is offered.
 */
@Composable
fun GoalsAssistsCard(stats: PlayerStats, modifier: Modifier = Modifier) {
    // The guard makes a player with no goals show 0 instead of dividing by zero; e.g. timePlayed
    // 450 with goals 5 gives 90.
    val minutesPerGoal = if (stats.goals > 0) stats.timePlayed / stats.goals else 0

    // Unlike the other two cards, this one also fills the available height, which gives the inner
    // SpaceEvenly column room to distribute its children.
    Card(
        modifier =
            modifier
                .width(dimensionResource(R.dimen.carousel_item_width))
                .fillMaxHeight(),
        shape = RoundedCornerShape(dimensionResource(R.dimen.card_radius)),
        colors =
            CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surfaceContainerHigh
            )
    ) {
        Column(
            modifier =
                Modifier
                    .padding(dimensionResource(R.dimen.standard_padding))
                    .fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "Goals / Assists",
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleLarge
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.standard_padding)))

            val goalStats =
                listOf(
                    KeyStat("Goals", stats.goals),
                    KeyStat("Assists", stats.goalAssists),
                    KeyStat("Chances Created", stats.totalBigChancesCreated),
                    KeyStat("Minutes per Goal", minutesPerGoal)
                )

            // SpaceEvenly spreads the children over the height left below the title. Each GoalStat
            // emits two separate Texts straight into this Column, so the gaps fall between each
            // label and its value as well as between stats, eight children in all.
            Column(
                modifier = Modifier.fillMaxHeight(),
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.Start
            ) {
                goalStats.forEach { stat -> GoalStat(stat) }
            }
        }
    }
}

/**
 * Emits a label Text and a large value Text with no wrapping layout, so both become direct
 * children of whatever layout calls it. Both get standard_padding horizontally on top of the
 * card's own padding, and no vertical padding.
 */
@Composable
private fun GoalStat(stat: KeyStat) {
    val paddingHorizontal = dimensionResource(R.dimen.standard_padding)
    val paddingVertical = 0.dp
    Text(
        text = stat.label ,
        modifier = Modifier.padding(horizontal = paddingHorizontal, vertical = paddingVertical),
        color = MaterialTheme.colorScheme.onSurface,
        fontSize = spResource(R.dimen.font_size_14)
    )

    // Only the value text uses this font family, obtained from rememberFlavorFontFamily with the
    // given string resource; the label keeps the default family.
    val font = rememberFlavorFontFamily(R.string.player_profile_stats_title_font)

    Text(
        text = "${stat.value}",
        modifier = Modifier.padding(horizontal = paddingHorizontal, vertical = paddingVertical),
        color = MaterialTheme.colorScheme.onSurface,
        fontSize = spResource(R.dimen.font_size_48),
        fontFamily = font,
    )
}

/**
 * Shows the yellow and red card counts as two rows, each with a bar in the matching card colour.
 */
@Composable
fun DisciplineCard(stats: PlayerStats, modifier: Modifier = Modifier) {
    Card(
        modifier =
            modifier
                .width(dimensionResource(R.dimen.carousel_item_width)),
        shape = RoundedCornerShape(dimensionResource(R.dimen.card_radius)),
        colors =
            CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surfaceContainerHigh
            )
    ) {
        // fillMaxHeight here gives the weighted rows below a bounded height to share, which the
        // substitution card's Column does not set.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .padding(dimensionResource(R.dimen.standard_padding)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "Discipline",
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleLarge
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.standard_padding)))

            // As in SubstitutionsCard, both rows carry weight(1f), so they take equal shares of
            // the column's remaining height.
            DisciplineRow(
                cardColor = Color(0xFFF0C94A), // yellow card
                label = "Yellow",
                count = stats.yellowCards,
                modifier = Modifier.weight(1f)
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.standard_padding)))
            DisciplineRow(
                cardColor = Color(0xFFCA3F35), // red card
                label = "Red",
                count = stats.redCards,
                modifier = Modifier.weight(1f)
            )
        }
    }
}

/**
 * Uses the same row frame and count text as SubstitutionRow, but shows a rounded colour bar in
 * place of the arrow and a 14 sp label instead of 16 sp.
 */
@Composable
private fun DisciplineRow(cardColor: Color, label: String, count: Number, modifier: Modifier = Modifier) {
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(dimensionResource(R.dimen.card_radius)))
                .background(MaterialTheme.colorScheme.surfaceContainerLow)
                .padding(dimensionResource(R.dimen.standard_padding)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // fillMaxHeight makes the bar as tall as the height bound the Row passes down, such as its
        // weighted share of the card, minus the row padding. clip before background rounds the
        // bar's corners.
        Box(
            modifier =
                Modifier
                    .width(dimensionResource(R.dimen.player_profile_discipline_card_width))
                    .fillMaxHeight()
                    .clip(RoundedCornerShape(dimensionResource(R.dimen.card_radius)))
                    .background(cardColor)
        )
        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.standard_padding)))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = label,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = spResource(R.dimen.font_size_14)
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.quarter_padding)))
            Text(
                text = "$count",
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = spResource(R.dimen.font_size_28),
                style = MaterialTheme.typography.titleMedium
            )
        }
    }
}
