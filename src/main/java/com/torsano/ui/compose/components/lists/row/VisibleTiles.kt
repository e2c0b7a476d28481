/*
 * Wraps an optional tile count that counts as enabled only when non-null and positive.
 */
package com.torsano.ui.compose.components.lists.row

data class VisibleTiles(val visibleTiles: Float? = null) {
    fun isEnabled() = visibleTiles != null && visibleTiles > 0
}
