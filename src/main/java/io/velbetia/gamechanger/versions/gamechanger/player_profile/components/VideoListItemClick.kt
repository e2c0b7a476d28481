/*
 * Click handler for one video row: forwards the context, the clicked video and the full video list
 * to videoOnClick, all fixed when the handler is built.
 */
package io.velbetia.gamechanger.versions.gamechanger.player_profile.components

import android.content.Context
import io.velbetia.gamechanger.videos2.models.Videos2Data

internal class VideoListItemClick(
    private val context: Context,
    private val item: Videos2Data,
    private val videoItems: List<Videos2Data>,
) : () -> Unit {
    override fun invoke() {
        videoOnClick(
            context = context,
            video = item,
            videos = videoItems
        )
    }
}
