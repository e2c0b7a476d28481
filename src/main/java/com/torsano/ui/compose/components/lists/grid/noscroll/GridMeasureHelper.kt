/*
 * Lays out a grid that does not scroll, in three steps. measure fixes every child to its cell
 * width and records the tallest child of each line. arrange turns line heights and cell widths
 * into offsets using the arrangement functions it is given. nonScrollableGridPlacement puts each
 * child at its line's y and its cell's x. The placeables array is filled by measure and read by
 * placement, so measure must run first on the same helper. Children fill lines in order: child i
 * sits in line i / crossAxisCount, cell i % crossAxisCount.
 */
package com.torsano.ui.compose.components.lists.grid.noscroll

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

/** The sizes found by [GridMeasureHelper.measure]: the height of each line and the widest line. */
internal class GridMeasureResult(
    val mainAxisLineSizes: IntArray,
    val crossAxisSize: Int
)

/** Where [GridMeasureHelper.arrange] puts the lines and cells, and the grid's own size. */
internal class GridArrangeResult(
    val mainAxisPositions: IntArray,
    val crossAxisPositions: IntArray,
    val mainAxisLayoutSize: Int,
    val crossAxisLayoutSize: Int
)

/**
 * Measures every child at once into [crossAxisCount] cells per line (cell i of a line gets
 * crossAxisConstraints[i] pixels) and arranges lines and cells with the given arrangements.
 */
internal class GridMeasureHelper(
    val measurables: List<Measurable>,
    val placeables: Array<Placeable?>,
    val crossAxisConstraints: List<Int>,
    val crossAxisCount: Int,
    val mainAxisSpacing: Dp,
    val mainAxisArrangement: (Int, IntArray, LayoutDirection, Density, IntArray) -> Unit,
    val crossAxisSpacing: Dp,
    val crossAxisArrangement: (Int, IntArray, LayoutDirection, Density, IntArray) -> Unit
) {

    /**
     * Division rounded up: 7 children at 3 cells per line give (7 + 2) / 3 = 3 lines. With zero
     * cells per line the result is 0 instead of a division by zero.
     */
    val lineCount: Int
        get() = if (crossAxisCount == 0) 0 else (measurables.size + crossAxisCount - 1) / crossAxisCount

    fun MeasureScope.measure(constraints: Constraints): GridMeasureResult {
        val lineSizes = IntArray(lineCount)
        // With no cells per line nothing is measured, and placeables is left untouched.
        if (crossAxisCount == 0) return GridMeasureResult(lineSizes, 0)
        measurables.forEachIndexed { index, measurable ->
            val cellSize = crossAxisConstraints[index % crossAxisCount].coerceAtLeast(0)
            val placeable = measurable.measure(
                Constraints(
                    minWidth = cellSize,
                    maxWidth = cellSize,
                    minHeight = 0,
                    maxHeight = constraints.maxHeight
                )
            )
            placeables[index] = placeable
            val line = index / crossAxisCount
            lineSizes[line] = maxOf(lineSizes[line], placeable.height)
        }
        // The width comes from every configured cell width plus the gaps, not from the measured
        // children. Cells of 100, 100 and 100 with an 8 px gap give 300 + 8 × 2 = 316.
        val crossAxisSize = crossAxisConstraints.sum() +
            crossAxisSpacing.roundToPx() * (crossAxisCount - 1).coerceAtLeast(0)
        return GridMeasureResult(lineSizes, crossAxisSize)
    }

    fun MeasureScope.arrange(measureResult: GridMeasureResult): GridArrangeResult {
        val lineSizes = measureResult.mainAxisLineSizes
        val mainAxisSpacingPx = mainAxisSpacing.roundToPx()
        // Lines of 55 and 40 with a 16 px gap total 111. The arrangement then writes each line's
        // top offset within that total into mainAxisPositions.
        val mainAxisTotal = lineSizes.sum() + mainAxisSpacingPx * (lineSizes.size - 1).coerceAtLeast(0)
        val mainAxisPositions = IntArray(lineSizes.size)
        mainAxisArrangement(mainAxisTotal, lineSizes, layoutDirection, this, mainAxisPositions)

        val cellSizes = crossAxisConstraints.toIntArray()
        val crossAxisPositions = IntArray(cellSizes.size)
        // Cell offsets are worked out once and shared by every line, because all lines use the
        // same cell widths.
        crossAxisArrangement(measureResult.crossAxisSize, cellSizes, layoutDirection, this, crossAxisPositions)

        return GridArrangeResult(
            mainAxisPositions = mainAxisPositions,
            crossAxisPositions = crossAxisPositions,
            mainAxisLayoutSize = mainAxisTotal,
            crossAxisLayoutSize = measureResult.crossAxisSize
        )
    }
}

/** Places each measured child at its line's and cell's position. */
internal fun Placeable.PlacementScope.nonScrollableGridPlacement(
    helper: GridMeasureHelper,
    measureResult: GridMeasureResult,
    arrangeResult: GridArrangeResult
) {
    // This matches the guard in measure, which filled nothing in this case.
    if (helper.crossAxisCount == 0) return
    helper.placeables.forEachIndexed { index, placeable ->
        val line = index / helper.crossAxisCount
        // Skips slots that measure never filled, and any index past the last measured line.
        if (placeable == null || line >= measureResult.mainAxisLineSizes.size) return@forEachIndexed
        placeable.place(
            x = arrangeResult.crossAxisPositions[index % helper.crossAxisCount],
            y = arrangeResult.mainAxisPositions[line]
        )
    }
}
