/*
 * Sealed set of row kinds for a standings list: a team row, a table header, and a column-title row
 * marked StickyHeader.
 */
package io.velbetia.gamechanger.versions.gamechanger.matches.tables

import io.velbetia.gamechanger.models.tables.TableData
import io.velbetia.gamechanger.models.tables.TeamStanding

sealed class TablesUIModel {
    data class Item(val data: TeamStanding) : TablesUIModel()
    data class Header(val tableData: TableData) : TablesUIModel()
    data class Columns(val columns: String) : TablesUIModel(), StickyHeader
}
