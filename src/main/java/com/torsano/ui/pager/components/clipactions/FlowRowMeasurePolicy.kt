/*
 * Measures the children and packs them in order into rows that fit the maximum width. The layout
 * is sized to the widest row and to the stacked row heights. Each row is placed left to right with
 * spacing, and its children are centered vertically within the row.
 */
package com.torsano.ui.pager.components.clipactions

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

class FlowRowMeasurePolicy(
    private val density: Density,
    private val horizontalSpacing: Dp,
    private val verticalSpacing: Dp
) : MeasurePolicy {
    
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Spacings are converted to whole pixels once per pass, so the width checks and the
        // placement use the same values.
        val horizontalSpacingPx = with(density) { horizontalSpacing.roundToPx() }
        val verticalSpacingPx = with(density) { verticalSpacing.roundToPx() }
        
        // Measure all children first
        val placeables = measurables.map { measurable ->
            measurable.measure(constraints.copy(minWidth = 0, minHeight = 0))
        }
        
        // With no children the layout is zero by zero, which also keeps maxOf below from throwing
        // on an empty list.
        if (placeables.isEmpty()) {
            return layout(0, 0) {}
        }
        
        // Group children into lines
        val lines = mutableListOf<List<Placeable>>()
        var currentLine = mutableListOf<Placeable>()
        var currentLineWidth = 0
        
        for (placeable in placeables) {
            val itemWidth = placeable.width
            // The first item in a row needs no leading gap: with widths 40 and 50 and spacing 8,
            // the row needs 40, then 98.
            val requiredWidth = if (currentLine.isEmpty()) {
                itemWidth
            } else {
                currentLineWidth + horizontalSpacingPx + itemWidth
            }
            
            // An item wider than maxWidth still goes onto an empty row, so a single item can
            // overflow the constraint.
            if (requiredWidth > constraints.maxWidth && currentLine.isNotEmpty()) {
                // Start a new line
                lines.add(currentLine.toList())
                currentLine = mutableListOf(placeable)
                currentLineWidth = itemWidth
            } else {
                // Add to current line
                currentLine.add(placeable)
                currentLineWidth = requiredWidth
            }
        }
        
        // Add the last line
        if (currentLine.isNotEmpty()) {
            lines.add(currentLine.toList())
        }
        
        // Calculate total height
        val totalHeight = lines.sumOf { line ->
            line.maxOf { it.height }
        } + (lines.size - 1) * verticalSpacingPx
        
        // Calculate total width (maximum line width)
        val totalWidth = lines.maxOf { line ->
            line.sumOf { it.width } + (line.size - 1) * horizontalSpacingPx
        }
        
        // Height is the sum of row heights plus one spacing between rows, so rows 30 and 20 tall
        // with spacing 8 give 58.
        return layout(totalWidth, totalHeight) {
            var y = 0
            
            lines.forEach { line ->
                val lineHeight = line.maxOf { it.height }
                var x = 0
                
                // A child 20 tall in a row 30 tall is offset 5 down, and odd differences round
                // down.
                line.forEach { placeable ->
                    placeable.placeRelative(x, y + (lineHeight - placeable.height) / 2)
                    x += placeable.width + horizontalSpacingPx
                }
                
                y += lineHeight + verticalSpacingPx
            }
        }
    }
}
