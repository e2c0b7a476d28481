/*
 * Pairs a tab's display label with its path string, compared by value.
 */
package io.velbetia.gamechanger.models.shop

data class Tab(
    val displayName: String,
    val path: String
)
