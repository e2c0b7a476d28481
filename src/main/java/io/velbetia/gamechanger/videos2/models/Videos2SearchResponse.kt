/*
 * Search result carrying matched Videos2Data items, an optional tag and a separately stored
 * integer total.
 */
package io.velbetia.gamechanger.videos2.models

data class Videos2SearchResponse(
    val tag: String?,
    val data: List<Videos2Data>,
    val total: Int
)
