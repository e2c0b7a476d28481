/*
 * Shows a fixture's live commentary as a scrolling list, or an empty-state view while no entries
 * exist. Each entry is routed by its comment type. Period starts and ends become centred
 * MatchMomentCard banners, and the two extra-time half ends become text rows instead. Goals, cards
 * and substitutions get their own cards, and every other entry falls back on its display type to
 * plain text or embedded content. The fixture and the page template's commentary section are
 * passed through to the specialised cards only.
 */
package io.velbetia.gamechanger.match_centre.components.commentary

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListPrefetchStrategy
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.constants.CommentaryType
import io.velbetia.gamechanger.match_centre.MatchCentreViewModel
import io.velbetia.gamechanger.match_centre.components.EmptyStateView
import io.velbetia.gamechanger.match_centre.components.MatchCentrePageTemplate
import io.velbetia.gamechanger.models.match_centre.CommentaryV2
import io.velbetia.gamechanger.models.match_centre.Fixture

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CommentaryFeed(fixture: Fixture, viewModel: MatchCentreViewModel, modifier: Modifier = Modifier) {
    // Observing the LiveData makes the feed recompose whenever a new result is posted. The state
    // starts as null before the first emission, and a null state, wrapper or data list all
    // collapse to an empty list, so the empty-state view shows until commentary arrives.
    val commentary = viewModel.commentary.observeAsState().value?.data.orEmpty()
    // The page template can still be null here, in which case commentaryTemplate is null and
    // GoalCard receives null.
    val mcPageTemplate = viewModel.matchCentrePageTemplate.observeAsState().value
    val commentaryTemplate = mcPageTemplate?.commentary

    // A custom LazyListPrefetchStrategy is built with an argument of 4 instead of the default
    // strategy, which is the reason for the ExperimentalFoundationApi opt-in. The remembered state
    // keeps the scroll position across recompositions as new entries arrive.
    val listState = rememberLazyListState(prefetchStrategy = LazyListPrefetchStrategy(4))
    // This connection forwards the list's scroll deltas to an enclosing View-based
    // nested-scrolling parent, so that parent can react while the list scrolls.
    val nestedScrollInterop = rememberNestedScrollInteropConnection()

    if (commentary.isEmpty()) {
        EmptyStateView(
            icon = painterResource(R.drawable.match),
            title = stringResource(R.string.commentary_empty_title),
            message = stringResource(R.string.match_centre_empty_message),
            modifier = modifier.fillMaxSize()
        )
    } else {
        // The caller's modifier comes first, so anything it sets is applied before the fill and
        // nested-scroll modifiers are added here.
        LazyColumn(
            modifier = modifier
                .fillMaxSize()
                .nestedScroll(nestedScrollInterop),
            state = listState,
            contentPadding = PaddingValues(horizontal = dimensionResource(R.dimen.standard_padding)),
        ) {
            // Each item is keyed by its id, or by its index when the id is null, so Compose can
            // keep item state when entries are inserted. LazyColumn requires keys to be unique, so
            // two entries sharing an id would fail at runtime.
            items(
                count = commentary.size,
                key = { index -> commentary[index].id ?: index },
            ) { index ->
                val commentaryItem = commentary[index]
                // isLast is read only by the text and embed rows, to drop the divider under the
                // final entry. The banner and event cards have no divider to suppress.
                val isLast = (index == commentary.lastIndex)

                // Any comment type not named in the branches below, including whatever fromString
                // returns for a null or unknown string, falls through to the display-type branch
                // at the end.
                when (CommentaryType.fromString(commentaryItem.attributes?.commentType)) {
                    CommentaryType.START -> {
                        // matchPeriod is matched as a string. Only "1" to "5" render a banner
                        // here, and any other period or a null period emits nothing for this item,
                        // which leaves an empty slot in the list.
                        when (commentaryItem.attributes?.matchPeriod) {
                            "1" -> {
                                // Match start
                                MatchMomentCard(
                                    title = stringResource(R.string.kickoff),
                                    icon = R.drawable.ic_centre_circle,
                                    subtitle = "Referee: ${commentaryItem.attributes?.referee}"
                                )
                            }
                            "2" -> {
                                // Start of second half
                                MatchMomentCard(
                                    title = stringResource(R.string.second_half_begins),
                                    icon = R.drawable.ic_centre_circle,
                                    subtitle = commentaryItem.attributes?.comment
                                )
                            }
                            "3" -> {
                                // Start of first half extra time
                                MatchMomentCard(
                                    title = stringResource(R.string.extra_time_begins),
                                    icon = R.drawable.ic_centre_circle,
                                    subtitle = commentaryItem.attributes?.comment
                                )
                            }
                            "4" -> {
                                // Start of second half extra time
                                MatchMomentCard(
                                    title = stringResource(R.string.second_half_extra_time_begins),
                                    icon = R.drawable.ic_centre_circle,
                                    subtitle = commentaryItem.attributes?.comment
                                )
                            }
                            "5" -> {
                                // Start of the shootout
                                MatchMomentCard(
                                    title = stringResource(R.string.penalties_begin),
                                    icon = R.drawable.ic_centre_circle,
                                    subtitle = commentaryItem.attributes?.comment
                                )
                            }
                        }
                    }
                    // End banners use the stopwatch icon, while start banners use the centre
                    // circle. Period "14" marks full time, and periods other than "1"–"5" and "14"
                    // render nothing.
                    CommentaryType.END -> {
                        // End of a match period
                        when (commentaryItem.attributes?.matchPeriod) {
                            "1" -> {
                                // Period "1" here is the end of the first half.
                                MatchMomentCard(
                                    title = stringResource(R.string.first_half_end),
                                    icon = R.drawable.ic_stopwatch,
                                    subtitle = commentaryItem.attributes?.comment
                                )
                            }
                            "2" -> {
                                // End of second half
                                MatchMomentCard(
                                    title = stringResource(R.string.second_half_ends),
                                    icon = R.drawable.ic_stopwatch,
                                    subtitle = commentaryItem.attributes?.comment
                                )
                            }
                            "3" -> {
                                // End of first half extra time
                                CommentaryTextItem(
                                    title = stringResource(R.string.first_half_extra_time_end),
                                    commentaryItem = commentaryItem,
                                    showDivider = !isLast
                                )
                            }
                            "4" -> {
                                // End of second half extra time
                                CommentaryTextItem(
                                    title = stringResource(R.string.second_half_extra_time_end),
                                    commentaryItem = commentaryItem,
                                    showDivider = !isLast
                                )
                            }
                            "5" -> {
                                // End of game after shootout
                                MatchMomentCard(
                                    title = stringResource(R.string.penalties_end),
                                    icon = R.drawable.ic_stopwatch,
                                    subtitle = commentaryItem.attributes?.comment
                                )
                            }
                            "14" -> {
                                // End of game full time
                                MatchMomentCard(
                                    title = stringResource(R.string.fulltime_text),
                                    icon = R.drawable.ic_stopwatch,
                                    subtitle = commentaryItem.attributes?.comment
                                )
                            }
                        }
                    }
                    // The template's commentary section goes only to goal cards, and it may be
                    // null if the page template has not loaded.
                    CommentaryType.GOAL -> {
                        GoalCard(commentaryItem, fixture, commentaryTemplate)
                    }
                    // All three card events share one layout. DisciplineCard gets the fixture as
                    // well, presumably to resolve which side the player belongs to.
                    CommentaryType.YELLOW_CARD,
                    CommentaryType.RED_CARD,
                    CommentaryType.SECOND_YELLOW_CARD -> DisciplineCard(commentaryItem, fixture)
                    CommentaryType.SUBSTITUTION -> SubstitutionCard(commentaryItem, fixture)
                    else -> {
                        // "embed" passes the raw comment string as embeddable content. "text" and
                        // every other value, including null, render as a text row. For example, a
                        // displayType of "video" is shown as a text row.
                        val displayType = commentaryItem.attributes?.displayType
                        when (displayType) {
                            "text" -> CommentaryTextItem(
                                commentaryItem = commentaryItem,
                                showDivider = !isLast
                            )
                            "embed" -> CommentaryEmbedItem(
                                contentEmbed = commentaryItem.attributes?.comment,
                                showDivider = !isLast
                            )
                            else -> CommentaryTextItem(
                                commentaryItem = commentaryItem,
                                showDivider = !isLast
                            )
                        }
                    }
                }
            }

            // contentPadding is horizontal only, so this trailing spacer adds the bottom gap after
            // the last entry.
            item {
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.standard_padding)))
            }
        }
    }
}

