package com.torsano.ui.util

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.isSpecified

/**
 * Text that keeps all of its words: while the laid-out text overflows its space, the font (and
 * line height) shrink by a tenth and the text is laid out again; nothing is drawn until it fits.
 */
@Composable
internal fun ResizeText(
    text: String,
    style: TextStyle,
    textAlign: TextAlign,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
) {
    var resizedStyle by remember(text, style) { mutableStateOf(style) }
    var readyToDraw by remember(text, style) { mutableStateOf(false) }

    Text(
        text = text,
        modifier = modifier.drawWithContent { if (readyToDraw) drawContent() },
        color = color,
        textAlign = textAlign,
        softWrap = true,
        style = resizedStyle,
        onTextLayout = { result ->
            if (result.hasVisualOverflow && resizedStyle.fontSize.isSpecified && resizedStyle.fontSize.value > MIN_FONT_SIZE) {
                resizedStyle = resizedStyle.copy(
                    fontSize = resizedStyle.fontSize * SHRINK_FACTOR,
                    lineHeight = if (resizedStyle.lineHeight.isSpecified) resizedStyle.lineHeight * SHRINK_FACTOR else resizedStyle.lineHeight,
                )
            } else {
                readyToDraw = true
            }
        },
    )
}

private const val SHRINK_FACTOR = 0.9f
private const val MIN_FONT_SIZE = 6f
