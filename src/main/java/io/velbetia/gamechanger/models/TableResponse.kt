/*
 * Holds a response whose only field, body, carries TableData or is null.
 */
package io.velbetia.gamechanger.models

data class TableResponse(
    val body: TableData?
)