/**
 * Draws a full-width rounded banner with a tinted drawable, a centred title and an optional
 * subtitle, used for period starts and ends. icon is a drawable resource id. The top padding is
 * what separates consecutive banners, because the list itself adds no spacing between items.
 */
@Composable
fun MatchMomentCard(
    title: String,
    icon: Int,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
) = Surface(
    modifier = modifier
        .padding(top = dimensionResource(R.dimen.standard_padding))
        .fillMaxWidth(),
    shape = RoundedCornerShape(dimensionResource(R.dimen.card_radius)),
    color = MaterialTheme.colorScheme.surfaceContainerHigh
) {
    // Children are stacked from the top and centred horizontally, so short titles sit under the
    // icon.
    Column(
        Modifier
            .fillMaxWidth()
            .padding(
                horizontal = dimensionResource(R.dimen.standard_padding),
                vertical = dimensionResource(R.dimen.standard_padding)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image has no content description because the title text beneath it conveys the same
        // moment. Tinting with onSurface makes every drawable follow the theme's colours whatever
        // colours it was drawn in.
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(dimensionResource(R.dimen.match_centre_commentary_icon_large)),
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface)
        )
        // The title is padded from the icon by the standard gap, and the subtitle below uses the
        // smaller quarter gap.
        Text(
            text = title,
            modifier = Modifier.padding(top = dimensionResource(R.dimen.standard_padding)),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge
        )
        // A null subtitle omits the second line and its padding entirely. An empty string is not
        // null, so it still adds a blank text line with the quarter-padding gap.
        if (subtitle != null) {
            Text(
                text = subtitle,
                modifier = Modifier.padding(top = dimensionResource(R.dimen.quarter_padding)),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
}
