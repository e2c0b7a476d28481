/*
 * Draws the match centre scoreboard card: a rounded, clipped box with an image background layer
 * under a ConstraintLayout of competition info, match minute, team crests, scores, half-time text
 * and a countdown. ScoreboardHeader stacks ScoreboardBackground under ScoreboardContent and passes
 * one collapseFraction down. Inside ScoreboardContent that fraction drives every animated size and
 * fade by linear interpolation between paired min and max dimension resources. The caller owns the
 * animation, and these composables only map the fraction to layout. MatchMinute and
 * TeamCrestColumn are reusable pieces that the parent places through its constraint refs.
 */
package io.velbetia.gamechanger.match_centre.components

import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil3.compose.AsyncImage
import io.velbetia.gamechanger.apis.GcApiUrls
import io.velbetia.gamechanger.models.match_centre.Fixture
import io.velbetia.gamechanger.models.match_centre.TeamDatum
import io.velbetia.gamechanger.utils.DateUtil
import io.velbetia.gamechanger.utils.StorageUtil
import io.velbetia.gamechanger.utils.spResource
import io.velbetia.gamechanger.R

const val TAG = "MatchCentreScoreboard"

/**
 * Card shell: padding comes before clip and background in the modifier chain, so the rounded
 * primary card is inset by standard_padding on both sides instead of drawing edge to edge.
 */
@Composable
fun ScoreboardHeader(
    fixture: Fixture,
    template: MatchCentrePageTemplate.Template?,
    collapseFraction: Float,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .padding(
                horizontal = dimensionResource(R.dimen.standard_padding)
            )
            .clip(RoundedCornerShape(dimensionResource(R.dimen.card_radius)))
            .background(MaterialTheme.colorScheme.primary)
    ) {
        // A matchParentSize child does not take part in the Box's measurement, so the content
        // decides the card's height and the background is stretched to fit it.
        ScoreboardBackground(fixture, template, modifier = Modifier.matchParentSize())
        ScoreboardContent(
            fixture = fixture,
            collapseFraction = collapseFraction,
            modifier = Modifier.fillMaxSize()
        )
    }
}

/**
 * Picks the image in order: the template's backgroundImage, shown untinted; then the fixture's
 * featured image; then a sport config key chosen by homeOrAway. The last two share a tinted
 * overlay. Every path prefixes the key with IMAGE_HANDLER_URL.
 */
@Composable
fun ScoreboardBackground(
    fixture: Fixture,
    template: MatchCentrePageTemplate.Template?,
    modifier: Modifier
) {
    if (template?.backgroundImage != null) {
        AsyncImage(
            model = GcApiUrls.IMAGE_HANDLER_URL + template.backgroundImage,
            contentDescription = null,
            modifier = modifier,
            contentScale = ContentScale.Crop
        )
    } else {
        // Prefer the fixture's featured image, else the configured home/away background
        val mediaAssetsPath = if (fixture.mediaAssets?.featuredImageData != null) {
            fixture.mediaAssets?.featuredImageData
        } else {
            val context = LocalContext.current
            // The safe-call chain yields null when no config, sport or sportConfig is stored, and
            // both keys below are then null too.
            val sportConfig = StorageUtil.getInstance(context).getConfig()?.sport?.sportConfig

            // Only reached when the fixture has no featured image. The comparison with "Home" is
            // exact and case-sensitive, so any other value, null included, selects the away key.
            if (fixture.homeOrAway == "Home") sportConfig?.matchCentreHomeBackgroundKey else sportConfig?.matchCentreAwayBackgroundKey
        }
        Box(modifier = modifier) {
            AsyncImage(
                model = GcApiUrls.IMAGE_HANDLER_URL + mediaAssetsPath,
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop
            )
            // Drawn after the image, so it sits on top. The primary colour at alpha 0.4 lets the
            // photo show through at 60%.
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.4f))
            )
        }
    }
}


/**
 * Every animated size is lerp(min, max, collapseFraction): 0 gives the min resource, 1 the max,
 * and 0.5 the midpoint. For example, if the crest resources were 40dp and 64dp, 0.5 would give
 * 52dp. Only infoAlpha is clamped to 0..1; the lerps use the fraction as passed.
 */
