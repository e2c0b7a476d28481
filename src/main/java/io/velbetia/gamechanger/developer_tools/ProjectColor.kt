/*
 * Immutable pairing of a name with an Android resource ID, compared by both fields.
 */
package io.velbetia.gamechanger.developer_tools

data class ProjectColor(val name: String, val resId: Int)
