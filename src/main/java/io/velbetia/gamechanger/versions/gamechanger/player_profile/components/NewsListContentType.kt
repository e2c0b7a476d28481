package io.velbetia.gamechanger.versions.gamechanger.player_profile.components

import io.velbetia.gamechanger.models.news.News

/**
 * All news rows share a null content type; out-of-range indexes throw.
 */
internal class NewsListContentType(
    private val items: List<News>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The item is only read; no content type is given.
        items[index]
        return null
    }
}
