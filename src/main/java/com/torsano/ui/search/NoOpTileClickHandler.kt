/*
 * Tile click handler that ignores every tap.
 */
package com.torsano.ui.search

import com.torsano.ui.common.TileClickData

internal object NoOpTileClickHandler : (TileClickData) -> Unit {
    override fun invoke(data: TileClickData) = Unit
}