@Composable
private fun ScoreboardContent(
    fixture: Fixture,
    collapseFraction: Float,
    modifier: Modifier = Modifier
) {
    // Interpolated values
    val crestSize       = lerp(
        dimensionResource(R.dimen.match_centre_scoreboard_crest_min),
        dimensionResource(R.dimen.match_centre_scoreboard_crest_max),
        collapseFraction)

    val compLogoSize    = lerp(
        dimensionResource(R.dimen.match_centre_scoreboard_comp_logo_min),
        dimensionResource(R.dimen.match_centre_scoreboard_comp_logo_max),
        collapseFraction)

    // Uses the TextUnit overload of lerp, so the score font scales in step with the Dp values
    // above.
    val scoreFontSize   = lerp(
        spResource(R.dimen.match_centre_scoreboard_score_text_min),
        spResource(R.dimen.match_centre_scoreboard_score_text_max),
        collapseFraction)

    // fade info text in from 0 → 1 as collapseFraction goes 0 → 1
    val infoAlpha       = collapseFraction.coerceIn(0f, 1f)

    // slide score row closer together as we collapse
    val scoreRowWidth   = lerp(
        dimensionResource(R.dimen.match_centre_scoreboard_score_row_min),
        dimensionResource(R.dimen.match_centre_scoreboard_score_row_max),
        collapseFraction)

    // Bottom padding interpolates too, from padding_12 at 0 to standard_padding at 1.
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = dimensionResource(R.dimen.standard_padding),
                end = dimensionResource(R.dimen.standard_padding),
                bottom = lerp(
                    dimensionResource(R.dimen.padding_12),
                    dimensionResource(R.dimen.standard_padding),
                    collapseFraction
                )
            )
    ) {
        // Nine refs from one createRefs call. Its destructuring offers at most sixteen components,
        // so adding more elements past that needs a second call.
        val (
            competitionRef,                 // competition logo + venue + fixture date row
            scoreMinuteRef,                 // match minute label by the score, fades in
            headerMinuteRef,                // match minute label under the competition row, fades out
            scorePeriodRef,                 // home score | away score row
            homeTeamCrestRef,               // home team crest + initials
            awayTeamCrestRef,               // away team crest + initials
            halfTimeRef,                    // half time score text
            countdownTimerRef,              // countdown timer
            countdownAnchorRef              // alternative anchor for the countdown timer

        ) = createRefs()

        // Reused as the competition row's top margin, the gap above the header minute, and the
        // score row's top padding.
        val paddingTop = dimensionResource(R.dimen.padding_12)
        val mediumPadding = dimensionResource(R.dimen.quarter_padding)

        // When set, the countdown hangs off countdownAnchorRef instead of the score row
        val pinCountdownToAnchor = false

        // Competition logo + venue + fixture date
        Row(
            modifier = Modifier.constrainAs(competitionRef) {
                // Pinned to the top and both sides. The score row is centred on the parent and is
                // not linked to this row, so the two do not push each other.
                top.linkTo(parent.top, margin = paddingTop)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The logo is sized by compLogoSize and drawn with FillHeight, so its width follows
            // the image's aspect ratio inside that square.
            AsyncImage(
                model = GcApiUrls.IMAGE_HANDLER_URL + fixture.competitionIcons?.crestWhiteOutline,
                contentDescription = "${fixture.competitionName} logo",
                modifier = Modifier
                    .padding(end = dimensionResource(R.dimen.halve_padding))
                    .size(compLogoSize),
                contentScale = ContentScale.FillHeight
            )

            // weight(1f) gives the venue and competition name all the width left after the logo
            // and the date column. Long text is therefore cut to one line for the venue and two
            // for the name, and the date is never pushed off.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .alpha(infoAlpha),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = fixture.venue ?: "",
                    modifier = Modifier,
                    color = Color.White,
                    fontSize = spResource(R.dimen.font_size_14),
                    maxLines = 1,
                    style = MaterialTheme.typography.titleMedium,
                )

                Text(
                    text = fixture.competitionName ?: "",
                    modifier = Modifier,
                    color = Color.White.copy(alpha = 0.8f),
                    fontSize = spResource(R.dimen.font_size_14),
                    maxLines = 2,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }

            Column(
                modifier = Modifier.alpha(infoAlpha),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End
            ) {
                // Both date lines format the same kickOffUTC in kickOffTZ and differ only in
                // pattern: a 24-hour time here, and day, short month and year below.
                Text(
                    text = DateUtil.formatFixtureDate(
                        dateUtc = fixture.kickOffUTC,
                        timeZone = fixture.kickOffTZ,
                        format = "HH:mm"
                    ),
                    modifier = Modifier,
                    color = Color.White,
                    fontSize = spResource(R.dimen.font_size_14),
                    maxLines = 1,
                    style = MaterialTheme.typography.titleMedium,
                )

                Text(
                    text = DateUtil.formatFixtureDate(
                        dateUtc = fixture.kickOffUTC,
                        timeZone = fixture.kickOffTZ,
                        format = "dd MMM yyyy"
                    ),
                    modifier = Modifier,
                    color = Color.White.copy(alpha = 0.8f),
                    fontSize = spResource(R.dimen.font_size_14),
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }

        // MATCH MINUTE label under the competition row, fades out as collapseFraction grows
        MatchMinute(
            fixture = fixture,
            modifier = Modifier
                .alpha(1f - collapseFraction)
                .constrainAs(headerMinuteRef) {
                    // The two MatchMinute calls cross-fade. Their alphas, 1 - f and f, always sum
                    // to 1, so at 0.3 this label is at 0.7 and the one by the score is at 0.3.
                    top.linkTo(competitionRef.bottom, margin = paddingTop)
                    start.linkTo(competitionRef.start)
                },
        )

        // MATCH MINUTE label by the score, fades in as collapseFraction grows
        MatchMinute(
            fixture = fixture,
            modifier = Modifier
                .alpha(collapseFraction)
                .constrainAs(scoreMinuteRef) {
                    // Hangs by its bottom edge above the score row, so it follows the row wherever
                    // centring places it.
                    bottom.linkTo(scorePeriodRef.top, margin = mediumPadding)
                    centerHorizontallyTo(scorePeriodRef)
                },
        )

        // HOME_TEAM_CREST_REF — left team crest
        TeamCrestColumn(
            datum = fixture.teamData?.get(0),
            size = crestSize,
            collapseFraction = collapseFraction,
            modifier = Modifier.constrainAs(homeTeamCrestRef) {
                // Crests hang off the score row's sides: home ends where the row starts and away
                // starts where it ends. Widening scoreRowWidth therefore pushes the crests apart.
                top.linkTo(scorePeriodRef.top)
                end.linkTo(scorePeriodRef.start)
            }
        )

        // SCORE REF — home score | away score row
        Row(modifier = Modifier
            .padding(top = paddingTop,)
            .constrainAs(scorePeriodRef) {
                // centerTo(parent) centres the row on both axes. Dimension.value fixes its width
                // at scoreRowWidth whatever the score lengths, and Arrangement.Center keeps both
                // scores and the divider centred within that width.
                centerTo(parent)
                width = Dimension.value(scoreRowWidth)
            },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.standard_padding)),
                text = fixture.teamData?.get(0)?.score ?: "-",
                color = MaterialTheme.colorScheme.onPrimary,
                fontSize = scoreFontSize,
                style = MaterialTheme.typography.headlineLarge
            )

            // The raw sp number of the score size is reused as dp and halved, so a 40sp score
            // gives a 20dp divider.
            VerticalDivider(
                modifier = Modifier.height(scoreFontSize.value.dp / 2),
                thickness = dimensionResource(R.dimen.normal_25),
                color = MaterialTheme.colorScheme.primaryFixedDim
            )

            Text(
                modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.standard_padding)),
                text = fixture.teamData?.get(1)?.score ?: "-",
                color = MaterialTheme.colorScheme.onPrimary,
                fontSize = scoreFontSize,
                style = MaterialTheme.typography.headlineLarge
            )
        }

        // AWAY_TEAM_CREST_REF — right team crest
        TeamCrestColumn(
            datum = fixture.teamData?.get(1),
            size = crestSize,
            collapseFraction = collapseFraction,
            modifier = Modifier.constrainAs(awayTeamCrestRef) {
                top.linkTo(scorePeriodRef.top)
                start.linkTo(scorePeriodRef.end)
            }
        )

        // HALF_TIME_REF — half time scores, fades out as you collapse
        val htHome = fixture.teamData?.get(0)?.halfScore
        val htAway = fixture.teamData?.get(1)?.halfScore
        // The half-time line is composed only when both teams have a halfScore; otherwise
        // halfTimeRef is left unconstrained. Half scores 1 and 0 render as "HT 1 - 0".
        if (htHome != null && htAway != null) {
            Text(
                modifier = Modifier
                    .alpha(collapseFraction)
                    .constrainAs(halfTimeRef) {
                        top.linkTo(scorePeriodRef.bottom, margin = mediumPadding)
                        centerHorizontallyTo(scorePeriodRef)
                    },
                text = "HT $htHome - $htAway",
                style = MaterialTheme.typography.bodyMedium
            )
        }

        // COUNTDOWN_TIMER_REF — pre-match countdown
        MatchCountdown(
            kickOffMillis = fixture.kickOffMillis,
            modifier = Modifier
                .alpha(collapseFraction)
                .padding(top = dimensionResource(R.dimen.double_padding))
                .constrainAs(countdownTimerRef) {
                    // pinCountdownToAnchor is a local false, so this branch is never taken and the
                    // countdown always hangs below scorePeriodRef.
                    if (pinCountdownToAnchor) {
                        top.linkTo(countdownAnchorRef.bottom, margin = mediumPadding)
                    } else {
                        top.linkTo(scorePeriodRef.bottom, margin = mediumPadding)
                    }
                    // Centred under the score row, like the half-time text, with the same
                    // mediumPadding gap plus the double_padding top padding in its own modifier.
                    centerHorizontallyTo(scorePeriodRef)
                }
        )
    }
}


