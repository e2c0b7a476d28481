/*
 * Draws card text in one of two ways, chosen by the length mode: clipped to a fixed line count, or
 * handed to ResizeText.
 */
package com.torsano.ui.compose.components.cards.cardcontent

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import com.torsano.domain.entities.card.TextLengthModeType
import com.torsano.ui.util.ResizeText

@Composable
internal fun CardText(
    text: String,
    style: TextStyle,
    textLengthMode: TextLengthModeType,
    textAlign: TextAlign,
    modifier: Modifier = Modifier
) {
    // Only TRUNCATE clips the text; every other mode value falls through to ResizeText.
    if (textLengthMode == TextLengthModeType.TRUNCATE) {
        // The text is capped at two lines, and text that runs past the second line ends in an
        // ellipsis.
        Text(
            text = text,
            modifier = modifier,
            textAlign = textAlign,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = style
        )
    } else {
        // The text is not clipped here; it goes to ResizeText with Color.Unspecified as the fifth
        // argument.
        ResizeText(
            text = text,
            style = style,
            textAlign = textAlign,
            modifier = modifier,
            Color.Unspecified
        )
    }
}
