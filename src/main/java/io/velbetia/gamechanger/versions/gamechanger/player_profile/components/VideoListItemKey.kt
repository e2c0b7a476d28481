/*
 * Turns a key function of position and video into an index-only key by reading the video from
 * items.
 */
package io.velbetia.gamechanger.versions.gamechanger.player_profile.components

import io.velbetia.gamechanger.videos2.models.Videos2Data

internal class VideoListItemKey(
    private val key: (Int, Videos2Data) -> Any,
    private val items: List<Videos2Data>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
