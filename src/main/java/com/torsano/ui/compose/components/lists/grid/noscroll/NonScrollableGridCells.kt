package com.torsano.ui.compose.components.lists.grid.noscroll

import androidx.compose.ui.unit.Density

/**
 * How the cross axis of a [VerticalNonScrollableGrid] is split into cells.
 */
interface NonScrollableGridCells {

    /**
     * Returns one size in pixels per cell of a line; the list's size is the number of cells.
     */
    fun Density.calculateCrossAxisCellSizes(availableSize: Int, spacing: Int): List<Int>

    /**
     * [count] cells of equal size; the pixels left over by the division go one each to the first
     * cells.
     */
    class Fixed(private val count: Int) : NonScrollableGridCells {
        init {
            require(count > 0) { "Provided count $count should be larger than zero" }
        }

        override fun Density.calculateCrossAxisCellSizes(availableSize: Int, spacing: Int): List<Int> {
            val sizeWithoutSpacing = availableSize - spacing * (count - 1)
            val cellSize = sizeWithoutSpacing / count
            val remainingPixels = sizeWithoutSpacing % count
            return List(count) { cellSize + if (it < remainingPixels) 1 else 0 }
        }

        override fun hashCode(): Int = -count

        override fun equals(other: Any?): Boolean = other is Fixed && count == other.count
    }
}
