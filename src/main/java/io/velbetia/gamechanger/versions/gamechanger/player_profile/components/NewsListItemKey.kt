/*
 * Looks up the news at an index and passes both to the key function, giving an index-only key.
 */
package io.velbetia.gamechanger.versions.gamechanger.player_profile.components

import io.velbetia.gamechanger.models.news.News

internal class NewsListItemKey(
    private val key: (Int, News) -> Any,
    private val items: List<News>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
