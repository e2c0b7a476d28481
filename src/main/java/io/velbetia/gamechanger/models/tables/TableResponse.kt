/*
 * Wraps a response whose body carries one nullable TableData snapshot.
 */
package io.velbetia.gamechanger.models.tables

data class TableResponse(
    val body: TableData?
)
