/*
 * Draws one statistic as a full-width row: an optional coloured vertical bar, then the stat's
 * label, then its formatted value. The label and the value share the same colour and font size, so
 * only the value's typography style sets them apart.
 */
package io.velbetia.gamechanger.versions.gamechanger.player_profile.components.stats

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.utils.spResource

@Composable
fun StatRow(
    metric: KeyStat,
    color: Color? = null,
) {
    // Vertical padding spaces stacked rows apart, and CenterVertically keeps the short bar centred
    // against the text height.
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = dimensionResource(R.dimen.standard_padding)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The bar and its spacer are drawn only when color is given; with null the label
        // starts at the row's left edge.
        color?.let { color ->
            VerticalDivider(
                modifier = Modifier.height(dimensionResource(R.dimen.normal_200)),
                thickness = dimensionResource(R.dimen.normal_25),
                color = color,
            )

            Spacer(
                modifier = Modifier.width(dimensionResource(R.dimen.halve_padding))
            )
        }

        // Weight 1f gives the label all the width left after the bar and the value, which pushes
        // the value text to the row's right edge.
        Text(
            text = metric.label,
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = spResource(R.dimen.font_size_16),
        )

        // The value shows whatever metric.format() returns; the explicit fontSize here takes
        // precedence over the size carried by titleSmall.
        Text(
            text = metric.format(),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = spResource(R.dimen.font_size_16),
            style = MaterialTheme.typography.titleSmall,
        )
    }
}
