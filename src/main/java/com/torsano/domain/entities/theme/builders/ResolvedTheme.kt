/*
 * Replaces tile and list settings with fixed values in both the light and dark themes, and returns
 * copies. The columns argument is the only value the caller supplies, and it goes only into the
 * grid.
 */
package com.torsano.domain.entities.theme.builders

@Suppress("MagicNumber")
internal fun UiTheme.override(columns: Int): UiTheme =
    copy(
        light = this.light.override(columns),
        dark = this.dark.override(columns),
    )

/**
 * copy keeps every other field of the receiver; its positional arguments fill the first
 * constructor parameters of title, row and grid in order.
 */
internal fun UiTheme.Theme.override(columns: Int): UiTheme.Theme =
    copy(
        tiles =
            tiles.copy(
                rectangularTile =
                    tiles.rectangularTile.copy(
                        cornerRadius = 8,
                    ),
                // 8388611 is Gravity.START
                title = tiles.title.copy(13, 13, 8388611),
            ),
        lists =
            lists.copy(
                row = lists.row.copy(8, 0, 0),
                grid = lists.grid.copy(8, columns, 0, 8),
            ),
    )
