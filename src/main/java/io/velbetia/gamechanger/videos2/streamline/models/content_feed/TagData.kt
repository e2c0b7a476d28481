/*
 * Groups content tag lists such as teams, players and seasons; every list defaults to empty, and
 * fixtures, seasons, tags and teams hold untyped elements.
 */
package io.velbetia.gamechanger.videos2.streamline.models.content_feed

data class TagData(
    val categories: List<String>? = listOf(),
    val event: List<String>? = listOf(),
    val fixtures: List<Any>? = listOf(),
    val players: List<String>? = listOf(),
    val search: List<String>? = listOf(),
    val season: List<String>? = listOf(),
    val seasons: List<Any>? = listOf(),
    val tags: List<Any>? = listOf(),
    val teams: List<Any>? = listOf(),
    val tournament_type: List<String>? = listOf()
)
