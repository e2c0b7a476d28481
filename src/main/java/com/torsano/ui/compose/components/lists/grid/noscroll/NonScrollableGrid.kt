/*
 * Lays out composable children as a grid of columns inside a plain Compose Layout.
 * VerticalNonScrollableGrid remembers a function that turns incoming constraints into per-column
 * widths. It also remembers a measure policy that wraps the vertical and horizontal Arrangements
 * as main-axis and cross-axis callbacks. On each measure pass the policy computes the column
 * widths and gives them, with the children, to GridMeasureHelper to measure and then arrange. It
 * reports the cross-axis size as the width and the main-axis size as the height.
 */
package com.torsano.ui.compose.components.lists.grid.noscroll

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

// Base logic
internal fun gridMeasurePolicy(
    calculateCrossAxisCellConstraints: Density.(constraints: Constraints) -> List<Int>,
    mainAxisArrangement: (Int, IntArray, LayoutDirection, Density, IntArray) -> Unit,
    mainAxisSpacing: Dp,
    crossAxisArrangement: (Int, IntArray, LayoutDirection, Density, IntArray) -> Unit,
    crossAxisSpacing: Dp,
): MeasurePolicy = MeasurePolicy { measurables, constraints ->

    val placeables = arrayOfNulls<Placeable>(measurables.size)
    // Column widths are recomputed from the current constraints on every measure pass, and the
    // size of this list sets the number of columns.
    val crossAxisConstraints = calculateCrossAxisCellConstraints(constraints)

    val helper = GridMeasureHelper(
        measurables = measurables,
        placeables = placeables,
        crossAxisConstraints = crossAxisConstraints,
        crossAxisCount = crossAxisConstraints.size,
        mainAxisSpacing = mainAxisSpacing,
        mainAxisArrangement = mainAxisArrangement,
        crossAxisSpacing = crossAxisSpacing,
        crossAxisArrangement = crossAxisArrangement
    )
    // Measuring has to come first, because arrange takes the layoutSize that measure returns.
    val layoutSize = with(helper) { measure(constraints) }
    val layout = with(helper) { arrange(layoutSize) }

    // In a vertical grid the cross axis is horizontal, so the cross-axis size goes in the width
    // slot and the main-axis size in the height slot.
    layout(layout.crossAxisLayoutSize, layout.mainAxisLayoutSize) {
        nonScrollableGridPlacement(helper, layoutSize, layout)
    }
}

@Composable
internal fun rememberColumnCellWidthConstraints(
    columns: NonScrollableGridCells,
    horizontalArrangement: Arrangement.Horizontal
): Density.(column: Constraints) -> List<Int> =
    remember(columns, horizontalArrangement) {
        { constraints: Constraints ->
            val width = constraints.maxWidth
            // Under an unbounded width, such as inside a horizontally scrolling parent, the width
            // cannot be split into columns, so measuring fails here.
            if (width == Constraints.Infinity) {
                throw IllegalStateException("VerticalGrid's width should be measurable, not an infinite.")
            }
            with(columns) {
                // The Density receiver converts the spacing to pixels, so 8.dp at density 2
                // becomes 16 px.
                calculateCrossAxisCellSizes(
                    width,
                    horizontalArrangement.spacing.roundToPx()
                )
            }
        }
    }

@Composable
internal fun rememberVerticalGridMeasurePolicy(
    calculateColumnCellWidthConstraints: Density.(constraints: Constraints) -> List<Int>,
    horizontalArrangement: Arrangement.Horizontal,
    verticalArrangement: Arrangement.Vertical,
): MeasurePolicy {
    // The policy is rebuilt only when the width callback or either arrangement changes.
    return remember(calculateColumnCellWidthConstraints, horizontalArrangement, verticalArrangement) {
        gridMeasurePolicy(
            calculateColumnCellWidthConstraints,
            { totalSize, size, _, density, outPosition ->
                with(verticalArrangement) { density.arrange(totalSize, size, outPosition) }
            },
            verticalArrangement.spacing,
            { totalSize, size, layoutDirection, density, outPosition ->
                with(horizontalArrangement) {
                    density.arrange(
                        totalSize,
                        size,
                        layoutDirection,
                        outPosition
                    )
                }
            },
            horizontalArrangement.spacing
        )
    }
}

@Composable
fun VerticalNonScrollableGrid(
    columns: NonScrollableGridCells,
    modifier: Modifier = Modifier,
    horizontal: Arrangement.Horizontal = Arrangement.Start,
    vertical: Arrangement.Vertical = Arrangement.Top,
    content: @Composable () -> Unit
) {
    // The callback is remembered on columns and the horizontal arrangement, so it stays the same
    // key for the policy below across recompositions.
    val calculateColumnsConstraints = rememberColumnCellWidthConstraints(
        columns = columns,
        horizontalArrangement = horizontal
    )
    val gridMeasurePolicy = rememberVerticalGridMeasurePolicy(
        calculateColumnsConstraints,
        horizontal,
        vertical
    )

    Layout(content = content, modifier = modifier, measurePolicy = gridMeasurePolicy)
}
