/*
 * Draws an empty-state block as a full-width column: an icon, a bold title, a message, and an
 * optional action slot supplied by the caller. Colours default to the current Material theme and
 * sizes to dimension resources, so callers override only what differs. Gaps between items come
 * from top padding on each child, not from the column's arrangement.
 */
package io.velbetia.gamechanger.match_centre.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.utils.spResource

/**
 * The icon has no content description, so accessibility services skip it and only the title and
 * message text describe the state.
 */
@Composable
fun EmptyStateView(
    icon: Painter,
    title: String,
    message: String,
    modifier: Modifier = Modifier,
    iconTint: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    titleColor: Color = MaterialTheme.colorScheme.onSurface,
    messageColor: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    iconSize: Dp = dimensionResource(R.dimen.match_centre_empty_state_icon),
    titleFontSize: TextUnit = spResource(R.dimen.font_size_20),
    messageFontSize: TextUnit = spResource(R.dimen.font_size_14),
    contentPadding : PaddingValues = PaddingValues(dimensionResource(R.dimen.double_padding)),
    action: (@Composable () -> Unit)? = null
) {
    // The caller's modifier comes first, so it can size or constrain the column before
    // fillMaxWidth and the inner padding apply; vertical centring only shows when that modifier
    // gives extra height.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(contentPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 1. Icon
        Icon(
            painter = icon,
            contentDescription = null,
            modifier = Modifier.size(iconSize),
            tint = iconTint
        )

        // 2. Title Text
        Text(
            text = title,
            modifier = Modifier.padding(top = dimensionResource(R.dimen.standard_padding)),
            color = titleColor,
            fontSize = titleFontSize,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )

        // 3. Message Text
        Text(
            text = message,
            modifier = Modifier.padding(top = dimensionResource(R.dimen.halve_padding)),
            color = messageColor,
            fontSize = messageFontSize,
            textAlign = TextAlign.Center
        )

        // 4. Optional Action Slot
        if (action != null) {
            // When action is null, neither this wrapper nor its top padding is emitted; otherwise
            // the outer column centres the wrapper while the action's own children line up at its
            // start.
            Column(
                modifier = Modifier.padding(top = dimensionResource(R.dimen.standard_padding)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                action()
            }
        }
    }
}
