/*
 * Builds a match scoreboard panel inside a ConstraintLayout scope whose look is driven by values
 * the caller computes, such as collapseFraction, crestSize, scoreRowWidth, compLogoSize, infoAlpha
 * and scoreFontSize. It places a competition and kick-off row, two match-minute labels, home and
 * away crests around a score row, an optional half-time score and a countdown. The content marks
 * contentTracker and compositionSource, resets the scope, creates its refs and binds each
 * composable to a constraint block remembered on its inputs. After composition, a SideEffect
 * passes start, end and channel to constraintSideEffect.
 */
package io.velbetia.gamechanger.match_centre.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope

import coil3.compose.AsyncImage

import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.apis.GcApiUrls
import io.velbetia.gamechanger.models.match_centre.Fixture
import io.velbetia.gamechanger.utils.DateUtil
import io.velbetia.gamechanger.utils.spResource

import kotlinx.coroutines.channels.Channel

/**
 * The constraint blocks are built by topBlock, minuteBlock1 and similar helpers, and each is
 * cached with remember, so a block is rebuilt only when one of its keys changes.
 */
@Composable
private fun ConstraintLayoutScope.ScoreboardConstraintLayoutContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    channel: Channel<Unit>,
    start: MutableState<Int?>,
    end: MutableState<Int?>,
    fixture: Fixture,
    collapseFraction: Float,
    crestSize: Dp,
    scoreRowWidth: Float,
    compLogoSize: Dp,
    infoAlpha: Float,
    scoreFontSize: TextUnit
) {
    // The tracker state is assigned on every run of this content, before any layout work, so
    // anything reading contentTracker sees each pass.
    contentTracker.value = Unit
    // Only an Unknown source is changed to Content, so a source that is already set keeps its
    // value.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    // reset() must run before createRefs so that references and constraints from the previous
    // composition do not carry over.
    reset()
    // Refs are destructured by position from one createRefs call, and each composable below is
    // bound to one of them through constrainAs.
    val (logoRow, minute2Ref, minute1Ref, scoreRow,
        homeCrestRef, awayCrestRef, halfTimeRef,
        countdownRef, kickOffRef) = createRefs()
    // Both margins are resolved once here and then used as remember keys, so a change in the
    // dimension resource rebuilds the affected blocks.
    val padding = dimensionResource(R.dimen.padding_12)
    val quarterPadding = dimensionResource(R.dimen.quarter_padding)

    Row(
        modifier = Modifier.constrainAs(logoRow, remember(padding) { topBlock(padding) }),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        AsyncImage(
            model = GcApiUrls.IMAGE_HANDLER_URL +
                    fixture.competitionIcons?.crestWhiteOutline,
            contentDescription = "${fixture.competitionName} logo",
            modifier = Modifier
                .padding(end = dimensionResource(R.dimen.halve_padding))
                .size(compLogoSize),
            contentScale = ContentScale.FillHeight
        )

        // weight(1f) gives this column all the width the logo leaves over, which pushes the
        // kick-off column to the end of the row, and infoAlpha fades both text columns together.
        Column(
            modifier = Modifier
                .weight(1f)
                .alpha(infoAlpha),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null venue becomes an empty string, so the line is still laid out with no text.
            Text(
                text = fixture.venue ?: "",
                color = Color.White,
                fontSize = spResource(R.dimen.font_size_14),
                maxLines = 1,
                style = MaterialTheme.typography.titleMedium
            )
            Text(
                text = fixture.competitionName ?: "",
                color = Color.White.copy(alpha = 0.8f),
                fontSize = spResource(R.dimen.font_size_14),
                maxLines = 2,
                style = MaterialTheme.typography.bodyMedium
            )
        }

        Column(
            modifier = Modifier
                .alpha(infoAlpha),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        ) {
            // Both lines format the same kickOffUTC in the match's kickOffTZ and differ only by
            // pattern: this one gives hour and minute, and the next gives day, month and year.
            Text(
                text = DateUtil.formatFixtureDate(
                    fixtureDate = fixture.kickOffUTC,
                    matchTimeZone = fixture.kickOffTZ,
                    pattern = "HH:mm"
                ),
                color = Color.White,
                fontSize = spResource(R.dimen.font_size_14),
                maxLines = 1,
                style = MaterialTheme.typography.titleMedium
            )
            Text(
                text = DateUtil.formatFixtureDate(
                    fixtureDate = fixture.kickOffUTC,
                    matchTimeZone = fixture.kickOffTZ,
                    pattern = "dd MMM yyyy"
                ),
                color = Color.White.copy(alpha = 0.8f),
                fontSize = spResource(R.dimen.font_size_14),
                maxLines = 1,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }

    // The two minute labels cross-fade on collapseFraction. At 0 this one is fully shown and the
    // second is hidden, at 0.25 the alphas are 0.75 and 0.25, and at 1 only the label placed
    // against scoreRow is visible.
    MatchMinute(
        fixture = fixture,
        modifier = Modifier
            .alpha(1f - collapseFraction)
            .constrainAs(minute1Ref, remember(padding, logoRow) { minuteBlock1(padding, logoRow) })
    )

    MatchMinute(
        fixture = fixture,
        modifier = Modifier
            .alpha(collapseFraction)
            .constrainAs(minute2Ref, remember(scoreRow, quarterPadding) { minuteBlock2(scoreRow, quarterPadding) })
    )


    // Entry 0 of teamData is treated as home and entry 1 as away, and both crest columns are
    // placed relative to scoreRow.
    TeamCrestColumn(
        teamData = fixture.teamData?.get(0),
        crestSize = crestSize,
        collapseFraction = collapseFraction,
        modifier = Modifier.constrainAs(homeCrestRef, remember(scoreRow) { homeCrestBlock(scoreRow) })
    )

    // The top padding is applied before constrainAs, so it sits inside the area that the
    // constraints position.
    Row(
        modifier = Modifier
            .padding(top = padding)
            .constrainAs(scoreRow, remember(scoreRowWidth) { scoreRowBlock(scoreRowWidth) }),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A missing team entry or a missing score is shown as "-".
        Text(
            text = fixture.teamData?.get(0)?.score ?: "-",
            modifier = Modifier.padding(
                horizontal = dimensionResource(R.dimen.standard_padding)
            ),
            color = MaterialTheme.colorScheme.onPrimary,
            fontSize = scoreFontSize,
            style = MaterialTheme.typography.headlineLarge
        )

        // The divider height uses the numeric value of scoreFontSize read as dp, so 40.sp gives a
        // 20.dp divider.
        VerticalDivider(
            modifier = Modifier.height((scoreFontSize.value / 2).dp),
            thickness = dimensionResource(R.dimen.normal_25),
            color = MaterialTheme.colorScheme.primaryFixedDim
        )

        Text(
            text = fixture.teamData?.get(1)?.score ?: "-",
            modifier = Modifier.padding(
                horizontal = dimensionResource(R.dimen.standard_padding)
            ),
            color = MaterialTheme.colorScheme.onPrimary,
            fontSize = scoreFontSize,
            style = MaterialTheme.typography.headlineLarge
        )
    }

    TeamCrestColumn(
        teamData = fixture.teamData?.get(1),
        crestSize = crestSize,
        collapseFraction = collapseFraction,
        modifier = Modifier.constrainAs(awayCrestRef, remember(scoreRow) { awayCrestBlock(scoreRow) })
    )

    // Half-time score, faded in as the panel collapses
    val halfScore1 = fixture.teamData?.get(0)?.halfScore
    val halfScore2 = fixture.teamData?.get(1)?.halfScore
    // The half-time text appears only when both half scores are non-null, and in that case scores
    // 1 and 0 read "HT 1 - 0".
    if (halfScore1 != null && halfScore2 != null) {
        Text(
            text = "HT $halfScore1 - $halfScore2",
            modifier = Modifier
                .alpha(collapseFraction)
                .constrainAs(halfTimeRef, remember(scoreRow, quarterPadding) { halfTimeBlock(scoreRow, quarterPadding) }),
            style = MaterialTheme.typography.bodyMedium
        )
    }

    // Countdown ticker, faded in as the panel collapses
    MatchCountdown(
        countdownTimestamp = fixture.kickOffUTCTimestamp,
        isPanelCollapsed = true,
        modifier = Modifier
            .alpha(collapseFraction)
            .padding(top = dimensionResource(R.dimen.double_padding))
            .constrainAs(
                ref = countdownRef,
                constrainBlock = remember(kickOffRef, halfTimeRef, quarterPadding, scoreRow) {
                    // The countdown is placed with isH1KickOff false, using kickOffRef and
                    // halfTimeRef as its baselines and scoreRow as its vertical chain, and it is
                    // rebuilt only when one of those refs or quarterPadding changes.
                    countdownBlock(
                        isH1KickOff = false,
                        firstBaseline = kickOffRef,
                        secondBaseline = halfTimeRef,
                        verticalMargin = quarterPadding,
                        verticalChainRef = scoreRow
                    )
                }
            ),
    )

    // SideEffect runs after every successful composition. Its callback is remembered only on the
    // scope and the channel, so start and end stay the state objects captured the first time.
    SideEffect(remember(this, channel) { constraintSideEffect(this, start, end, channel) })
}
