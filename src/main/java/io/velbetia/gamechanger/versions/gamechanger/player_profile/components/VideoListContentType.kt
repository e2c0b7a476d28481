package io.velbetia.gamechanger.versions.gamechanger.player_profile.components

import io.velbetia.gamechanger.videos2.models.Videos2Data

/**
 * Always a null content type; the indexed read still throws when out of range.
 */
internal class VideoListContentType(
    private val items: List<Videos2Data>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The item is only read; no content type is given.
        items[index]
        return null
    }
}
