/*
 * Draws the news item at a given index as a NewsCard whose tap hands the shared context and that
 * item to newsOnClick.
 */
package io.velbetia.gamechanger.versions.gamechanger.player_profile.components

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import io.velbetia.gamechanger.models.news.News

internal class NewsListItem(
    private val items: List<News>,
    private val context: Context
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The click lambda captures this item, so a tap acts on the news shown at this position.
        val item = items[index]
        NewsCard(
            news = item,
            onClick = {
                newsOnClick(context = context, news = item)
            }
        )
    }
}