/**
 * When fixture.isLive() is true, shows a coloured dot and the minute with an apostrophe appended,
 * so a minute of "67" reads "67'". Otherwise it shows only getStatus() with no dot. isLive() is
 * evaluated twice, once for the dot and once for the text.
 */
@Composable
internal fun MatchMinute(
    fixture: Fixture,
    modifier: Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ){
        // LIVE match indicator dot
        if (fixture.isLive()) {
            Box(
                modifier = Modifier
                    .size(dimensionResource(R.dimen.normal_100))
                    .clip(CircleShape)
                    .background(colorResource(R.color.videos2_live_indicator))
            )
            // The spacer is only added with the dot, so non-live text starts flush at the row's
            // start.
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.halve_padding)))
        }

        Text(
            modifier = Modifier,
            text = if (fixture.isLive()) fixture.matchMinute + "'" else fixture.getStatus(),
            color = MaterialTheme.colorScheme.onPrimary,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

/**
 * Shows the crest at the interpolated size, with the team initials underneath. The initials' alpha
 * equals collapseFraction: invisible at 0, half visible at 0.5 and fully shown at 1.
 */
@Composable
private fun TeamCrestColumn(
    datum: TeamDatum?,
    size: Dp,
    collapseFraction: Float,
    modifier: Modifier
) {
    Column(
        modifier = modifier.padding(top = dimensionResource(R.dimen.padding_12)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AsyncImage(
            model = GcApiUrls.IMAGE_HANDLER_URL + datum?.teamCrest,
            contentDescription = "${datum?.teamName} crest",
            modifier = Modifier.size(size),
            contentScale = ContentScale.Crop
        )
        Text(
            // hide team name as the screen collapses
            modifier = Modifier.alpha(collapseFraction).padding(top = dimensionResource(R.dimen.halve_padding)),
            text = datum?.teamNameInitials ?: "",
            color = MaterialTheme.colorScheme.onPrimary,
            style = MaterialTheme.typography.headlineLarge,
            fontSize = spResource(R.dimen.match_centre_team_name_size)
        )
    }
}
