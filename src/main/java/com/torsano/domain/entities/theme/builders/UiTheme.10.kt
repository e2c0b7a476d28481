package com.torsano.domain.entities.theme.builders

import kotlinx.serialization.Serializable

// This file shows part of the class UiTheme: the nested Theme type and its
// ListsTheme and GridTheme types, which hold the list and grid layout settings.
// Members used here that are declared elsewhere in the class:
//   class RowTheme
//   class TitleTheme
@Serializable
class UiTheme {

    @Serializable
    class Theme {

        /**
         * No property has a default, so decoding fails when any field is absent.
         */
        @Serializable
        data class ListsTheme(
            val row: RowTheme,
            val grid: GridTheme,
            val title: TitleTheme,
            val backgroundColor: Int,
            val animateTilesOnReorder: Boolean,
            val enablePlayerOpen: Boolean,
        ) {
            @Serializable
            data class GridTheme(
                val tileSpacing: Int,
                val columns: Int,
                val topInset: Int,
                val bottomInset: Int,
            )
        }
    }

}
