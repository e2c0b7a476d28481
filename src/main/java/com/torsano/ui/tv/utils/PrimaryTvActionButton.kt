/*
 * Draws a clickable TV surface with centered button text whose colors swap on focus: a partly
 * transparent dark fill with white text normally, and a white fill with black text when focused.
 * Surface and collectIsFocusedAsState share one interaction source, so the text color follows the
 * same focus the surface reacts to. Corner radius, text case and font come from the theme resolved
 * with the AUTO list style.
 */
package com.torsano.ui.tv.utils

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import com.torsano.domain.entities.StorytellerListViewStyle
import com.torsano.domain.entities.theme.builders.ThemeBuilder
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.ui.common.TextCaseFormatter
import com.torsano.ui.compose.getFontFamily

/**
 * onClick is handed straight to Surface, and the label wraps to at most two lines.
 */
@Composable
fun PrimaryTvActionButton(
    modifier: Modifier = Modifier,
    text: String,
    theme: UiTheme,
    onClick: () -> Unit
) {
    val context = LocalContext.current
    // Remembered so the same source survives recomposition; a fresh one each pass would drop the
    // focus state being collected.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()
    val activeTheme = theme.activeTheme(context, StorytellerListViewStyle.AUTO)
    // The theme's corner radius number is read as dp.
    val cornerRadius = activeTheme.buttons.cornerRadius.dp
    // ARGB literal giving the partly transparent dark fill used while unfocused.
    val containerColor = Color(0xB21A1A1A)
    val focusedContainerColor = Color.White
    val clickableColors = ClickableSurfaceDefaults.colors(
        containerColor = containerColor,
        focusedContainerColor = focusedContainerColor
    )

    Surface(
        onClick = onClick,
        modifier = modifier,
        shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(cornerRadius)),
        colors = clickableColors,
        interactionSource = interactionSource
    ) {
        // TextCaseFormatter applies the theme's button text case. fontFamily is null when the
        // theme has no font, so Text falls back to its default family.
        Text(
            text = TextCaseFormatter.format(activeTheme.buttons.textCase, text),
            modifier = Modifier.padding(horizontal = 40.dp, vertical = 14.dp),
            style = TextStyle(
                color = if (isFocused) Color.Black else Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = activeTheme.font?.getFontFamily(
                    ThemeBuilder.StorytellerResource.StorytellerFont.StorytellerFontWeight.MEDIUM
                )
            ),
            textAlign = TextAlign.Center,
            maxLines = 2
        )
    }
}
