/*
 * Draws the centred empty state for a search that returns nothing: an illustration, a heading and
 * a hint. It picks colours and the regular-weight font from the theme just as the error view does.
 * It also wraps the column in a Box that fills whatever space the caller's modifier leaves, so the
 * block sits in the middle both vertically and horizontally.
 */
package com.torsano.ui.compose.search.results

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.torsano.R
import com.torsano.cliprefactoring.presentation.clip.followablecategory.DarkThemeColors
import com.torsano.cliprefactoring.presentation.clip.followablecategory.LightThemeColors
import com.torsano.domain.entities.theme.builders.ThemeBuilder
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.ui.compose.getFontFamily

@Composable
internal fun SearchNoResultsView(theme: UiTheme.Theme, modifier: Modifier = Modifier) {
    val tertiaryTextColor = if (theme.isDark) {
        theme.colors.white.tertiary
    } else {
        theme.colors.black.tertiary
    }

    // This value colours the heading text, not a background.
    val backgroundColor = if (theme.isDark) {
        DarkThemeColors.color(theme)
    } else {
        LightThemeColors.color(theme)
    }

    val fontFamily = theme.font.getFontFamily(ThemeBuilder.StorytellerResource.StorytellerFont.StorytellerFontWeight.REGULAR)

    // The Box fills the available space and centres the column inside it. This gives the vertical
    // centring that the column's own wrapContentSize does not provide here.
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentSize(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(id = R.drawable.storyteller_search_ic_no_results),
                contentDescription = stringResource(R.string.storyteller_search_no_results),
                modifier = Modifier.wrapContentSize()
            )

            Spacer(Modifier.height(12.dp))

            // Unlike the hint, the heading sets no horizontal padding or TextAlign. A long
            // translation therefore wraps with the default start alignment.
            Text(
                text = stringResource(R.string.storyteller_search_no_results),
                modifier = Modifier.wrapContentSize(),
                color = Color(backgroundColor),
                fontSize = 22.sp,
                fontFamily = fontFamily
            )

            Spacer(Modifier.height(12.dp))

            Text(
                text = stringResource(R.string.storyteller_search_no_results_hint),
                modifier = Modifier
                    .wrapContentSize()
                    .padding(horizontal = 34.dp),
                color = Color(tertiaryTextColor),
                fontSize = 16.sp,
                fontFamily = fontFamily,
                textAlign = TextAlign.Center
            )
        }
    }
}
