/*
 * Lays out content using FlowRowMeasurePolicy, which wraps children into spaced rows.
 */
package com.torsano.ui.pager.components.clipactions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

@Composable
fun CustomFlowRow(
    modifier: Modifier,
    horizontalSpacing: Dp,
    verticalSpacing: Dp,
    content: @Composable (() -> Unit)
) {
    // Get the Density using LocalDensity.current
    val density = LocalDensity.current

    // Pass density to FlowRowMeasurePolicy
    val measurePolicy = remember(density, horizontalSpacing, verticalSpacing) {
        // Keyed on density and both spacings, so the policy is rebuilt only when one of them
        // changes and is reused across other recompositions.
        FlowRowMeasurePolicy(density, horizontalSpacing, verticalSpacing)
    }

    Layout(
        modifier = modifier,
        content = content,
        measurePolicy = measurePolicy
    )
}
