/*
 * Draws the centred error state for a failed search: an illustration, a heading and a hint stacked
 * in a column. The theme's dark flag picks both text colours. The heading takes the
 * DarkThemeColors or LightThemeColors value, and the hint takes the theme's tertiary text colour.
 * Both texts share the regular weight of the theme font.
 */
package com.torsano.ui.compose.search.results

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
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
internal fun SearchErrorView(theme: UiTheme.Theme) {
    // Dark themes take the white palette's tertiary value and light themes the black one. The Int
    // is later wrapped with Color(Int), so it must be packed ARGB.
    val tertiaryTextColor = if (theme.isDark) {
        theme.colors.white.tertiary
    } else {
        theme.colors.black.tertiary
    }

    // Despite its name, this value colours the heading text below, not any background.
    val backgroundColor = if (theme.isDark) {
        DarkThemeColors.color(theme)
    } else {
        LightThemeColors.color(theme)
    }

    val fontFamily = theme.font.getFontFamily(ThemeBuilder.StorytellerResource.StorytellerFont.StorytellerFontWeight.REGULAR)

    // Placing wrapContentSize(Alignment.Center) after fillMaxWidth makes the column measure only
    // its content and centres it across the full width.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentSize(Alignment.Center),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(id = R.drawable.storyteller_search_error_result),
            contentDescription = stringResource(R.string.storyteller_search_error_results),
            modifier = Modifier.wrapContentSize())

        // The same 12dp gap separates the image from the heading and the heading from the hint.
        Spacer(Modifier.height(12.dp))

        // The heading's side padding (42dp) is wider than the hint's (34dp), so at a given width
        // it wraps sooner. TextAlign.Center keeps the wrapped lines centred.
        Text(
            text = stringResource(R.string.storyteller_search_error_search_results),
            modifier = Modifier
                .wrapContentSize()
                .padding(horizontal = 42.dp),
            color = Color(backgroundColor),
            fontSize = 22.sp,
            fontFamily = fontFamily,
            textAlign = TextAlign.Center
        )

        Spacer(Modifier.height(12.dp))

        Text(
            text = stringResource(R.string.storyteller_search_error_results_hint),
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
