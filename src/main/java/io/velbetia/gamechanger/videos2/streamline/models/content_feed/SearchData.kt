/*
 * Carries search settings; text fields default to empty strings and untyped fields to new Any
 * objects.
 */
package io.velbetia.gamechanger.videos2.streamline.models.content_feed

data class SearchData(
    val category: String? = "",
    val playlist: Any? = Any(),
    val queryScope: Any? = Any(),
    val queryType: String? = "",
    val searchString: String? = "",
    val team: String? = ""
)
