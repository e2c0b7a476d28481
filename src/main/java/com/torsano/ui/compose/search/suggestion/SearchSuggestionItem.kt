/*
 * Renders one search suggestion row: a search icon, the suggestion text with the first
 * case-insensitive match of the typed text in bold primary color, and a trailing fill-in icon.
 * Tapping the row sends SearchAction.SuggestionSelected and tapping the icon sends
 * SearchAction.FillInSuggestion, both through searchEventCallback with the current searchText and
 * suggestion. The primary color is picked from the dark or light color set by theme.isDark and is
 * used for the text, the highlight and the icon tint.
 */
package com.torsano.ui.compose.search.suggestion

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.torsano.R
import com.torsano.cliprefactoring.presentation.clip.followablecategory.DarkThemeColors
import com.torsano.cliprefactoring.presentation.clip.followablecategory.LightThemeColors
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.ui.compose.components.search.DrawableImage
import com.torsano.ui.compose.search.SearchAction

@Composable
internal fun SearchSuggestionItem(
    modifier: Modifier,
    theme: UiTheme.Theme,
    suggestion: String,
    searchEventCallback: (SearchAction) -> Unit,
    searchText: String,
) {
    // Kept as an Int color value and wrapped in Color at each place it is used.
    val primaryColor: Int = if (theme.isDark) DarkThemeColors.color(theme) else LightThemeColors.color(theme)
    // Highlights the part of the suggestion that matches the search text
    val suggestionAnnotatedString = remember(searchText, suggestion) {
        buildAnnotatedString {
            // The contains check means indexOf below always finds a match, so the substring bounds
            // are valid; an empty searchText or no match falls through to plain text.
            if (searchText.isNotEmpty() && suggestion.contains(searchText, ignoreCase = true)) {
                // Only the first match is styled; for suggestion "Summer Sale" and searchText
                // "sale" the start is 7 and the end 11, giving "Summer " plain, "Sale" bold and an
                // empty remainder.
                val substringMatchStartIndex = suggestion.indexOf(searchText, startIndex = 0, ignoreCase = true)
                val substringMatchEndIndex = substringMatchStartIndex + searchText.length
                val substringBefore = suggestion.substring(0, substringMatchStartIndex)
                append(substringBefore)
                withStyle(style = SpanStyle(
                    color = Color(primaryColor),
                    fontWeight = FontWeight.Bold
                )) {
                    // The bold part is cut from the suggestion rather than from searchText, so the
                    // suggestion's own casing is shown.
                    val substringToBold = suggestion.substring(substringMatchStartIndex, substringMatchEndIndex)
                    append(substringToBold)
                }
                val substringAfter = suggestion.substring(substringMatchEndIndex)
                append(substringAfter)
            } else {
                append(suggestion)
            }
        }
    }

    // The caller's modifier comes first, so anything it adds, such as a focus border, wraps the
    // fixed 38dp height; the padding here is applied inside that height.
    val lazyItemModifierChain = modifier
        .fillMaxWidth()
        .height(38.dp)
        .padding(
            start = 16.dp,
            top = 0.dp,
            end = 16.dp,
            bottom = 8.dp
        )
    // With indication set to null, neither the row nor the fill-in icon shows a press effect; each
    // keeps its own interaction source.
    val searchSuggestionInteractionSource = remember { MutableInteractionSource() }
    val searchSuggestionModifier = lazyItemModifierChain
        .clickable(
            interactionSource = searchSuggestionInteractionSource,
            indication = null
        ) {
            searchEventCallback(SearchAction.SuggestionSelected(searchText = searchText, searchSuggestion = suggestion))
        }
    Row(
        modifier = searchSuggestionModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        DrawableImage(
            drawableId = R.drawable.storyteller_ic_search_round,
            theme = theme,
            size = 36.dp,
            modifier = Modifier.size(36.dp)
        )
        // weight(1f) gives the text the leftover width, so the fill-in icon stays at the end of
        // the row.
        Text(
            text = suggestionAnnotatedString,
            modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp)
                .semantics {
                    contentDescription = "Perform search for item $suggestionAnnotatedString"
                },
            color = Color(primaryColor),
            textAlign = TextAlign.Start
        )
        val fillInIcon = painterResource(id = R.drawable.storyteller_ic_fill_in)
        val fillInIconDescription = "use suggestion ${suggestionAnnotatedString.text}"
        val fillInButtonInteractionSource = remember { MutableInteractionSource() }
        // The icon's own clickable handles taps on it, so those taps send FillInSuggestion instead
        // of the row's SuggestionSelected.
        Icon(
            painter = fillInIcon,
            contentDescription = fillInIconDescription,
            modifier = Modifier
                .size(36.dp)
                .padding(4.dp)
                .clickable(interactionSource =  fillInButtonInteractionSource, indication = null) {
                    searchEventCallback(
                        SearchAction.FillInSuggestion(
                            searchText = searchText,
                            searchSuggestion = suggestion
                        )
                    )
                },
            tint = Color(primaryColor)
        )
    }
}
